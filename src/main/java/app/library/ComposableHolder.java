/*
 * Holds one app-wide ComposableLambda that wraps the library URL placeholder content under a fixed
 * key.
 */
package app.library;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
    public static final ComposableLambda libraryUrlPlaceholderLambda = ComposableLambdaKt.composableLambdaInstance(394867965, false, MenuActionContent.LIBRARY_URL_PLACEHOLDER);
}
