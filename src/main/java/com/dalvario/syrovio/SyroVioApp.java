package com.dalvario.syrovio;

import di.DividerLayout;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.dalvario.syrovio.android.R;

import gate.UnlockGate;

import lazy.SingletonLazy;

import components.ComponentHolder;

/**
 * Also holds the lazily built component that getComponent returns.
 */
public final class SyroVioApp extends Application implements ComponentHolder {
    public boolean initialized;
    public final SingletonLazy lazyComponent;

    public SyroVioApp() {
        super();
        this.lazyComponent = new SingletonLazy(new UnlockGate(1, this));
    }

    // Resolves the application component once, then runs the base onCreate.
    public final void injectOnce() {
        // Only the first call resolves the component. super.onCreate still runs on every call.
        if (!this.initialized) {
            this.initialized = true;
            DividerLayout dividerLayout = (DividerLayout) this.lazyComponent.get();
            // Throws NullPointerException early if the component resolves to null.
            dividerLayout.getClass();
        }
        super.onCreate();
    }

    @Override
    public final Object getComponent() {
        return this.lazyComponent.get();
    }

    @Override
    public final void onCreate() {
        injectOnce();
        // Importance 3 is IMPORTANCE_DEFAULT. Re-creating an existing channel keeps the settings
        // the user has changed.
        NotificationChannel notificationChannel = new NotificationChannel("practice_reminder", getString(R.string.notification_channel_name), 3);
        notificationChannel.setDescription(getString(R.string.notification_channel_description));
        NotificationManager notificationManager = (NotificationManager) getSystemService(NotificationManager.class);
        // No channel is created when no NotificationManager is returned.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
