/*
 * Delivers its captured text to a one-argument callback when invoked, and returns Unit.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringInvokeAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final String text;

    public StringInvokeAction(int mode, Function1 callback, String text) {
        this.mode = mode;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // All three branches make the identical call, so mode 0, mode 1 and any other value behave
        // the same; the callback's own result is discarded.
        switch (mode) {
            case 1:
                callback.invoke(text);
                break;
            default:
                callback.invoke(text);
                break;
            case 0:
                callback.invoke(text);
                break;
        }
        return Unit.INSTANCE;
    }
}
