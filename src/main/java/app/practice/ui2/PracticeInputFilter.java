package app.practice.ui2;

/**
 * Single shared instance; the class adds no members to u0.f_2.
 */
public final class PracticeInputFilter extends u0.f_2 {
    public static final PracticeInputFilter INSTANCE = new PracticeInputFilter();
}
