package app.ui;

/** String building shared by error messages. */
public final class ComposeErrors {
    private ComposeErrors() {
    }

    /** The message followed by the value. */
    public static String concat(int value, String message) {
        return message + value;
    }
}
