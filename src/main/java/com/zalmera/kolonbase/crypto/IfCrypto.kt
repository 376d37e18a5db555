package com.zalmera.kolonbase.crypto

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Interface ("IF") encryption of API bodies, used by ApiReqInterceptor and ApiResInterceptor when
 * KolonCore.gEnableIFEncrypt is on.
 *
 * AES-256/GCM with a key both sides know (SHA-256 of [SHARED_SECRET]); a fresh 12-byte IV per
 * message. The text form is Base64 (no line breaks) of IV || ciphertext || 16-byte tag. The API
 * server stand-in (stubs/java/stubs/server/IfCipher.java) uses the same scheme.
 *
 * Both functions return null instead of throwing: decrypt gives null for any text that this
 * scheme did not produce (plain JSON included), which the response interceptor treats as
 * "not encrypted" and passes the raw text on.
 */
object IfCrypto {
    private const val SHARED_SECRET = "kolonbase-if-crypto-v1"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_LENGTH = 12
    private const val TAG_BITS = 128

    private val random = SecureRandom()
    /**
     * Derived once, on first use, and shared by both directions.
     */
    private val key: SecretKeySpec by lazy {
        val digest = MessageDigest.getInstance("SHA-256")
        SecretKeySpec(digest.digest(SHARED_SECRET.toByteArray(StandardCharsets.UTF_8)), "AES")
    }

    /** Encrypts UTF-8 text; null for null input or on a crypto failure. */
    @JvmStatic
    fun encrypt(plain: String?): String? {
        if (plain == null) return null
        return try {
            // A new random IV each time, since GCM must never reuse an IV under the same key.
            val iv = ByteArray(IV_LENGTH).also { random.nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
            val sealed = cipher.doFinal(plain.toByteArray(StandardCharsets.UTF_8))
            // Example: 5 bytes of UTF-8 give 12 + 5 + 16 = 33 bytes, which Base64 turns into 44
            // characters.
            Base64.encodeToString(iv + sealed, Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Decrypts text made by [encrypt]. Surrounding whitespace and one pair of JSON string quotes
     * are ignored (ApiResInterceptor.decryptData passes a quoted JSON literal). Returns null when
     * the text is empty, not Base64, or fails authentication.
     */
    @JvmStatic
    fun decrypt(encrypted: String?): String? {
        // Null input gives null.
        var text = encrypted?.trim() ?: return null
        // Strips one pair of quotes only; escape sequences inside are not undone.
        if (text.length >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            text = text.substring(1, text.length - 1)
        }
        if (text.isEmpty()) return null
        return try {
            val all = Base64.decode(text, Base64.NO_WRAP)
            // IV plus tag is 12 + 16 = 28 bytes; anything shorter cannot come from encrypt, and an
            // empty plaintext gives exactly 28.
            if (all.size < IV_LENGTH + TAG_BITS / 8) return null
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The first 12 bytes are the IV; doFinal checks the tag over the rest and throws on a
            // mismatch.
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, all, 0, IV_LENGTH))
            String(cipher.doFinal(all, IV_LENGTH, all.size - IV_LENGTH), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            // Covers both a Base64 rejection and a failed tag check.
            null
        }
    }
}
