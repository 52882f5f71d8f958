// Stand-in for Firebase's HeartBeatConsumer: a type that receives heart beats.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {
}
