/*
 * Resolves Coil image sizes as a square whose sides both equal the longer screen side in pixels.
 * The display metrics are read from the context's resources on each call.
 */
package display.size

import android.content.Context
import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver
import kotlin.math.max

class ContextSizeProvider(
    val context: Context
) : SizeResolver {

    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics

        // Square size using the larger screen side for both dimensions.
        val pixels = Dimension.Pixels(
            max(
                a = displayMetrics.widthPixels,
                b = displayMetrics.heightPixels
            )
        )
        return Size(pixels, pixels)
    }

    /**
     * Equality and hash depend only on the context, so providers built from one context compare
     * equal.
     */
    override fun hashCode(): Int =
        context.hashCode()

    override fun equals(other: Any?): Boolean =
        other is ContextSizeProvider && context == other.context
}
