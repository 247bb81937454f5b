/*
 * Lists three word states, ordinals 0 to 2: PAST, ACTIVE, FUTURE.
 */
package app.practice.ui2

enum class WordState { PAST, ACTIVE, FUTURE }
