package com.dalvario.syrovio.scoring.local;

/**
 * Keeps the array reference as given, together with the frame count and vocabulary size. No range
 * check is made here.
 */
public final class LogProbs {
    public final byte[] bytes;
    public final int frames;
    public final int vocab;
    
    public LogProbs(byte[] bytes, int frames, int vocab) {
        this.bytes = bytes;
        this.frames = frames;
        this.vocab = vocab;
    }
}
