/*
 * One source option: an identifier plus the emoji shown beside it.
 */
package app.learning

data class SourceChoice(val id: String, val icon: String)
