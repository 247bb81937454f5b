package app.text;

public interface Supplier2 {
    /**
     * The memoizing wrappers call this at most once after it returns normally.
     */
    Object get();
}
