package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;

import app.navigation.DeepLinkRouter;
import app.toast.ToastHost;

import com.dalvario.syrovio.MainActivity;

/**
 * Kind 0 injects the MainActivity fields, and any other kind restores saved state.
 */
public final class ActivityCallback implements OnContextAvailableListener {
	public final int kind;

	public final MainActivity activity;

	public ActivityCallback(MainActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		switch (kind) {
			case 0: {
				// Injects the activity's dependencies only once
				MainActivity activity = this.activity;
				// The flag is set before injection, so a second context callback returns without
				// touching the fields.
				if (!activity.componentInjected) {
					activity.componentInjected = true;
					AppComponent appComponent = ((FeatureFlagsFactory) (ActivityInjector) activity.generatedComponent()).component;
					activity.deepLinkRouter = (DeepLinkRouter) appComponent.jsonMapperProvider.get();
					activity.stateHolder = (ToastHost) appComponent.remoteConfigProvider.get();

				}
				break;
			}
			default: {
				// Restores the state saved under the appcompat key
				MainActivity activity = this.activity;
				AppCompatDelegate savedStateController = activity.getDelegate();
				// The view factory is installed before the appcompat key is read, and the delegate is
				// created from it after.
				savedStateController.installViewFactory();
				savedStateController.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
				break;
			}
		}
	}
}
