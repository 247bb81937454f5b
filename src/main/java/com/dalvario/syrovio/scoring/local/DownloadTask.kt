/*
 * Runs one of two suspend jobs, chosen by the constructor used. The download first checks the
 * network. It then measures any partial file in dest. If the file is already complete, it reports
 * that and stops. Otherwise it requests the missing bytes and passes the call to
 * runWithNetworkRetry, with a StepDispatcher holding the running count, dest and onProgress. The
 * other form runs a step on result under the scope's job, and always settles the queued requests
 * afterwards.
 */
package com.dalvario.syrovio.scoring.local

import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

import y.d3_2

/**
 * Suspend block with two forms: [kind] 0 downloads a file (resuming a partial one),
 * [kind] 1 runs a scroll step on [result] and settles its queued requests.
 */
class DownloadTask private constructor(
    val kind: Int,
    private val action: PhonemeModelManager?,
    private val url: String?,
    private val dest: File?,
    private val expectedBytes: Long,
    private val onProgress: ProgressChartLambda?,
    private val result: y.g_2?,
    private val lifecycle: d3_2?,
    private val cleaner: y.c_2?,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        action: PhonemeModelManager,
        url: String,
        dest: File,
        expectedBytes: Long,
        onProgress: ProgressChartLambda,
    ) : this(0, action, url, dest, expectedBytes, onProgress, null, null, null)

    /**
     * The extension is stored in expectedBytes and passed through unchanged by fetchScore.
     */
    constructor(
        result: y.g_2,
        lifecycle: d3_2,
        cleaner: y.c_2,
        extension: Long,
    ) : this(1, null, null, null, extension, null, result, lifecycle, cleaner)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> run()
            else -> fetchScore(scope)
        }
    }

    private suspend fun run() {
        // These !! checks hold for instances from the five-argument constructor, which sets all
        // four.
        val action = action!!
        val url = url!!
        val dest = dest!!
        val onProgress = onProgress!!
        if (!action.settings.isWifiAvailable() && action.isMetered()) {
            throw ModelFetchException(0, url, "waiting for Wi-Fi", true)
        }
        val existing = Ref.LongRef()
        // A missing file counts as 0 bytes.
        existing.element = if (dest.exists()) dest.length() else 0L
        if (existing.element > expectedBytes) {
            // Larger than expected: discard and start over.
            dest.delete()
            existing.element = 0L
        }
        // Example with expectedBytes 500: a 500-byte file reports 500 and returns with no request.
        // A 300-byte file asks for bytes=300-. A 700-byte file is deleted and fetched from 0.
        if (existing.element == expectedBytes) {
            onProgress(existing.element)
            return
        }
        // Resume from the end of the partial file.
        val builder = b7.i(8)
        builder.G(url)
        // A fresh download sends no Range header and asks for the whole body.
        if (existing.element > 0L) builder.x("Range", "bytes=${existing.element}-")
        val req = builder.l()
        val call = action.client.newCall(req)
        // existing is shared by reference, so the dispatcher starts from the resume offset.
        action.runWithNetworkRetry(call, StepDispatcher(existing, dest, url, onProgress, action, 0))
    }

    private suspend fun fetchScore(scope: CoroutineScope) {
        val result = result!!
        val jobs = result.F
        var cancellation: CancellationException? = null
        val job = scope.coroutineContext.job
        try {
            result.I = true
            result.C.f(w.f1_2.Default, t0.q0_2(lifecycle, result, cleaner, expectedBytes, job, null))
            // Runs only on normal completion. On other failures the finally block still runs,
            // passing a null cause to jobs.a.
            jobs.b()
        } catch (e: CancellationException) {
            cancellation = e
            // Rethrown so the coroutine still ends cancelled after the cause is recorded.
            throw e
        } finally {
            // Always reset the flags and settle the queued requests, passing on a cancellation cause.
            result.I = false
            jobs.a(cancellation)
            // G is cleared too, though nothing in this method sets it.
            result.G = false
        }
    }
}
