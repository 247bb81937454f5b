package app.account

import app.ui.ItemLabel
import app.ui.PairAction
import app.ui.SheetBody
import app.ui.TripleAction
import app.ui.ValueCallback
import android.content.Context
import app.ui2.d2_2
import app.ui2.j2_2
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppStyles
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.DiscoverCategory
import com.dalvario.syrovio.data.model.DiscoverTag
import com.dalvario.syrovio.data.model.MediaSearchRequest
import com.dalvario.syrovio.data.model.ProficiencyLevel
import com.dalvario.syrovio.data.model.StreakSummary
import com.dalvario.syrovio.data.model.UserProfile
import d1.w2
import app.account.ui.FormWidgets
import app.account.ui.ScreenWidgets
import app.ui.compose.AccountWidgets
import app.ui.compose2.HeaderWidgets
import app.util.PrivacyWidgets
import app.ui4.VerifyCodeState
import paywall.PaywallPlans
import paywall.PaywallViewModel
import paywall.RestoreAction
import pd.InputWidgets
import app.library.SheetModel
import app.practice2.StreakWidgets
import app.discover.search.ExtraFilter
import app.discover.search.RemoveExtraFilterAction
import app.discover.search.RemoveFilterAction
import app.discover.search.SearchUiState
import app.discover.search.SearchViewModel
import z0.e5_2
import z0.s3_2

/**
 * Composable content slots shared by several screens; [kind] selects which one is rendered
 * and the four captured values are interpreted accordingly.
 */
class ScreenContent : ce.f_2 {
    /**
     * Values 0 through 8 pick the matching branch of a; every other value, negative ones included,
     * renders the streak sheet content.
     */
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(first: Any?, second: w2, third: Any?, fourth: Any?, kind: Int) {
        // Chosen only when the second argument's static type is w2; the five-argument constructor
        // below takes the middle two values in the other order.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Each branch casts the four captured fields to the types it expects. A ScreenContent built
     * with a kind that does not match its values therefore throws ClassCastException on its first
     * render, not at construction. Every path returns the same unit value.
     */
    override fun a(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val selected = kind
        val baseModifier = t1.n_2.n
        val emptySlot: d1.f_2 = d1.m_2.a
        val unit: od.p_2 = od.p_2.a
        val fourth = this.fourth
        val second = this.second
        val third = this.third
        val first = first
        when (selected) {
            0 -> {
                // Account overview list item
                val composer = composerArg as d1.j0_2
                val changed = (changedArg as Number).toInt()
                val viewModel = first as AccountViewModel
                val onAction = third as ce.c_2
                // The body below runs unless (changed and 0x11) equals 16 and composer.A() returns
                // true. Example: changed = 16 can skip, while changed = 17 or 0 never does. Every
                // branch except 4 uses this same test.
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    // profile and billing may be null, and both are passed to AccountPlanCard
                    // unchanged.
                    val profile = (second as w2).value as UserProfile?
                    val billing = (fourth as w2).value as BillingSummary?
                    composer.W(1266197984)
                    // `or` rather than `||` evaluates both checks every time, even after the first
                    // returns true, so keep it non-short-circuiting when adding keys. The callback
                    // is rebuilt when either check is true or the slot still holds emptySlot.
                    val invalid = composer.h(viewModel) or composer.f(onAction)
                    var cached = composer.L()
                    if (invalid || cached === emptySlot) {
                        cached = ValueCallback(viewModel, onAction, 22)
                        composer.h0(cached)
                    }
                    val onUpdate = cached as ce.c_2
                    composer.p(false)
                    composer.W(1266203894)
                    // onOpen captures only onAction, so it is keyed on onAction alone and is kept
                    // across a viewModel change.
                    val actionChanged = composer.f(onAction)
                    var cachedOpen = composer.L()
                    if (actionChanged || cachedOpen === emptySlot) {
                        cachedOpen = CallbackAction(3, onAction)
                        composer.h0(cachedOpen)
                    }
                    val onOpen = cachedOpen as ce.a_2
                    composer.p(false)
                    AccountWidgets.AccountPlanCard(profile, billing, onUpdate, onOpen, composer, 0)
                }
            }
            1 -> {
                // Edit profile scaffold body
                val composer = composerArg as d1.j0_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val fillWidth = j2_2.d(baseModifier, 1.0f)
                    val onBack = first as ce.a_2
                    val viewModel = third as EditProfileViewModel
                    val uiState = second as w2
                    val photoPicker = fourth as e.m_2
                    val columnArrangement = b0.j_2.c
                    val startAlignment = t1.b_2.z
                    val columnPolicy = b0.x_2.a(columnArrangement, startAlignment, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = t1.a_2.c(composer, fillWidth)
                    val nodeFactory = t2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = t2.g_2.f
                    d1.s_2.C(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = t2.g_2.e
                    d1.s_2.C(setLocals, composer, columnLocals)
                    val setHash = t2.g_2.g
                    d1.s_2.C(setHash, composer, columnHash)
                    val setHashIfNeeded = t2.g_2.h
                    d1.s_2.y(composer, setHashIfNeeded)
                    val setModifier = t2.g_2.d
                    d1.s_2.C(setModifier, composer, columnModifier)
                    val title = u0.c_2.o(R.string.account_edit_profile_title, composer)
                    val saving = (uiState.value as EditProfileUiState).saving
                    // Example for canSave below: if only displayName differs from
                    // initialDisplayName and saving is false, canSave is true. If saving is true,
                    // it is false whatever changed. A non-null newPhoto or photoRemoved alone also
                    // makes it true.
                    val current = viewModel.uiState.value as EditProfileUiState
                    // Saving is possible only when something changed and no save is running
                    val canSave = (current.displayName != viewModel.initialDisplayName
                            || current.country != viewModel.initialCountry || current.language != viewModel.initialLanguage
                            || current.timezone != viewModel.initialTimezone || current.newPhoto != null || current.photoRemoved)
                            && !(uiState.value as EditProfileUiState).saving
                    composer.W(-1325913285)
                    val invalid = composer.h(viewModel) or composer.f(onBack)
                    var cached = composer.L()
                    if (invalid || cached === emptySlot) {
                        cached = PairAction(viewModel, onBack, 21)
                        composer.h0(cached)
                    }
                    val onSave = cached as ce.a_2
                    composer.p(false)
                    HeaderWidgets.EditTopBar(title, onBack, saving, canSave, onSave, composer, 0)
                    val formModifier = b0.d_2.A(w.n_2.r(j2_2.d(baseModifier, 1.0f), w.n_2.q(composer), true), AppDimens.ScreenPadding)
                    val formPolicy = b0.x_2.a(b0.j_2.g(20f), startAlignment, composer, 6)
                    val formHash = composer.T.hashCode()
                    val formLocals = composer.l()
                    val formNodeModifier = t1.a_2.c(composer, formModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(setMeasurePolicy, composer, formPolicy)
                    d1.s_2.C(setLocals, composer, formLocals)
                    g8.v_2.s(formHash, composer, setHash, composer, setHashIfNeeded)
                    d1.s_2.C(setModifier, composer, formNodeModifier)
                    // Fields without a footnote pass null and a final argument of 2, and fields
                    // with one pass the footnote text and 0. Keep the two paired when adding a
                    // field.
                    FormWidgets.LabeledField(u0.c_2.o(R.string.account_edit_profile_photo_label, composer), null,
                            n1.k_2.d(213929680, PhotoFieldContent(photoPicker, viewModel, uiState, 0), composer), composer, 384, 2)
                    FormWidgets.LabeledField(u0.c_2.o(R.string.account_edit_display_name_label, composer), null,
                            n1.k_2.d(-617124729, ProfileFieldContent(viewModel, uiState, 0), composer), composer, 384, 2)
                    FormWidgets.LabeledField(u0.c_2.o(R.string.account_edit_email_label, composer),
                            u0.c_2.o(R.string.account_edit_email_footnote, composer),
                            n1.k_2.d(-39929016, EmailFieldContent(uiState, 0), composer), composer, 384, 0)
                    FormWidgets.LabeledField(u0.c_2.o(R.string.account_edit_country_label, composer), null,
                            n1.k_2.d(537266697, ProfileFieldContent(viewModel, uiState, 1), composer), composer, 384, 2)
                    FormWidgets.LabeledField(u0.c_2.o(R.string.account_edit_language_label, composer),
                            u0.c_2.o(R.string.account_edit_language_footnote, composer),
                            n1.k_2.d(1114462410, ProfileFieldContent(viewModel, uiState, 2), composer), composer, 384, 0)
                    FormWidgets.LabeledField(u0.c_2.o(R.string.account_edit_timezone_label, composer),
                            u0.c_2.o(R.string.account_edit_timezone_footnote, composer),
                            n1.k_2.d(1691658123, ProfileFieldContent(viewModel, uiState, 3), composer), composer, 384, 0)
                    composer.W(86614207)
                    // The error text is drawn only while error is non-null, and the non-null
                    // assertion on the next line relies on this check.
                    if ((uiState.value as EditProfileUiState).error != null) {
                        val error = (uiState.value as EditProfileUiState).error!!
                        val errorSize = p8.f_2.c0(12)
                        e5_2.b(error, null, AppColors.Error, errorSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 24576, 0, 262122)
                    }
                    t7.b_2.j(composer, false, true, true)
                }
            }
            2 -> {
                // Link card list item
                val composer = composerArg as d1.j0_2
                val changed = (changedArg as Number).toInt()
                val url = fourth as String
                val context = third as Context
                val platform = first as u2.b1_2
                val state = second as w2
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val card = state.value as LinkCardState?
                    composer.W(1809918561)
                    // onCopy captures platform and state, and onOpen captures context, url and
                    // state. Each cache is keyed on exactly what its action captures.
                    val invalid = composer.h(platform) or composer.f(state)
                    var cached = composer.L()
                    if (invalid || cached === emptySlot) {
                        cached = PairAction(platform, state, 23)
                        composer.h0(cached)
                    }
                    val onCopy = cached as ce.a_2
                    composer.p(false)
                    composer.W(1809921747)
                    val openInvalid = composer.f(state) or composer.h(context) or composer.f(url)
                    var cachedOpen = composer.L()
                    if (openInvalid || cachedOpen === emptySlot) {
                        cachedOpen = TripleAction(context, url, state, 8)
                        composer.h0(cachedOpen)
                    }
                    val onOpen = cachedOpen as ce.a_2
                    composer.p(false)
                    ScreenWidgets.LinkCard(card, onCopy, onOpen, composer, 0)
                }
            }
            3 -> {
                // Privacy scaffold body
                val composer = composerArg as d1.j0_2
                val changed = (changedArg as Number).toInt()
                val state = second as w2
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else if ((state.value as PrivacyUiState).deleted) {
                    composer.W(-1421750855)
                    PrivacyWidgets.DeletedNotice(first as ce.a_2, composer, 0)
                    composer.p(false)
                } else {
                    composer.W(-1421676548)
                    val fillMax = j2_2.c
                    val onBack = third as ce.a_2
                    val viewModel = fourth as PrivacyViewModel
                    val columnArrangement = b0.j_2.c
                    val startAlignment = t1.b_2.z
                    val columnPolicy = b0.x_2.a(columnArrangement, startAlignment, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = t1.a_2.c(composer, fillMax)
                    val nodeFactory = t2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = t2.g_2.f
                    d1.s_2.C(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = t2.g_2.e
                    d1.s_2.C(setLocals, composer, columnLocals)
                    val setHash = t2.g_2.g
                    d1.s_2.C(setHash, composer, columnHash)
                    val setHashIfNeeded = t2.g_2.h
                    d1.s_2.y(composer, setHashIfNeeded)
                    val setModifier = t2.g_2.d
                    d1.s_2.C(setModifier, composer, columnModifier)
                    ScreenWidgets.ScreenHeader(u0.c_2.o(R.string.account_privacy_title, composer), onBack, composer, 0)
                    val bodyModifier = b0.d_2.A(w.n_2.r(j2_2.d(baseModifier, 1.0f), w.n_2.q(composer), true), AppDimens.ScreenPadding)
                    val bodyPolicy = b0.x_2.a(b0.j_2.g(20f), startAlignment, composer, 6)
                    val bodyHash = composer.T.hashCode()
                    val bodyLocals = composer.l()
                    val bodyNodeModifier = t1.a_2.c(composer, bodyModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(setMeasurePolicy, composer, bodyPolicy)
                    d1.s_2.C(setLocals, composer, bodyLocals)
                    g8.v_2.s(bodyHash, composer, setHash, composer, setHashIfNeeded)
                    d1.s_2.C(setModifier, composer, bodyNodeModifier)
                    val privacyState = state.value as PrivacyUiState
                    composer.W(-333278332)
                    val invalid = composer.h(viewModel)
                    var cached = composer.L()
                    // The reference to delete is rebuilt only when viewModel changes, so for one
                    // view model the delete card keeps the same callback across recompositions.
                    if (invalid || cached === emptySlot) {
                        // Reference to PrivacyViewModel.delete()
                        cached = n0.l(0, viewModel, PrivacyViewModel::class.java, "delete", "delete()V", 0, 3)
                        composer.h0(cached)
                    }
                    val onDelete = cached as ie.e_2
                    composer.p(false)
                    PrivacyWidgets.DeleteAccountCard(privacyState, onDelete as ce.a_2, composer, 0)
                    PrivacyWidgets.PrivacyFooter(0, composer)
                    // These three calls pair, innermost first, with the body a0, the column a0 and
                    // the W(-1421676548) call at the top of this branch.
                    composer.p(true)
                    composer.p(true)
                    composer.p(false)
                }
            }
            4 -> {
                // Verification code scaffold body
                val scope = receiver as b0.u_2
                val composer = composerArg as d1.j0_2
                val changed = (changedArg as Number).toInt()
                // When both bits of 0x6 in changed are clear, scope is checked: 4 is added if
                // composer.f(scope) returns true, otherwise 2. Example: changed = 0 with the check
                // true gives dirty = 4, and 4 and 0x13 is 0, not 18, so the body runs. If either
                // bit of 0x6 is set, changed passes through unchanged.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.A()) {
                    composer.R()
                } else {
                    composer.W(558430282)
                    val onBack = first as ce.a_2?
                    val plainModifier = t1.n_2.n
                    // The back button is drawn only when first is non-null. A null first leaves no
                    // button above the page.
                    if (onBack != null) {
                        AccountWidgets.IconActionButton(u0.a_2.l(), u0.c_2.o(R.string.auth_back, composer), onBack,
                                b0.d_2.E(b0.d_2.F(scope.a(plainModifier, t1.b_2.n)), 16f, 8f, 0.0f, 0.0f, 12), 0.0f, false, false,
                                composer, 0, 112)
                    }
                    composer.p(false)
                    val pageModifier = b0.d_2.E(j2_2.c, 0.0f, 0.0f, 0.0f, 40f, 7)
                    val centerHorizontally = t1.b_2.A
                    val centerArrangement = b0.j_2.d
                    val email = third as String
                    val onSubmit = second as ce.a_2
                    val codeState = fourth as VerifyCodeState
                    val pagePolicy = b0.x_2.a(centerArrangement, centerHorizontally, composer, 54)
                    val pageHash = composer.T.hashCode()
                    val pageLocals = composer.l()
                    val pageNodeModifier = t1.a_2.c(composer, pageModifier)
                    val nodeFactory = t2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = t2.g_2.f
                    d1.s_2.C(setMeasurePolicy, composer, pagePolicy)
                    val setLocals = t2.g_2.e
                    d1.s_2.C(setLocals, composer, pageLocals)
                    val setHash = t2.g_2.g
                    d1.s_2.C(setHash, composer, pageHash)
                    val setHashIfNeeded = t2.g_2.h
                    d1.s_2.y(composer, setHashIfNeeded)
                    val setModifier = t2.g_2.d
                    d1.s_2.C(setModifier, composer, pageNodeModifier)
                    HeaderWidgets.BrandMark(b0.d_2.E(plainModifier, 0.0f, 0.0f, 0.0f, 32f, 7), composer, 6)
                    // gutter is applied both before and after AppStyles.glassCard, so changing it
                    // moves the card edge and its inner content together.
                    val widthLimited = j2_2.o(plainModifier, 0.0f, 440f, 1)
                    val gutter = 24f
                    val cardModifier = b0.d_2.A(AppStyles.glassCard(b0.d_2.C(widthLimited, gutter, 0.0f, 2)), gutter)
                    val cardPolicy = b0.x_2.a(b0.j_2.c, t1.b_2.z, composer, 0)
                    val cardHash = composer.T.hashCode()
                    val cardLocals = composer.l()
                    val cardNodeModifier = t1.a_2.c(composer, cardModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(setMeasurePolicy, composer, cardPolicy)
                    d1.s_2.C(setLocals, composer, cardLocals)
                    g8.v_2.s(cardHash, composer, setHash, composer, setHashIfNeeded)
                    d1.s_2.C(setModifier, composer, cardNodeModifier)
                    val title = u0.c_2.o(R.string.auth_verify_title, composer)
                    val titleSize = p8.f_2.b0(20.5)
                    val semiBold = i3.k_2.s
                    val primaryColor = AppColors.TextPrimary
                    e5_2.b(title, null, primaryColor, titleSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            1597440, 0, 262058)
                    val sentTo = u0.c_2.o(R.string.auth_verify_sent_code_to, composer)
                    val sentToSize = p8.f_2.c0(13)
                    val secondaryColor = AppColors.TextSecondary
                    e5_2.b(sentTo, b0.d_2.E(plainModifier, 0.0f, 4f, 0.0f, 0.0f, 13), secondaryColor, sentToSize, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 24624, 0, 262120)
                    val emailSize = p8.f_2.c0(13)
                    val medium = i3.k_2.r
                    e5_2.b(email, b0.d_2.E(plainModifier, 0.0f, 0.0f, 0.0f, 28f, 7), primaryColor, emailSize, null, medium, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 1597488, 0, 262056)
                    InputWidgets.CodeEntry(onSubmit, false, codeState, composer, 0, 2)
                    // The two calls pair with the card a0 and then the page a0 above, innermost
                    // first.
                    composer.p(true)
                    composer.p(true)
                }
            }
            5 -> {
                // Restore purchases list item
                val composer = composerArg as d1.j0_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val successTitle = u0.c_2.o(R.string.billing_paywall_restore_success_title, composer)
                    val successMessage = u0.c_2.o(R.string.billing_paywall_restore_success_message, composer)
                    val emptyTitle = u0.c_2.o(R.string.billing_paywall_restore_empty_title, composer)
                    val emptyMessage = u0.c_2.o(R.string.billing_paywall_restore_empty_message, composer)
                    val failedTitle = u0.c_2.o(R.string.billing_paywall_restore_failed_title, composer)
                    val failedMessage = u0.c_2.o(R.string.billing_paywall_restore_failed_message, composer)
                    val fillWidth = j2_2.d(baseModifier, 1.0f)
                    val center = t1.b_2.r
                    val scope = first as me.y_2
                    val viewModel = third as PaywallViewModel
                    val restoring = second as d1.d1_2
                    val resultDialog = fourth as d1.d1_2
                    val boxPolicy = b0.q_2.d(center, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = t1.a_2.c(composer, fillWidth)
                    val nodeFactory = t2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = t2.g_2.f
                    d1.s_2.C(setMeasurePolicy, composer, boxPolicy)
                    val setLocals = t2.g_2.e
                    d1.s_2.C(setLocals, composer, boxLocals)
                    val setHash = t2.g_2.g
                    d1.s_2.C(setHash, composer, boxHash)
                    val setHashIfNeeded = t2.g_2.h
                    d1.s_2.y(composer, setHashIfNeeded)
                    val setModifier = t2.g_2.d
                    d1.s_2.C(setModifier, composer, boxModifier)
                    val clipped = x1.h_2.b(baseModifier, h0.f_2.b(AppShapes.CardRadius))
                    val plans: List<*> = PaywallPlans.plans
                    // enabled is read before the row is built, so the click handler is disabled
                    // while restoring holds true and enabled again once it is false.
                    val enabled = !(restoring.value as Boolean)
                    composer.W(952702177)
                    // RestoreAction captures scope, viewModel, resultDialog and all six resolved
                    // strings. scope, viewModel and the six strings are part of this check, so a
                    // change in any resolved string rebuilds the action instead of leaving it with
                    // the old text.
                    val invalid = composer.h(scope) or composer.h(viewModel) or composer.f(successTitle) or composer.f(successMessage) or
                            composer.f(emptyTitle) or composer.f(emptyMessage) or composer.f(failedTitle) or composer.f(failedMessage)
                    var cached = composer.L()
                    val loading: w2
                    // Both branches set loading to restoring, the same state RestoreAction is
                    // given, so the spinner and the label below follow that one state.
                    if (!invalid && cached !== emptySlot) {
                        loading = restoring
                    } else {
                        cached = RestoreAction(scope, restoring, viewModel, successTitle, successMessage, emptyTitle, emptyMessage,
                                failedTitle, failedMessage, resultDialog)
                        loading = restoring
                        composer.h0(cached)
                    }
                    val onRestore = cached as ce.a_2
                    composer.p(false)
                    val rowModifier = b0.d_2.B(w.n_2.j(clipped, enabled, null, onRestore, 14), 12f, 8f)
                    val centerVertically = t1.b_2.x
                    val rowPolicy = d2_2.a(b0.j_2.g(6f), centerVertically, composer, 54)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowNodeModifier = t1.a_2.c(composer, rowModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(setMeasurePolicy, composer, rowPolicy)
                    d1.s_2.C(setLocals, composer, rowLocals)
                    g8.v_2.s(rowHash, composer, setHash, composer, setHashIfNeeded)
                    d1.s_2.C(setModifier, composer, rowNodeModifier)
                    composer.W(805455104)
                    // The spinner appears only while loading holds true. The label below picks its
                    // text from the same value.
                    if (loading.value as Boolean) {
                        val accent = AppColors.Accent
                        s3_2.a(j2_2.j(baseModifier, 14f), accent, 2f, 0L, 0, 0.0f, composer, 390, 56)
                    }
                    composer.p(false)
                    val labelRes: Int
                    if (loading.value as Boolean) {
                        // Each branch calls W with its own key, and the single p(false) after the
                        // if pairs with whichever one ran.
                        composer.W(805464428)
                        labelRes = R.string.billing_paywall_restoring
                    } else {
                        composer.W(805466228)
                        labelRes = R.string.billing_paywall_restore_purchases
                    }
                    val label = u0.c_2.o(labelRes, composer)
                    composer.p(false)
                    val labelSize = p8.f_2.c0(12)
                    val medium = i3.k_2.r
                    e5_2.b(label, null, AppColors.Accent, labelSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 1597440, 0, 262058)
                    composer.p(true)
                    composer.p(true)
                }
            }
            6 -> {
                // Bottom sheet content
                val composer = composerArg as d1.j0_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    // case 6 needs first as SheetModel, third and fourth as ce.a_2, and second as
                    // w2. All four are handed to SheetBody.
                    g8.c0_2.h(null, false, null,
                            n1.k_2.d(-1627922498, SheetBody(first as SheetModel, third as ce.a_2, fourth as ce.a_2, second as w2, 1), composer),
                            composer, 3120, 5)
                }
            }
            7 -> {
                // Dropdown menu entries
                val composer = composerArg as d1.j0_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val items: Iterable<*> = first as List<*>
                    val onSelect = third as ce.c_2
                    val labelOf = second as ce.c_2
                    val expanded = fourth as d1.d1_2
                    // One menu entry is drawn per item, in list order, and an empty list yields no
                    // entries. Each entry's click action is keyed on onSelect and its own item.
                    for (item in items) {
                        val text = n1.k_2.d(1498727485, ItemLabel(labelOf, item, 8), composer)
                        composer.W(-992390917)
                        val invalid = composer.f(onSelect) or composer.h(item)
                        var cached = composer.L()
                        if (invalid || cached === emptySlot) {
                            cached = TripleAction(onSelect, item, expanded, 15)
                            composer.h0(cached)
                        }
                        val onClick = cached as ce.a_2
                        composer.p(false)
                        z0.n_2.b(text, onClick, null, null, null, false, null, null, composer, 6, 508)
                    }
                }
            }
            8 -> {
                // Active search filter chips
                val composer = composerArg as d1.j0_2
                val changed = (changedArg as Number).toInt()
                val uiState = fourth as SearchUiState
                val request = first as MediaSearchRequest
                val viewModel = second as SearchViewModel
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    composer.W(272132216)
                    // Levels, categories, tags and extra filters are shown in that order. Each
                    // group sits between its own W call and the p(false) after its loop. The
                    // result of m0 is cast to List<String>, so it must be a List at runtime.
                    for (level in pd.m_2.m0(request.levels) as List<String>) {
                        val levelLabel = ProficiencyLevel.cefrLabel(level)
                        composer.W(1285790364)
                        val invalid = composer.h(viewModel) or composer.f(level)
                        var cached = composer.L()
                        if (invalid || cached === emptySlot) {
                            cached = RemoveFilterAction(viewModel, level, 0)
                            composer.h0(cached)
                        }
                        val onRemove = cached as ce.a_2
                        composer.p(false)
                        InputWidgets.FilterChip(levelLabel, onRemove, null, composer, 0)
                    }
                    composer.p(false)
                    composer.W(272137273)
                    for (categoryKey in pd.m_2.m0(request.categories) as List<String>) {
                        // Linear search for the first category whose category field equals
                        // categoryKey. With no match, match is null and the chip shows the raw
                        // key. Example: the key "music" absent from uiState.categories gives the
                        // label "music". The search runs once per selected key, so the cost is
                        // keys times categories.
                        val iterator = uiState.categories.iterator()
                        var match: Any?
                        do {
                            if (!iterator.hasNext()) {
                                match = null
                                break
                            }
                            match = iterator.next()
                        } while ((match as DiscoverCategory).category != categoryKey)
                        val category = match as DiscoverCategory?
                        val label = category?.label ?: categoryKey
                        composer.W(1285797343)
                        val invalid = composer.h(viewModel) or composer.f(categoryKey)
                        var cached = composer.L()
                        if (invalid || cached === emptySlot) {
                            cached = RemoveFilterAction(viewModel, categoryKey, 1)
                            composer.h0(cached)
                        }
                        val onRemove = cached as ce.a_2
                        composer.p(false)
                        InputWidgets.FilterChip(label, onRemove, null, composer, 0)
                    }
                    composer.p(false)
                    composer.W(272144142)
                    for (slug in pd.m_2.m0(request.tags) as List<String>) {
                        // Same lookup for tags, by slug. The chip text always gets a leading "#":
                        // the slug "travel" with no matching tag shows "#travel", and with a match
                        // labelled "Travel" it shows "#Travel".
                        val iterator = uiState.tags.iterator()
                        var match: Any?
                        do {
                            if (!iterator.hasNext()) {
                                match = null
                                break
                            }
                            match = iterator.next()
                        } while ((match as DiscoverTag).slug != slug)
                        val tag = match as DiscoverTag?
                        val label = tag?.label ?: slug
                        val chipLabel = "#$label"
                        composer.W(1285804026)
                        val invalid = composer.h(viewModel) or composer.f(slug)
                        var cached = composer.L()
                        if (invalid || cached === emptySlot) {
                            cached = RemoveFilterAction(viewModel, slug, 2)
                            composer.h0(cached)
                        }
                        val onRemove = cached as ce.a_2
                        composer.p(false)
                        InputWidgets.FilterChip(chipLabel, onRemove, null, composer, 0)
                    }
                    composer.p(false)
                    // third must be an ArrayList whose items are all ExtraFilter. It is walked by
                    // index with size read once, so items appended during the loop are not shown
                    // in this pass.
                    val extras = third as ArrayList<*>
                    val size = extras.size
                    var index = 0
                    while (index < size) {
                        val item = extras[index]
                        index++
                        val filter = item as ExtraFilter
                        val label = filter.label
                        composer.W(1285807679)
                        // Keyed on the filter object rather than a string, because
                        // RemoveExtraFilterAction captures the whole filter.
                        val invalid = composer.h(viewModel) or composer.h(filter)
                        var cached = composer.L()
                        if (invalid || cached === emptySlot) {
                            cached = RemoveExtraFilterAction(viewModel, filter, 0)
                            composer.h0(cached)
                        }
                        val onRemove = cached as ce.a_2
                        composer.p(false)
                        InputWidgets.FilterChip(label, onRemove, null, composer, 0)
                    }
                }
            }
            else -> {
                // Streak bottom sheet content
                val composer = composerArg as d1.j0_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val sheetModifier = b0.d_2.E(b0.d_2.w(w.n_2.r(baseModifier, w.n_2.q(composer), true)), 0.0f, 0.0f, 0.0f, 30f, 7)
                    val summary = first as StreakSummary?
                    val challenge = third as DailyChallenge?
                    val onOpenChallenge = second as ce.a_2
                    val onClose = fourth as ce.a_2
                    val columnPolicy = b0.x_2.a(b0.j_2.c, t1.b_2.z, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = t1.a_2.c(composer, sheetModifier)
                    val nodeFactory = t2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = t2.g_2.f
                    d1.s_2.C(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = t2.g_2.e
                    d1.s_2.C(setLocals, composer, columnLocals)
                    val setHash = t2.g_2.g
                    d1.s_2.C(setHash, composer, columnHash)
                    val setHashIfNeeded = t2.g_2.h
                    d1.s_2.y(composer, setHashIfNeeded)
                    val setModifier = t2.g_2.d
                    d1.s_2.C(setModifier, composer, columnModifier)
                    val fillWidth = j2_2.d(baseModifier, 1.0f)
                    val padding = AppDimens.ScreenPadding
                    val headerModifier = b0.d_2.D(fillWidth, padding, 18f, padding, 14f)
                    val centerVertically = t1.b_2.x
                    val headerPolicy = d2_2.a(b0.j_2.a, centerVertically, composer, 48)
                    val headerHash = composer.T.hashCode()
                    val headerLocals = composer.l()
                    val headerNodeModifier = t1.a_2.c(composer, headerModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(setMeasurePolicy, composer, headerPolicy)
                    d1.s_2.C(setLocals, composer, headerLocals)
                    g8.v_2.s(headerHash, composer, setHash, composer, setHashIfNeeded)
                    d1.s_2.C(setModifier, composer, headerNodeModifier)
                    val title = u0.c_2.o(R.string.streak_title, composer)
                    val titleStyle = AppStyles.titleStyle(p8.f_2.c0(19), null, 0.0f, 6)
                    val primaryColor = AppColors.TextPrimary
                    // The condition is never true for the constant weight 1.0f. It would only fire
                    // if the weight passed on the next call became zero or less, and then c0.a_2.a
                    // receives the message.
                    if (!(1.0f > 0.0f)) {
                        c0.a_2.a("invalid weight; must be greater than zero")
                    }
                    e5_2.b(title, b0.n1_2(1.0f, true), primaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, titleStyle, composer, 0, 0, 131064)
                    AccountWidgets.IconActionButton(u0.f_2.g(), u0.c_2.o(R.string.streak_close, composer), onClose, null, 0.0f, false, false, composer,
                            0, 120)
                    // Pairs with the header row's a0. The p(true) at the end of the branch pairs
                    // with the column's a0.
                    composer.p(true)
                    StreakWidgets.StreakSummaryCard(summary, composer, 0)
                    composer.W(-535584875)
                    // The challenge card is drawn only when third is non-null. The summary card is
                    // drawn even when summary is null, and it receives the null.
                    if (challenge != null) {
                        StreakWidgets.ChallengeCard(challenge, onOpenChallenge, composer, 0)
                    }
                    composer.p(false)
                    StreakWidgets.StreakFooter(0, composer)
                    composer.p(true)
                }
            }
        }
        return unit
    }

    /**
     * Parameters here come in the order first, third, second, fourth, unlike the constructor
     * above, which takes first, second, third, fourth. Both take five arguments, so a call whose
     * second argument has static type w2 picks the constructor above and stores it in second; any
     * other call lands here. Example: ScreenContent(a, b, c, d, 5) with b not a w2 stores b in
     * third and c in second.
     */
    constructor(first: Any?, third: Any?, second: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }

    /**
     * Always sets kind to 6 and stores selection in second. Case 6 casts second to w2, so
     * selection must also be a w2 at runtime, or the first render throws ClassCastException.
     */
    constructor(model: SheetModel, onConfirm: ce.a_2, onDismiss: ce.a_2, selection: d1.d1_2) {
        kind = 6
        first = model
        this.third = onConfirm
        this.fourth = onDismiss
        this.second = selection
    }
}
