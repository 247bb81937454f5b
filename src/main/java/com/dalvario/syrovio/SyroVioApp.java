/*
 * Application entry point that owns the dependency-injection component and sets up notifications.
 * The constructor wraps the application in a component manager, and onCreate first resolves the
 * component through injectOnce and only then registers the practice reminder channel, so the
 * component exists before the channel or any later work.
 */
package com.dalvario.syrovio;

import com.dalvario.syrovio.scoring.local.DividerLayout;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.dalvario.syrovio.android.R;

import gate.UnlockGate;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public final class SyroVioApp extends Application implements GeneratedComponentManager<Object> {
    /**
     * Guards injectOnce so the component is resolved at most once per instance, even if onCreate
     * is reached again.
     */
    public boolean initialized;
    public final ApplicationComponentManager lazyComponent;

    public SyroVioApp() {
        super();
        this.lazyComponent = new ApplicationComponentManager(new UnlockGate(1, this));
    }

    // Resolves the application component once, then runs the base onCreate.
    public final void injectOnce() {
        if (!this.initialized) {
            this.initialized = true;
            DividerLayout dividerLayout = (DividerLayout) this.lazyComponent.generatedComponent();
            dividerLayout.getClass();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.lazyComponent.generatedComponent();
    }

    @Override
    public final void onCreate() {
        injectOnce();
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; notifications must be posted
        // with the same channel id to land in this channel.
        NotificationChannel notificationChannel = new NotificationChannel("practice_reminder", getString(R.string.notification_channel_name), 3);
        notificationChannel.setDescription(getString(R.string.notification_channel_description));
        NotificationManager notificationManager = (NotificationManager) getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
