/*
 * An AuthState holding a nullable minimum version, title and message.
 */
package app.remote

data class UpgradeRequired(val minVersion: String?, val title: String?, val message: String?) : AuthState
