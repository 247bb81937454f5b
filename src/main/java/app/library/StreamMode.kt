package app.library

/** Quality of a source import; [key] is the `quality_preset` the server takes. */
enum class StreamMode(val key: String, val requirement: QualityRequirement) {
    AUDIO_ONLY("audio", QualityRequirement.NONE),
    VIDEO_360P("360p", QualityRequirement.VIDEO),
    VIDEO_720P("720p", QualityRequirement.VIDEO),
    VIDEO_1080P("1080p", QualityRequirement.HD_1080),
}

/** What a [StreamMode] needs from the user's plan. */
enum class QualityRequirement { NONE, VIDEO, HD_1080 }

/** Why a quality option is or is not offered; shown under the option. */
sealed interface QualityAvailability

object GoldRequired : QualityAvailability

object PlatinumRequired : QualityAvailability

object NoVideoTrack : QualityAvailability

object QualityUnavailable : QualityAvailability

data class QualityAvailable(val quality: StreamMode) : QualityAvailability
