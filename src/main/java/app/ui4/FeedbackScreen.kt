/*
 * Draws a white, rounded feedback card that shows either a thank-you panel or the feedback form,
 * chosen by the success flag in uiState. Each time it is invoked it reads the live state holders,
 * then builds the layout by hand: it opens a node, creates it or reuses it, applies four setters,
 * emits the children and closes the node. The thank-you panel shows a done row that calls onBack.
 * The form stacks a header, category chips, a message field, an email column with a validation
 * hint, an optional error line and a cancel/send row. The two text-field setters and the send
 * callback are kept in remembered slots, so their identities last across recompositions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.state.StateUpdateLambda
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.util.compose
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.FeedbackCategory

/**
 * Holds everything the card reads. uiState, category, message and email are state holders read at
 * each invoke, so changes to them are picked up. emailValid and canSubmit are plain values fixed
 * when the object is built, so a new value for either needs a new instance. As a Function2, it is
 * called with the Composer first and an Int change mask second.
 */
class FeedbackScreen(
    @JvmField val uiState: State<AuthFeedbackState>,
    @JvmField val onBack: () -> Unit,
    @JvmField val category: MutableState<FeedbackCategory>,
    @JvmField val message: MutableState<String>,
    @JvmField val emailValid: Boolean,
    @JvmField val email: MutableState<String>,
    @JvmField val canSubmit: Boolean,
    @JvmField val actions: FeedbackViewModel,
) : Function2<Any?, Any?, Any?> {

    /**
     * Expects o to be a Composer and o1 to be a Number; any other type throws ClassCastException
     * at the casts. Both the skip path and the draw path return Unit.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        // When the low two bits of the mask are 2 and composer.skipping is true, the body is
        // skipped through skipToGroupEnd() and nothing below runs.
        if (((o1 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Every child modifier starts from this bare Modifier, so one sibling's chain never
            // carries into another's.
            val modifier = Modifier
            // Order matters here: clip comes before background, so the white fill is cut to 18dp
            // corners, and padding comes last, so the 20dp inset falls inside the fill.
            val cardModifier = modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(18.dp)).background(Color.White,
                    RectangleShape).padding(20.dp)
            val spacing = Arrangement.spacedBy(14.dp)
            val start = Alignment.Start
            // The card column puts 14dp between its direct children and aligns them to the start
            // edge.
            val columnPolicy = composer.compose { columnMeasurePolicy(spacing, start) }
            // Folds the 64-bit key hash into an int as high half XOR low half, e.g.
            // 0x0000000100000002 gives 1 ^ 2 = 3. Each nested column and row takes its own hash at
            // that point.
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalMap
            // materialize resolves any composed parts of cardModifier against this composer before
            // the result is handed to the node's modifier setter.
            val materialized = composer.materialize(cardModifier)
            val constructor = ComposeUiNode.Constructor
            // Every startReusableNode() in this method is matched by a later endNode(): the header,
            // email and button-row nodes close before their next sibling, and this card closes at
            // the very end.
            composer.startReusableNode()
            // On first composition a fresh node is inserted. On recomposition, useNode steps onto
            // the node already at this position, and the Updater sets below write only the values
            // that changed.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Setters run in this order: measure policy, locals, key hash, modifier. The nested
            // nodes reuse these same setter objects in the same order.
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(locals, setLocals)
            val hash = keyHash
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(hash, setKeyHash)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            // Both keyed calls are opened before branching. The failure branch balances them with
            // an endReplaceGroup() at its start and one at its end, and the success branch closes
            // both itself, so both paths leave the same depth.
            composer.startReplaceGroup(-229449033)
            composer.startReplaceGroup(1932256453)
            // Reading state.value here subscribes this scope to uiState, so a flip of success
            // recomposes and swaps the whole content of the card.
            val state = uiState
            val success = state.value.success
            val back = this.onBack
            if (success) {
                val fillWidth = modifier.fillMaxWidth(1.0f)
                val gap = 8.dp
                // The same 8dp gap pads the panel above and below and also spaces its children.
                val padded = fillWidth.padding(vertical = gap)
                val centerHorizontally = Alignment.CenterHorizontally
                // This column centres the emoji, title, body and done row horizontally within the
                // full card width.
                val successPolicy = composer.compose { columnMeasurePolicy(Arrangement.spacedBy(gap), centerHorizontally) }
                val successHash = composer.compositeKeyHashCode.hashCode()
                val successLocals = composer.currentCompositionLocalMap
                val successModifier = composer.materialize(padded)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(successPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(successLocals, setLocals)
                Updater<ComposeUiNode>(composer).set(successHash, setKeyHash)
                Updater<ComposeUiNode>(composer).set(successModifier, setModifier)
                composer.compose { Text("\ud83d\udcac", fontSize = 30.sp) }
                val thanksTitle = composer.compose { stringResource(R.string.auth_feedback_thanks_title) }
                val titleSize = 15.sp
                val titleWeight = FontWeight.SemiBold
                composer.compose { Text(thanksTitle, color = Palette.accentPrimary, fontSize = titleSize, fontWeight = titleWeight) }
                val thanksBody = composer.compose { stringResource(R.string.auth_feedback_thanks_body) }
                val bodySize = 12.sp
                composer.compose { Text(thanksBody, color = Palette.subtle, fontSize = bodySize, textAlign = TextAlign.Center) }
                composer.compose { Spacer(modifier.height(4.dp)) }
                val done = composer.compose { stringResource(R.string.auth_feedback_done) }
                // The done row fills the same slots the send row fills with canSubmit and
                // submitting, here with fixed true and false, and uses onBack as its click action.
                composer.compose { FeedbackOptionRow(done, true, false, back) }
                // Closes the centred column node. The next two calls close group 1932256453 and
                // then group 229449033.
                composer.endNode()
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            } else {
                // Closes only the inner group 1932256453. The outer group 229449033 stays open
                // until the end of this branch.
                composer.endReplaceGroup()
                // The header column stacks the title and subtitle with a tighter 3dp gap than the
                // card's 14dp.
                val headerPolicy = composer.compose { columnMeasurePolicy(Arrangement.spacedBy(3.dp), start) }
                val headerHash = composer.compositeKeyHashCode.hashCode()
                val headerLocals = composer.currentCompositionLocalMap
                val headerModifier = composer.materialize(modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                Updater<ComposeUiNode>(composer).set(headerHash, setKeyHash)
                Updater<ComposeUiNode>(composer).set(headerModifier, setModifier)
                val title = composer.compose { stringResource(R.string.auth_feedback_title) }
                val titleSize = 15.sp
                val titleWeight = FontWeight.SemiBold
                composer.compose { Text(title, color = Palette.accentPrimary, fontSize = titleSize, fontWeight = titleWeight) }
                val subtitle = composer.compose { stringResource(R.string.auth_feedback_subtitle) }
                val subtitleSize = 11.5.sp
                val subtleColor = Palette.subtle
                composer.compose { Text(subtitle, color = subtleColor, fontSize = subtitleSize) }
                // Closing the header here makes the category label and the chips that follow
                // children of the card column, spaced 14dp apart.
                composer.endNode()
                val categoryLabel = composer.compose { stringResource(R.string.auth_feedback_category_label) }
                val labelSize = 11.sp
                val labelWeight = FontWeight.Medium
                composer.compose { Text(categoryLabel, color = subtleColor, fontSize = labelSize, fontWeight = labelWeight) }
                val chipSpacing = 6.dp
                val categoryState = category
                // The Send action below captures categoryState together with the message and email
                // states.
                composer.compose {
                    // Chips wrap onto a new line when the row is full, with 6dp between them on
                    // both axes. The category state is handed to AuthFeedbackContent with 0 as a
                    // MutableState<Any?>.
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(chipSpacing), verticalArrangement = Arrangement.spacedBy(chipSpacing)) {
                        AuthFeedbackContent(0, categoryState as MutableState<Any?>)(this) } }
                val messageState = this.message
                // The value is read during composition, so each change to message recomposes this
                // scope and passes the new text into TextField.
                val messageValue = messageState.value
                // Each startReplaceGroup(key) here is closed by an endReplaceGroup() before the next
                // sibling, including when the remembered value already exists.
                composer.startReplaceGroup(1932339962)
                var messageSetter = composer.rememberedValue()
                val empty = Composer.Empty
                // A new StateUpdateLambda is made only when rememberedValue() returns the
                // Composer.Empty marker; on later passes the stored object is reused, so the
                // callback identity stays stable.
                if (messageSetter === empty) {
                    messageSetter = StateUpdateLambda(messageState as MutableState<Any?>, 7)
                    composer.updateRememberedValue(messageSetter)
                }
                val onMessageChange = messageSetter as (String) -> Unit
                composer.endReplaceGroup()
                // A minimum height of 100dp, rather than a fixed height, lets the multi-line
                // message field grow as the text grows.
                val messageModifier = modifier.fillMaxWidth(1.0f).heightIn(min = 100.dp)
                val borderWidth = 1.dp
                val borderColor = Palette.surface
                // The same radius feeds both the border shape and the field shape, so the drawn
                // outline lines up with the field's own corners.
                val cornerRadius = Dimens.spacingMedium
                // composableLambda wraps the placeholder under its own key with tracking on, so
                // the same wrapper object is returned on later passes.
                val messagePlaceholder = composableLambda(composer, 1932339963, true, AuthScreens.bodyPlaceholder) as @Composable () -> Unit
                // Each field calls feedbackTextFieldColors separately; the email field makes its
                // own call below.
                val fieldColors = composer.compose { feedbackTextFieldColors() }
                composer.compose { TextField(messageValue, onMessageChange,
                        messageModifier.border(borderWidth, borderColor, RoundedCornerShape(cornerRadius)),
                        placeholder = messagePlaceholder, singleLine = false,
                        shape = RoundedCornerShape(cornerRadius), colors = fieldColors) }
                // The email column groups the label, the field and the hint, 4dp apart, so they
                // sit tighter than the card's 14dp spacing.
                val emailPolicy = composer.compose { columnMeasurePolicy(Arrangement.spacedBy(4.dp), start) }
                val emailHash = composer.compositeKeyHashCode.hashCode()
                val emailLocals = composer.currentCompositionLocalMap
                val emailColumnModifier = composer.materialize(modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(emailPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(emailLocals, setLocals)
                Updater<ComposeUiNode>(composer).set(emailHash, setKeyHash)
                Updater<ComposeUiNode>(composer).set(emailColumnModifier, setModifier)
                val emailLabel = composer.compose { stringResource(R.string.auth_feedback_email_label) }
                composer.compose { Text(emailLabel, color = subtleColor, fontSize = 11.sp, fontWeight = labelWeight) }
                val emailState = this.email
                val emailValue = emailState.value
                // The fixed 50dp height suits the single-line email field.
                val emailModifier = modifier.fillMaxWidth(1.0f).height(50.dp)
                // This blank test and emailValid drive three things together: the border
                // colour, the hint text and the hint colour. Keep the three conditions identical.
                val emailBlank = emailState.value.isBlank()
                // For example, "abc" with emailValid false gets the error border. An empty or
                // all-space value keeps the surface border even when emailValid is false.
                val borderedEmail = emailModifier.border(borderWidth,
                        if (!emailBlank && !emailValid) Palette.error else borderColor, RoundedCornerShape(cornerRadius))
                val emailShape = RoundedCornerShape(cornerRadius)
                val emailColors = composer.compose { feedbackTextFieldColors() }
                composer.startReplaceGroup(331122719)
                var emailSetter = composer.rememberedValue()
                if (emailSetter === empty) {
                    emailSetter = StateUpdateLambda(emailState as MutableState<Any?>, 8)
                    composer.updateRememberedValue(emailSetter)
                }
                val onEmailChange = emailSetter as (String) -> Unit
                composer.endReplaceGroup()
                val emailPlaceholder = composableLambda(composer, 331122720, true, AuthScreens.emailPlaceholder) as @Composable () -> Unit
                // emailRead is the same state as emailState. The hint lambdas below read
                // emailRead.value again instead of reusing emailBlank.
                val emailRead = emailState
                composer.compose { TextField(emailValue, onEmailChange, borderedEmail, placeholder = emailPlaceholder, singleLine = true,
                        shape = emailShape, colors = emailColors) }
                // The invalid message shows only for a non-blank entry that fails emailValid, so
                // an untouched form shows the normal hint, not an error.
                val emailHint = composer.compose { stringResource(if (!emailRead.value.isBlank() && !emailValid)
                        R.string.auth_feedback_email_invalid
                        else R.string.auth_feedback_email_hint) }
                val hintSize = 10.5.sp
                composer.compose { Text(emailHint,
                        color = if (!emailRead.value.isBlank() && !emailValid) Palette.error else Palette.muted,
                        fontSize = hintSize) }
                composer.endNode()
                // error is read from the same uiState snapshot as success. A null value leaves the
                // group empty.
                val error = state.value.error
                // The replace group wraps the optional error text so that whether it is present or
                // not, the button row after it stays at the same slot position.
                composer.startReplaceGroup(1932402317)
                if (error != null) {
                    val errorSize = 11.5.sp
                    composer.compose { Text(error, color = Palette.error, fontSize = errorSize, fontWeight = labelWeight) }
                }
                composer.endReplaceGroup()
                // The button row places its children 8dp apart and aligns them to the top.
                val rowPolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Top) }
                val rowHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = composer.materialize(modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                Updater<ComposeUiNode>(composer).set(rowHash, setKeyHash)
                Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                // This keeps the greater-than-zero weight check; with the literal 1.0f it never
                // throws.
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // Weighted spacer pushes the buttons to the end of the row.
                composer.compose { Spacer(LayoutWeightElement(1.0f, true)) }
                val cancel = composer.compose { stringResource(R.string.auth_feedback_cancel) }
                val cancelSize = 12.sp
                // Cancel is plain text made clickable. Clipping to CircleShape before clickable
                // keeps the ripple pill-shaped, and the padding after clickable widens the touch
                // area to 16dp by 12dp around the text.
                composer.compose { Text(cancel, modifier.clip(CircleShape).clickable(onClick = back).padding(horizontal = 16.dp, vertical = 12.dp),
                        color = subtleColor, fontSize = cancelSize, fontWeight = titleWeight) }
                val send = composer.compose { stringResource(R.string.auth_feedback_send) }
                // submitting is read fresh from uiState on each pass, so the send row follows
                // progress without the screen being rebuilt.
                val submitting = state.value.submitting
                composer.startReplaceGroup(331187956)
                val viewModel = this.actions
                // Unlike the field setters, this callback is rebuilt whenever
                // changedInstance(viewModel) is true, not only on the empty marker. It captures the
                // view model along with the category, message and email states.
                val changed = composer.changedInstance(viewModel)
                var sendAction = composer.rememberedValue()
                if (changed || sendAction === empty) {
                    // The callback is given the state holders themselves, not their current
                    // values, along with kind 0.
                    val action = ActionLambda(viewModel, categoryState, messageState, emailRead, 0)
                    composer.updateRememberedValue(action)
                    sendAction = action
                }
                val onSend = sendAction as () -> Unit
                composer.endReplaceGroup()
                // Both flags go to the row: canSubmit, fixed when this object was built, and
                // submitting, read from the current state.
                composer.compose { FeedbackOptionRow(send, canSubmit, submitting, onSend) }
                // Closes the button row. The following call closes the outer group 229449033 that
                // was opened before the branch.
                composer.endNode()
                composer.endReplaceGroup()
            }
            // Both branches reach this point, so the card node opened before the branch is always
            // closed here.
            composer.endNode()
        }
        return Unit
    }
}
