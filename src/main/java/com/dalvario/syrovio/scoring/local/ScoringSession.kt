/*
 * Loads an ONNX model into an ONNX Runtime session with two intra-op threads and records whether
 * its input length is dynamic. ClipScoringTask reads these fields to shape its feed, then calls
 * logSoftmax on the output. logSoftmax turns the raw logits into log-probabilities for only the
 * frames covering real audio and packs them into LogProbs as little-endian bytes.
 */
package com.dalvario.syrovio.scoring.local

import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import ai.onnxruntime.TensorInfo
import android.os.SystemClock
import android.util.Log
import java.nio.FloatBuffer
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.ln
import org.json.JSONObject

/**
 * Wraps an ONNX Runtime session for one installed model.
 */
class ScoringSession(
    modelPath: String,
    val metadataJson: String,
    val modelId: String,
    val inputName: String,
    val outputName: String,
    maxSeconds: Double,
    val normalize: Boolean,
) : AutoCloseable {
    /**
     * Number of whole samples the graph accepts; maxSeconds 10 gives 160000, and fractional
     * results are truncated.
     */
    val maxSamples = (maxSeconds * 16000).toInt()
    val environment: OrtEnvironment
    val ortSession: OrtSession
    val dynamicLength: Boolean
    var inferenceCount = 0

    init {
        JSONObject(metadataJson) // fail fast on corrupt metadata
        environment = OrtEnvironment.getEnvironment()
        val started = SystemClock.elapsedRealtime()
        ortSession = environment.createSession(modelPath, OrtSession.SessionOptions().apply {
            setIntraOpNumThreads(2)
        })
        val loadMs = SystemClock.elapsedRealtime() - started
        val shape = (ortSession.inputInfo.getValue(inputName).info as TensorInfo).shape
        // ONNX Runtime reports a symbolic dimension as a negative size, so a negative last input
        // dimension means the graph accepts any length.
        dynamicLength = shape.last() < 0
        Log.i(
            "local-scoring",
            "session ${modelPath.substringAfterLast('/')} loaded in $loadMs ms" +
                " (threads=2 input=${shape.contentToString()})",
        )
    }

    override fun close() = ortSession.close()

    companion object {
        /** Opens a session on an installed model, with the names and limits its manifest gives. */
        fun open(model: InstalledModel): ScoringSession = with(model.manifest) {
            ScoringSession(model.modelPath, model.vocabJson, modelId, inputName, outputName, maxSeconds, normalize)
        }

        fun logSoftmax(
            session: ScoringSession,
            logits: FloatBuffer,
            frames: Int,
            vocab: Int,
            sampleCount: Int,
            feedLength: Int,
        ): LogProbs {
            // Only frames covering real audio count: with padding they scale with the share of
            // the feed that was audio; without, the frame count passes through unchanged.
            val realFrames = minOf(frames, ceil(sampleCount.toDouble() / feedLength * frames).toInt())
            if (realFrames <= 0)
                throw PhonemeModelException("no frames for $sampleCount samples")
            val out = FloatArray(realFrames * vocab)
            val row = FloatArray(vocab)
            for (frame in 0 until realFrames) {
                logits.get(row, 0, vocab)
                // Subtracting each row's maximum before exp keeps the sum from overflowing; rows
                // are read in order from the buffer, so only the leading frames are kept.
                var maximum = Float.NEGATIVE_INFINITY
                for (c in row) if (c > maximum) maximum = c
                var sum = 0.0
                for (c in row) sum += exp((c - maximum).toDouble())
                val lse = ln(sum).toFloat()
                for (c in 0 until vocab) out[frame * vocab + c] = row[c] - maximum - lse
            }
            return LogProbs(floatsToLittleEndianBytes(out), realFrames, vocab)
        }
    }
}
