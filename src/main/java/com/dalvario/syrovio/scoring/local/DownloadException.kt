/*
 * Scoring failure for a download, with the URL and reason in its message.
 */
package com.dalvario.syrovio.scoring.local

class DownloadException(url: String, why: String) :
    ScoringException("Download $url: $why")
