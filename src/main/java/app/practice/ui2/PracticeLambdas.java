/*
 * Holds one ComposableLambda, created at class initialisation from PracticeContentLambda.instance
 * under a fixed key.
 */
package app.practice.ui2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class PracticeLambdas {
    public static final ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(69419162, false, PracticeContentLambda.instance);
}
