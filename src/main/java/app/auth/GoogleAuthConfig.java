package app.auth;

import p4.i;

import pd.a0_2;
import pd.w_2;

/**
 * clientId is a fixed literal field, set the same for every instance.
 */
public final class GoogleAuthConfig extends i {
    // Google OAuth client ID used for sign-in.
    public final String clientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";

    public GoogleAuthConfig() {
        super(a0_2.j0(), a0_2.j0(), w_2.n);
    }
}
