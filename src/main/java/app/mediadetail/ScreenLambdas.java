package app.mediadetail;

/**
 * Built once during class initialisation, so every reader shares the same four wrapper instances
 * around the ScreenLambda singletons.
 */
public abstract class ScreenLambdas {
  public static final n1.f_2 mediaDetailLambda;
  public static final n1.f_2 historyIconLambda;
  public static final n1.f_2 practiceReportLambda;
  public static final n1.f_2 recentReportLambda;

  static {
    ScreenLambda mediaDetail = ScreenLambda.MEDIA_DETAIL;
    mediaDetailLambda = new n1.f_2(2101832941, mediaDetail, false);
    ScreenLambda historyIcon = ScreenLambda.HISTORY_ICON;
    historyIconLambda = new n1.f_2(-849521782, historyIcon, false);
    ScreenLambda practiceReport = ScreenLambda.PRACTICE_REPORT;
    practiceReportLambda = new n1.f_2(1475179442, practiceReport, false);
    ScreenLambda recentReport = ScreenLambda.RECENT_REPORT;
    recentReportLambda = new n1.f_2(446528015, recentReport, false);
  }
}
