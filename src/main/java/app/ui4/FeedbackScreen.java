package app.ui4;

import app.compose.ComposeEffects;
import app.ui.state.StateUpdateLambda;
import app.ui.theme.Dimensions;
import app.ui.theme.Palette;
import app.ui3.ComposeHelpers;

import app.ui2.d2_2;
import app.ui2.j2_2;
import app.ui2.n1_2;

import com.dalvario.syrovio.android.R;

import d1.d1_2;
import d1.q1_2;
import d1.w2;

import t2.f2_2;

import z0.e5_2;
import z0.u4_2;
import z0.y4_2;

/**
 * Draws the feedback card: a thank-you column once the state reports success, otherwise the form
 * with category chips, message and email fields, and Cancel/Send buttons. It holds the state
 * objects it reads and the view model Send calls.
 */
public final class FeedbackScreen implements ce.e_2 {
    public final w2 uiState;
    public final ce.a_2 onBack;
    public final d1_2 category;
    public final d1_2 message;
    public final boolean hasEmailError;
    public final d1_2 email;
    public final boolean isSending;
    public final FeedbackViewModel actions;

    public FeedbackScreen(d1_2 uiState, ce.a_2 onBack, d1_2 category, d1_2 message, boolean hasEmailError,
            d1_2 email, boolean isSending, FeedbackViewModel actions) {
        this.uiState = uiState;
        this.onBack = onBack;
        this.category = category;
        this.message = message;
        this.hasEmailError = hasEmailError;
        this.email = email;
        this.isSending = isSending;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        d1.j0_2 composer = (d1.j0_2) o;
        // When the low two bits of the mask are 2 and composer.A() is true, the body is skipped
        // through R() and nothing below runs.
        if ((((Number) o1).intValue() & 3) == 2 && composer.A()) {
            composer.R();
        } else {
            t1.n_2 modifier = t1.n_2.n;
            t1.q_2 cardModifier = b0.d_2.A(w.n_2.e(x1.h_2.b(j2_2.d(modifier, 1.0F), h0.f_2.b(18)), a2.x_2.c,
                    a2.e0_2.b), 20);
            b0.h_2 spacing = b0.j_2.g(14);
            t1.g_2 start = t1.b_2.z;
            b0.z_2 columnPolicy = b0.x_2.a(spacing, start, composer, 6);
            f2_2 applier = composer.a_3;
            // Folds the 64-bit T into an int as high half XOR low half, e.g. 0x0000000100000002
            // gives 1 ^ 2 = 3. Each nested column and row takes its own hash from T at that point.
            int keyHash = Long.hashCode(composer.T);
            q1_2 locals = composer.l();
            t1.q_2 materialized = t1.a_2.c(composer, cardModifier);
            t2.h_2.j.getClass();
            t2.f_2 constructor = t2.g_2.b;
            // Every a0() in this method is matched by a later p(true): the header, email and
            // button-row nodes close before their next sibling, and this card closes at the very
            // end.
            composer.a0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.k0();
            }
            t2.e_2 setMeasurePolicy = t2.g_2.f;
            // Setters run in this order: measure policy, locals, key hash, init, modifier. The
            // nested nodes reuse these same setter objects in the same order.
            d1.s_2.C(setMeasurePolicy, composer, columnPolicy);
            t2.e_2 setLocals = t2.g_2.e;
            d1.s_2.C(setLocals, composer, locals);
            Integer hash = keyHash;
            t2.e_2 setKeyHash = t2.g_2.g;
            d1.s_2.C(setKeyHash, composer, hash);
            t2.d_2 init = t2.g_2.h;
            d1.s_2.y(composer, init);
            t2.e_2 setModifier = t2.g_2.d;
            d1.s_2.C(setModifier, composer, materialized);
            // Both keyed calls are opened before branching. The failure branch balances them with
            // a p(false) at its start and one at its end, and the success branch passes its own
            // closing through endGroups, so both paths leave the same depth.
            composer.W(-229449033);
            composer.W(1932256453);
            w2 state = uiState;
            boolean success = ((AuthFeedbackState) state.getValue()).success;
            ce.a_2 back = this.onBack;
            // On success the whole form is replaced by the thank-you column; none of the field
            // states are read on this path.
            if (success) {
                t1.q_2 fillWidth = j2_2.d(modifier, 1.0F);
                float gap = 8;
                t1.q_2 padded = b0.d_2.C(fillWidth, 0.0F, gap, 1);
                t1.g_2 centerHorizontally = t1.b_2.A;
                b0.z_2 successPolicy = b0.x_2.a(b0.j_2.g(gap), centerHorizontally, composer, 54);
                int successHash = Long.hashCode(composer.T);
                q1_2 successLocals = composer.l();
                t1.q_2 successModifier = t1.a_2.c(composer, padded);
                composer.a0();
                if (composer.S) {
                    composer.k(constructor);
                } else {
                    composer.k0();
                }
                d1.s_2.C(setMeasurePolicy, composer, successPolicy);
                d1.s_2.C(setLocals, composer, successLocals);
                ComposeHelpers.applyCompositeKeyHash(successHash, composer, setKeyHash, composer, init);
                d1.s_2.C(setModifier, composer, successModifier);
                e5_2.b("\ud83d\udcac", null, 0L, p8.f_2.c0(30), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 24582, 0, 262126);
                String thanksTitle = u0.c_2.o(R.string.auth_feedback_thanks_title, composer);
                long titleSize = p8.f_2.c0(15);
                i3.k_2 titleWeight = i3.k_2.s;
                e5_2.b(thanksTitle, null, Palette.accentPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
                String thanksBody = u0.c_2.o(R.string.auth_feedback_thanks_body, composer);
                long bodySize = p8.f_2.c0(12);
                e5_2.b(thanksBody, null, Palette.subtle, bodySize, null, null, null, 0L, null, new p3.k_2(3), 0L, 0,
                        false, 0, 0, null, null, composer, 24576, 0, 261098);
                b0.d_2.f(composer, j2_2.e(modifier, 4));
                // Done calls the same onBack callback as Cancel does in the form.
                AuthFeedbackKt.FeedbackOptionRow(u0.c_2.o(R.string.auth_feedback_done, composer), true, false, back,
                        composer, 48, 4);
                ComposeEffects.endGroups(composer, true, false, false);
            } else {
                composer.p(false);
                b0.z_2 headerPolicy = b0.x_2.a(b0.j_2.g(3), start, composer, 6);
                int headerHash = Long.hashCode(composer.T);
                q1_2 headerLocals = composer.l();
                t1.q_2 headerModifier = t1.a_2.c(composer, modifier);
                composer.a0();
                if (composer.S) {
                    composer.k(constructor);
                } else {
                    composer.k0();
                }
                d1.s_2.C(setMeasurePolicy, composer, headerPolicy);
                d1.s_2.C(setLocals, composer, headerLocals);
                ComposeHelpers.applyCompositeKeyHash(headerHash, composer, setKeyHash, composer, init);
                d1.s_2.C(setModifier, composer, headerModifier);
                String title = u0.c_2.o(R.string.auth_feedback_title, composer);
                long titleSize = p8.f_2.c0(15);
                i3.k_2 titleWeight = i3.k_2.s;
                e5_2.b(title, null, Palette.accentPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1597440, 0, 262058);
                String subtitle = u0.c_2.o(R.string.auth_feedback_subtitle, composer);
                long subtitleSize = p8.f_2.b0(11.5);
                long subtleColor = Palette.subtle;
                e5_2.b(subtitle, null, subtleColor, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 24576, 0, 262122);
                composer.p(true);
                String categoryLabel = u0.c_2.o(R.string.auth_feedback_category_label, composer);
                long labelSize = p8.f_2.c0(11);
                i3.k_2 labelWeight = i3.k_2.r;
                e5_2.b(categoryLabel, null, subtleColor, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1597440, 0, 262058);
                float chipSpacing = 6;
                d1_2 categoryState;
                // categoryState is assigned inside the argument list; the Send action below
                // captures it together with the message and email states.
                b0.d_2.c(null, b0.j_2.g(chipSpacing), b0.j_2.g(chipSpacing), null, 0, 0,
                        n1.k_2.d(-882162528, new AuthFeedbackContent(categoryState = category, 0), composer), composer,
                        1573296, 57);
                d1_2 messageState = this.message;
                String messageValue = (String) messageState.getValue();
                // Each W(key) here is closed by a p(false) before the next sibling, including when
                // the remembered value already exists.
                composer.W(1932339962);
                Object messageSetter = composer.L();
                d1.f_2 empty = d1.m_2.a;
                // A new StateUpdateLambda is made only when L() returns the d1.m_2.a marker; on
                // later passes the object from L() is reused, so the callback identity stays
                // stable.
                if (messageSetter == empty) {
                    messageSetter = new StateUpdateLambda(messageState, 7);
                    composer.h0(messageSetter);
                }
                ce.c_2 onMessageChange = (ce.c_2) messageSetter;
                composer.p(false);
                t1.q_2 messageModifier = j2_2.f(j2_2.d(modifier, 1.0F), 100, 0.0F, 2);
                float borderWidth = 1;
                long borderColor = Palette.surface;
                float cornerRadius = Dimensions.spacingMedium;
                y4_2.a(messageValue, onMessageChange,
                        w.n_2.f(messageModifier, borderWidth, borderColor, h0.f_2.b(cornerRadius)), false, null,
                        FeedbackFieldLambdas.messagePlaceholder, null, null, null, false, 0, 0,
                        h0.f_2.b(cornerRadius), AuthFeedbackKt.feedbackTextFieldColors(composer), composer, 12582960, 0,
                        2097016);
                b0.z_2 emailPolicy = b0.x_2.a(b0.j_2.g(4), start, composer, 6);
                int emailHash = Long.hashCode(composer.T);
                q1_2 emailLocals = composer.l();
                t1.q_2 emailColumnModifier = t1.a_2.c(composer, modifier);
                composer.a0();
                if (composer.S) {
                    composer.k(constructor);
                } else {
                    composer.k0();
                }
                d1.s_2.C(setMeasurePolicy, composer, emailPolicy);
                d1.s_2.C(setLocals, composer, emailLocals);
                ComposeHelpers.applyCompositeKeyHash(emailHash, composer, setKeyHash, composer, init);
                d1.s_2.C(setModifier, composer, emailColumnModifier);
                e5_2.b(u0.c_2.o(R.string.auth_feedback_email_label, composer), null, subtleColor, p8.f_2.c0(11), null,
                        labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0,
                        262058);
                d1_2 emailState = this.email;
                String emailValue = (String) emailState.getValue();
                t1.q_2 emailModifier = j2_2.e(j2_2.d(modifier, 1.0F), 50);
                // This blank test and hasEmailError drive three things together: the border
                // colour, the hint text and the hint colour. Keep the three conditions identical.
                boolean emailBlank = ke.f_2.D0((String) emailState.getValue());
                boolean hasError = this.hasEmailError;
                t1.q_2 borderedEmail = w.n_2.f(emailModifier, borderWidth,
                        !emailBlank && !hasError ? Palette.error : borderColor, h0.f_2.b(cornerRadius));
                h0.e_2 emailShape = h0.f_2.b(cornerRadius);
                u4_2 emailColors = AuthFeedbackKt.feedbackTextFieldColors(composer);
                composer.W(331122719);
                Object emailSetter = composer.L();
                if (emailSetter == empty) {
                    emailSetter = new StateUpdateLambda(emailState, 8);
                    composer.h0(emailSetter);
                }
                ce.c_2 onEmailChange = (ce.c_2) emailSetter;
                composer.p(false);
                n1.f_2 emailPlaceholder = FeedbackFieldLambdas.emailPlaceholder;
                // emailRead is the same object as emailState. The reads below fetch the value
                // again after the field is drawn rather than reusing emailBlank.
                w2 emailRead = emailState;
                y4_2.a(emailValue, onEmailChange, borderedEmail, false, null, emailPlaceholder, null, null, null, true,
                        0, 0, emailShape, emailColors, composer, 12582960, 12582912, 1965944);
                String emailHint = u0.c_2.o(!ke.f_2.D0((String) emailRead.getValue()) && !hasError
                        ? R.string.auth_feedback_email_invalid
                        : R.string.auth_feedback_email_hint, composer);
                long hintSize = p8.f_2.b0(10.5);
                e5_2.b(emailHint, null,
                        !ke.f_2.D0((String) emailRead.getValue()) && !hasError ? Palette.error : Palette.muted,
                        hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0,
                        262122);
                composer.p(true);
                String error = ((AuthFeedbackState) state.getValue()).error;
                composer.W(1932402317);
                // The error line appears only when error is non-null, but the keyed bracket around
                // it opens and closes on every pass either way.
                if (error != null) {
                    long errorSize = p8.f_2.b0(11.5);
                    e5_2.b(error, null, Palette.error, errorSize, null, labelWeight, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 1597440, 0, 262058);
                }
                composer.p(false);
                b0.f2_2 rowPolicy = d2_2.a(b0.j_2.g(8), t1.b_2.w, composer, 6);
                int rowHash = Long.hashCode(composer.T);
                q1_2 rowLocals = composer.l();
                t1.q_2 rowModifier = t1.a_2.c(composer, modifier);
                composer.a0();
                if (composer.S) {
                    composer.k(constructor);
                } else {
                    composer.k0();
                }
                d1.s_2.C(setMeasurePolicy, composer, rowPolicy);
                d1.s_2.C(setLocals, composer, rowLocals);
                ComposeHelpers.applyCompositeKeyHash(rowHash, composer, setKeyHash, composer, init);
                d1.s_2.C(setModifier, composer, rowModifier);
                if (!(1.0F > 0.0)) {
                    c0.a_2.a("invalid weight; must be greater than zero");
                }
                // Weighted spacer pushes the buttons to the end of the row.
                b0.d_2.f(composer, new n1_2(1.0F, true));
                String cancel = u0.c_2.o(R.string.auth_feedback_cancel, composer);
                long cancelSize = p8.f_2.c0(12);
                e5_2.b(cancel, b0.d_2.B(w.n_2.j(x1.h_2.b(modifier, h0.f_2.a), false, null, back, 15), 16, 12),
                        subtleColor, cancelSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 1597440, 0, 262056);
                String send = u0.c_2.o(R.string.auth_feedback_send, composer);
                boolean submitting = ((AuthFeedbackState) state.getValue()).submitting;
                composer.W(331187956);
                FeedbackViewModel viewModel = this.actions;
                // Unlike the field setters, this callback is rebuilt whenever h(viewModel) is
                // true, not only on the empty marker. It captures the view model along with the
                // category, message and email states.
                boolean changed = composer.h(viewModel);
                Object sendAction = composer.L();
                if (changed || sendAction == empty) {
                    ActionLambda action = new ActionLambda(viewModel, categoryState, messageState, emailRead, 0);
                    composer.h0(action);
                    sendAction = action;
                }
                ce.a_2 onSend = (ce.a_2) sendAction;
                composer.p(false);
                // Both flags go to the row: isSending, fixed when this object was built, and
                // submitting, read from the current state.
                AuthFeedbackKt.FeedbackOptionRow(send, isSending, submitting, onSend, composer, 0, 0);
                composer.p(true);
                composer.p(false);
            }
            // Closes the card node opened before the branch; both branches reach this call.
            composer.p(true);
        }
        return od.p_2.a;
    }
}
