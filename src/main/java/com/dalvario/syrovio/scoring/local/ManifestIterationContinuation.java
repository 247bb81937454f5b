/*
 * Resumable state for PhonologyTableManager.downloadTables. Its fields hold a
 * PhonologyTableManager, a File, an Iterator, an int and the current manifest file besides the
 * step label, which lets a walk over manifest entries continue after a suspension.
 */
package com.dalvario.syrovio.scoring.local;

import java.io.File;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ManifestIterationContinuation extends ContinuationImpl {
    public PhonologyTableManager L$0;
    public File L$1;
    public Iterator L$2;
    public int I$0;
    public int label;
    public PhonemeModelManifest.File manifestFile;
    public final PhonologyTableManager owner;
    public Object result;

    public ManifestIterationContinuation(PhonologyTableManager phonologyTableManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = phonologyTableManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws PhonologyException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry always passes 0 for the int argument; the PhonologyException that
        // downloadTables declares reaches the completion as a failure.
        return this.owner.downloadTables(0, this);
    }
}
