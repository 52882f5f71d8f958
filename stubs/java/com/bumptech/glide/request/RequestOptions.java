// Stand-in for Glide's RequestOptions: placeholder and error image ids (b0/i are their obfuscated names).
package com.bumptech.glide.request;

public class RequestOptions {
    public int placeholder;
    public int error;

    public RequestOptions placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        error = resourceId;
        return this;
    }

    public RequestOptions b0(int resourceId) {
        return placeholder(resourceId);
    }

    public RequestOptions i(int resourceId) {
        return error(resourceId);
    }
}
