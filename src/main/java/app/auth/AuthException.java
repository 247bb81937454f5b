/*
 * Checked exception whose three constructors pass nothing, a message or a cause straight to
 * Exception.
 */
package app.auth;

public final class AuthException extends Exception {
    public AuthException() {
        super();
    }

    public AuthException(String message) {
        super(message);
    }

    public AuthException(Throwable cause) {
        super(cause);
    }
}
