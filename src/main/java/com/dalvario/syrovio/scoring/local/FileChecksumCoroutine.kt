package com.dalvario.syrovio.scoring.local

import java.io.File
import java.security.MessageDigest

/** Decodes the file's audio (modes 0 and 1) or computes its SHA-256 hex digest (mode 2). */
internal class FileChecksumCoroutine(private val mode: Int, private val file: File) {
    /**
     * Modes 0 and 1 both decode audio; any other mode hashes, so the return type depends on mode.
     */
    operator fun invoke() =
        when (mode) {
            0 -> decodeWav16k(file)
            1 -> decodeWav16k(file)
            else -> {
                // mode 2: SHA-256 hex of the file
                val digest = MessageDigest.getInstance("SHA-256")
                file.inputStream().use { input ->
                    val buf = ByteArray(8192)
                    var n = input.read(buf)
                    while (n >= 0) {
                        digest.update(buf, 0, n)
                        n = input.read(buf)
                    }
                }
                // Each byte becomes two lowercase hex digits, so the digest is always 64
                // characters.
                digest.digest().joinToString("") { "%02x".format(it) }
            }
        }
}
