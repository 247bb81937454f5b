/*
 * Value holder for a download progress number, one kind of ScoringMarker, with equality by value.
 */
package com.dalvario.syrovio.scoring.local;

public final class DownloadingProgress implements com.dalvario.syrovio.scoring.local.ScoringMarker {
    public final double progress;
    
    public DownloadingProgress(double progress) {
        this.progress = progress;
    }
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadingProgress)) {
            return false;
        }
        DownloadingProgress that = (DownloadingProgress) other;
        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Double.hashCode.
        return Double.compare(progress, that.progress) == 0;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        return Double.hashCode(progress);
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        // For progress 0.5 this gives Downloading(progress=0.5).
        return "Downloading(progress=" + progress + ")";
    }
}
