package app.di;

import com.dalvario.syrovio.scoring.local.ModelDownloadWorker;

/**
 * Only gathers the entry-point, scorer and worker binding interfaces, with no members of its own.
 */
public abstract class ScoringComponentBase implements com.dalvario.syrovio.scoring.local.DividerLayout, ApplicationEntryPoint, ModelDownloadWorker.ScorerBinding, app.bindings.WorkerBindings, app.scope.ScopeMarker {}
