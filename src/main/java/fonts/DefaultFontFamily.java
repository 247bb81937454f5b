package fonts;

/**
 * The platform's default family; FontFamily.defaultFamily is its one instance.
 */
public final class DefaultFontFamily extends FontFamily {
    @Override // java.lang.Object
    public final String toString() {
        return "FontFamily.Default";
    }
}
