/*
 * Presents a p8.m_2 set of keyed entries as a single hb.c_2. a() encrypts with the entry in the
 * set's p field and combines a copy of that entry's c bytes with the output through u0.g_2.f. b()
 * searches the set for an entry that can decrypt. Both methods use monitors that the constructor
 * always takes from p_2.a.
 */
package mb;

import hb.k_2;

import fonts.q_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import ob.f_2;
import ob.g_2;
import ob.p_2;

import p8.m_2;

public final class b_2 implements hb.c_2 {
    public final m_2 a;
    public final q_2 b;
    public final q_2 c;

    public b_2(m_2 a) {
        this.a = a;
        boolean empty = ((rb.a_2) a.q).a.isEmpty();
        q_2 defaultMonitor = p_2.a;
        if (!empty) {
            // When the set's q list is non-empty, the client comes from g_2.b, falling back to
            // g_2.c if none is registered.
            f_2 registeredClient = (f_2) g_2.b.a.get();
            f_2 monitoringClient = registeredClient == null ? g_2.c : registeredClient;
            p_2.a(a);
            monitoringClient.getClass();
            b = defaultMonitor;
            this.c = defaultMonitor;
            return;
        }
        b = defaultMonitor;
        this.c = defaultMonitor;
    }

    @Override
    public final byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        q_2 encryptMonitor = b;
        k_2 primary = (k_2) a.p;
        try {
            byte[] prefix = primary.c;
            // Copying keeps u0.g_2.f from receiving the entry's own array, and a null c is passed
            // as null.
            byte[] ciphertext = u0.g_2.f(prefix == null ? null : Arrays.copyOf(prefix, prefix.length),
                    ((hb.c_2) primary.b).a(plaintext, associatedData));
            int keyId = primary.f;
            encryptMonitor.getClass();
            return ciphertext;
        } catch (GeneralSecurityException e) {
            encryptMonitor.getClass();
            throw e;
        }
    }

    @Override
    public final byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        int length = ciphertext.length;
        m_2 primitiveSet = this.a;
        q_2 decryptMonitor = this.c;
        // Keys with a 5-byte output prefix are tried first, then the raw keys.
        if (length > 5) {
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            byte[] payload = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            for (k_2 entry : (List<k_2>) primitiveSet.y(prefix)) {
                try {
                    byte[] plaintext = ((hb.c_2) entry.b).b(payload, associatedData);
                    decryptMonitor.getClass();
                    return plaintext;
                } catch (GeneralSecurityException e) {
                    c_2.a.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }
        // Reached when no prefixed entry succeeds. These entries get the whole ciphertext, and
        // their failures are dropped without logging.
        for (k_2 entry : (List<k_2>) primitiveSet.y(hb.b_2.a)) {
            try {
                byte[] plaintext = ((hb.c_2) entry.b).b(ciphertext, associatedData);
                decryptMonitor.getClass();
                return plaintext;
            } catch (GeneralSecurityException e) {
            }
        }
        decryptMonitor.getClass();
        throw new GeneralSecurityException("decryption failed");
    }
}
