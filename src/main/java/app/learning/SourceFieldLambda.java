package app.learning;

import app.util.AppHelpers;

import app.onboarding.OnboardingScreens;

import app.ui.theme.Palette;

import app.ui4.FeedbackActionHandler;

import com.dalvario.syrovio.android.R;

import d1.j0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

/**
 * Content lambda in which kind picks one of three bodies. 0 shows the UI language list, 1 shows
 * the native language selector with a hint, and any other value shows the free-text source field
 * with a character counter.
 */
public final class SourceFieldLambda implements Function2 {
    public final int kind;
    public final OnboardingUiState state;
    public final OnboardingViewModel viewModel;

    public SourceFieldLambda(OnboardingUiState state, OnboardingViewModel actions, int which) {
        this.kind = which;
    this.state = state;
        this.viewModel = actions;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
	j0_2 composer;
	switch (kind) {
	case 0:
		composer = (j0_2) composerArg;
		// Skip when the composer reports nothing changed
		if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
			composer.R();
		} else {
			List list = LanguageCatalog.UI_LANGUAGES;
			OnboardingViewModel actions = viewModel;
			OnboardingUiState current = this.state;
			ItemAction action = new ItemAction(current, actions, 1);
			OnboardingScreens.ListContent(list, 0, 0, n1.k_2.d(-379696410, action, composer), composer, 3072, 6);
		}
		return Unit.INSTANCE;
	case 1:
		composer = (j0_2) composerArg;
		if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
				composer.R();
		} else {
			String userL1 = this.state.userL1;
			// The remember block sits between W and p(false). The default branch uses the same
			// pattern, so keep the calls paired around it.
			composer.W(1143134268);
			OnboardingViewModel actions = viewModel;
			boolean actionsChanged = composer.h(actions);
		    Object remembered = composer.L();
		    // Remember the view-model method reference across recompositions
		    if (actionsChanged || remembered == d1.m_2.a) {
					remembered = new FeedbackActionHandler(1, actions, OnboardingViewModel.class, "selectL1", "selectL1(Ljava/lang/String;)V", 0, 13);
					composer.h0(remembered);
		    }
		    KFunction reference = (KFunction) remembered;
		    composer.p(false);
		    AppHelpers.LanguageSelector(userL1, (Function1) reference, null, composer, 0);
		    String str = u0.c_2.o(R.string.onboarding_native_language_hint, composer);
		    long fontSize = OnboardingScreens.intToSp(11);
		    z0.e5_2.b(str, null, Palette.HintText, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
		}
		return Unit.INSTANCE;
	default:
		composer = (j0_2) composerArg;
		if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
			composer.R();
		} else {
			OnboardingUiState current = this.state;
			String sourceOther = current.sourceOther;
			composer.W(1337686371);
			OnboardingViewModel actions = viewModel;
			boolean actionsChanged = composer.h(actions);
		    Object remembered = composer.L();
		    // Remember the view-model method reference across recompositions
		    if (actionsChanged || remembered == d1.m_2.a) {
		    	remembered = new FeedbackActionHandler(1, actions, OnboardingViewModel.class, "setSourceOther", "setSourceOther(Ljava/lang/String;)V", 0, 16);
				composer.h0(remembered);
		    }

		    KFunction reference = (KFunction) remembered;
		    composer.p(false);
		    Function1 onValueChange = (Function1) reference;
		    t1.n_2 companion = t1.n_2.n;
			t1.q_2 modifier = b0.j2_2.d(companion, 1.0F);
			float pad = 10;
			t1.q_2 fieldModifier = b0.d_2.B(w.n_2.f(w.n_2.e(x1.h_2.b(modifier, h0.f_2.b(pad)), a2.x_2.c, a2.e0_2.b), 1,
				Palette.FieldBorder, h0.f_2.b(pad)), 14, 12);
			// The array is allocated before the field is emitted but filled only afterwards. It is
			// read only by the string lookup below.
			Object[] formatArgs = new Object[2];
		    i0.i.a(sourceOther, onValueChange, fieldModifier, false, null, null, null, false, 0, 0, null, null, null, null,
				null, composer, 0, 0, 65528);
		    // The length is recomputed from state on every recomposition, and a null sourceOther
		    // throws here. 200 is a constant, not derived from the field.
		    formatArgs[0] = current.sourceOther.length();
		    formatArgs[1] = 200;
		    String charCountText = u0.c_2.p(R.string.onboarding_source_detail_char_count, formatArgs, composer);
			// Slightly smaller than the hint text in kind 1, which uses intToSp(11).
			long textSize = OnboardingScreens.doubleToSp(10.5);
		    long color = Palette.HintText;
			z0.e5_2.b(charCountText, b0.j2_2.d(companion, 1.0F), color, textSize, null, null, null, 0L, null, new p3.k_2(6), 0L, 0, false, 0, 0, null, null, composer, 24624, 0, 261096);
		}
		return Unit.INSTANCE;
	}
    }
}
