/*
 * Holds two ComposableLambda instances, built once when the class initialises, that wrap the
 * segment and preview ReportPreviewContent singletons.
 */
package app.practice.ui2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ImportUiState {
    public static final ComposableLambda segmentContent;
    public static final ComposableLambda previewContent;

    static {
        ReportPreviewContent reportPreviewContent = ReportPreviewContent.segment;
        // Each instance has its own fixed integer key and passes false as the tracked argument.
        segmentContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-941469114, false, reportPreviewContent);
        ReportPreviewContent reportPreviewContent2 = ReportPreviewContent.preview;
        previewContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(620858953, false, reportPreviewContent2);
    }
}
