/*
 * Exposes one shared Api.ClientKey; the static block constructs profile and email Scopes without
 * keeping them.
 */
package auth;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class AuthConstants {
    public static final Api.ClientKey clientKey = new Api.ClientKey();

    static {
        new Scope("profile");
        new Scope("email");
    }
}
