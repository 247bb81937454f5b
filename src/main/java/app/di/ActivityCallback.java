package app.di;

import app.activity.ActivityContext;
import app.delegate.ActivityDelegate;
import app.navigation.DeepLinkRouter;
import app.toast.ToastHost;

import com.dalvario.syrovio.MainActivity;

/**
 * Kind 0 injects the MainActivity fields, and any other kind restores saved state.
 */
public final class ActivityCallback implements app.contextaware.OnContextAvailableListener {
	public final int kind;

	public final MainActivity activity;

	public ActivityCallback(MainActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(ActivityContext context) {
		switch (kind) {
			case 0: {
				// Injects the activity's dependencies only once
				MainActivity activity = this.activity;
				// The flag is set before injection, so a second context callback returns without
				// touching the fields.
				if (!activity.componentInjected) {
					activity.componentInjected = true;
					AppComponent appComponent = ((FeatureFlagsFactory) (ComponentHolder) activity.generatedComponent()).component;
					activity.deepLinkRouter = (DeepLinkRouter) appComponent.jsonMapperProvider.get();
					activity.stateHolder = (ToastHost) appComponent.remoteConfigProvider.get();

				}
				break;
			}
			default: {
				// Restores the state saved under the appcompat key
				MainActivity activity = this.activity;
				ActivityDelegate savedStateController = activity.savedStateController();
				// Attach runs before the appcompat key is read, and restore runs after it.
				savedStateController.performAttach();
				((app.media2.ViewAdapter) activity.savedStateRegistry.savedStateProvider).consumeRestoredState("androidx:appcompat");
				savedStateController.performRestore();
				break;
			}
		}
	}
}
