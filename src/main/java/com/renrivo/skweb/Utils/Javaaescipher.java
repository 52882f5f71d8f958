/*
 * Encrypts strings, and decrypts a built-in payload, using a key, IV and ciphertext supplied by
 * native methods. Both directions force the key to 16 characters and use its ISO-8859-1 bytes for
 * an AES SecretKeySpec. encrypt returns Base64 ciphertext and Base64 IV joined by ':', and decrypt
 * expects the native data in that same form. Any exception prints a stack trace and yields null.
 */
package com.renrivo.skweb.Utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Javaaescipher {

    static {
        System.loadLibrary("keys");
    }

    private static String transformation = "";
    private static int blockSize = 16;

    private static native String getKey();

    private static native String getIV();

    private static native String getdata();

    private static String loadKey() {
        return getKey();
    }

    private static String loadIv() {
        return getIV();
    }

    private static String loadData() {
        return getdata();
    }

    public static String encrypt(String data) {

        String passphrase = loadKey();
        String IV = loadIv();
        try {
            // For example, a 10-character passphrase gains six '0' characters and a 20-character
            // one keeps its first 16. A null passphrase throws inside the try, so the method
            // returns null.
            if (passphrase.length() < blockSize) {
                int lengthDiff = blockSize - passphrase.length();
                for (int i = 0; i < lengthDiff; i++) {
                    passphrase += "0";
                }
            } else if (passphrase.length() > blockSize) {
                passphrase = passphrase.substring(0, blockSize);
            }
            // Here the IV comes from the native getIV; decrypt instead takes it from the part of
            // the payload after ':'.
            IvParameterSpec ivSpec = new IvParameterSpec(IV.getBytes("ISO-8859-1"));
            SecretKeySpec keySpec = new SecretKeySpec(passphrase.getBytes("ISO-8859-1"), "AES");

            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(data.getBytes());
            // Base64.DEFAULT adds line breaks and a trailing newline, so each half can end in '\n'
            // on either side of the ':'.
            return (new String(Base64.encodeToString(encrypted, Base64.DEFAULT)) + ":" + new String(Base64.encodeToString(IV.getBytes("ISO-8859-1"), Base64.DEFAULT)));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getUrl() {
        return decrypt();
    }

    public static String decrypt() {
        String passphrase = loadKey();
        String encrypted_data = loadData();
        try {
            if (passphrase.length() < blockSize) {
                int lengthDiff = blockSize - passphrase.length();
                for (int i = 0; i < lengthDiff; i++) {
                    passphrase += "0";
                }
            } else if (passphrase.length() > blockSize) {
                passphrase = passphrase.substring(0, blockSize);
            }
            // A payload without ':' splits into a single element, so parts[1] throws and decrypt
            // returns null.
            String[] parts = encrypted_data.split(":");

            IvParameterSpec ivSpec = new IvParameterSpec(Base64.decode(parts[1], Base64.DEFAULT));
            SecretKeySpec keySpec = new SecretKeySpec(passphrase.getBytes("ISO-8859-1"), "AES");

            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] decrypted = cipher.doFinal(Base64.decode(parts[0], Base64.DEFAULT));
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
