package app.ui.prefs;

import kotlin.jvm.functions.Function0;

/** Default value of a composition local; kind 14 (the view-model store owner) has none. */
public final class PrefDefaultAction implements Function0<Object> {
    public final int kind;

    public PrefDefaultAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
