/*
 * Turns an id and key material into an AES key once, then encrypts any number of strings with it.
 * Callers must run createKey first, since encrypt accepts only the TokenKey it returns.
 */
package org.fenrevio.common.components.ragasiyam;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the purchase payload that PremiumSession builds. The AES key is derived with PBKDF2
 * from the id (the password) and the key material (the salt); each token is AES/CBC with a fresh
 * random IV, written as "base64(iv):base64(cipher text)".
 */
final class TokenCipher {

    /**
     * PBEKeySpec takes the key length in bits, so 128 yields 16 key bytes, an AES-128 key.
     */
    private static final int KEY_BITS = 128;
    private static final int ITERATIONS = 10000;
    /**
     * CBC needs an IV as long as the AES block, which is 16 bytes.
     */
    private static final int IV_BYTES = 16;

    /**
     * The constructor is private, so only code in TokenCipher can build a key, and outside callers
     * get one from createKey.
     */
    static final class TokenKey {
        private final SecretKey key;

        private TokenKey(SecretKey key) {
            this.key = key;
        }
    }

    private TokenCipher() {
    }

    static TokenKey createKey(String id, String keyMaterial) throws InvalidKeyException {
        try {
            PBEKeySpec spec = new PBEKeySpec(id.toCharArray(), keyMaterial.getBytes("UTF-8"),
                    ITERATIONS, KEY_BITS);
            byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(spec).getEncoded();
            return new TokenKey(new SecretKeySpec(keyBytes, "AES"));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | UnsupportedEncodingException e) {
            // All three checked failures leave as one InvalidKeyException, with the cause kept.
            throw new InvalidKeyException("key derivation failed", e);
        }
    }

    static String encrypt(String payload, TokenKey key) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        byte[] iv = new byte[IV_BYTES];
        // A new random IV on each call makes two encryptions of the same payload differ.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key.key, new IvParameterSpec(iv));
        byte[] cipherText = cipher.doFinal(payload.getBytes("UTF-8"));
        // NO_WRAP keeps each part on one line, and the Base64 alphabet has no colon, so the colon
        // splits the IV from the cipher text.
        return Base64.encodeToString(iv, Base64.NO_WRAP) + ":"
                + Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }
}
