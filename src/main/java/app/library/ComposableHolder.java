package app.library;

public abstract class ComposableHolder {
    /**
     * Single shared wrapper around the URL placeholder label, created once when this class
     * initializes.
     */
    public static final n1.f_2 libraryUrlPlaceholderLambda = new n1.f_2(394867965, MenuActionContent.LIBRARY_URL_PLACEHOLDER, false);
}
