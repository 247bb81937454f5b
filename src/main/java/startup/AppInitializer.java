/*
 * Runs the startup Initializer classes named in a metadata Bundle, creating each one's
 * dependencies before it. getInstance lazily creates one shared instance that holds the
 * application context. discoverAndInitialize collects matching classes into discovered and passes
 * each to initialize. initialize constructs the class reflectively and resolves its dependencies
 * recursively. It then calls create and caches the result in initialized, using a set of
 * in-progress classes to detect cycles.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.practice2.PracticeScreens;

import com.dalvario.syrovio.android.R;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * volatile ensures threads that pass the unsynchronized first check see a fully constructed
     * instance.
     */
    public static volatile AppInitializer instance;
    public final Context context;
    /**
     * Maps each Initializer class to the object its create returned; it is checked before any
     * creation so each class is built once.
     */
    public final HashMap initialized;
    /**
     * discovered is never cleared, so a later call walks earlier classes again, and they return
     * cached results.
     */
    public final HashSet discovered;

    public AppInitializer(Context context) {
        // Keeping the application context avoids holding on to a shorter-lived caller context such
        // as an Activity.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    // Double-checked locking around the shared instance.
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only keys whose metadata value equals the androidx_startup string are used, and each key is
     * a class name. Null metadata does nothing. A key naming a missing class throws
     * StartupException.
     */
    public final void discoverAndInitialize(Bundle metadata) {
        String metadataKey = this.context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // One set is shared by the whole pass, so a cycle is caught across every level of
                // recursion.
                HashSet initializing = new HashSet();
                Iterator iterator = metadata.keySet().iterator();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Calling equals on the resource string means a missing or null value never
                    // matches.
                    if (metadataKey.equals(metadata.getString(key, null))) {
                        Class clazz = Class.forName(key);
                        // Classes that do not implement Initializer are skipped without error.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            this.discovered.add(clazz);
                        }
                    }
                }

                Iterator iterator2 = this.discovered.iterator();
                while (iterator2.hasNext()) {
                    Class component = (Class) iterator2.next();
                    this.initialize(component, initializing);
                }

            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }

    }

    public final Object initialize(Class component, HashSet initializing) {
        HashMap initialized = this.initialized;
        boolean tracingEnabled = PracticeScreens.isTraceEnabled();

        Object result;
        try {
            if (tracingEnabled) {
                Trace.beginSection(PracticeScreens.truncateLabel(component.getSimpleName()));
            }

            // A component already in the set means recursion came back to a class still being
            // built. Example: A depends on B and B on A. Initializing A adds A and enters B, and
            // B's dependency check finds A in the set and throws.
            if (initializing.contains(component)) {
                String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }

            if (!initialized.containsKey(component)) {
                // The component stays in the set until create returns and is removed only then.
                initializing.add(component);

                try {
                    // An Initializer needs a no-argument constructor. If it has none, the
                    // reflective call fails, and that failure is wrapped below.
                    Constructor declaredConstructor = component.getDeclaredConstructor();
                    Initializer instance = (Initializer) declaredConstructor.newInstance();
                    List dependencies = instance.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();

                        while (iterator.hasNext()) {
                            Class dependency = (Class) iterator.next();
                            // Dependencies that are already cached are skipped, so a shared
                            // dependency is created only once.
                            if (!initialized.containsKey(dependency)) {
                                // A cycle or failure found in a dependency comes back wrapped in
                                // StartupException by the catch below.
                                this.initialize(dependency, initializing);
                            }
                        }
                    }

                    // create runs only after every listed dependency has been created and cached.
                    result = instance.create(this.context);
                    initializing.remove(component);
                    initialized.put(component, result);
                    return result;
                } catch (Throwable e) {
                    // Any Throwable from construction, dependencies or create is rethrown as
                    // StartupException, so each nesting level adds one wrapping layer.
                    throw new StartupException(e);
                }
            }

            // An already-initialized component returns its cached object without calling create
            // again.
            result = initialized.get(component);
        } finally {
            Trace.endSection();
        }

        return result;
    }
}
