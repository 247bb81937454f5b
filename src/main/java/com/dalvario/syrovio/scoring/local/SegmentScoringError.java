/*
 * ScoringException subclass that only passes its message upward.
 */
package com.dalvario.syrovio.scoring.local;

public final class SegmentScoringError extends ScoringException {
    public SegmentScoringError(String str) {
        super(str);
    }
}
