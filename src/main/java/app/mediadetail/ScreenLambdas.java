/*
 * Creates four shared ComposableLambda objects once, when the class is first loaded, each wrapping
 * one ScreenLambda constant, so every reader of a field gets the same instance.
 */
package app.mediadetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {
  public static final ComposableLambda mediaDetailLambda;
  public static final ComposableLambda historyIconLambda;
  public static final ComposableLambda practiceReportLambda;
  public static final ComposableLambda recentReportLambda;

  static {
    ScreenLambda mediaDetail = ScreenLambda.MEDIA_DETAIL;
    // Each call gets its own fixed integer key and tracked set to false; the four keys all differ
    // from one another.
    mediaDetailLambda = ComposableLambdaKt.composableLambdaInstance(2101832941, false, mediaDetail);
    ScreenLambda historyIcon = ScreenLambda.HISTORY_ICON;
    historyIconLambda = ComposableLambdaKt.composableLambdaInstance(-849521782, false, historyIcon);
    ScreenLambda practiceReport = ScreenLambda.PRACTICE_REPORT;
    practiceReportLambda = ComposableLambdaKt.composableLambdaInstance(1475179442, false, practiceReport);
    ScreenLambda recentReport = ScreenLambda.RECENT_REPORT;
    recentReportLambda = ComposableLambdaKt.composableLambdaInstance(446528015, false, recentReport);
  }
}
