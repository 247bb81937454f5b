package app.practice.ui2;

/**
 * Single shared instance; the class adds no members.
 */
public final class PracticeInputFilter {
    public static final PracticeInputFilter INSTANCE = new PracticeInputFilter();
}
