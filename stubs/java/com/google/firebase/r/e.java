// Stand-in for Firebase's HeartBeatConsumer (obfuscated): a type that receives heart beats.
package com.google.firebase.r;

public interface e {
}
