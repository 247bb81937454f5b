package app.text;

public interface Predicate {
    /**
     * AndPredicate calls this on each member until one returns false.
     */
    boolean apply(Object obj);
}
