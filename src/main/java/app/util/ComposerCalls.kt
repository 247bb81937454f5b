package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] on this composer. For code in the compiled shape, which holds the Composer itself
 * and so cannot call a composable directly; a composable lambda is compiled to (Composer, Int) -> T.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.compose(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)
