/*
 * Stand-in for the app's native key store, libkeys (System.loadLibrary("keys")).
 * The real library hides the app's key, IV, server address, API key and request
 * method names. Those values are hidden and none is made here: every getter
 * returns an empty string.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

#define GETTER(cls, name) \
    JNIEXPORT jstring JNICALL Java_##cls##_##name(JNIEnv *env, jclass c) { return empty(env); }

GETTER(com_renrivo_skweb_Utils_API, getapiKey)
GETTER(com_renrivo_skweb_Utils_Javaaescipher, getKey)
GETTER(com_renrivo_skweb_Utils_Javaaescipher, getIV)
GETTER(com_renrivo_skweb_Utils_Javaaescipher, getdata)
GETTER(com_renrivo_skweb_Activity_Home, getMethod)
GETTER(com_renrivo_skweb_Activity_onBoarding, getMethod)
GETTER(com_renrivo_skweb_Activity_Paytm, getMethod)
GETTER(com_renrivo_skweb_Activity_Refer, getMethod)
GETTER(com_renrivo_skweb_Activity_LuckynumberActivity, getMethod)
GETTER(com_renrivo_skweb_Activity_PianoActivity, getMethod)
