// Stand-in for the maker's API server (tests and the start command): the server's copy of the
// interface encryption in com.zalmera.kolonbase.crypto.IfCrypto (AES-256/GCM, key = SHA-256 of
// the shared secret, text = Base64 of IV || ciphertext || tag). Keep the two in step.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class IfCipher {
    static final String SHARED_SECRET = "kolonbase-if-crypto-v1";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final SecretKeySpec KEY = key();

    private IfCipher() {
    }

    private static SecretKeySpec key() {
        try {
            byte[] k = MessageDigest.getInstance("SHA-256").digest(SHARED_SECRET.getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(k, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encrypts UTF-8 text; null for null input or on failure. */
    public static String encrypt(String plain) {
        if (plain == null) return null;
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher c = Cipher.getInstance(TRANSFORMATION);
            c.init(Cipher.ENCRYPT_MODE, KEY, new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] all = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, all, IV_LENGTH, sealed.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            return null;
        }
    }

    /** Decrypts text made by encrypt (or IfCrypto.encrypt); null when it is not such text. */
    public static String decrypt(String encrypted) {
        if (encrypted == null) return null;
        String text = encrypted.trim();
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            text = text.substring(1, text.length() - 1);
        }
        if (text.isEmpty()) return null;
        try {
            byte[] all = Base64.getDecoder().decode(text);
            if (all.length < IV_LENGTH + TAG_BITS / 8) return null;
            Cipher c = Cipher.getInstance(TRANSFORMATION);
            c.init(Cipher.DECRYPT_MODE, KEY, new GCMParameterSpec(TAG_BITS, all, 0, IV_LENGTH));
            return new String(c.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
