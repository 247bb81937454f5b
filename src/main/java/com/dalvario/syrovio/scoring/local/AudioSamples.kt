/*
 * Prepares audio for the native scoring core. It turns float samples into little-endian bytes, and
 * turns WAV files into 16 kHz mono floats. The decoder reads the whole file and walks its chunks,
 * keeping the latest fmt values. It decodes the first data chunk that comes after a fmt chunk,
 * averaging the channels and then resampling linearly.
 */
package com.dalvario.syrovio.scoring.local

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Samples as little-endian float32 bytes, the layout the native core reads. */
fun floatsToLittleEndianBytes(samples: FloatArray): ByteArray {
    // Each float takes four bytes. The float view shares the buffer's little-endian order, so put
    // writes the samples in that order.
    val buffer = ByteBuffer.allocate(samples.size * 4).order(ByteOrder.LITTLE_ENDIAN)
    buffer.asFloatBuffer().put(samples)
    return buffer.array()
}

/**
 * Decodes a RIFF WAV file (PCM 8/16/24/32-bit or float32, any rate and channel count) to 16 kHz
 * mono floats in [-1, 1]: channels are averaged, the rate is converted by linear interpolation.
 */
fun decodeWav16k(file: File): FloatArray {
    val buf = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
    // Rejects files shorter than 12 bytes, and files whose tags at offsets 0 and 8 differ from the
    // expected header.
    if (buf.remaining() < 12 || buf.getInt(0) != 0x46464952 || buf.getInt(8) != 0x45564157) {
        throw SegmentScoringError("${file.name} is not a WAV file")
    }
    var format = 0
    var channels = 0
    var rate = 0
    var bits = 0
    var pos = 12
    // Each chunk is an id, then a size, then its body. A data chunk met before any fmt chunk is
    // skipped, because channels is still 0 at that point.
    while (pos + 8 <= buf.limit()) {
        val id = buf.getInt(pos)
        val size = buf.getInt(pos + 4)
        val body = pos + 8
        if (id == 0x20746d66) { // "fmt "
            format = buf.getShort(body).toInt() and 0xffff
            channels = buf.getShort(body + 2).toInt()
            rate = buf.getInt(body + 4)
            bits = buf.getShort(body + 14).toInt()
            // WAVE_FORMAT_EXTENSIBLE carries the real format in its sub-format GUID.
            if (format == 0xfffe && size >= 26) format = buf.getShort(body + 24).toInt() and 0xffff
        } else if (id == 0x61746164 && channels > 0) { // "data"
            val width = bits / 8
            // A declared size larger than the bytes left is clipped to the end of the file, and a
            // trailing partial frame is dropped.
            val frames = minOf(size, buf.limit() - body) / (width * channels)
            val mono = FloatArray(frames) { f ->
                var sum = 0f
                for (c in 0 until channels) {
                    val at = body + (f * channels + c) * width
                    sum += when {
                        format == 3 && bits == 32 -> buf.getFloat(at)
                        // 8-bit samples are unsigned around 128, so 0 maps to -1.0 and 255 to
                        // about 0.99. 16-bit -32768 maps to -1.0.
                        bits == 8 -> ((buf.get(at).toInt() and 0xff) - 128) / 128f
                        bits == 16 -> buf.getShort(at) / 32768f
                        // The top byte is not masked, so its sign extends and the 24-bit value
                        // comes out signed.
                        bits == 24 -> ((buf.get(at).toInt() and 0xff) or ((buf.get(at + 1).toInt() and 0xff) shl 8) or
                            (buf.get(at + 2).toInt() shl 16)) / 8388608f
                        else -> buf.getInt(at) / 2147483648f
                    }
                }
                sum / channels
            }
            if (rate == 16000) return mono
            // The length scales by 16000 / rate: 44100 frames at 44.1 kHz give 16000 samples.
            // Using a Long keeps frames * 16000 from overflowing.
            val out = FloatArray((frames.toLong() * 16000 / rate).toInt())
            for (i in out.indices) {
                // At 44.1 kHz, output sample 1 reads source position 2.75625, which lies 0.75625
                // of the way from mono[2] to mono[3]. The last frame is repeated where no next
                // frame exists.
                val src = i.toDouble() * rate / 16000
                val j = src.toInt()
                val frac = (src - j).toFloat()
                out[i] = if (j + 1 < frames) mono[j] + (mono[j + 1] - mono[j]) * frac else mono[j]
            }
            return out
        }
        // A body of odd size is followed by a pad byte, so a 7-byte chunk advances 16 bytes in
        // all.
        pos = body + size + (size and 1)
    }
    throw SegmentScoringError("${file.name} has no audio data")
}
