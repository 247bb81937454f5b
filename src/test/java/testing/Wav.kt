package testing

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A 16 kHz 16-bit mono PCM WAV file holding a steady tone of [ms]: the microphone's stand-in for a voice. */
fun toneWav(ms: Int): File {
    val n = 16 * ms
    val b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN)
    b.put("RIFF".toByteArray()).putInt(36 + 2 * n).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
        .putInt(16000).putInt(32000).putShort(2).putShort(16).put("data".toByteArray()).putInt(2 * n)
    for (i in 0 until n) b.putShort((8000 * Math.sin(2 * Math.PI * 220 * i / 16000)).toInt().toShort())
    return File.createTempFile("voice", ".wav").apply { writeBytes(b.array()); deleteOnExit() }
}
