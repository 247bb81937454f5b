/*
 * Defines the shared ComposableLambda instances for library menu actions and dialog labels, each
 * created once when the class initializes. Entries that wrap MenuActionContent constants are
 * mostly built in their field initializers. deleteLambda, transcribeLambda and the player entries
 * are assigned in the static block from MenuActionContent, LibrarySlots.INSTANCE getters or the
 * loading placeholder. Each instance pairs a distinct integer key with a false flag and its
 * content.
 */
package app.library;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    /**
     * Static field initializers and the static block run in textual order, so these entries are
     * built before any assignment in the block below.
     */
    public static final ComposableLambda actionFailedTitleLambda = ComposableLambdaKt.composableLambdaInstance(-758386912, false, MenuActionContent.ACTION_FAILED_TITLE);
    public static final ComposableLambda deleteAltLambda = ComposableLambdaKt.composableLambdaInstance(1614631106, false, MenuActionContent.DELETE_ALT);
    public static final ComposableLambda deleteConfirmTitleLambda = ComposableLambdaKt.composableLambdaInstance(2108002913, false, MenuActionContent.DELETE_CONFIRM_TITLE);
    /**
     * These final fields have no initializer, so each must be assigned exactly once in the static
     * block or the class does not compile.
     */
    public static final ComposableLambda deleteLambda;
    public static final ComposableLambda playerLambda;
    public static final ComposableLambda playerLambdaB;
    public static final ComposableLambda playerLambdaD;
    public static final ComposableLambda playerLambdaE;
    public static final ComposableLambda playerLambdaG;
    public static final ComposableLambda playerLambdaK;
    public static final ComposableLambda playerLambdaL;
    public static final ComposableLambda removeFavoriteLambda = ComposableLambdaKt.composableLambdaInstance(1933602486, false, MenuActionContent.REMOVE_FAVORITE);
    public static final ComposableLambda resetTranscriptionLambda = ComposableLambdaKt.composableLambdaInstance(106664479, false, MenuActionContent.RESET_TRANSCRIPTION);
    public static final ComposableLambda retryLambda = ComposableLambdaKt.composableLambdaInstance(-1606607843, false, MenuActionContent.RETRY);
    public static final ComposableLambda skipTranscriptionLambda = ComposableLambdaKt.composableLambdaInstance(1009792331, false, MenuActionContent.SKIP_TRANSCRIPTION);
    public static final ComposableLambda transcribeLambda;

    static {
        deleteLambda = ComposableLambdaKt.composableLambdaInstance(1986191102, false, MenuActionContent.DELETE);
        // Reading LibrarySlots.INSTANCE here initializes LibrarySlots first if that has not
        // already happened.
        playerLambda = ComposableLambdaKt.composableLambdaInstance(-732477926, false, LibrarySlots.INSTANCE.getDeleteLabel());
        playerLambdaB = ComposableLambdaKt.composableLambdaInstance(-1453397348, false, LibrarySlots.INSTANCE.getProcessingEmpty());
        transcribeLambda = ComposableLambdaKt.composableLambdaInstance(-851443564, false, MenuActionContent.TRANSCRIBE);
        playerLambdaD = ComposableLambdaKt.composableLambdaInstance(1318079508, false, LibrarySlots.INSTANCE.getCancelLabel());
        playerLambdaE = ComposableLambdaKt.composableLambdaInstance(396910663, false, LibrarySlots.INSTANCE.getDialogCancelLabel());
        playerLambdaG = ComposableLambdaKt.composableLambdaInstance(79866673, false, LibrarySlots.INSTANCE.getOkLabel());
        playerLambdaK = ComposableLambdaKt.composableLambdaInstance(-1637681223, false, LibrarySlots.INSTANCE.getLoadingMoreIndicator());
        // Unlike the other player entries, this one wraps the loading placeholder rather than a
        // LibrarySlots constant.
        playerLambdaL = ComposableLambdaKt.composableLambdaInstance(642974164, false, LoadingPlaceholderKt.getShimmerListItem());
    }
}
