package fonts;

import coroutines.ExceptionHandlerKey;

public final class FontHandlerRegistry {
    /**
     * Single shared handler installed in each loader's coroutine scope context.
     */
    public static final FontExceptionHandler exceptionHandler = new FontExceptionHandler(ExceptionHandlerKey.INSTANCE);
}
