package com.dalvario.syrovio.scoring.local

/** Routing between the cloud and the device lane; [key] is the value kept in the settings. */
enum class CloudLaneMode(val key: String) {
    ALWAYS("always"),
    WHEN_CLOUD_UNAVAILABLE("when_cloud_unavailable"),
}
