/*
 * Holds one achievement read by Gson, with optional progress and two display values derived from
 * it.
 */
package com.dalvario.syrovio.data.model

import com.google.gson.annotations.SerializedName

data class Achievement(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("unlocked") val unlocked: Boolean,
    @SerializedName("progress") val progress: Progress? = null,
) {
    data class Progress(
        @SerializedName("current") val current: Int,
        @SerializedName("target") val target: Int,
    ) {
        /**
         * Integer division truncates, so 1 of 3 gives 33 and 7 of 3 clamps to 100. A target of 0
         * yields 0 instead of dividing by zero.
         */
        val percent: Int get() = if (target == 0) 0 else (current * 100 / target).coerceIn(0, 100)
    }

    /**
     * Unknown icon keys fall back to a medal.
     */
    val emoji: String get() = when (icon) {
        "rocket" -> "🚀"; "trophy" -> "🏆"; "crown" -> "👑"; "bolt", "zap" -> "⚡"
        "fire", "flame" -> "🔥"; "heart" -> "\u2764\ufe0f"; "target" -> "🎯"
        "book" -> "📚"; "calendar" -> "📅"; "star" -> "⭐"; "check" -> "✅"
        else -> "🏅"
    }
}
