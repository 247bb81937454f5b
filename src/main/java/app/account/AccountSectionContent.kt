/*
 * Builds one settings section for an account list item, choosing its content from an integer
 * variant and reporting row taps through a single callback. invoke runs inside a lazy list item
 * and picks one of two private composables. Each reads its strings from resources, builds
 * AccountRow entries with an icon, a tint, a title and a subtitle, and hands them to
 * SettingsSection. No row acts on its own: each tap passes a fixed string key such as "reminder"
 * or "share" to the callback, so the caller decides what happens.
 */
package app.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.compose.SettingsSection
import com.dalvario.syrovio.android.R

internal class AccountSectionContent(private val variant: Int, private val callback: Function1<Any?, Unit>) {
    // Variant 0 shows the practice section, any other variant the share section
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (variant) {
            0 -> PracticeSection()
            else -> ShareSection()
        }
    }

    @Composable
    private fun PracticeSection() {
        val title = stringResource(R.string.account_section_practice)
        val reminderIcon = Icons.Filled.Notifications
        val subheading = stringResource(R.string.account_reminder_title)
        val arrowIcon = stringResource(R.string.account_reminder_row_sub)
        // remember keyed on callback keeps the same click lambda across recompositions and builds
        // a new one only when a different callback is passed in.
        val supporting = remember(callback) {
            object : Function0<Unit> {
                override fun invoke(): Unit {
                    callback.invoke("reminder")
                }
            }
        }
        val reminderRow = AccountRow(reminderIcon, ShadowColors.colorPrimary, subheading, arrowIcon, onClick = supporting)
        val onDeviceIcon = Icons.Filled.PhoneAndroid
        // Rows appear in list order: the reminder row first, then the on-device row, whose tap
        // sends "on_device_models".
        SettingsSection(
            title, listOf(
                reminderRow,
                AccountRow(
                    onDeviceIcon, ShadowColors.colorWarning, stringResource(R.string.ondevice_title), stringResource(R.string.ondevice_row_sub), onClick = remember(callback) {
                        object : Function0<Unit> {
                            override fun invoke(): Unit {
                                callback.invoke("on_device_models")
                            }
                        }
                    }
                )
            )
        )
    }

    @Composable
    private fun ShareSection() {
        val title = stringResource(R.string.account_section_share)
        val reminderIcon = Icons.Filled.Redeem
        val subheading = stringResource(R.string.account_invite_title)
        val arrowIcon = stringResource(R.string.account_invite_row_sub)
        val supporting = remember(callback) {
            object : Function0<Unit> {
                override fun invoke(): Unit {
                    callback.invoke("share")
                }
            }
        }
        // A section with a single row; tapping it sends "share" to the callback.
        SettingsSection(
            title, listOf(
                AccountRow(reminderIcon, ShadowColors.colorHighlight, subheading, arrowIcon, onClick = supporting)
            )
        )
    }
}
