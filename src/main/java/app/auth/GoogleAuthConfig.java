package app.auth;

/**
 * clientId is a fixed literal field, set the same for every instance.
 */
public final class GoogleAuthConfig {
    // Google OAuth client ID used for sign-in.
    public final String clientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";

    public GoogleAuthConfig() {
        super();
    }
}
