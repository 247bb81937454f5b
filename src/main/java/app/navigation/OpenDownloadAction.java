/*
 * Runs when the update dialog's confirm button is clicked. It first dismisses the update on the
 * view model, then, depending on useMarket, either opens the store listing for this app's package
 * through an ACTION_VIEW intent or opens a fixed download link through the Compose UriHandler.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.platform.UriHandler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenDownloadAction implements Function0 {
    public final LaunchViewModel viewModel;
    public final boolean useMarket;
    public final Context context;
    public final UriHandler linkOpener;

    public OpenDownloadAction(LaunchViewModel viewModel, boolean useMarket, Context context, UriHandler linkOpener) {
        this.viewModel = viewModel;
        this.useMarket = useMarket;
        this.context = context;
        this.linkOpener = linkOpener;
    }

    @Override
    public final Object invoke() {
        LaunchViewModel model = this.viewModel;
        // Dismissal happens before the launch, so the dialog closes even when starting the
        // activity throws.
        model.dismissUpdate();
        if (this.useMarket) {
            Context appContext = this.context;
            Uri marketUri = Uri.parse("market://details?id=" + appContext.getPackageName());
            try {
                appContext.startActivity(new Intent("android.intent.action.VIEW", marketUri));
            } catch (Throwable it) {
                // A missing store app is wrapped as a failure and ignored
                ResultKt.createFailure(it);
            }

        } else {
            this.linkOpener.openUri("https://downloads.example/android/download");
        }
        return Unit.INSTANCE;
    }
}
