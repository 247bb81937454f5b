/*
 * Creates two composable lambdas once, at class load, each wrapping a PracticeButtonContent
 * constant under a fixed key with tracking off, so every use shares the same two instances.
 */
package app.practice.ui2;

public abstract class PracticeComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda recordAgainLambda;
    public static final androidx.compose.runtime.internal.ComposableLambda doneLambda;

    static {
        PracticeButtonContent recordAgain = PracticeButtonContent.RECORD_AGAIN;
        recordAgainLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1334225636, false, recordAgain);
        PracticeButtonContent done = PracticeButtonContent.DONE;
        doneLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(470125051, false, done);
    }
}
