/*
 * MainActivity hosts the app's Compose UI and connects the activity to Hilt's generated
 * components. Construction registers a saved-state provider and two context-available listeners.
 * onCreate first calls setupViewModel, which runs the platform onCreate and hands the retained
 * SavedStateHandleHolder its creation extras. It then installs the splash screen, locks the
 * orientation, routes the launch intent's URI and attaches the content view. Later intents are
 * routed in onNewIntent, and onDestroy clears the retained holder.
 */
package com.dalvario.syrovio

import app.di.ActivityCallback
import app.di.AppContent
import app.di.FeatureFlagsFactory
import app.navigation.DeepLinkRouter
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.di.ProviderSet
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.util.Objects
import app.toast.ToastHost

class MainActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Volatile, so a thread skipping the lock in componentManager sees a fully built manager.
     */
    @Volatile
    private var component: ActivityComponentManager? = null
    private val lock = Any()
    @JvmField var componentInjected = false
    /**
     * This is set in setupViewModel only when the application is a GeneratedComponentManager, so
     * it may stay null.
     */
    var viewModelHolder: SavedStateHandleHolder? = null
    @JvmField var stateHolder: ToastHost? = null
    /**
     * This must be assigned before onCreate reaches the route call, or the lateinit access throws.
     */
    lateinit var deepLinkRouter: DeepLinkRouter

    init {
        // AppCompatActivity registers this provider itself; a second registration would throw.
        if (savedStateRegistry.getSavedStateProvider("androidx:appcompat") == null) savedStateRegistry.registerSavedStateProvider("androidx:appcompat") { Bundle().also { delegate.onSaveInstanceState(it) } }
        // AndroidX runs these listeners in registration order, 1 then 0, when the context becomes
        // available inside super.onCreate.
        addOnContextAvailableListener(ActivityCallback(this, 1))
        addOnContextAvailableListener(ActivityCallback(this, 0))
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // The default factory is wrapped, so the Hilt factory can hand some keys to Hilt
            // providers and leave the rest to it.
            val super_ = super.defaultViewModelProviderFactory
            val entryPoint = EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint::class.java)
            val flags = (entryPoint as FeatureFlagsFactory).getViewModelKeys()
            val providers = ProviderSet(
                entryPoint.component,
                entryPoint.module
            )
            // requireNonNull throws if the superclass returns no factory, instead of building a
            // broken factory.
            return HiltViewModelFactory(flags, Objects.requireNonNull(super_), providers)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Picks the API 31 splash implementation or the older one, and installs it.
        installSplashScreen()
        setupViewModel(savedInstanceState)

        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1)
        // Draws behind the system bars, with their icons following the light or dark theme.
        enableEdgeToEdge()

        val intent: Intent? = getIntent()
        // With no intent or no data, route receives null.
        deepLinkRouter.route(intent?.getData())

        val block = AppContent(this, 1)
        val content = composableLambdaInstance(114945508, true, block) as @Composable () -> Unit
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The content frame has no child on a first creation, so the safe cast yields null and a
        // new ComposeView is built.
        val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val existingComp = rootView as? ComposeView
        if (existingComp != null) {
            existingComp.setParentCompositionContext(null)
            existingComp.setContent(content)
        } else {
            val fresh = ComposeView(this)
            fresh.setParentCompositionContext(null)
            fresh.setContent(content)
            val dv = window.decorView
            // A ComposeView needs these owners on its tree to compose, and only missing ones are
            // set so existing owners are kept.
            if (dv.findViewTreeLifecycleOwner() == null) {
                dv.setViewTreeLifecycleOwner(this)
            }
            if (dv.findViewTreeViewModelStoreOwner() == null) {
                dv.setViewTreeViewModelStoreOwner(this)
            }
            if (dv.findViewTreeSavedStateRegistryOwner() == null) {
                dv.setViewTreeSavedStateRegistryOwner(this)
            }
            setContentView(fresh, params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy, so the holder stays usable during the superclass
        // teardown.
        viewModelHolder?.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return this one instead of the
        // launch intent.
        setIntent(intent)
        deepLinkRouter.route(intent.getData())
    }

    override fun componentManager(): ActivityComponentManager {
        // The double check takes the lock only while the manager is still unset, so at most one
        // manager is created.
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ActivityComponentManager(this)
                }
            }
        }
        return component!!
    }

    fun setupViewModel(bundle: Bundle?) {
        // The platform onCreate runs here, before the holder is read and before anything else in
        // onCreate.
        super.onCreate(bundle)
        if (application is GeneratedComponentManager<*>) {
            // Retained component kept in a ViewModel so it survives configuration changes
            val holder = componentManager().savedStateHandleHolder
            viewModelHolder = holder
            // The extras are stored only while the holder has none, so a retained holder keeps the
            // first extras across configuration changes. onDestroy clears it, so the next
            // creation stores fresh ones.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }
}
