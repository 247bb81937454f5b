package app.cache.disk;

import java.io.IOException;

import lf.i0_2;
import lf.k_2;
import lf.r_2;

import app.playbilling.SwitchingFunction;

/**
 * This sink never throws IOException from close, flush or P. The first failure sets hasErrors and
 * is passed to onException.
 */
public final class FaultHidingSink extends r_2 {
    public final SwitchingFunction onException;
    public boolean hasErrors;

    public FaultHidingSink(i0_2 sink, SwitchingFunction switchingFunction) {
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
    public final void P(k_2 buffer, long j) {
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
            super.P(buffer, j);
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }
}
