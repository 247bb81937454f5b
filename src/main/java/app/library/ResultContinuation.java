/*
 * Continuation frame for LibraryViewModel.fetchLibrary: on resumption it stores the delivered
 * result and calls fetchLibrary again with itself so the suspended call can carry on.
 */
package app.library;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public LibraryViewModel owner;
    public Object result;
    /**
     * Resume point read by fetchLibrary; invokeSuspend sets its sign bit before each re-entry.
     */
    public int label;
    public final LibraryViewModel viewModel;

    public ResultContinuation(LibraryViewModel libraryViewModel, Continuation<Object> continuation) {
        super(continuation);
        this.viewModel = libraryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value or failure is kept here for fetchLibrary to read.
        this.result = obj;
        // Mark the call as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchLibrary(this);
    }
}
