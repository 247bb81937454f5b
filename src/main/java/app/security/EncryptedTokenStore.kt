/*
 * Keeps an access token and a refresh token in an encrypted preferences file. The constructor
 * checks an AES-256 GCM key spec, creates that keystore key when its alias is missing, then opens
 * the file with it. Every token method goes through the resulting storage field. Saving and
 * clearing each change both entries in a single editor commit.
 */
package app.security

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import javax.crypto.KeyGenerator
import androidx.security.crypto.EncryptedSharedPreferences

class EncryptedTokenStore(context: Context) {
    /**
     * Exposed as a plain Java field, so code outside this class can read or change any entry in
     * the encrypted file, not only the two token keys.
     */
    @JvmField
    val storage: SharedPreferences

    init {
        context.applicationContext
        val spec = KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
            .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build()
        // Each check below throws on the first mismatch, so a changed builder setting stops
        // construction before any key is created or the file is opened.
        if (spec == null) {
            throw NullPointerException("KeyGenParameterSpec was null after build() check")
        }
        if (spec.keySize != 256) {
            throw IllegalArgumentException("invalid key size, want 256 bits got " + spec.keySize + " bits")
        }
        if (!Arrays.equals(spec.blockModes, arrayOf("GCM"))) {
            throw IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(spec.blockModes))
        }
        if (spec.purposes != 3) {
            throw IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.purposes)
        }
        if (!Arrays.equals(spec.encryptionPaddings, arrayOf("NoPadding"))) {
            throw IllegalArgumentException("invalid padding mode, want NoPadding got " + Arrays.toString(spec.encryptionPaddings))
        }
        // Authentication may be required only with a validity window of at least one second; a
        // spec that needs it for every single use is refused.
        if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
            throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
        }
        // Create the master key in the Android keystore if it does not exist yet
        synchronized(EncryptedTokenStore::class.java) {
            // Holding the class lock means two stores built at once in one process cannot both
            // find the alias missing and both generate a key.
            val alias = spec.keystoreAlias
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // A KeyStore must be loaded before containsAlias, and AndroidKeyStore takes no stream,
            // so null is passed.
            keyStore.load(null)
            if (!keyStore.containsAlias(alias)) {
                try {
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    keyGenerator.init(spec)
                    keyGenerator.generateKey()
                } catch (e: ProviderException) {
                    // ProviderException is unchecked; wrapping it reports key-creation failure as
                    // GeneralSecurityException, with the original as cause.
                    throw GeneralSecurityException(e.message, e)
                }
            }
        }
        val keystoreAlias = spec.keystoreAlias
        val applicationContext = context.applicationContext
        if (applicationContext == null) {
            throw IllegalArgumentException("need an Android context")
        }
        // AES256_SIV is deterministic, so the same name always encrypts to the same stored key and
        // can be found again; values use the randomized AES256_GCM. Both keysets live in
        // "se_tokens" itself, wrapped by the keystore key above. Renaming "se_tokens" would start
        // from an empty file, and tokens saved earlier would no longer be read.
        storage = EncryptedSharedPreferences.create(
            "se_tokens",
            keystoreAlias,
            applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * Null when no token was saved yet or clear() removed it.
     */
    fun getAccessToken(): String? = storage.getString(KEY_ACCESS_TOKEN, null)

    fun saveTokens(access: String, refresh: String) {
        val editor = storage.edit()
        editor.putString(KEY_ACCESS_TOKEN, access)
        editor.putString(KEY_REFRESH_TOKEN, refresh)
        // commit() writes both entries in one synchronous step on the calling thread.
        editor.commit()
    }

    fun clear() {
        val editor = storage.edit()
        editor.remove(KEY_ACCESS_TOKEN)
        editor.remove(KEY_REFRESH_TOKEN)
        editor.commit()
    }

    companion object {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
    }
}
