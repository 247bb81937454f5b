/*
 * Reads an InputStream fully into one byte array. toByteArray fills chunks that grow in size and
 * queues them in order, then joinChunks copies them into an array of the exact length read. The
 * total is capped just below Integer.MAX_VALUE.
 */
package bytes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

import com.google.common.primitives.Ints;

public abstract class ByteStreams {
    /**
     * totalLength must not exceed the summed chunk lengths, or remove throws on an empty deque.
     */
    public static final byte[] joinChunks(ArrayDeque chunks, int totalLength) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) chunks.remove();
        // A single chunk that is exactly full is returned without copying.
        if (first.length == totalLength) {
            return first;
        }
        int remaining = totalLength - first.length;
        // Example: chunks of 128 and 512 bytes with totalLength 300 copy all 128 bytes here, then
        // 172 from the second chunk at offset 128.
        byte[] result = Arrays.copyOf(first, totalLength);
        do {
            if (remaining <= 0) {
                return result;
            }
            byte[] next = (byte[]) chunks.remove();
            int count = Math.min(remaining, next.length);
            System.arraycopy(next, 0, result, totalLength - remaining, count);
            remaining -= count;
        } while (true);
    }

    public static final byte[] toByteArray(InputStream stream) throws IOException {
        ArrayDeque<Object> chunks = new ArrayDeque<Object>(20);
        int total = 0;
        // highestOneBit(0) is 0, so the first chunk is always 128 bytes.
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        // 2147483639 is the upper bound on the total number of bytes collected
        while (total < 2147483639) {
            // Near the cap the last chunk shrinks so total can never pass it.
            int chunkSize = Math.min(bufferSize, 2147483639 - total);
            byte[] chunk = new byte[chunkSize];
            chunks.add(chunk);
            int offset = 0;
            while (offset < chunkSize) {
                int read = stream.read(chunk, offset, chunkSize - offset);
                // End of stream: the current chunk may be partly filled, and joinChunks uses total
                // to trim it.
                if (read == -1) {
                    return ByteStreams.joinChunks(chunks, total);
                }
                offset += read;
                total += read;
            }
            // grow by four while small, then by two
            long nextSize = (long) bufferSize * (bufferSize < 0x1000 ? 4 : 2);
            // Sizes run 128, 512, 2048, 8192, then 16384 and doubling; saturatedCast keeps the
            // product within int.
            bufferSize = Ints.saturatedCast(nextSize);
        }
        // After the cap is reached, one more byte means the input does not fit.
        if (stream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return ByteStreams.joinChunks(chunks, 2147483639);
    }

    static {
        com.google.common.io.ByteStreams.nullOutputStream();
    }
}
