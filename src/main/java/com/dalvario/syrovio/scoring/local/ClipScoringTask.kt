/*
 * Runs one clip through the session's ONNX graph and returns per-frame log-probabilities for the
 * frames that cover real audio. run rejects clips over the session's sample cap and can normalize
 * the clip to zero mean and unit variance. For fixed-shape graphs it zero-pads the clip to the
 * cap. It then feeds a [1, length] tensor and passes the named output to ScoringSession.logSoftmax
 * with the real and fed lengths, so padded frames are dropped.
 */
package com.dalvario.syrovio.scoring.local

import ai.onnxruntime.OnnxTensor
import android.os.SystemClock
import android.util.Log
import java.nio.FloatBuffer
import kotlin.math.sqrt

/** Scores one clip (≤ [ScoringSession.maxSamples] samples) in a single graph run. */
class ClipScoringTask(
    private val samples: FloatArray,
    private val session: ScoringSession,
) {
    fun run(): LogProbs {
        val capacity = session.maxSamples
        // Clips over the cap fail before any tensor is built; with a 160000 cap, a 200000-sample
        // clip is reported as 12s against a 10s limit.
        if (samples.size > capacity)
            throw PhonemeModelException(
                "Clip is ${samples.size / 16000}s; on-device scoring handles up to " +
                    "${capacity / 16000}s.",
                0,
            )
        // Empty clips skip normalization, which would otherwise divide by zero; a constant clip
        // has variance 0, so the 1e-7 term keeps the scale finite and every value becomes 0.
        val signal = if (session.normalize && samples.isNotEmpty()) {
            var mean = 0.0
            for (sample in samples) mean += sample
            mean /= samples.size
            var variance = 0.0
            for (sample in samples) {
                val d = sample - mean
                variance += d * d
            }
            variance /= samples.size
            val scale = (1.0 / sqrt(variance + 1e-7)).toFloat()
            FloatArray(samples.size) { (samples[it] - mean.toFloat()) * scale }
        } else samples
        // Dynamic-length models get only the real audio; fixed-shape graphs are padded to the cap.
        val feed = if (session.dynamicLength) signal
        else FloatArray(capacity).also { System.arraycopy(signal, 0, it, 0, signal.size) }
        val input = OnnxTensor.createTensor(session.environment, FloatBuffer.wrap(feed),
            longArrayOf(1, feed.size.toLong()))
        // The input tensor and the run result are both closed when their blocks exit, so the
        // output must be read and converted inside the inner block.
        return input.use {
            val invokeTime = SystemClock.elapsedRealtime()
            session.ortSession.run(mapOf(session.inputName to input)).use { result ->
                val invokeMs = SystemClock.elapsedRealtime() - invokeTime
                val output = result.get(session.outputName).orElseThrow {
                    PhonemeModelException("no '${session.outputName}' output")
                } as? OnnxTensor ?: throw PhonemeModelException("'${session.outputName}' is not a tensor")
                val shape = output.info.shape
                if (shape.size < 2) throw PhonemeModelException("rank ${shape.size} logits")
                val frames = shape[shape.size - 2].toInt()
                val vocab = shape[shape.size - 1].toInt()
                val logitsTime = SystemClock.elapsedRealtime()
                val logits = ScoringSession.logSoftmax(session, output.floatBuffer, frames, vocab,
                    samples.size, feed.size)
                session.inferenceCount += 1
                Log.i(
                    "local-scoring",
                    "inference #${session.inferenceCount}: audio ${samples.size * 1000 / 16000} ms" +
                    ", fed ${feed.size} samples, run $invokeMs ms, " +
                    "log-softmax ${SystemClock.elapsedRealtime() - logitsTime} ms, " +
                    "${logits.frames}/$frames frames",
                )
                logits
            }
        }
    }
}
