@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.account.InviteState
import app.learning.OtherOption
import app.library.LibraryItemAction
import app.library.LibraryViewModel
import app.library.Reset
import app.library.SkipTranscriptionAction
import app.practice.ui2.PracticeTarget
import app.practice.ui2.PracticeViewModel
import app.practice.ui2.PronunciationViewModel
import app.practice.ui2.RecorderState
import app.practice.ui2.RecordingStage
import app.practice.ui2.WordDetail
import app.practice.ui2.WordItem
import app.practice.ui2.WordScoreViewModel
import app.practice.ui2.WordSelection
import app.remote.TranscriptionLanguageOption
import com.dalvario.syrovio.data.model.DictionaryEntry
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.WordScore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paywall.RestoreAlert
import java.util.NoSuchElementException

/**
 * Zero-argument callbacks that share one class; [switchId] selects the body.
 */
@Suppress("UNCHECKED_CAST")
class UiEventLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val switchId: Int,
) : () -> Any? {

    /**
     * Builds the body for switchId 2. The parent argument is never stored, so it plays no part in
     * that body.
     */
    constructor(owner: d1.j0_2, observer: h1.a_2, nextValue: g1.g_2, parent: d1.y0_2) :
        this(owner, observer, nextValue, 2)

    /**
     * The order is swapped on purpose: the view model goes into captured1 and the scope into
     * captured2, which is how body 23 reads them.
     */
    constructor(scope: CoroutineScope, viewModel: WordScoreViewModel, detail: MutableState<WordDetail?>) :
        this(viewModel, scope, detail, 23)

    override fun invoke(): Any? {
        // Each branch casts the captured values to the types its constructor call supplied. A
        // mismatched switchId fails with ClassCastException here.
        when (switchId) {
            0 -> {
                val tooltip = captured1 as TooltipState
                val scope = captured2 as CoroutineScope
                val show = captured3 as MutableState<Boolean>
                // The flag is cleared at once rather than after dismiss() finishes, so the UI
                // stops showing the tooltip before the coroutine runs.
                if (tooltip.isVisible) {
                    scope.launch { tooltip.dismiss() }
                    show.value = false
                }
                return Unit
            }

            1 -> {
                val stateHolder = captured1 as d1.z_2
                val owner = captured2 as d0.z_2
                val parent = captured3 as d0.d_2
                val current = stateHolder.getValue() as d0.h_2
                val pair = af.i((owner.e.e as e0.b0_2).getValue() as he.d_2, current)
                return d0.k_2(owner, current, parent, pair)
            }

            2 -> {
                val owner = captured1 as d1.j0_2
                val observer = captured2 as h1.a_2
                val nextValue = captured3 as g1.g_2
                val observers = owner.M
                val previousObserver = observers.b
                // Swaps in the observer and value, restoring everything on the way out
                try {
                    observers.b = observer
                    val previousValue = owner.G
                    val previousIndices = owner.o
                    val previousPending = owner.v
                    owner.o = null
                    owner.v = null
                    try {
                        owner.G = nextValue
                        val previousFlag = observers.e
                        try {
                            observers.e = false
                            throw NullPointerException()
                        } finally {
                            observers.e = previousFlag
                        }
                    } finally {
                        owner.G = previousValue
                        owner.o = previousIndices
                        owner.v = previousPending
                    }
                } finally {
                    observers.b = previousObserver
                }
            }

            3 -> {
                val node = captured1 as f0.g_2
                val rect = f0.g_2.R0(node, captured2 as t2.h1_2, captured3 as g7.l)
                var result: Any? = null
                if (rect != null) {
                    val requester = node.B
                    if (q3.l.a(requester.H, y.h_2.a)) {
                        a0.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both sign bits negates the packed offset
                    result = rect.i(requester.V0(rect, requester.S0(), 0L) xor -0x7fffffff80000000L)
                }
                return result
            }

            4 -> {
                val anchor = captured1 as g1.b_2?
                val layout = captured2 as g1.k_2
                val source = captured3 as h1.k0_2
                if (anchor != null) {
                    // When an anchor is present, the layout is shifted by the anchor position
                    // minus t before the items are collected.
                    layout.a(layout.c(anchor) - layout.t)
                }
                val items: List<Any?> = ee.a_2.B(layout, null, layout.t, null)
                val lastIndex = (items.lastOrNull() as s1.b_2?)?.c
                var extra: List<Any?> = source.c(lastIndex)
                // The first extra entry keeps its a and b but takes the last item's c. An empty
                // extra list, or no items at all, passes through unchanged.
                if (lastIndex != null && extra.isNotEmpty()) {
                    val first = extra.first() as s1.b_2
                    extra = listOf(s1.b_2(first.a, first.b, lastIndex)) + extra.drop(1)
                }
                return s1.a_2(items + extra, source.g())
            }

            5 -> {
                val range = captured2 as AnnotatedString.Range<*>
                val uriHandler = captured3 as UriHandler
                val link = range.item as LinkAnnotation
                // Only LinkAnnotation.Url links are opened; any other annotation kind is a no-op.
                if (link is LinkAnnotation.Url) {
                    try {
                        uriHandler.openUri(link.url)
                    } catch (e: IllegalArgumentException) {
                        // The platform cannot open this link; ignore it
                    }
                }
                return Unit
            }

            6 -> {
                val handle = captured1 as n1.b_2
                val holder = captured2 as b7.i
                val entry = captured3 as cb.n0_2
                handle.a()
                val counter = holder.p as n1.a_2
                val generation = entry.o
                var current: Int
                // Decrement only while bits 27..30 still hold this generation
                do {
                    current = counter.get()
                } while (!counter.compareAndSet(
                        current,
                        if ((current ushr 27 and 0xf) == generation) current - 1 else current
                    )
                )
                return Unit
            }

            7 -> {
                val viewModel = captured1 as AccountViewModel
                val uriHandler = captured2 as UriHandler
                val context = captured3 as Context
                val openUri: (String) -> Unit = uriHandler::openUri
                val startActivity: (Intent) -> Unit = { intent -> context.startActivity(intent) }
                // While loading, further taps are ignored, so repeated taps do not start
                // overlapping subscription-page requests.
                if (!viewModel.isLoading.value) {
                    viewModel.viewModelScope.launch {
                        viewModel.openSubscriptionPage(openUri, startActivity)
                    }
                }
                return Unit
            }

            8 -> {
                val context = captured1 as Context
                val shareChooserTitle = captured2 as String
                val inviteState = captured3 as State<InviteState>
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, inviteState.value.shareUrl)
                }
                // The chooser shows shareChooserTitle. The shared text is whatever shareUrl holds
                // when tapped, not when the lambda was built.
                context.startActivity(Intent.createChooser(intent, shareChooserTitle))
                return Unit
            }

            9 -> {
                val alert = captured1 as RestoreAlert
                val onConfirm = captured2 as () -> Unit
                val shownAlert = captured3 as MutableState<RestoreAlert?>
                // dismissSheet is read before the state is cleared. onConfirm runs only when it is
                // true, but the alert is cleared either way.
                val dismissSheet = alert.dismissSheet
                shownAlert.value = null
                if (dismissSheet) onConfirm()
                return Unit
            }

            10 -> {
                val viewModel = captured1 as LibraryViewModel
                val item = captured2 as MediaItem
                val pendingDelete = captured3 as MutableState<MediaItem?>
                val state = viewModel.state
                // This snapshot is taken before the optimistic removal and handed to deleteItem
                // together with the item.
                val previous = state.value
                // The item is removed by id from all three lists, so it disappears whichever list
                // it sat in.
                state.update { current ->
                    current.copy(
                        readyItems = current.readyItems.filter { it.id != item.id },
                        processingItems = current.processingItems.filter { it.id != item.id },
                        failedItems = current.failedItems.filter { it.id != item.id },
                    )
                }
                viewModel.clearError()
                viewModel.viewModelScope.launch { viewModel.deleteItem(item, previous) }
                pendingDelete.value = null
                return Unit
            }

            11 -> {
                val action = captured1 as LibraryItemAction
                val viewModel = captured2 as LibraryViewModel
                val pendingAction = captured3 as MutableState<LibraryItemAction?>
                // Action types other than these two only clear the pending action.
                when (action) {
                    is Reset -> {
                        val item = action.item
                        viewModel.viewModelScope.launch { viewModel.retranscribe(item) }
                    }

                    is SkipTranscriptionAction -> {
                        val item = action.item
                        viewModel.viewModelScope.launch { viewModel.skipTranscription(item) }
                    }
                }
                pendingAction.value = null
                return Unit
            }

            12 -> {
                val onSelect = captured1 as (String) -> Unit
                val option = captured2 as OtherOption
                val expanded = captured3 as MutableState<Boolean>
                onSelect(option.code)
                expanded.value = false
                return Unit
            }

            13 -> {
                val onSelect = captured1 as (String) -> Unit
                val value = captured2 as String
                val selection = captured3 as MutableState<String?>
                // The selection is cleared before the callback runs, so the callback sees it as
                // null.
                selection.value = null
                onSelect(value)
                return Unit
            }

            14 -> {
                val onSelect = captured1 as (String) -> Unit
                val option = captured2 as TranscriptionLanguageOption
                val expanded = captured3 as MutableState<Boolean>
                onSelect(option.tag)
                expanded.value = false
                return Unit
            }

            15 -> {
                val onSelect = captured1 as (Any?) -> Unit
                val value = captured2
                val expanded = captured3 as MutableState<Boolean>
                onSelect(value)
                expanded.value = false
                return Unit
            }

            16 -> {
                val viewModel = captured1 as PronunciationViewModel
                val entry = captured2 as DictionaryEntry?
                var word = captured3 as String
                // Prefer the dictionary lemma when it has any text
                if (entry != null) {
                    val lemma = entry.lemma
                    if (lemma != null && !lemma.isBlank()) {
                        word = lemma
                    }
                }
                // Playback is reset first, so a new pronunciation does not overlap one already
                // playing.
                viewModel.resetPlayback()
                viewModel.pronouncer.pronounce(word, viewModel.voice)
                return Unit
            }

            17 -> {
                val context = captured1 as Context
                val viewModel = captured2 as PracticeViewModel
                val requestPermission = captured3 as ActivityResultLauncher<String>
                // A value of 0 is PackageManager.PERMISSION_GRANTED. When permission is missing,
                // only the request is launched; recording does not start here.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.RECORD_AUDIO
                    ) == 0
                ) {
                    viewModel.startRecording()
                } else {
                    requestPermission.launch(Manifest.permission.RECORD_AUDIO, null)
                }
                return Unit
            }

            18 -> {
                val selection = captured1 as WordSelection
                val advance = captured2 as () -> Unit
                val target = captured3 as MutableState<PracticeTarget?>
                target.value = PracticeTarget(selection.word, selection.wordTiming)
                advance()
                return Unit
            }

            19 -> {
                val onLookup = captured1 as (String) -> Unit
                val wordItem = captured2 as WordItem
                val selected = captured3 as MutableState<WordItem?>
                // The selection is cleared before the lookup runs.
                selected.value = null
                onLookup(wordItem.word)
                return Unit
            }

            20 -> {
                val toDetail = captured1 as (WordScore) -> WordDetail
                val score = captured2 as WordScore
                val detail = captured3 as MutableState<WordDetail?>
                detail.value = toDetail(score)
                return Unit
            }

            21 -> {
                val context = captured1 as Context
                val viewModel = captured2 as WordScoreViewModel
                val requestPermission = captured3 as ActivityResultLauncher<String>
                // A value of 0 is PERMISSION_GRANTED. Otherwise the request is launched and
                // recording is not started here.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.RECORD_AUDIO
                    ) == 0
                ) {
                    viewModel.startRecording()
                } else {
                    requestPermission.launch(Manifest.permission.RECORD_AUDIO, null)
                }
                return Unit
            }

            22 -> {
                val viewModel = captured1 as WordScoreViewModel
                val onNext = captured2 as () -> Unit
                val recorderState = captured3 as State<RecorderState>
                // A tap while recording stops the recording; in any other stage it advances.
                if (recorderState.value.stage == RecordingStage.RECORDING) {
                    viewModel.stopRecording()
                } else {
                    onNext()
                }
                return Unit
            }

            23 -> {
                val scope = captured2 as CoroutineScope
                val viewModel = captured1 as WordScoreViewModel
                val detail = captured3 as MutableState<WordDetail?>
                scope.launch { viewModel.loadWordDetail(detail) }
                return Unit
            }

            24 -> {
                val node = captured1 as y.g_2
                val result = captured2 as y.d3_2
                val container = captured3 as y.c_2
                val requests = node.F
                // Resume every pending request whose bounds are already visible
                while (true) {
                    val vector = requests.a
                    var size = vector.p
                    // Requests are taken from the end of the vector. A request with null bounds
                    // counts as visible.
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val bounds = (vector.n[size] as y.f_2).a.invoke() as z1.c_2?
                    val visible = if (bounds == null) {
                        true
                    } else {
                        y.g_2.T0(node, bounds, 0L, 0L, 3)
                    }
                    // Stops at the first request that is not yet visible, so requests beneath it
                    // stay pending even if their bounds are visible.
                    if (!visible) {
                        break
                    }
                    val pending = requests.a
                    (pending.m(pending.p - 1) as y.f_2).b.resumeWith(Result.success(Unit))
                }
                // G is cleared only once the bounds from E are non-null and visible.
                if (node.G) {
                    val bounds = node.E.invoke() as z1.c_2?
                    if (bounds != null && y.g_2.T0(node, bounds, 0L, 0L, 3)) {
                        node.G = false
                    }
                }
                result.e = y.g_2.R0(node, container, 0L)
                return Unit
            }

            25 -> {
                val sheetState = captured1 as SheetState
                val scope = captured2 as CoroutineScope
                val target = captured3 as SheetState
                // expand is launched only when this check accepts Expanded. The body returns true
                // in both cases.
                if (sheetState.confirmValueChange.invoke(SheetValue.Expanded)) {
                    scope.launch { target.expand() }
                }
                return true
            }

            else -> {
                val anchor = captured1 as z0.j_2
                val density = captured2 as q3.c_2
                val bounds = captured3 as MutableState<*>
                // Scale both halves of the packed offset, then repack them
                val packed = z0.y5_2.q(anchor)
                // The high 32 bits hold the x float and the low 32 bits hold the y float.
                val scaledX = density.g0(Float.fromBits((packed shr 32).toInt()))
                val scaledY = density.g0(Float.fromBits((packed and 0xffffffffL).toInt()))
                val offset = (scaledX.toRawBits().toLong() shl 32) or
                    (scaledY.toRawBits().toLong() and 0xffffffffL)
                return (bounds.value as z1.c_2).a(offset)
            }
        }
    }
}
