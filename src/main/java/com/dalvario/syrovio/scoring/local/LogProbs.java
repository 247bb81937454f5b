package com.dalvario.syrovio.scoring.local;

/**
 * Keeps the array reference as given, together with offset and length. No range check is made
 * here.
 */
public final class LogProbs {
    public final byte[] data;
    public final int offset;
    public final int length;
    
    public LogProbs(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
