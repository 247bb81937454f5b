/*
 * Builds a content report for one fixed target and sends it through the media repository's API,
 * wrapped by apiCall.
 */
package app.practice.ui2

import app.remote.MediaRepository
import com.dalvario.syrovio.data.model.CreateReportRequest
import com.dalvario.syrovio.data.model.ReportTarget
import com.dalvario.syrovio.data.model.ReportTargetTable
import com.dalvario.syrovio.data.remote.apiCall

class ReportSubmitter(
    private val repository: MediaRepository,
    private val target: ReportTarget,
) {
    suspend operator fun invoke(message: String, category: String) {
        // Any table other than SEGMENTS is reported as media_items; the client and app version are
        // fixed strings.
        val request = CreateReportRequest(
            targetTable = if (target.table == ReportTargetTable.SEGMENTS) "segments" else "media_items",
            targetId = target.id,
            body = message,
            reason = category,
            client = "android",
            appVersion = "1.1.5",
        )
        apiCall(repository.gson) { repository.api.submitContentReport(request) }
    }
}
