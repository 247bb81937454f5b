package paywall

/** Why a user cancels; [id] is the reason_code sent with the cancel request. */
enum class CancelReason(val id: String, val label: String) {
    TOO_EXPENSIVE("too_expensive", "It's too expensive"),
    NOT_USING("not_using", "I don't practise enough"),
    MISSING_FEATURES("missing_features", "It's missing something I need"),
    TECHNICAL_ISSUES("technical_issues", "Technical problems"),
    SWITCHING("switching", "I'm switching to another app"),
    OTHER("other", "Something else"),
}
