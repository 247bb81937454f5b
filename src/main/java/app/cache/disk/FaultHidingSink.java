package app.cache.disk;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * This sink never throws IOException from close, flush or write. The first failure sets hasErrors and
 * is passed to onException.
 */
public final class FaultHidingSink extends ForwardingSink {
    public final Function1 onException;
    public boolean hasErrors;

    public FaultHidingSink(Sink sink, Function1 switchingFunction) {
        super(sink);
        this.onException = switchingFunction;
    }

    @Override
    public final void close() {
        try {
            // the callee may declare no checked exception; this keeps the catch valid
            if (false) {
                throw (IOException) null;
            }
            super.close();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            if (false) {
                throw (IOException) null;
            }
            // As in close, a failure only sets the flag and reports the exception.
            super.flush();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }

    @Override
    public final void write(Buffer buffer, long j) throws IOException {
        // Once any call has failed, writes are dropped. The bytes are still skipped from the
        // buffer so the caller sees them consumed.
        if (this.hasErrors) {
            buffer.skip(j);
            return;
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            super.write(buffer, j);
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }
}
