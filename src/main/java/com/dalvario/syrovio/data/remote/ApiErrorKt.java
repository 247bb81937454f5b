/*
 * Fixed set of five error code strings, package-private so only this package reads it; a Set
 * lookup compares them exactly, including case.
 */
package com.dalvario.syrovio.data.remote;

import kotlin.collections.SetsKt;

/**
 * Upgrade-required ("gate") error codes.
 */
public final class ApiErrorKt {
    static final java.util.Set<java.lang.String> UPGRADE_GATE_CODES = SetsKt.setOf(new java.lang.String[]{"tier_file_size_limit",
            "tier_total_storage_limit", "video_uploads_require_gold", "weekly_source_limit_reached", "library_full"});
}
