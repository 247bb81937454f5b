package app.library;

/**
 * Shared wrappers, one per label or slot content, built once at class initialization and reused by
 * every caller.
 */
public abstract class ComposableLambdas {
    public static final n1.f_2 actionFailedTitleLambda = new n1.f_2(-758386912, MenuActionContent.ACTION_FAILED_TITLE, false);
    public static final n1.f_2 deleteAltLambda = new n1.f_2(1614631106, MenuActionContent.DELETE_ALT, false);
    public static final n1.f_2 deleteConfirmTitleLambda = new n1.f_2(2108002913, MenuActionContent.DELETE_CONFIRM_TITLE, false);
    public static final n1.f_2 deleteLambda;
    public static final n1.f_2 playerLambda;
    public static final n1.f_2 playerLambdaB;
    public static final n1.f_2 playerLambdaD;
    public static final n1.f_2 playerLambdaE;
    public static final n1.f_2 playerLambdaG;
    public static final n1.f_2 playerLambdaK;
    public static final n1.f_2 playerLambdaL;
    public static final n1.f_2 removeFavoriteLambda = new n1.f_2(1933602486, MenuActionContent.REMOVE_FAVORITE, false);
    public static final n1.f_2 resetTranscriptionLambda = new n1.f_2(106664479, MenuActionContent.RESET_TRANSCRIPTION, false);
    public static final n1.f_2 retryLambda = new n1.f_2(-1606607843, MenuActionContent.RETRY, false);
    public static final n1.f_2 skipTranscriptionLambda = new n1.f_2(1009792331, MenuActionContent.SKIP_TRANSCRIPTION, false);
    public static final n1.f_2 transcribeLambda;

    static {
        deleteLambda = new n1.f_2(1986191102, MenuActionContent.DELETE, false);
        playerLambda = new n1.f_2(-732477926, LibrarySlots.PLAYER, false);
        playerLambdaB = new n1.f_2(-1453397348, LibrarySlots.PLAYER_B, false);
        transcribeLambda = new n1.f_2(-851443564, MenuActionContent.TRANSCRIBE, false);
        playerLambdaD = new n1.f_2(1318079508, LibrarySlots.PLAYER_D, false);
        playerLambdaE = new n1.f_2(396910663, LibrarySlots.PLAYER_E, false);
        playerLambdaG = new n1.f_2(79866673, LibrarySlots.PLAYER_G, false);
        playerLambdaK = new n1.f_2(-1637681223, LibrarySlots.PLAYER_K, false);
        // Unlike the other player entries, this one wraps LoadingPlaceholder rather than a
        // LibrarySlots constant.
        playerLambdaL = new n1.f_2(642974164, LoadingPlaceholder.INSTANCE, false);
    }
}
