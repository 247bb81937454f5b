package app.scheduling

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.security.ReminderDaysStore
import com.dalvario.syrovio.android.R
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * Schedules the practice reminder from the stored settings (enabled, hour, minute and days, where
 * 0 is Sunday): one WorkManager job for the next reminder time, replaced on every change.
 */
class ReminderScheduler(private val context: Context) {

    fun schedule() {
        val store = ReminderDaysStore(context)
        val workManager = WorkManager.getInstance(context)
        val days = store.getDays()
        if (!store.prefs.getBoolean("enabled", false) || days.isEmpty()) {
            workManager.cancelUniqueWork(WORK_NAME)
            return
        }
        val now = LocalDateTime.now()
        val hour = store.prefs.getInt("hour", 19)
        val minute = store.prefs.getInt("minute", 0)
        // The first chosen weekday at or after today whose time is still ahead; at most a week out.
        var next = now.withHour(hour).withMinute(minute).withSecond(0).withNano(0)
        while (!next.isAfter(now) || (next.dayOfWeek.value % 7) !in days) {
            next = next.plusDays(1)
        }
        val request = OneTimeWorkRequestBuilder<ReminderWorker>()
            .setInitialDelay(Duration.between(now, next).toMillis(), TimeUnit.MILLISECONDS)
            .build()
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    companion object {
        const val WORK_NAME = "practice_reminder"
        const val CHANNEL_ID = "practice_reminder"
    }
}

/** Posts the reminder on the practice_reminder channel (SyroVioApp creates it), then schedules the next one. */
class ReminderWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val context = applicationContext
        val granted = Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            val notification = NotificationCompat.Builder(context, ReminderScheduler.CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.account_reminder_title))
                .setContentText(context.getString(R.string.account_reminder_row_sub))
                .setAutoCancel(true)
                .setContentIntent(launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) })
                .build()
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
        }
        ReminderScheduler(context).schedule()
        return Result.success()
    }

    companion object {
        const val NOTIFICATION_ID = 4101
    }
}
