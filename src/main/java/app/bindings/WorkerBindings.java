package app.bindings;

/**
 * Worker bindings of the singleton component (AppComponent implements it through ScoringComponentBase).
 */
public interface WorkerBindings {
}
