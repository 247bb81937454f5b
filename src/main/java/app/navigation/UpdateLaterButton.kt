package app.navigation

import com.dalvario.syrovio.android.R

object UpdateLaterButton : Function3<b0.g2_2, d1.j0_2, Int, Unit> {
    override fun invoke(
        scope: b0.g2_2,
        composer: d1.j0_2,
        changed: Int
    ) {
        // Mask 0x11 tests bits 0 and 4 of changed. The text is skipped only when bit 4 alone is
        // set and composer.A() is true.
        if ((changed and 0x11) == 0x10 && composer.A()) {
            composer.R()
        } else {
            // Only the label resource and the composer vary here.
            z0.e5_2.b(
                u0.c_2.o(R.string.update_available_later, composer),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                0x3fffe
            )
        }
    }
}
