package app.security

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import javax.crypto.KeyGenerator

class EncryptedTokenStore(context: Context) {
    @JvmField
    val storage: t7.c_2

    init {
        context.applicationContext
        // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT, which the purposes check below requires.
        val spec = KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
            .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build()
        if (spec == null) {
            throw NullPointerException("KeyGenParameterSpec was null after build() check")
        }
        // These checks accept only a 256-bit GCM key with no padding and both purposes.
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
        // Only time-bound authentication is allowed: a key that needs authentication must stay
        // usable for at least one second.
        if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
            throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
        }
        // Create the master key in the Android keystore if it does not exist yet
        synchronized(t7.d_2.a) {
            val alias = spec.keystoreAlias
            // The keystore must be loaded, here with no parameter, before containsAlias can be
            // queried.
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // The check and the generation share one synchronized block, so no other thread
            // holding this lock can generate the key between them.
            if (!keyStore.containsAlias(alias)) {
                try {
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    keyGenerator.init(spec)
                    keyGenerator.generateKey()
                } catch (e: ProviderException) {
                    // Rethrown as the checked GeneralSecurityException, keeping the original as
                    // the cause.
                    throw GeneralSecurityException(e.message, e)
                }
            }
        }
        val keystoreAlias = spec.keystoreAlias
        // reading the field initializes its class
        mb.a_2.a
        hb.n_2.g(mb.c_2.b)
        if (!lb.a_2.a()) {
            val keyTypes = arrayOf(ib.f_2(hb.c_2::class.java, 9))
            hb.n_2.e(ib.h_2(tb.f0_2::class.java, keyTypes, 8), true)
        }
        ib.a_2.a()
        val applicationContext = context.applicationContext

        val keyKeysetBuilder = h8.w_2()
        // AES256_SIV is deterministic, so the same name always encrypts to the same stored key and
        // can be found again; values use the randomized AES256_GCM.
        keyKeysetBuilder.e = hb.b_2.a("AES256_SIV")
        if (applicationContext == null) {
            throw IllegalArgumentException("need an Android context")
        }
        keyKeysetBuilder.g = applicationContext
        keyKeysetBuilder.a = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
        keyKeysetBuilder.b = "se_tokens"
        val keyKeysetUri = a1.g2_2.l("android-keystore://", keystoreAlias)
        if (!keyKeysetUri.startsWith("android-keystore://")) {
            throw IllegalArgumentException("key URI must start with android-keystore://")
        }
        keyKeysetBuilder.c = keyKeysetUri
        val keyKeysetManager = keyKeysetBuilder.a()
        val keyKeysetHandle: p8.m_2 = synchronized(keyKeysetManager) {
            keyKeysetManager.a.c()
        }

        val valueKeysetBuilder = h8.w_2()
        valueKeysetBuilder.e = hb.b_2.a("AES256_GCM")
        valueKeysetBuilder.g = applicationContext
        valueKeysetBuilder.a = "__androidx_security_crypto_encrypted_prefs_value_keyset__"
        valueKeysetBuilder.b = "se_tokens"
        val valueKeysetUri = a1.g2_2.l("android-keystore://", keystoreAlias)
        if (!valueKeysetUri.startsWith("android-keystore://")) {
            throw IllegalArgumentException("key URI must start with android-keystore://")
        }
        valueKeysetBuilder.c = valueKeysetUri
        val valueKeysetManager = valueKeysetBuilder.a()
        val valueKeysetHandle: p8.m_2 = synchronized(valueKeysetManager) {
            valueKeysetManager.a.c()
        }

        // t7.c_2 takes the value primitive before the key primitive, so keep this argument order.
        val keyPrimitive = keyKeysetHandle.x(hb.c_2::class.java) as hb.c_2
        val valuePrimitive = valueKeysetHandle.x(hb.a_2::class.java) as hb.a_2
        // Mode 0 is MODE_PRIVATE. Renaming "se_tokens" would start from an empty file, and tokens
        // saved earlier would no longer be read.
        val sharedPreferences = applicationContext.getSharedPreferences("se_tokens", 0)
        storage = t7.c_2(sharedPreferences, valuePrimitive, keyPrimitive)
    }

    /**
     * Null when no access token has been saved, or after clear().
     */
    fun getAccessToken(): String? = storage.getString(KEY_ACCESS_TOKEN, null)

    fun saveTokens(access: String, refresh: String) {
        val editor = storage.edit() as t7.a_2
        editor.putString(KEY_ACCESS_TOKEN, access)
        editor.putString(KEY_REFRESH_TOKEN, refresh)
        // Both tokens are written in one commit, not one per key.
        editor.commit()
    }

    fun clear() {
        val editor = storage.edit() as t7.a_2
        editor.remove(KEY_ACCESS_TOKEN)
        editor.remove(KEY_REFRESH_TOKEN)
        // Removes only the two token keys; any other entries are left.
        editor.commit()
    }

    companion object {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
    }
}
