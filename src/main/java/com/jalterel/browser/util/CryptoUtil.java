/*
 * Computes an MD5 digest of raw bytes, returning the 16 bytes with no hex encoding.
 */
package com.jalterel.browser.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest behind request signatures: MD5 of the sign string's bytes.
 */
public class CryptoUtil {
    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this path is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
