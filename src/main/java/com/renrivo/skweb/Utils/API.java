/*
 * Combines a key from the native "keys" library with a random salt and keeps the salt in a
 * Gson-serialized field. The public encrypt and encode methods both delegate to
 * Javaaescipher.encrypt.
 */
package com.renrivo.skweb.Utils;

import com.google.gson.annotations.SerializedName;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class API {
    static {
        // The library must load before getapiKey runs. If it is missing, class initialization
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    @SerializedName("salt")
    private String salt;

    public API() {

        hash(loadApiKey() + (this.salt = String.valueOf(generateSalt())));

    }

    private int generateSalt() {

        // nextInt(900) yields 0 through 899, so the salt string has one to three digits, for
        // example "7" or "512".
        return new Random().nextInt(900);
    }

    private String hash(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");

            digest.update(str.getBytes());

            byte[] messageDigest = digest.digest();

            StringBuilder stringBuilder = new StringBuilder();

            for (byte b : messageDigest) {

                stringBuilder.append(String.format("", b));

            }

            return stringBuilder.toString();

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();

            return null;

        }
    }


    private static native String getapiKey();

    private static String loadApiKey(){
        return getapiKey();
    }


    public static String encrypt(String data) {

        return Javaaescipher.encrypt(data);
    }

    public static String encode(String data) {
        return encrypt(data);
    }


}
