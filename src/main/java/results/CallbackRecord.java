package results;

import androidx.activity.result.ActivityResultCallback;

/** The callback registered for one result key. */
public final class CallbackRecord {
    public final ActivityResultCallback callback;

    public CallbackRecord(ActivityResultCallback callback) {
        this.callback = callback;
    }
}
