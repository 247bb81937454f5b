package com.dalvario.syrovio

import app.ui.NoOpCallback
import app.syrovio.tasks.ActivityTask
import app.di.ActivityCallback
import app.di.AppContent
import app.di.FeatureFlagsFactory
import app.navigation.DeepLinkRouter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.t0_2
import app.activity.ActivityHolder
import app.activity.DecorViewInstaller
import app.activity.EdgeToEdgeApi28
import app.activity.EdgeToEdgeApi29
import app.activity.EdgeToEdgeApi30
import app.activity.EdgeToEdgeApi35
import app.activity.EdgeToEdgeImpl
import app.activity.EdgeToEdgeUtil
import app.activity.ProbeView
import app.account.ui.findSavedStateRegistryOwner
import app.account.ui.setSavedStateRegistryOwner
import session.ViewDefaults
import app.ui.compose.resolveComponent
import g4.EdgeToEdgeEnabler
import id.ActivityComponentEntryPoint
import id.DefaultViewModelFactory
import id.ViewModelStoreFactory
import java.util.Objects
import jd.ActivityComponent
import jd.ComponentViewModel
import k.AppCompatActivity
import k.AppCompatSavedStateProvider
import ld.ComponentOwner
import app.toast.ToastHost
import n1.ContentLambda
import p8.ProviderSet
import p8.ViewModelProviderHolder
import app.media2.ViewAdapter
import u2.ModelDownloadContinuation

class MainActivity : AppCompatActivity(), ComponentOwner {
    @Volatile
    private var component: ActivityComponent? = null
    private val lock = Any()
    private var injected = false
    var viewModelHolder: ActivityTask? = null
    var stateHolder: ToastHost? = null
    lateinit var deepLinkRouter: DeepLinkRouter

    init {
        (savedStateController.rootBeforeCleanup as ViewAdapter).registerProvider("androidx:appcompat", AppCompatSavedStateProvider(this))
        addListener(ActivityCallback(this, 1))
        addListener(ActivityCallback(this, 0))
    }

    override fun generatedComponent(): Any {
        return getComponent().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val super_ = super.defaultViewModelProviderFactory
            val entryPoint = resolveComponent(ActivityComponentEntryPoint::class.java, this) as ActivityComponentEntryPoint
            val flags = (entryPoint as FeatureFlagsFactory).featureFlags()
            val providers = ProviderSet(
                entryPoint.component,
                entryPoint.module
            )
            return DefaultViewModelFactory(flags, Objects.requireNonNull(super_), providers)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        val setup: ActivityTask
        if (Build.VERSION.SDK_INT >= 31) {
            setup = EdgeToEdgeEnabler(this)
        } else {
            setup = ActivityTask(12, this)
        }
        setup.execute()
        setupViewModel(savedInstanceState)

        // 1 is SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1)
        val step1 = ActivityHolder(NoOpCallback(12))
        val step2 = ActivityHolder(NoOpCallback(12))
        val existing = EdgeToEdgeUtil.impl
        val decorView: View = window.decorView

        // The implementation is cached process-wide. The SDK level is checked once, highest level
        // first, so a device on API 35 never falls through to the API 30 branch.
        var config = EdgeToEdgeUtil.impl
        if (config == null) {
            if (Build.VERSION.SDK_INT >= 35) {
                config = EdgeToEdgeApi35()
            } else if (Build.VERSION.SDK_INT >= 30) {
                config = EdgeToEdgeApi30()
            } else if (Build.VERSION.SDK_INT >= 29) {
                config = EdgeToEdgeApi29()
            } else if (Build.VERSION.SDK_INT >= 28) {
                config = EdgeToEdgeApi28()
            } else {
                config = EdgeToEdgeImpl()
            }
            EdgeToEdgeUtil.impl = config
        }

        val installer = DecorViewInstaller(config, step1, step2, this, decorView, 0)
        val group = decorView as ViewGroup;
        // The probe view is added only once; an existing one is tagged with the edge-to-edge impl
        var i = 0
        var found = false
        // A null child inside the child count is treated as an index error. The scan stops at the
        // first child tagged with an EdgeToEdgeImpl.
        while (i < group.childCount) {
            val next = i + 1
            val child: View? = group.getChildAt(i)
            if (child == null) {
                throw IndexOutOfBoundsException()
            }
            if (child.tag is EdgeToEdgeImpl) {
                found = true
                break
            }
            i = next
        }
        if (!found) {
            val probe: View = ProbeView(installer, group.getContext())
            probe.tag = config
            // 8 is View.GONE, so the probe takes no layout space and is never drawn.
            probe.visibility = 8
            probe.setWillNotDraw(true)
            group.addView(probe)
        }
        installer.run()
        config.applyTo(window)

        val intent: Intent? = getIntent()
        deepLinkRouter.route(intent?.getData())

        val block = AppContent(this, 1)
        val content = ContentLambda(114945508, block, true)
        val params = ViewDefaults.layoutParams
        // A composition root that already exists in the content frame gets its content replaced
        // instead of being added a second time.
        val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val existingComp = rootView as? ModelDownloadContinuation
        if (existingComp != null) {
            existingComp.setParentCompositionContext(null)
            existingComp.setContent(content)
        } else {
            val fresh = ModelDownloadContinuation(this)
            fresh.setParentCompositionContext(null)
            fresh.setContent(content)
            val dv = window.decorView
            // Each owner is set on the decor view only when none is present, so owners that were
            // already set are not replaced.
            if (t0_2.f(dv) == null) {
                t0_2.l(dv, this)
            }
            if (t0_2.g(dv) == null) {
                t0_2.m(dv, this)
            }
            if (findSavedStateRegistryOwner(dv) == null) {
                setSavedStateRegistryOwner(dv, this)
            }
            setContentView(fresh, params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelHolder?.holder = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the stored intent makes later getIntent calls return this newest intent rather
        // than the launching one.
        setIntent(intent)
        deepLinkRouter.route(intent.getData())
    }

    fun getComponent(): ActivityComponent {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ActivityComponent(this, 0)
                }
            }
        }
        // Double-checked locking: the volatile field plus the second null test under the lock make
        // sure the component is created at most once, even when several threads call this at the
        // same time.
        return component!!
    }

    fun setupViewModel(bundle: Bundle?) {
        // This is the only place super.onCreate runs, so onCreate must call this method exactly
        // once, and after the setup task has executed.
        super.onCreate(bundle)
        if (application is ComponentOwner) {
            // Retained component kept in a ViewModel so it survives configuration changes
            val retained = getComponent().delegate as ActivityComponent
            val owner = retained.activity
            val activity = retained.delegate as MainActivity
            val factory = ViewModelStoreFactory(1, activity)
            val store = owner.viewModelStore
            val extras = owner.defaultViewModelCreationExtras
            val provider = ViewModelProviderHolder(store, factory, extras)
            val modelClass = ComponentViewModel::class
            val name = modelClass.qualifiedName
            if (name == null) {
                throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }
            // The key uses the same format as the default ViewModelProvider key, so this lookup
            // returns the same instance as an ordinary get on this class. Local and anonymous
            // classes have no qualified name and are rejected above.
            val holder = (provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name) as ComponentViewModel).taskHolder
            viewModelHolder = holder
            // The extras are stored only while the slot is empty, so a retained holder keeps the
            // first extras across configuration changes. onDestroy clears the slot, so the next
            // creation stores fresh ones.
            if (holder.holder == null) {
                holder.holder = defaultViewModelCreationExtras
            }
        }
    }
}
