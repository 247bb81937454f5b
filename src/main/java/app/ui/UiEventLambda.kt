/*
 * Runs one of many small UI actions chosen by an integer id, using up to three captured values.
 * When the callback fires, invoke casts those values to the types that id's branch expects and
 * then runs the branch. The actions dismiss a tooltip, open a link, share an invite, delete or
 * reprocess a library item, close menus after a choice, speak a word, start recording or ask for
 * microphone permission, and expand a sheet. The captured values must be built in the order and
 * with the types the chosen branch reads, or its casts fail at invoke time. Every branch returns
 * Unit except 25, and ids with no branch also return Unit.
 */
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
import app.practice.ui2.WordPracticeUiState
import app.practice.ui2.PracticeStage
import app.practice.ui.WordDetail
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
     * Stores the view model as captured1 and the scope as captured2, which swaps the order of the
     * parameters, and fixes switchId at 23.
     */
    constructor(scope: CoroutineScope, viewModel: WordScoreViewModel, detail: MutableState<WordDetail?>) :
        this(viewModel, scope, detail, 23)

    override fun invoke(): Any? {
        when (switchId) {
            0 -> {
                val tooltip = captured1 as TooltipState
                val scope = captured2 as CoroutineScope
                val show = captured3 as MutableState<Boolean>
                // The flag is cleared right away, while dismiss is a suspend call launched in
                // scope, so it can finish later; nothing happens if the tooltip is already hidden.
                if (tooltip.isVisible) {
                    scope.launch { tooltip.dismiss() }
                    show.value = false
                }
                return Unit
            }

            5 -> {
                // This branch reads only captured2 and captured3; captured1 is not used.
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

            8 -> {
                val context = captured1 as Context
                val shareChooserTitle = captured2 as String
                val inviteState = captured3 as State<InviteState>
                // The share URL is read from the invite state when the click happens, not when the
                // callback was built, so it reflects the latest state; the chooser lets the user
                // pick the target app under shareChooserTitle.
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, inviteState.value.shareUrl)
                }
                context.startActivity(Intent.createChooser(intent, shareChooserTitle))
                return Unit
            }

            9 -> {
                val alert = captured1 as RestoreAlert
                val onConfirm = captured2 as () -> Unit
                val shownAlert = captured3 as MutableState<RestoreAlert?>
                val dismissSheet = alert.dismissSheet
                // The shown alert is cleared in every case, but onConfirm runs only when the alert
                // asks for the sheet to be dismissed.
                shownAlert.value = null
                if (dismissSheet) onConfirm()
                return Unit
            }

            10 -> {
                val viewModel = captured1 as LibraryViewModel
                val item = captured2 as MediaItem
                val pendingDelete = captured3 as MutableState<MediaItem?>
                val state = viewModel.state
                // This snapshot is taken before the list update, so deleteItem receives the lists
                // as they were, still holding the item.
                val previous = state.value
                // Removes the item by id from both lists before the delete finishes; with ready
                // ids [1, 2, 3] and item.id 2, readyItems becomes [1, 3], and an id found in
                // neither list leaves both unchanged.
                state.update { current ->
                    current.copy(
                        readyItems = current.readyItems.filter { it.id != item.id },
                        processingItems = current.processingItems.filter { it.id != item.id },
                    )
                }
                viewModel.clearError()
                // The delete runs in viewModelScope, so it continues after this screen leaves, and
                // pendingDelete is cleared without waiting for it.
                viewModel.viewModelScope.launch { viewModel.deleteItem(item, previous) }
                pendingDelete.value = null
                return Unit
            }

            11 -> {
                val action = captured1 as LibraryItemAction
                val viewModel = captured2 as LibraryViewModel
                val pendingAction = captured3 as MutableState<LibraryItemAction?>
                // Only Reset and SkipTranscriptionAction launch work; for any other action, only
                // pendingAction is cleared.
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
                // Sends the option's code to the caller, then closes the menu; branch 14 does the
                // same with a language option's tag.
                onSelect(option.code)
                expanded.value = false
                return Unit
            }

            13 -> {
                val onSelect = captured1 as (String) -> Unit
                val value = captured2 as String
                val selection = captured3 as MutableState<String?>
                // The selection is cleared before onSelect runs, so the callback already sees it
                // as null.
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
                // A generic form of the select-and-close pattern: the captured value is passed on
                // as is, including null.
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
                    // A lemma that is null, empty or only whitespace keeps the captured word, so a
                    // lemma of "  " falls back to captured3.
                    if (lemma != null && !lemma.isBlank()) {
                        word = lemma
                    }
                }
                // Any current playback is stopped before the chosen word is spoken in the view
                // model's locale.
                viewModel.stopPlayback()
                viewModel.speech.speak(word, viewModel.localeTag)
                return Unit
            }

            17 -> {
                val context = captured1 as Context
                val viewModel = captured2 as PracticeViewModel
                val requestPermission = captured3 as ActivityResultLauncher<String>
                // A result of 0 is PackageManager.PERMISSION_GRANTED; if permission is missing,
                // this click only launches the request and does not start recording.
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
                // The target is set before advance runs, so the next step can already read the
                // selected word and its timing.
                target.value = PracticeTarget(selection.word, selection.wordTiming)
                advance()
                return Unit
            }

            20 -> {
                val toDetail = captured1 as (WordScore) -> WordDetail
                val score = captured2 as WordScore
                val detail = captured3 as MutableState<WordDetail?>
                // The detail state is filled with whatever toDetail builds from the captured
                // score.
                detail.value = toDetail(score)
                return Unit
            }

            21 -> {
                val context = captured1 as Context
                val viewModel = captured2 as WordScoreViewModel
                val requestPermission = captured3 as ActivityResultLauncher<String>
                // Same permission check as branch 17, but the recording starts on the word-score
                // view model.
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
                val recorderState = captured3 as State<WordPracticeUiState>
                // One button does two jobs: while recording it stops the recording, and in any
                // other stage it moves on through onNext.
                if (recorderState.value.stage == PracticeStage.RECORDING) {
                    viewModel.stopRecording()
                } else {
                    onNext()
                }
                return Unit
            }

            25 -> {
                val sheetState = captured1 as SheetState
                val scope = captured2 as CoroutineScope
                val target = captured3 as SheetState
                // The sheet's confirmValueChange is asked whether moving to Expanded is allowed;
                // if it refuses, nothing happens, and expand, a suspend call, is launched only on
                // approval.
                if (sheetState.confirmValueChange.invoke(SheetValue.Expanded)) {
                    scope.launch { target.expand() }
                }
                // Unlike every other branch, this one returns true, whether or not the expand was
                // launched.
                return true
            }
        }
        // The library bodies and ids 7, 19 and 23 (UiEventLambdaCopies.kt) are not in the build.
        return Unit
    }
}
