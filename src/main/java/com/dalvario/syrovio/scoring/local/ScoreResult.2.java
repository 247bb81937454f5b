package com.dalvario.syrovio.scoring.local;

import java.util.ArrayList;

/**
 * Overall score plus per-segment results; the list is stored as given, not copied.
 */
public final class ScoreResult {
    public final ArrayList segments;
    public final double score;

    public ScoreResult(double score, ArrayList list) {
        this.score = score;
        this.segments = list;
    }
}
