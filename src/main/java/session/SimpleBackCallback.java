package session;

public final class SimpleBackCallback
extends f.b_2 {
    public ce.a_2 onBack;

    @Override
    public final void p() {
        // onBack must be assigned before p runs, or this throws NullPointerException.
        this.onBack.invoke();
    }

    public SimpleBackCallback(df.m_2 owner) {
        super(owner);
    }
}
