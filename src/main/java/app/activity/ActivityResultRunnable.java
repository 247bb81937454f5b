/*
 * Runnable whose kind decides how target, index and payload are read. Kind 0 delivers a
 * synchronous activity result, and kind 1 reports a failed IntentSender launch as a result. Kind 2
 * forwards to an event relay's sink, and any other kind notifies a listener set. Each case casts
 * its fields, so a creator passing other types gets a ClassCastException at run time.
 */
package app.activity;

import android.content.Intent;
import android.content.IntentSender;

import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.common.util.ListenerSet;

import events.EventRelay;
import listeners.ListenerHolder;
import results.CallbackRecord;

public final class ActivityResultRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    public ActivityResultRunnable(int index, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Hand an immediate result to its callback, or keep it as pending.
                ActivityResultRegistry registry = (ActivityResultRegistry) this.target;
                Serializable result = (Serializable) ((ActivityResultContract.SynchronousResult) this.payload).getValue();
                // Here index is the request code; a code with no registered key makes the result
                // be dropped without notice.
                String key = (String) registry.requestCodeToKey.get(this.index);
                if (key != null) {
                    CallbackRecord record = (CallbackRecord) registry.keyToCallback.get(key);
                    // With no callback yet, the result waits in parsedPendingResults; any raw entry
                    // for the key is dropped so it cannot win over the newer one.
                    if ((record != null ? record.callback : null) == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, result);
                    } else {
                        ActivityResultCallback callback = record.callback;
                        // The callback gets the result only if the key was still marked launched;
                        // removing the mark means a second delivery for the same launch is
                        // skipped.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onActivityResult(result);
                        }
                    }
                }
                break;
            case 1:
                ActivityResultRegistry activityResultRegistry = (ActivityResultRegistry) this.target;
                int requestCode = this.index;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                // The exception travels as an extra on an intent with the INTENT_SENDER_REQUEST
                // action, and result code 0, Activity.RESULT_CANCELED, marks the request as not
                // completed.
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
                activityResultRegistry.dispatchResult(requestCode, 0, intent);
                break;
            case 2:
                ((EventRelay) this.target).sink.deliver(this.index, this.payload);
                break;
            default:
                // Send the event to every listener that has not been released.
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) this.target;
                ListenerSet.Event event = (ListenerSet.Event) this.payload;
                // A CopyOnWriteArraySet iterator walks a snapshot, so listeners added or removed
                // during delivery do not change this loop.
                Iterator it = copyOnWriteArraySet.iterator();
                while (it.hasNext()) {
                    ListenerHolder holder = (ListenerHolder) it.next();
                    if (!holder.released) {
                        // An index of -1 means no flag is recorded; otherwise the flag is added
                        // and notified set before the listener runs.
                        int flag = this.index;
                        if (flag != -1) {
                            holder.flags.add(flag);
                        }
                        holder.notified = true;
                        event.invoke(holder.listener);
                    }
                }
                break;
        }
    }
}
