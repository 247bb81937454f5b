package app.navigation

import com.dalvario.syrovio.android.R

class UpgradeButton(
    private val updateAvailable: Boolean
) : Function3<b0.g2_2, d1.j0_2, Int, Unit> {
    override fun invoke(s: b0.g2_2, composer: d1.j0_2, changed: Int) {
        if ((changed and 0x11) == 0x10 && composer.A()) {
            composer.R()
        } else {
            val text: String
            // Each branch calls composer.W with its own key and closes with composer.p(false).
            // Keep the keys distinct and each W/p pair balanced when adding branches.
            if (updateAvailable) {
                composer.W(-844472430)
                text = u0.c_2.o(R.string.update_available_action, composer)
                composer.p(false)
            } else {
                composer.W(-844470062)
                text = u0.c_2.o(R.string.upgrade_download_latest, composer)
                composer.p(false)
            }
            // Only the text differs between the two states. Every other argument matches
            // UpdateLaterButton.
            z0.e5_2.b(
                text,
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
