// Stand-in for Firebase's UserAgentPublisher (obfuscated): a = the user-agent string.
package com.google.firebase.u;

public interface i {
    String a();
}
