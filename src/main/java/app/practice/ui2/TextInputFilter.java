/*
 * Holds one shared instance in INSTANCE and declares no other members.
 */
package app.practice.ui2;

public final class TextInputFilter {
    public static final TextInputFilter INSTANCE = new TextInputFilter();
}
