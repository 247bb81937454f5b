package session;

import android.view.Choreographer;

import app.ui3.c0_2;

import od.p_2;

public final class ChoreographerTask
extends ud.i
implements ce.e_2 {
    public final int kind;

    public ChoreographerTask(int arity, sd.c_2 completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final sd.c_2 create(Object receiver, sd.c_2 completion) {
        // The receiver is not kept, and each call gets a fresh task of the same kind.
        switch (kind) {
            case 0:
                return new ChoreographerTask(2, completion, 0);
            default:
                return new ChoreographerTask(2, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        switch (kind) {
            case 0:
                {
                    // Kind 0 discards the result of invokeSuspend and always returns Unit.
                    ChoreographerTask task = (ChoreographerTask) create(receiver, (sd.c_2) completion);
                    p_2 unit = p_2.a;
                    task.invokeSuspend(unit);
                    return unit;
                }
            default:
                return ((ChoreographerTask) create(receiver, (sd.c_2) completion)).invokeSuspend(p_2.a);
        }
    }

    // kind 0 finishes with Unit, any other kind yields the Choreographer
    @Override
    public final Object invokeSuspend(Object object) {
        switch (kind) {
            case 0:
                {
                    td.a_2 suspended = td.a_2.COROUTINE_SUSPENDED;
                    c0_2.X(object);
                    return p_2.a;
                }
            default:
                {
                    td.a_2 suspended = td.a_2.COROUTINE_SUSPENDED;
                    c0_2.X(object);
                    return Choreographer.getInstance();
                }
        }
    }
}
