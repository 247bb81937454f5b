@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.content.Context
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import coil.disk.DiskLruCache
import java.io.IOException
import okio.blackholeSink
import okio.buffer

/**
 * Library states of [sessionBlock], kept out of the build: 10 opens foundation's text
 * classification session (PlatformSelectionBehaviorsImpl keeps its context and session private)
 * and 11 is Coil's DiskLruCache cleanup (private members). No app code runs these states.
 */
internal fun sessionBlockLibraryState(state: Int, captured: Any?): Any? {
    when (state) {
        10 -> {
            // Creates the text classification session for the field's widget type
            val holder = captured as PlatformSelectionBehaviorsImpl
            val context: Context = holder.context
            val fieldType = holder.selectedTextType
            val manager = context.getSystemService(TextClassificationManager::class.java)
            val widgetType = when (fieldType.ordinal) {
                0 -> "edittext"
                1 -> "textview"
                else -> throw NoWhenBranchMatchedException()
            }
            val session = manager.createTextClassificationSession(TextClassificationContext.Builder(context.packageName, widgetType).build())
            holder.textClassificationSession = session
            return session
        }
        11 -> {
            // Trims the cache and rebuilds its journal when too many operations have piled up
            val writer = captured as DiskLruCache
            synchronized(writer) {
                if (!writer.initialized) {
                    return Unit
                }
                if (writer.closed) {
                    return Unit
                }
                try {
                    // A failure here is only recorded in mostRecentTrimFailed; the rebuild check below still runs.
                    writer.trimToSize()
                } catch (e: IOException) {
                    writer.mostRecentTrimFailed = true
                }
                try {
                    // Rebuilds only once operationsSinceRewrite reaches 2000; below that it returns without rebuilding.
                    if (writer.operationsSinceRewrite >= 2000) {
                        writer.writeJournal()
                        return Unit
                    }
                    return Unit
                } catch (e: IOException) {
                    writer.mostRecentRebuildFailed = true
                    writer.journalWriter = blackholeSink().buffer()
                    return Unit
                }
            }
        }
    }
    return Unit
}
