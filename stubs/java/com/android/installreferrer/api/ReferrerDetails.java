// Stand-in for the Play Install Referrer answer: b = the referrer; a and c, its click and install time stamps, are 0 as no store click or install is known here.
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String referrer;

    ReferrerDetails(String referrer) {
        this.referrer = referrer;
    }

    public String b() {
        return referrer;
    }

    public long a() {
        return 0;
    }

    public long c() {
        return 0;
    }
}
