/*
 * Sends a topic's id to a one-argument callback when invoked, and returns Unit.
 */
package app.account;

import app.learning.TopicChoice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringValueAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final TopicChoice holder;

    public StringValueAction(Function1 callback, TopicChoice holder, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // getId is called at invoke time rather than at construction, so the callback
                // receives whatever id the holder reports when the action fires; both branches do
                // this identically.
                String id = holder.getId();
                callback.invoke(id);
                break;
            }
            default: {
                String id = holder.getId();
                callback.invoke(id);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
