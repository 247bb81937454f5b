package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import u2.r0_2;

public final class OpenDownloadAction implements ce.a_2 {
    public final CloudLaneMode viewModel;
    public final boolean useMarket;
    public final Context context;
    public final r0_2 linkOpener;

    public OpenDownloadAction(CloudLaneMode viewModel, boolean useMarket, Context context, r0_2 linkOpener) {
        this.viewModel = viewModel;
        this.useMarket = useMarket;
        this.context = context;
        this.linkOpener = linkOpener;
    }

    @Override
    public final Object invoke() {
        CloudLaneMode model = this.viewModel;
        // Dismissal runs before either branch, so the prompt closes even when the store launch
        // fails.
        model.dismissUpdate();
        if (this.useMarket) {
            Context appContext = this.context;
            Uri marketUri = Uri.parse("market://details?id=" + appContext.getPackageName());
            try {
                // When no app handles the market scheme, startActivity throws, and the web link is
                // not tried instead.
                appContext.startActivity(new Intent("android.intent.action.VIEW", marketUri));
            } catch (Throwable it) {
                // A missing store app is wrapped as a failure and ignored
                g8.c0_2.G(it);
            }

        } else {
            // This is reached only when useMarket is false.
            this.linkOpener.a("https://downloads.example/android/download");
        }
        return od.p_2.a;
    }
}
