// Stand-in for an Audience Network error. A test sets fail to make every Audience Network load end in this error.
package com.facebook.ads;

public class AdError {

    public static boolean fail;
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
