/*
 * Turns the practice reminder on through the account UI, adds Saturday, and checks the stored days
 * and the unique WorkManager job. It then builds WorkerParameters by hand and calls
 * ReminderWorker.doWork() on the test thread, as the scheduled run would be. Finally it checks the
 * single notification that run posts.
 */
package app.account

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.scheduling.ReminderWorker
import app.security.ReminderDaysStore
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.App
import testing.scrollTo

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = App(compose)
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test fun enablingWithPickedDaysSchedulesTheReminderThatPostsOnItsChannel() {
        // Granted before launch, since the test later expects a notification to be posted.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.signedIn().launch()
        app.tap("Account").see(app.email!!).scrollTo("Practice reminder").tap("Practice reminder")
        // onNode requires exactly one toggleable node on the screen.
        compose.onNode(isToggleable(), true).performClick()
        app.scrollTo("Sat").tap("Sat")
        // Reads the days straight from ReminderDaysStore, compared as a set so order and
        // duplicates do not matter.
        assertEquals(setOf(1, 2, 3, 4, 5, 6), ReminderDaysStore(context).getDays().toSet())
        // single() requires exactly one job under the unique name.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("practice_reminder").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)

        // The scheduled run, as WorkManager starts it when the time comes.
        val direct = Executor { it.run() }
        // The worker factory returns null and both updaters throw, since doWork() is called
        // directly here and must not reach them.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf(), WorkerParameters.RuntimeExtras(), 0, 0, direct, Dispatchers.Unconfined,
            WorkManagerTaskExecutor(direct), object : WorkerFactory() { override fun createWorker(c: Context, n: String, p: WorkerParameters) = null }, ProgressUpdater { _, _, _ -> error("unused") },
            ForegroundUpdater { _, _, _ -> error("unused") })
        ReminderWorker(context, params).doWork()
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // Channel id and notification title are checked together as one pair.
        assertEquals("practice_reminder" to "Practice reminder", posted.channelId to posted.extras.getString("android.title"))
    }
}
