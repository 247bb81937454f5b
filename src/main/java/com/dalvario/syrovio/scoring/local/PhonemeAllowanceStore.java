/*
 * Holds a mutable cached Score, null until set, and the private SharedPreferences file
 * se_phoneme_allowance.
 */
package com.dalvario.syrovio.scoring.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvario.syrovio.data.model.Score;

public final class PhonemeAllowanceStore {
    public Score cachedScore;
    public final SharedPreferences prefs;
    
    public PhonemeAllowanceStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("se_phoneme_allowance", 0);
    }
}
