/*
 * Abstract base of the singleton Hilt component that only combines interfaces: the
 * activity-retained builder entry point, worker and scorer bindings, and a local-scoring type; it
 * declares no members.
 */
package app.di;

import com.dalvario.syrovio.scoring.local.ModelDownloadWorker;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ScoringComponentBase implements com.dalvario.syrovio.scoring.local.DividerLayout, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ModelDownloadWorker.ScorerBinding, app.bindings.WorkerBindings, GeneratedComponent, SingletonComponent {}
