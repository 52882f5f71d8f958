// Stand-in for Facebook's FacebookCallback: hears a login's outcome.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
