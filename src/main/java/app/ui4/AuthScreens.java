package app.ui4;

import app.ui.theme.Palette;

import app.ui2.d2_2;
import app.ui2.f2_2;
import app.ui2.j2_2;

import com.dalvario.syrovio.android.R;

import d1.q1_2;

import z0.d1_2;
import z0.e5_2;

/**
 * Stateless composable bodies for the auth screens, one shared instance per kind. Kinds 3 and 4
 * draw the same back icon with the same description.
 */
public final class AuthScreens implements ce.e_2 {
    public static final AuthScreens googleSignIn = new AuthScreens(0);
    public static final AuthScreens bodyPlaceholder = new AuthScreens(1);
    public static final AuthScreens emailPlaceholder = new AuthScreens(2);
    public static final AuthScreens backButton = new AuthScreens(3);
    public static final AuthScreens backButtonCopy = new AuthScreens(4);
    public final int kind;

    public AuthScreens(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Every case skips its body through R() when the low two mask bits are 2 and composer.A()
        // is true.
        switch (kind) {
            case 0:
                {
                    d1.j0_2 composer = (d1.j0_2) o;
                    if ((((Number) o1).intValue() & 3) == 2 && composer.A()) {
                        composer.R();
                    } else {
                        // Draws a full-width row holding the Google initial and the sign-in label,
                        // with an 8 spacer between them. The row is opened with a0() and closed by
                        // p(true) at the end of this block.
                        t1.n_2 modifier = t1.n_2.n;
                        t1.q_2 rowModifier = j2_2.d(modifier, 1.0F);
                        f2_2 rowPolicy = d2_2.a(b0.j_2.d, t1.b_2.x, composer, 54);
                        int keyHash = Long.hashCode(composer.T);
                        q1_2 locals = composer.l();
                        t1.q_2 materialized = t1.a_2.c(composer, rowModifier);
                        t2.h_2.j.getClass();
                        t2.f_2 constructor = t2.g_2.b;
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        // Same setter order as the other nodes: measure policy, locals, key hash,
                        // init, modifier.
                        d1.s_2.C(t2.g_2.f, composer, rowPolicy);
                        d1.s_2.C(t2.g_2.e, composer, locals);
                        Integer hash = keyHash;
                        d1.s_2.C(t2.g_2.g, composer, hash);
                        d1.s_2.y(composer, t2.g_2.h);
                        d1.s_2.C(t2.g_2.d, composer, materialized);
                        String initial = u0.c_2.o(R.string.auth_google_initial, composer);
                        long initialSize = p8.f_2.b0(13.5);
                        i3.k_2 initialWeight = i3.k_2.s;
                        e5_2.b(initial, null, a2.e0_2.d(4282549748L), initialSize, null, initialWeight, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262058);
                        b0.d_2.f(composer, j2_2.j(modifier, 8));
                        String label = u0.c_2.o(R.string.auth_google, composer);
                        long labelSize = p8.f_2.b0(13.5);
                        i3.k_2 labelWeight = i3.k_2.r;
                        e5_2.b(label, null, Palette.accentPrimary, labelSize, null, labelWeight, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
                        composer.p(true);
                    }
                    return od.p_2.a;
                }
            case 1:
                {
                    d1.j0_2 composer = (d1.j0_2) o;
                    if ((((Number) o1).intValue() & 3) == 2 && composer.A()) {
                        composer.R();
                    } else {
                        // Placeholder text for the feedback message field, drawn in the muted
                        // colour.
                        e5_2.b(u0.c_2.o(R.string.auth_feedback_body_placeholder, composer), null, Palette.muted,
                                p8.f_2.c0(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 24576, 0, 262122);
                    }
                    return od.p_2.a;
                }
            case 2:
                {
                    d1.j0_2 composer = (d1.j0_2) o;
                    if ((((Number) o1).intValue() & 3) == 2 && composer.A()) {
                        composer.R();
                    } else {
                        // Placeholder text for the email field, with the same size and colour as
                        // the message placeholder.
                        e5_2.b(u0.c_2.o(R.string.auth_feedback_email_placeholder, composer), null, Palette.muted,
                                p8.f_2.c0(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 24576, 0, 262122);
                    }
                    return od.p_2.a;
                }
            case 3:
                {
                    d1.j0_2 composer = (d1.j0_2) o;
                    if ((((Number) o1).intValue() & 3) == 2 && composer.A()) {
                        composer.R();
                    } else {
                        d1_2.b(u0.a_2.l(), u0.c_2.o(R.string.auth_back, composer), null, Palette.iconTint, composer, 0,
                                4);
                    }
                    return od.p_2.a;
                }
            default:
                {
                    d1.j0_2 composer = (d1.j0_2) o;
                    if ((((Number) o1).intValue() & 3) == 2 && composer.A()) {
                        composer.R();
                    } else {
                        d1_2.b(u0.a_2.l(), u0.c_2.o(R.string.auth_back, composer), null, Palette.iconTint, composer, 0,
                                4);
                    }
                    return od.p_2.a;
                }
        }
    }
}
