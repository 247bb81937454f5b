/*
 * Registers a JCA provider named AndroidKeyStore whose KeyStore and AES KeyGenerator share one
 * in-process map from alias to key. Generating a key with a KeyGenParameterSpec stores it under
 * that spec's alias, and the KeyStore then reads, lists, counts and deletes entries in that same
 * map. install() must run before either service is requested by provider name. The map belongs to
 * the object and nothing here clears it, so keys outlive each test that runs in the same JVM.
 */
package testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The device's "AndroidKeyStore" is hardware the Robolectric host lacks: this stand-in keeps AES keys in memory
 * so the app's own EncryptedTokenStore runs unchanged.
 */
object FakeAndroidKeyStore {
    /**
     * Alias to key, read and written by every Store instance and every AesGenerator; this is the
     * only place keys are held.
     */
    private val keys = HashMap<String, Key>()

    fun install() {
        // Skips the add once a provider of this name exists, so install() can run once per Graph
        // without registering it twice.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory keystore for tests") {
                init {
                    // JCA maps each "type.algorithm" service key to a class name and builds that
                    // class reflectively, so Store and AesGenerator need public no-argument
                    // constructors; KeyStore.getInstance("AndroidKeyStore") then yields a Store.
                    put("KeyStore.AndroidKeyStore", Store::class.java.name)
                    put("KeyGenerator.AES", AesGenerator::class.java.name)
                }
            })
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept, so a present alias reports the time of the call.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in keys
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Both load and store do nothing because entries live only in the map; a caller's
         * load(null) before first use simply succeeds.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) = Unit
        /**
         * The spec is kept for engineGenerateKey; any other spec type fails this cast with
         * ClassCastException.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineGenerateKey(): SecretKey {
            // Throws NullPointerException when init was never given a spec, including after an
            // init that only passed a key size.
            val s = spec!!
            // The key comes from SunJCE's own AES generator at the spec's size (for example 256
            // bits), so it is an ordinary software key held in the JVM.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(s.keySize) }.generateKey()
            // Storing the key under the alias makes it retrievable later through KeyStore.getKey;
            // generating again for the same alias replaces the earlier key.
            keys[s.keystoreAlias] = key
            return key
        }
    }
}
