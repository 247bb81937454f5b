package app.di

import app.navigation.AppScreen
import app.ui.compose2.StatusContainer
import app.ui.theme.AppTheme
import com.dalvario.syrovio.MainActivity

/**
 * Variant 0 builds the screen body. Any other variant wraps a new variant-0 instance in AppTheme,
 * so the nesting never goes deeper than one level.
 */
class AppContent(
    private val activity: MainActivity,
    private val variant: Int
) : Function2<d1.j0_2, Int, Unit> {
    override fun invoke(composer: d1.j0_2, changed: Int) {
        when (variant) {
            0 -> {
                // When the low two bits of changed equal 2 and composer.A() is true, only
                // composer.R() runs and nothing below is emitted.
                if ((changed and 0x3) == 0x2 && composer.A()) {
                    composer.R()
                } else {
                    val measurePolicy: r2.p0_2 = b0.q_2.d(t1.b_2.n, false)
                    val compositeKeyHash: Int = composer.T.hashCode()
                    val localMap: d1.q1_2 = composer.l()
                    val fill: t1.n_2 = t1.n_2.n
                    val modifier: t1.q_2 = t1.a_2.c(composer, fill)
                    val constructor: t2.f_2 = t2.g_2.b
                    composer.a0()
                    // composer.S selects k(constructor) or k0(). The property writes that follow
                    // run in both cases.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(t2.g_2.f, composer, measurePolicy)
                    d1.s_2.C(t2.g_2.e, composer, localMap)
                    d1.s_2.C(t2.g_2.g, composer, compositeKeyHash)
                    d1.s_2.y(composer, t2.g_2.h)
                    d1.s_2.C(t2.g_2.d, composer, modifier)
                    // AppScreen is emitted before StatusContainer, so the status container comes
                    // after the screen inside the same node.
                    AppScreen(null, composer, 0, 1)
                    val toastCenter = activity.toastCenter
                    val alignment: t1.i = t1.b_2.o
                    StatusContainer(toastCenter, b0.v_2.a.a(fill, alignment), composer, 0)
                    composer.p(true)
                }
            }

            else -> {
                if ((changed and 0x3) == 0x2 && composer.A()) {
                    composer.R()
                } else {
                    AppTheme(n1.k_2.d(683916805, AppContent(activity, 0), composer), composer, 6)
                }
            }
        }
    }
}
