package app.ui

import app.learning.RequestUi
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that runs a scoped request against [source];
 * [kind] 0 goes through [RequestUi.runInScope], any other kind through `R0`.
 */
class SessionSyncLambda(
    val source: n2.a0_2,
    val request: z0.i6_2,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 passes an AuthViewModelHolder to RequestUi.runInScope; any other kind needs
        // source to be an n2.p0_2, or the cast throws.
        when (kind) {
            0 -> {
                val r0 = AuthViewModelHolder(scope, request, null)
                RequestUi.runInScope(source, r0)
            }
            else -> {
                val u0 = SessionSyncBlock(scope, request, null)
                (source as n2.p0_2).R0(u0)
            }
        }
    }
}
