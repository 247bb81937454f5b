package app.toast;

public abstract class ValueHolder {
    /**
     * A value is returned only for LoadStateLoading instances; every other subclass yields null.
     */
    public final Object getValue() {
        LoadStateLoading loadStateLoading;
        if (this instanceof LoadStateLoading) {
            loadStateLoading = (LoadStateLoading) this;
        } else {
            loadStateLoading = null;
        }
        if (loadStateLoading != null) {
            return loadStateLoading.value;
        }
        return null;
    }
}
