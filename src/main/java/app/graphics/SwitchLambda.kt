/*
 * Implements a one-argument function whose body is picked by caseIndex, casting receiver, argument
 * and the call's parameter to the types that case expects. Cases 0, 1, 7 and 8 place a measured
 * item with a layer block, and case 2 sets up navigation pop-up options. Cases 3, 4, 10 and the
 * fallback build and return result objects. The rest cancel futures, route touch events, combine
 * modifiers, tear down input sessions, drop frame callbacks or attach composition content. Whoever
 * builds an instance must pair the index with matching types, or invoke throws ClassCastException.
 */
package app.graphics

import android.os.Looper
import android.view.Choreographer
import android.view.MotionEvent
import callbacks.IndexedCallback
import composable.TrackedLambda
import editing.TextInputRequest
import effects.DisposableResult
import foundation.DisposeCallback
import futures.CancellableFuture
import hosting.CompositionContent
import hosting.NavigatorHost
import interop.DispatchToViewState
import interop.TouchInteropFilter
import kotlin.jvm.internal.Lambda
import layout.PlacedItem
import layout.PlacementContext
import modifier.LayerBlockModifierNode
import modifier.ModifierChain
import motion.AnimatedLayerNode
import node.TreeNode
import node.WeakEntry
import platform.ChoreographerDispatcher
import platform.InputSession
import platform.PendingFrameCallback
import platform.TextInputHost
import platform.ViewComposition
import platform.ViewTreeOwners
import popup.PopupDisposeResult
import popup.PopupView
import popup.PositionProvider
import routing.PopUpOptions
import routing.RouteController
import routing.RouteDestination
import routing.RouteGraph
import routing.RouteOptionsBuilder
import runtime.ChoreographerClock
import runtime.ValueState
import shared.ObjectHolder
import shared.StartDestinations
import tasks.IndexedRunnable
import textinput.RecordingConnection
import util.Helpers
import work.WorkerTask
import workerrors.StopException

/**
 * Single-argument function object whose behaviour is selected by [caseIndex],
 * working on the captured [receiver] and [argument].
 */
class SwitchLambda(
    val receiver: Any?,
    val argument: Any?,
    val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The parameter's type depends on the case: a placement context, options builder, exception,
     * motion event, modifier chain or owners object. Some cases ignore it.
     */
    override fun invoke(modelStoreTag: Any?): Any? = when (caseIndex) {
        0 -> {
            // Built by BlockGraphicsLayerModifier.measure, with the placeable as receiver and the
            // modifier as argument.
            PlacementContext.placeWithLayerDefault(
                modelStoreTag as PlacementContext,
                receiver as PlacedItem,
                (argument as BlockGraphicsLayerModifier).block
            )
            Unit
        }

        1 -> {
            PlacementContext.placeWithLayerDefault(
                modelStoreTag as PlacementContext,
                receiver as PlacedItem,
                (argument as GraphicsLayerModifierNode).layerBlock
            )
            Unit
        }

        2 -> {
            val options = modelStoreTag as RouteOptionsBuilder
            val state = argument as RouteController
            val builder = options.builder
            // Enter and exit animations are always zeroed, whether or not a pop-up target gets set
            // below.
            builder.enterAnim = 0
            builder.exitAnim = 0
            val direction = receiver as RouteDestination
            // Only a graph destination walks its hierarchy. For a plain destination, nothing
            // besides the animations changes.
            if (direction is RouteGraph) {
                val hierarchy = Helpers.hierarchy(direction).iterator()
                while (true) {
                    // None of the hierarchy matches the current parent: pop up to the start destination
                    if (!hierarchy.hasNext()) {
                        options.popUpToId = StartDestinations.find(state.graph()).id
                        options.popUpToInclusive = false
                        val argsBuilder = PopUpOptions()
                        argsBuilder.saveState = true
                        // Inclusive is overwritten by the default of a fresh PopUpOptions, and
                        // saveState comes out true.
                        options.popUpToInclusive = argsBuilder.inclusive
                        options.saveState = argsBuilder.saveState
                        break
                    }
                    val item = hierarchy.next()
                    // If any ancestor in the hierarchy equals the current destination's parent,
                    // the loop stops without setting a pop-up target.
                    if (item == state.currentDestination()?.parent) {
                        break
                    }
                }
            }
            Unit
        }

        3 -> {
            val controller = receiver as RouteController
            val owner = argument as androidx.lifecycle.u_2
            val observer = controller.lifecycleObserver
            // The stored owner is swapped only when it differs from the new one. In that case k is
            // called through the old owner, if there is one, and a through the new owner, both
            // with the same observer.
            if (owner != controller.lifecycleOwner) {
                controller.lifecycleOwner?.j()?.k(observer)
                controller.lifecycleOwner = owner
                owner.j().a(observer)
            }
            DisposableResult(1)
        }

        4 -> {
            DisposeCallback(receiver as ValueState, argument as NavigatorHost, 6)
        }

        5 -> {
            // compareAndSet replaces stopReason only while it still equals -256, so a later stop
            // cannot overwrite a reason already recorded. The future is cancelled for every kind
            // of failure.
            if (modelStoreTag is StopException) {
                val worker = receiver as WorkerTask
                worker.stopReason.compareAndSet(-256, modelStoreTag.stopReason)
            }
            (argument as CancellableFuture).cancel(false)
            Unit
        }

        6 -> {
            val event = modelStoreTag as MotionEvent
            val touchPassState = argument as TouchInteropFilter
            // On ACTION_DOWN, the handler's Boolean result is stored as the dispatch state. Every
            // other event is forwarded and its result dropped.
            if (event.actionMasked == 0) {
                (receiver as ObjectHolder).value =
                    if (touchPassState.onTouchEvent.invoke(event) as Boolean) DispatchToViewState.Dispatching
                    else DispatchToViewState.NotDispatching
            } else {
                touchPassState.onTouchEvent.invoke(event)
            }
            Unit
        }

        7 -> {
            (modelStoreTag as PlacementContext).placeWithLayer(
                receiver as PlacedItem,
                0,
                0,
                (argument as AnimatedLayerNode).layerState.layerBlock()
            )
            Unit
        }

        8 -> {
            (modelStoreTag as PlacementContext).placeWithLayer(
                receiver as PlacedItem,
                0,
                0,
                (argument as LayerBlockModifierNode).layerBlock
            )
            Unit
        }

        9 -> {
            val chain = modelStoreTag as ModifierChain
            (receiver as TreeNode).applyModifier(chain.combine(argument as ModifierChain))
            Unit
        }

        10 -> {
            // Returns a new session that wraps the request together with a callback, tagged 20,
            // for the host.
            InputSession(
                receiver as TextInputRequest,
                IndexedCallback(20, argument as TextInputHost)
            )
        }

        11 -> {
            val session = receiver as InputSession
            // Under the session lock, the session is marked disposed. Each connection still
            // reachable through its weak entry then has its delegate released and cleared, while
            // collected entries are skipped.
            synchronized(session.lock) {
                session.disposed = true
                val connections = session.connections
                val content = connections.content
                val size = connections.size
                for (index in 0 until size) {
                    val connection = (content[index] as WeakEntry).get() as RecordingConnection?
                    if (connection != null) {
                        val delegate = connection.delegate
                        if (delegate != null) {
                            connection.release(delegate)
                            connection.delegate = null
                        }
                    }
                }
                session.connections.clear()
            }
            val service = (argument as TextInputHost).inputService
            // The host's current session is cleared and platform input stopped only after the lock
            // is released.
            service.currentSession.set(null)
            service.platformService.stopInput()
            Unit
        }

        12 -> {
            val dispatcher = receiver as ChoreographerDispatcher
            val callback = argument as PendingFrameCallback
            // pendingCallbacks is shared, so removal takes the dispatcher's lock.
            synchronized(dispatcher.lock) {
                dispatcher.pendingCallbacks.remove(callback)
            }
            Unit
        }

        13 -> {
            ((receiver as ChoreographerClock).choreographer as Choreographer)
                .removeFrameCallback(argument as PendingFrameCallback)
            Unit
        }

        14 -> {
            val owners = modelStoreTag as ViewTreeOwners
            val content = argument as Function2<*, *, *>
            val composition = receiver as ViewComposition
            // A disposed composition ignores new content.
            if (!composition.disposed) {
                val lifecycleOwner = owners.lifecycleOwner
                val view = owners.view
                val lifecycle = lifecycleOwner.j()
                // Content is stored first, so it is in place whichever branch below runs.
                composition.content = content
                if (composition.addedLifecycle == null) {
                    // The first registration must happen on the view's handler looper. From any
                    // other thread, the work is posted to that looper as IndexedRunnable case 14.
                    if (Looper.myLooper() != view.handler.looper) {
                        view.post(IndexedRunnable(composition, lifecycle, 14))
                    } else {
                        composition.addedLifecycle = lifecycle
                        lifecycle.a(composition)
                    }
                } else if (lifecycle.h().compareTo(androidx.lifecycle.p_2.CREATED) >= 0) {
                    val original = composition.original
                    val composable = CompositionContent(composition, owners, content)
                    original.setContent(TrackedLambda(-1723985096, composable, true))
                }
            }
            Unit
        }

        else -> {
            // Any index outside 0 to 14 lands here, repositions the popup with the new provider
            // and returns a dispose result.
            val popup = receiver as PopupView
            popup.setPositionProvider(argument as PositionProvider)
            popup.updatePosition()
            PopupDisposeResult()
        }
    }
}
