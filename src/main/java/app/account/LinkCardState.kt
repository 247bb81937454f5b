package app.account

/** The invite link card: the code and the link that shares it. */
data class LinkCardState(val code: String, val shareUrl: String)
