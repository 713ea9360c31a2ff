/*
 * Decrypts text of the form salt]iv]ciphertext, where each part is Base64 without line wrapping.
 * decrypt splits on ']' and decodes the three parts. It then derives an AES key from the password
 * and salt with PBKDF2-HMAC-SHA1, decrypts in CBC mode with PKCS5 padding and reads the result as
 * UTF-8. A wrong part count throws IllegalArgumentException, and crypto failures come back wrapped
 * in RuntimeException.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class StringDecrypter {
    private static final SecureRandom random = new SecureRandom();

    public static String decrypt(String passwd, String encrypted) {
        String[] chunks = encrypted.split("]");
        // split drops trailing empty parts, so "a]b]" gives two parts and is rejected here, just
        // like input with no ']' at all.
        if (chunks.length != 3) {
            throw new IllegalArgumentException("Invalid encypted text format");
        }
        byte[] salt = decodeBase64(chunks[0]);
        byte[] iv = decodeBase64(chunks[1]);
        byte[] cipherBytes = decodeBase64(chunks[2]);
        SecretKey key = deriveKey(passwd, salt);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] plaintext = cipher.doFinal(cipherBytes);
            return new String(plaintext, "UTF-8");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static SecretKey deriveKey(final String passwd,
                                       final byte[] salt) {
        try {
            // Uses 1000 iterations and a 256-bit length, giving 32 key bytes and so AES-256;
            // decryption only succeeds if encryption used the same settings and salt.
            final PBEKeySpec spec = new PBEKeySpec(passwd.toCharArray(),
                    salt, 1000, 256);
            final SecretKeyFactory factory = SecretKeyFactory
                    .getInstance("PBKDF2WithHmacSHA1");
            final byte[] keyBytes = factory.generateSecret(spec).getEncoded();
            return new SecretKeySpec(keyBytes, "AES");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] decodeBase64(final String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

}
