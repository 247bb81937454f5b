/*
 * Frees a LocalScorer's model under memory pressure when kind is not 0. With kind 0, no event
 * leads to any action.
 */
package app.graphics


import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.dalvario.syrovio.scoring.local.LocalScorer

@Suppress("DEPRECATION")
class MemoryTrimCallbacks(
    val kind: Int,
    val owner: Any?,
) : ComponentCallbacks2 {
    override fun onConfigurationChanged(configuration: Configuration) {}

    override fun onLowMemory() {
        when (kind) {
            0 -> {}
            else -> (owner as LocalScorer).unloadModel()
        }
    }

    override fun onTrimMemory(level: Int) {
        when (kind) {
            0 -> {
                if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                    owner
                }
            }
            else -> {
                // TRIM_MEMORY_BACKGROUND and every higher level unload the model, as onLowMemory
                // does; lighter trim levels keep the model loaded.
                if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) (owner as LocalScorer).unloadModel()
            }
        }
    }
    private fun ignoreConfig(configuration: Configuration) {}
    private fun ignoreTrim() {}
}
