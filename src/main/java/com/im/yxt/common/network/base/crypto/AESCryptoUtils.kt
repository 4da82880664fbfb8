/*
 * Encrypts outgoing request text and decrypts incoming response text with AES in ECB mode and
 * PKCS5 padding, using one fixed key for each direction. The two public calls share one private
 * encrypt and one private decrypt, which build the cipher the same way and carry the ciphertext as
 * unwrapped Base64.
 */
package com.im.yxt.common.network.base.crypto

import android.util.Base64
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

object AESCryptoUtils {
    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    // 32 字节（256位）密钥，UTF-8 编码
    private const val REQUEST_KEY = "YOUR_REQUEST_KEY_32_BYTES_LENGTH"
    private const val RESPONSE_KEY = "YOUR_RESPONSEKEY_32_BYTES_LENGTH"

    fun encryptRequest(plainText: String): String =
        encrypt(plainText, REQUEST_KEY)

    fun decryptResponse(cipherText: String): String =
        decrypt(cipherText, RESPONSE_KEY)

    private fun encrypt(plainText: String, key: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The UTF-8 byte count of the key sets the AES key size; any count other than 16, 24 or 32
        // makes cipher.init throw InvalidKeyException.
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, ALGORITHM))
        val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        val b64 = Base64.encodeToString(encrypted, Base64.NO_WRAP)
        return b64.replace(" ", "")
    }

    private fun decrypt(cipherText: String, key: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, ALGORITHM))
        val decoded = Base64.decode(cipherText, Base64.NO_WRAP)
        // Malformed Base64 fails in decode, and a wrong key or corrupted ciphertext makes doFinal
        // throw; neither is caught here, so callers must handle the exception.
        val decrypted = cipher.doFinal(decoded)
        return String(decrypted, Charsets.UTF_8)
    }
}
