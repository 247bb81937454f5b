/*
 * Holds an integer kind and an untyped value, and uses them to serve several unrelated interfaces
 * from one class. Each constructor fixes the kind and builds the matching value. Each interface
 * method then casts value to the type its role needs, with no check on kind, so a method called on
 * an object built for another role fails at the cast. Only accept, get and toString branch on
 * kind; the other methods assume their role's value or return constants.
 */
package app.playbilling

import android.os.Build
import android.util.SparseArray
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.TextView

import animation.AnimationSource
import animation.FloatSpec
import animation.FloatVector
import animation.SpringFloatSpec
import assertions.ArgumentChecks
import async.ResumeHandle
import bounds.BoundsErrors
import calls.BinderCall
import checks.InternalChecks
import collections.LongArrayList

import com.dalvario.syrovio.scoring.local.IndexedFlowMapper

import composition.ManagedStore
import composition.StoreHost
import crypto.CryptoSettings
import diagnostics.RuntimeErrors
import engines.EngineProvider

import errors.NoSpeechException

import events.EventRelay

import flow.FlowUtilsKt

import geometry.Direction
import geometry.IntBounds
import gmsclient.ParcelHelper
import gmsclient.RemoteService
import gmsclient.ResultCallback
import gmsclient.ServiceApi
import gmsclient.ServiceClient
import gmsclient.TaskCallback

import layout.DepthSortedSet
import layout.LayoutNode
import layout.NodeOrdering

import media.MediaConstants
import playback.PlaybackError
import popup.PositionProvider
import requests.ParcelableRequest
import security.InstanceFactory
import shapes.AnchorRect
import sources.SuspendSource
import flow.StateHolder
import subtitles.CueTimeline
import tasks.TaskSource
import textviews.TextViewHelper
import threads.WorkerFactory
import tuning.TuningParams

import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.UUID
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import javax.crypto.NoSuchPaddingException

/**
 * One object serving several small roles; [kind] selects the role and [value] holds its state.
 */
class BillingTaskHolder : BinderCall, AnimationSource, StoreHost, InstanceFactory, SuspendSource, CueTimeline, PositionProvider {
    /**
     * Fixed at construction. The constructors assign 0 for the long list, 2 for a request, 4 for
     * spring specs, 19 for the text view helper and 22 for the executor; other kinds come from the
     * caller.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and untyped; its runtime type must match the role of whichever method is called.
     */
    @JvmField
    var value: Any? = null

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Together with eventTime and eventCount, models a single event at time 0: negative positions
     * come before it (index 0), and any later position has no next event (-1).
     */
    override fun nextEventIndex(positionUs: Long): Int {
        if (positionUs < 0L) {
            return 0
        }
        return -1
    }

    /**
     * Both branches get the service from client.q() and a parcel from service.d(), write the
     * callback binder before the payload, and pass the parcel to service.e with code 2 (kind 1,
     * string argument) or 3 (any other kind, parcelable request).
     */
    override fun accept(client: Any?, completion: Any?) {
        when (kind) {
            1 -> {
                val api = value as ServiceApi
                val serviceClient = client as ServiceClient
                val source = completion as TaskSource
                val callback = ResultCallback(source)
                val service = serviceClient.q() as RemoteService
                val argument = api.argument
                val parcel = service.d()
                // Makes sure the parcel helper is loaded before writing.
                val marker = ParcelHelper.marker
                parcel.writeStrongBinder(callback)
                parcel.writeString(argument)
                service.e(parcel, 2)
                return
            }
            else -> {
                val serviceClient = client as ServiceClient
                val source = completion as TaskSource
                val callback = TaskCallback(source, 2)
                val service = serviceClient.q() as RemoteService
                // May be null; it is passed to writeParcelable unchanged.
                val request = value as ParcelableRequest?
                val parcel = service.d()
                // Makes sure the parcel helper is loaded before writing.
                val marker = ParcelHelper.marker
                parcel.writeStrongBinder(callback)
                ParcelHelper.writeParcelable(parcel, request)
                service.e(parcel, 3)
                return
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String?): Any? {
        // Delegates to the stored EngineProvider with a null second argument; its algorithm
        // exceptions propagate to the caller.
        return (value as EngineProvider).newEngine(algorithm, null)
    }

    override fun eventTime(trackType: Int): Long {
        // Only index 0 exists because eventCount returns 1, so any other trackType fails the
        // argument check.
        ArgumentChecks.checkArgument(trackType == 0)
        return 0L
    }

    override fun resolve(collector: ResumeHandle?): Any? {
        val stateFlow = (value as StateHolder).stateFlow
        // Maps the holder's state flow through IndexedFlowMapper with 3 and returns whatever
        // collectInto returns for the given collector.
        return FlowUtilsKt.collectInto(IndexedFlowMapper(stateFlow, 3), collector)
    }

    fun acquire(dispatcher: EventRelay?) {}

    override fun cuesAt(positionUs: Long): List<*>? {
        if (positionUs >= 0L) {
            // From time 0 on, the stored list is returned, which may be null; before 0 an empty
            // list is returned.
            return value as List<*>?
        }
        return Collections.EMPTY_LIST
    }

    override fun eventCount(): Int {
        return 1
    }

    /**
     * Kind 4 indexes the spring array built by the FloatVector constructor, so index must be below
     * its size. Every other kind ignores index and returns value as a single spec.
     */
    override fun get(index: Int): FloatSpec? {
        when (kind) {
            4 -> {
                val points = value as Array<SpringFloatSpec?>
                return points[index]
            }
            else -> return value as FloatSpec?
        }
    }

    /**
     * Centres the popup when no anchor is set; otherwise places it under the anchor's centre,
     * keeping 8 px from the window sides, or above the anchor if it does not fit below.
     */
    override fun calculatePosition(
        anchorBounds: IntBounds,
        windowSize: Long,
        layoutDirection: Direction,
        popupContentSize: Long
    ): Long {
        // Sizes are packed with width in the high 32 bits and height in the low 32, and the anchor
        // centre packs a float x in its high bits.
        val anchor = value as AnchorRect?
        val x: Int
        val y: Int
        if (anchor == null) {
            // Example: window 400x800 and popup 100x50 give x=(400-100)/2=150 and
            // y=(800-50)/2=375.
            x = ((windowSize shr 32).toInt() - (popupContentSize shr 32).toInt()) / 2
            y = ((windowSize and 0xffffffffL).toInt() - (popupContentSize and 0xffffffffL).toInt()) / 2
        } else {
            val centerX = Float.fromBits((anchor.center() shr 32).toInt())
            val popupWidth = (popupContentSize shr 32).toInt()
            // For a 400-wide window and a 100-wide popup, maxX=292. If the window is narrower than
            // the popup plus 16, maxX drops below 8 and x is pinned to 8.
            val maxX = (windowSize shr 32).toInt() - popupWidth - 8.0f
            // Example: anchor centre 30 gives 30-50=-20, which clamps up to 8.
            val clampedX = NoSpeechException.clamp(centerX - popupWidth / 2.0f, 8.0f, if (maxX < 8.0f) 8.0f else maxX)
            val bottom = anchor.bottom
            val popupHeight = (popupContentSize and 0xffffffffL).toInt()
            // Example: window height 800, anchor bottom 700 and popup height 120 leave 100 px,
            // which is less than 126, so y=top-126. This can be negative.
            val placedY = if ((windowSize and 0xffffffffL).toInt() - bottom >= popupHeight + 6) bottom + 6 else anchor.top - popupHeight - 6
            x = clampedX.toInt()
            y = placedY.toInt()
        }
        // Masking y keeps a negative y from overwriting the x bits in the high half.
        return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
    }

    /**
     * An unattached node is reported through InternalChecks.fail before the set is touched.
     */
    fun add(node: LayoutNode) {
        if (!node.isAttached()) {
            InternalChecks.fail("DepthSortedSet.add called on an unattached node")
        }
        (value as DepthSortedSet).add(node)
    }

    fun failure(): PlaybackError? {
        return null
    }

    fun cryptoSettings(): CryptoSettings? {
        return value as CryptoSettings?
    }

    fun schemeUuid(): UUID? {
        return MediaConstants.DEFAULT_UUID
    }

    fun stateCode(): Int {
        return 1
    }

    /**
     * The three-argument AutofillManager.notifyViewVisibilityChanged exists from API 27, so on
     * older devices this does nothing.
     */
    fun notifyViewVisibilityChanged(view: View, visibility: Int, isVisible: Boolean) {
        if (Build.VERSION.SDK_INT >= 27) {
            (value as AutofillManager).notifyViewVisibilityChanged(view, visibility, isVisible)
        }
    }

    fun release(dispatcher: EventRelay?) {}

    fun remove(node: LayoutNode): Boolean {
        if (!node.isAttached()) {
            InternalChecks.fail("DepthSortedSet.remove called on an unattached node")
        }
        // Returns the set's own result, which tells whether the node was present.
        return (value as DepthSortedSet).remove(node)
    }

    fun acceptsName(name: String?): Boolean {
        return false
    }

    override fun toString(): String {
        when (kind) {
            // Kind 3, like any unlisted kind from the Int constructor, holds a DepthSortedSet.
            3 -> return (value as DepthSortedSet).toString()
            else -> return super.toString()
        }
    }

    /**
     * Kind 2 makes accept take its default branch, which writes this request with code 3.
     */
    constructor(api: ServiceApi?, request: ParcelableRequest?) {
        kind = 2
        value = request
    }

    /**
     * Kind 7 creates and enters a ManagedStore, 16 leaves value null, 20 creates TuningParams, 21
     * creates a SparseArray, and any other kind creates a DepthSortedSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                val store = ManagedStore()
                value = store
                // The entered flag is set only after enter() succeeds, so a second entry on the
                // same store raises an error.
                if (!store.closed) {
                    if (store.entered) {
                        RuntimeErrors.raise("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    store.entered = true
                }
            }
            16 -> {}
            20 -> value = TuningParams(5, 1.0f, false)
            21 -> value = SparseArray<Any>()
            else -> value = DepthSortedSet(NodeOrdering.DEFAULT)
        }
    }

    constructor(view: TextView) {
        kind = 19
        value = TextViewHelper(view)
    }

    /**
     * The input is copied, so later changes to the caller's array do not reach the list. A null
     * array yields an empty LongArrayList.
     */
    constructor(allItems: LongArray?) {
        kind = 0
        val container: LongArrayList
        if (allItems != null) {
            val items = allItems.copyOf()
            container = LongArrayList(items.size)
            val insertionPoint = container.count
            // Elements are inserted at the current count. A negative count is reported as a bounds
            // failure, followed by a NullPointerException.
            if (insertionPoint < 0) {
                BoundsErrors.fail("")
                throw NullPointerException()
            }
            if (items.size != 0) {
                val size = items.size + insertionPoint
                val storage = container.values
                // Growth takes the larger of the needed size and 1.5 times the old length.
                // Example: a length of 4 with 10 needed grows to 10.
                if (storage.size < size) {
                    // Grow the internal array to accommodate new elements
                    container.values = storage.copyOf(Math.max(size, storage.size * 3 / 2))
                }
                val target = container.values
                val count = container.count
                // insertionPoint was read from count just above, so this shift runs only if count
                // changed in between.
                if (insertionPoint != count) {
                    // Shift existing elements to make room
                    target.copyInto(target, items.size + insertionPoint, insertionPoint, count)
                }
                // Insert new elements
                items.copyInto(target, insertionPoint, 0, items.size)
                container.count += items.size
            }
        } else {
            container = LongArrayList()
        }
        value = container
    }

    constructor(threadFactory: WorkerFactory) {
        kind = 22
        // No core threads, an unbounded maximum and a SynchronousQueue mean each task goes
        // straight to a thread, and a new thread is created whenever none is idle. Idle threads
        // end after 60 seconds.
        value = ThreadPoolExecutor(
            /* corePoolSize= */ 0,
            /* maximumPoolSize= */ Int.MAX_VALUE,
            /* keepAliveTime= */ 60L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            threadFactory
        )
    }

    /**
     * Builds one spring spec per vector entry, all sharing the same start values. get reads them
     * by index under kind 4.
     */
    constructor(startX: Float, startY: Float, pointsDecoder: FloatVector) {
        kind = 4
        val size = pointsDecoder.size()
        val points = arrayOfNulls<SpringFloatSpec>(size)
        for (index in 0 until size) {
            points[index] = SpringFloatSpec(startX, startY, pointsDecoder.valueAt(index))
        }
        value = points
    }
}
