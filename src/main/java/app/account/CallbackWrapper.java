/*
 * Wraps a no-argument callback in a Function0 whose return value depends on an integer variant.
 * invoke runs the wrapped action once and ignores what it returns. Variants 0 through 27 then
 * return Unit, and any other value, such as 28 or -1, returns Boolean.TRUE. A caller that casts
 * the result to Boolean must therefore pass a variant outside 0..27, because Unit would fail that
 * cast.
 */
package app.account;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CallbackWrapper implements Function0 {
    /**
     * Only the return value depends on this. It is read on every invoke and never checked at
     * construction, so no number is rejected.
     */
    public final int variant;
    /**
     * Every branch runs this callback. If it is null, invoke throws NullPointerException before
     * returning anything.
     */
    public final Function0 action;

    /**
     * The action comes first and the variant second, the reverse of the other wrappers in this
     * package that take a variant.
     */
    public CallbackWrapper(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The 28 explicit cases all do the same work. Adding or removing a case only decides
        // whether that number returns Unit or TRUE.
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            case 17:
                this.action.invoke();
                return Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return Unit.INSTANCE;
            case 19:
                this.action.invoke();
                return Unit.INSTANCE;
            case 20:
                this.action.invoke();
                return Unit.INSTANCE;
            case 21:
                this.action.invoke();
                return Unit.INSTANCE;
            case 22:
                this.action.invoke();
                return Unit.INSTANCE;
            case 23:
                this.action.invoke();
                return Unit.INSTANCE;
            case 24:
                this.action.invoke();
                return Unit.INSTANCE;
            case 25:
                this.action.invoke();
                return Unit.INSTANCE;
            case 26:
                this.action.invoke();
                return Unit.INSTANCE;
            case 27:
                this.action.invoke();
                return Unit.INSTANCE;
            // Reached for any variant outside 0..27. The action still runs first, so its side
            // effects happen before TRUE comes back.
            default:
                this.action.invoke();
                return Boolean.TRUE;
        }
    }
}
