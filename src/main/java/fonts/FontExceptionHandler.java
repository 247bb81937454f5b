package fonts;

import coroutinecontext.AbstractContextElement;
import coroutinecontext.ContextKey;
import coroutinecontext.ExecutionContext;

import coroutines.ExceptionHandler;

public final class FontExceptionHandler extends AbstractContextElement implements ExceptionHandler {
    public FontExceptionHandler(ContextKey key) {
        super(key);
    }

    /**
     * Swallows every exception reported in the font scope. Nothing is logged or rethrown.
     */
    @Override // coroutines.ExceptionHandler
    public final void handleException(Throwable exception, ExecutionContext context) {
    }
}
