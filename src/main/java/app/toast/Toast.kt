/*
 * Toast value of id, message resource and Icon2; equality compares all three.
 */
package app.toast

data class Toast(
    val id: Long,
    val messageRes: Int,
    val type: Icon2,
)
