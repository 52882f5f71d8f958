// Stand-in for the AdColony user metadata: there is no ad server here to send it to.
package com.adcolony.sdk;

public class AdColonyUserMetadata {

    public AdColonyUserMetadata setUserAge(int age) {
        return this;
    }

    public AdColonyUserMetadata setUserEducation(String education) {
        return this;
    }

    public AdColonyUserMetadata setUserGender(String gender) {
        return this;
    }
}
