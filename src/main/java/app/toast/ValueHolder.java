package app.toast;

public abstract class ValueHolder {
    /**
     * A value is returned only for Loaded instances; every other subclass yields null.
     */
    public final Object getValue() {
        Loaded loaded;
        if (this instanceof Loaded) {
            loaded = (Loaded) this;
        } else {
            loaded = null;
        }
        if (loaded != null) {
            return loaded.getData();
        }
        return null;
    }

    public final Object dataOrNull() {
        return getValue();
    }
}
