package app.account

/**
 * Defaults hold until the view model fills in the profile and sets loaded.
 */
data class EditProfileState(
    val loaded: Boolean = false,
    val displayName: String = "",
    val email: String = "",
    val country: String? = null,
    val uiLanguage: String = "en",
    val timezone: String? = null,
    val saving: Boolean = false,
    val error: String? = null,
    val avatarUrl: String? = null,
    /** A picked image that is not uploaded yet. */
    val pickedAvatar: PickedImage? = null,
    /** Whether the current avatar is to be removed. */
    val clearAvatar: Boolean = false,
)
