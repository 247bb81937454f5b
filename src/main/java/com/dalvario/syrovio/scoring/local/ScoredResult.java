/*
 * Immutable pair of a Score and a Gson JsonObject; both references are kept as given, with no null
 * check.
 */
package com.dalvario.syrovio.scoring.local;

import com.google.gson.JsonObject;
import com.dalvario.syrovio.data.model.Score;

/**
 * A score together with its JSON form.
 */
public final class ScoredResult {
    public final Score score;
    public final JsonObject json;
    
    public ScoredResult(Score score, JsonObject json) {
        this.score = score;
        this.json = json;
    }
}
