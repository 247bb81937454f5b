/*
 * A font family known by a platform name; familyName is what the factory receives, while toString
 * returns only the display label.
 */
package fonts;

public final class NamedFontFamily extends FontFamily {
    public final String familyName;
    public final String displayName;

    public NamedFontFamily(String familyName, String displayName) {
        this.familyName = familyName;
        this.displayName = displayName;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.displayName;
    }
}
