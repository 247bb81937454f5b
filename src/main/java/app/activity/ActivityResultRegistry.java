package app.activity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import results.CallbackRecord;

/**
 * Result bookkeeping of an activity: the key of each request code, the callback of each key, the
 * results still waiting for a callback, and the keys launched and not yet answered.
 */
public abstract class ActivityResultRegistry {
    public final Map<Integer, String> requestCodeToKey = new HashMap<>();
    public final Map<String, CallbackRecord> keyToCallback = new HashMap<>();
    public final Map<String, Object> parsedPendingResults = new HashMap<>();
    public final Map<String, Object> pendingResults = new HashMap<>();
    public final List<String> launchedKeys = new ArrayList<>();

    public abstract boolean dispatchResult(int requestCode, int resultCode, Intent data);
}
