/*
 * Read-only view of an integer height and width through two getters.
 */
package app.library;

public interface Dimensions {
    int getHeight();

    int getWidth();
}
