package app.toast

import app.ui2.g2_2
import app.ui2.j2_2
import d1.j0_2

import z0.e5_2
import z0.s3_2

import app.ui.theme.Palette
import app.ui.theme.TextSizes

/** Button content: a progress indicator while loading, otherwise the label. */
class ButtonContent(val kind: Int, val label: String, val loading: Boolean) : ce.f_2<g2_2, j0_2, Int, Unit> {
    /**
     * kind picks the branch: 0, 1, or any other value. Only the other-value branch uses
     * Palette.indicator and 390 in place of a2.x_2.c and 438.
     */
    override fun a(scope: g2_2, composer: j0_2, changed: Int) {
        when (kind) {
            // 0x11 masks bits 0 and 4. The test holds when bit 4 is set and bit 0 is clear, e.g.
            // changed = 16 or 18.
            0 -> if ((changed and 0x11) == 16 && composer.A()) {
                composer.R()
            } else if (loading) {
                // Each branch pairs one W call, with its own constant, with one p(false). Keep the
                // pairs matched when editing a branch.
                composer.W(-2140367112)
                s3_2.a(j2_2.e(t1.n_2.n, 18f), a2.x_2.c, 2f, 0L, 0, 0.0f, composer, 438, 56)
                composer.p(false)
            } else {
                composer.W(-2140117066)
                e5_2.b(
                    label, null, 0L, TextSizes.body, null, i3.k_2.r, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597440, 0, 262062
                )
                composer.p(false)
            }

            1 -> if ((changed and 0x11) == 16 && composer.A()) {
                composer.R()
            } else if (loading) {
                composer.W(-2144078184)
                s3_2.a(j2_2.e(t1.n_2.n, 18f), a2.x_2.c, 2f, 0L, 0, 0.0f, composer, 438, 56)
                composer.p(false)
            } else {
                composer.W(-2143828138)
                e5_2.b(
                    label, null, 0L, TextSizes.body, null, i3.k_2.r, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597440, 0, 262062
                )
                composer.p(false)
            }

            else -> if ((changed and 0x11) == 16 && composer.A()) {
                composer.R()
            } else if (loading) {
                composer.W(-2142987852)
                s3_2.a(j2_2.e(t1.n_2.n, 18f), Palette.indicator, 2f, 0L, 0, 0.0f, composer, 390, 56)
                composer.p(false)
            } else {
                composer.W(-2142733962)
                e5_2.b(
                    label, null, 0L, TextSizes.body, null, i3.k_2.r, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597440, 0, 262062
                )
                composer.p(false)
            }
        }
    }
}
