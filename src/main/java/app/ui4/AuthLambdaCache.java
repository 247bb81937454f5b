package app.ui4;

/**
 * Holds the single wrapper around the Google sign-in body, built once when the class is loaded.
 */
public abstract class AuthLambdaCache {
    public static final n1.f_2 googleSignInLambda;

    static {
        AuthScreens content = AuthScreens.googleSignIn;
        googleSignInLambda = new n1.f_2(204001535, content, false);
    }
}
