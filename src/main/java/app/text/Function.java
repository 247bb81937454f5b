/*
 * Contract for a single-argument mapping from one object to another.
 */
package app.text;

public interface Function {
    @Override
    boolean equals(Object obj);

    Object apply(Object obj);
}
