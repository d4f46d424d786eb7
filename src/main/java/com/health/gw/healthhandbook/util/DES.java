/*
 * Encrypts a string under a text key and returns the ciphertext as one unwrapped Base64 line.
 */
package com.health.gw.healthhandbook.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding, the key's 8 bytes as key and IV, Base64 text.
 */
public class DES {
    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        byte[] key = encryptKey.getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec reads the first 8 bytes and the IV copies those same 8, so a key shorter than
        // 8 UTF-8 bytes makes this throw.
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key, 0, 8));
        return Base64.encodeToString(cipher.doFinal(encryptString.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
