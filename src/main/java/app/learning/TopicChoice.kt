/*
 * One topic option: an identifier plus the emoji shown beside it.
 */
package app.learning

data class TopicChoice(val id: String, val icon: String)
