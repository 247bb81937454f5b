/*
 * Builds one shared composable lambda around AuthScreens.googleSignIn content once, when the class
 * is first initialized.
 */
package app.ui4;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class AuthLambdaCache {
    public static final ComposableLambdaImpl googleSignInLambda;

    static {
        AuthScreens content = AuthScreens.googleSignIn;
        googleSignInLambda = new ComposableLambdaImpl(204001535, false, content);
    }
}
