/*
 * AES helpers that turn a string key into a raw SecretKeySpec, then encrypt UTF-8 text to bytes or
 * decrypt bytes back. Any failure, checked or not, is rethrown unchanged without being declared.
 */
package com.vivo.unionsdk.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    public static byte[] encrypt(String key, String str) {
        try {
            // The key string's bytes in the platform charset are the raw key, so they must be 16,
            // 24 or 32 bytes long or init throws. Cipher "AES" uses the provider's default mode
            // and padding.
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES/CBC/PKCS5PADDING");
            Cipher cipher = Cipher.getInstance("AES");
            // The text is encrypted as UTF-8.
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            return cipher.doFinal(str.getBytes("UTF-8"));
        } catch (Throwable e) {
            throw AESUtil.<RuntimeException>sneakyThrow(e);
        }
    }

    public static byte[] decrypt(String key, byte[] code) {
        try {
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES/CBC/PKCS5PADDING");
            Cipher cipher = Cipher.getInstance("AES");
            // A wrong key or damaged data throws.
            cipher.init(Cipher.DECRYPT_MODE, spec);
            // Returns raw plaintext bytes; CookieEncryptUtil.decrypt turns them back into a String
            // with UTF-8.
            return cipher.doFinal(code);
        } catch (Throwable e) {
            throw AESUtil.<RuntimeException>sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
