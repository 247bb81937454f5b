package app.practice.ui2;

/**
 * Single shared instance; the class adds no members to td.f_2.
 */
public final class PracticeMarkers extends td.f_2 {
    public static final PracticeMarkers INSTANCE = new PracticeMarkers();
}
