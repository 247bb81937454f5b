/*
 * Interface with no methods of its own, holding the nested type that pairs a word score with its
 * segment list.
 */
package com.dalvario.syrovio.scoring.local;

import java.util.ArrayList;

public interface ScoreResult {

    final class WordScoringResult {
        public final ArrayList segments;
        public final double score;

        public WordScoringResult(double score, ArrayList list) {
            this.score = score;
            this.segments = list;
        }
    }
}
