/*
 * Holds the session event type strings as constants on a singleton. Its private constructor allows
 * only the INSTANCE built in the static initializer.
 */
package com.dalvario.syrovio.data.remote;

/**
 * Known session event types.
 */
public final class SessionEventType {
    public static final SessionEventType INSTANCE;
    public static final int $stable = 0;
    /**
     * Values follow area.event in lowercase, with underscores inside a segment (vendor_degraded,
     * email_verified) rather than extra dots.
     */
    public static final java.lang.String TRANSCRIPTION_QUEUED = "transcription.queued";
    public static final java.lang.String TRANSCRIPTION_PROGRESS = "transcription.progress";
    public static final java.lang.String TRANSCRIPTION_COMPLETED = "transcription.completed";
    public static final java.lang.String TRANSCRIPTION_FAILED = "transcription.failed";
    public static final java.lang.String SCORING_COMPLETED = "scoring.completed";
    public static final java.lang.String SCORING_FAILED = "scoring.failed";
    public static final java.lang.String SCORING_REJECTED = "scoring.rejected";
    public static final java.lang.String SCORING_VENDOR_DEGRADED = "scoring.vendor_degraded";
    /**
     * The word scoring names have three dotted segments, so splitting at the first dot gives word,
     * not scoring, as the area; compare against the full constant instead.
     */
    public static final java.lang.String WORD_SCORING_COMPLETED = "word.scoring.completed";
    public static final java.lang.String WORD_SCORING_FAILED = "word.scoring.failed";
    public static final java.lang.String WORD_SCORING_REJECTED = "word.scoring.rejected";
    public static final java.lang.String BILLING_UPDATED = "billing.updated";
    public static final java.lang.String UPLOAD_COMPLETED = "upload.completed";
    public static final java.lang.String DOWNLOAD_PROGRESS = "download.progress";
    public static final java.lang.String DOWNLOAD_COMPLETED = "download.completed";
    public static final java.lang.String DOWNLOAD_FAILED = "download.failed";
    public static final java.lang.String ACCOUNT_EMAIL_VERIFIED = "account.email_verified";
    
    private SessionEventType() {
        super();
    }
    
    static {
        // Runs once at class load, so INSTANCE is set before any member is read.
        INSTANCE = new SessionEventType();
    }
}
