package app.practice.ui2;

/**
 * Single shared instance; the class adds no members.
 */
public final class ScoreMarkers {
    public static final ScoreMarkers INSTANCE = new ScoreMarkers();
}
