package app.discover;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambdas built once at class load and never reassigned.
 */
public abstract class HashConstants {
  public static final ComposableLambda hashA = ComposableLambdaKt.composableLambdaInstance(325476534, false, HomeSectionRenderer.skeletonItem);
  public static final ComposableLambda hashB = ComposableLambdaKt.composableLambdaInstance(1844351748, false, HomeSectionRenderer.titleItem);
}
