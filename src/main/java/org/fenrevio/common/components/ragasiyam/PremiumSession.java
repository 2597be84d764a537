/*
 * Builds an encrypted token string from an id by joining padded fixed numbers, a checksum, the
 * id's first four characters, the current time and the audio session state code, then encrypting
 * it with a key derived from the same id. Subclasses supply the checksum, so the same id yields
 * different tokens for different subclasses. The id is checked only for emptiness.
 */
package org.fenrevio.common.components.ragasiyam;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.util.StringUtils;
import org.fenrevio.common.components.device.AudioSessionState;

public abstract class PremiumSession {
    private final AudioSessionState audioSessionState;

    public PremiumSession(AudioSessionState audioSessionState) {
        this.audioSessionState = audioSessionState;
    }

    /**
     * Zero-pads to a minimum width only; padNumber(4, 1) gives "0001", while a value with more
     * digits than size is written in full, which shifts every later field.
     */
    private String padNumber(int size, long n) {
        return String.format(Locale.ENGLISH, "%0" + Integer.toString(size) + "d", n);
    }

    public String buildToken(String initiatedDbId) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, UnsupportedEncodingException {
        // Both the payload and the key are built from the same id, so the id is validated and its
        // checksum computed more than once per call.
        return TokenCipher.encrypt(buildPayload(initiatedDbId), deriveKey(initiatedDbId)).toString();
    }


    /**
     * Example with checksum 7, id "abcdXYZ", timestamp 1234 and state code S: "001" + "0001" +
     * "007" + "abcd" + "00000000001234" + S.
     */
    String buildPayload(String initiatedDbId) throws InvalidKeyException {
        return fixedPrefix3() + fixedPrefix4() + checksum(initiatedDbId) + firstFour(initiatedDbId) + currentTimestamp() + audioSessionState.stateCode();
    }



    public String fixedPrefix4() {
        return padNumber(4, 1);
    }

    public String currentTimestamp() {
        return padNumber(14, System.currentTimeMillis());
    }

    public String fixedPrefix3() {
        return padNumber(3, 1);
    }

    /**
     * Reuses the middle part of the payload without the three-digit prefix and the timestamp, so
     * the key material stays the same across calls for one id.
     */
    String buildKeyMaterial(String initiatedDbId) throws InvalidKeyException {
        return fixedPrefix4() + checksum(initiatedDbId) + firstFour(initiatedDbId);
    }

    protected String normalize(String str) {
        return str;
    }

    TokenCipher.TokenKey deriveKey(String initiatedDbId) throws InvalidKeyException {
        normalize(initiatedDbId);
        return TokenCipher.createKey(initiatedDbId, buildKeyMaterial(initiatedDbId));
    }

    /**
     * requireValid rejects only empty ids; an id shorter than four characters still makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public String firstFour(String initiatedDbId) throws InvalidKeyException {
        requireValid(initiatedDbId);
        return initiatedDbId.substring(0, 4);
    }

    /**
     * A checksum above 999 comes out longer than three digits.
     */
    public String checksum(String initiatedDbId) throws InvalidKeyException {
        requireValid(initiatedDbId);
        return padNumber(3, computeChecksum(initiatedDbId));
    }

    protected abstract int computeChecksum(String initiatedDbId);

    /**
     * Throws InvalidKeyException so callers handle an empty id the same way as the cipher errors
     * that buildToken declares.
     */
    public void requireValid(String initiatedDbId) throws InvalidKeyException {
        if (StringUtils.isEmpty(initiatedDbId)) {
            throw new InvalidKeyException("Bad 4");
        }
    }
}
