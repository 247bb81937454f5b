/*
 * Holds one shared FontExceptionHandler keyed as the coroutine exception handler.
 */
package fonts;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FontHandlerRegistry {
    public static final FontExceptionHandler exceptionHandler = new FontExceptionHandler(CoroutineExceptionHandler.Key);
}
