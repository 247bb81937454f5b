package app.learning

import app.navigation.asSlot
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.OnboardingScreens
import app.ui4.FeedbackActionHandler
import app.ui.theme.Palette
import app.util.AppHelpers
import app.util.compose
import com.dalvario.syrovio.android.R

/**
 * Content lambda in which kind picks one of three bodies. 0 shows the UI language list, 1 shows
 * the native language selector with a hint, and any other value shows the free-text source field
 * with a character counter.
 */
class SourceFieldLambda(@JvmField val state: OnboardingUiState, actions: OnboardingViewModel, which: Int) : Function2<Any?, Any?, Any?> {
    @JvmField val kind: Int = which
    @JvmField val viewModel: OnboardingViewModel = actions

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
	val composer: Composer
	when (kind) {
	0 -> {
		composer = composerArg as Composer
		// Skip when the composer reports nothing changed
		if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			val list = LanguageCatalog.UI_LANGUAGES
			val actions = viewModel
			val current = this.state
			val action = StepContent(current, actions, 1)
			val item = composableLambda(composer, -379696410, true, action).asSlot<@Composable (Any?) -> Unit>()
			composer.compose { OnboardingScreens.ListContent(list, 0, 1, item) }
		}
		return Unit
	}
	1 -> {
		composer = composerArg as Composer
		if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
				composer.skipToGroupEnd()
		} else {
			val userL1 = this.state.userL1
			// The remember block sits between startReplaceGroup and endReplaceGroup. The default
			// branch uses the same pattern, so keep the calls paired around it.
			composer.startReplaceGroup(1143134268)
			val actions = viewModel
			val actionsChanged = composer.changedInstance(actions)
		    var remembered = composer.rememberedValue()
		    // Remember the view-model method reference across recompositions
		    if (actionsChanged || remembered === Composer.Empty) {
					remembered = FeedbackActionHandler(1, actions, OnboardingViewModel::class.java, "selectL1", "selectL1(Ljava/lang/String;)V", 0, 13)
					composer.updateRememberedValue(remembered)
		    }
		    val reference = remembered as (String) -> Unit
		    composer.endReplaceGroup()
		    AppHelpers.LanguageSelector(userL1, reference, null, composer, 0)
		    val str = composer.compose { stringResource(R.string.onboarding_native_language_hint) }
		    val fontSize = 11.sp
		    composer.compose { Text(str, color = Palette.hintText, fontSize = fontSize) }
		}
		return Unit
	}
	else -> {
		composer = composerArg as Composer
		if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			val current = this.state
			val sourceOther = current.sourceOther
			composer.startReplaceGroup(1337686371)
			val actions = viewModel
			val actionsChanged = composer.changedInstance(actions)
		    var remembered = composer.rememberedValue()
		    // Remember the view-model method reference across recompositions
		    if (actionsChanged || remembered === Composer.Empty) {
		    	remembered = FeedbackActionHandler(1, actions, OnboardingViewModel::class.java, "setSourceOther", "setSourceOther(Ljava/lang/String;)V", 0, 16)
				composer.updateRememberedValue(remembered)
		    }

		    val reference = remembered as (String) -> Unit
		    composer.endReplaceGroup()
		    val onValueChange = reference
		    val companion = Modifier
			val modifier = companion.fillMaxWidth(1.0f)
			val pad = 10.dp
			val fieldModifier = modifier.clip(RoundedCornerShape(pad)).background(Color.White, RectangleShape).border(1.dp,
				Palette.fieldBorder, RoundedCornerShape(pad)).padding(horizontal = 14.dp, vertical = 12.dp)
			// The arguments are filled only after the field is emitted. They are read only by the
			// string lookup below.
			val formatArgs = Array<Any>(2) { 0 }
		    composer.compose { BasicTextField(sourceOther, onValueChange, fieldModifier) }
		    // The length is recomputed from state on every recomposition. 200 is a constant, not
		    // derived from the field.
		    formatArgs[0] = current.sourceOther.length
		    formatArgs[1] = 200
		    val charCountText = composer.compose { stringResource(R.string.onboarding_source_detail_char_count, *formatArgs) }
			// Slightly smaller than the hint text in kind 1, which uses 11.sp.
			val textSize = 10.5.sp
		    val color = Palette.hintText
			composer.compose { Text(charCountText, companion.fillMaxWidth(1.0f), color = color, fontSize = textSize, textAlign = TextAlign.End) }
		}
		return Unit
	}
	}
    }
}
