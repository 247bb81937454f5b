package app.ui

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Dark-mode test of a system bar style, selected by [kind] (12: the resources are in night mode).
 */
class NoOpCallback(val kind: Int) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
