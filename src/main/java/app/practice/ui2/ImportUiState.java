package app.practice.ui2;

import n1.f_2;

/**
 * Both wrappers are built once, during class initialization, around the shared
 * ReportPreviewContent instances.
 */
public abstract class ImportUiState {
    public static final f_2 segmentContent;
    public static final f_2 previewContent;

    static {
        ReportPreviewContent reportPreviewContent = ReportPreviewContent.segment;
        segmentContent = new f_2(-941469114, reportPreviewContent, false);
        ReportPreviewContent reportPreviewContent2 = ReportPreviewContent.preview;
        previewContent = new f_2(620858953, reportPreviewContent2, false);
    }
}
