package app.practice.ui2;

/**
 * Single shared instance; the class adds no members.
 */
public final class PracticeMarkers {
    public static final PracticeMarkers INSTANCE = new PracticeMarkers();
}
