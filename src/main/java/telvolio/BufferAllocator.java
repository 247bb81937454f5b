/*
 * Tracks how many 65536-byte blocks are pooled for reuse against a target buffer size. Lowering
 * the target, or calling trim, clears pool slots above what is still needed.
 */
package telvolio;

import java.util.Arrays;

import androidx.media3.common.util.Util;

public final class BufferAllocator {
    public final boolean trimOnReset = true;
    public final int blockSize = 65536;
    public int allocatedCount = 0;
    public int availableCount = 0;
    public Allocation[] availableBlocks = new Allocation[100];
    public int targetBufferSize = 0;

    public final synchronized void setTargetBufferSize(int targetBufferSize) {
        boolean reduced = targetBufferSize < this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (reduced) {
            trim();
        }
    }

    public final synchronized void trim() {
        // Example: a target of 200000 needs 4 blocks; with 1 allocated, 3 pooled blocks are kept
        // and slots from 3 up to availableCount are cleared.
        int needed = Util.ceilDivide(this.targetBufferSize, this.blockSize);
        int toKeep = Math.max(0, needed - this.allocatedCount);
        while (toKeep < this.availableCount) {
            Arrays.fill(this.availableBlocks, toKeep, this.availableCount, (Object) null);
            this.availableCount = toKeep;
        }
    }
}
