package app.practice.ui2;

/**
 * Single shared instance; the class adds no members to td.f_2.
 */
public final class ScoreMarkers extends td.f_2 {
    public static final ScoreMarkers INSTANCE = new ScoreMarkers();
}
