package app.di;

/**
 * Marks the activity component that injects MainActivity's fields.
 */
public interface ActivityInjector {
}
