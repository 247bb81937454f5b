package app.library;

import com.dalvario.syrovio.android.R;

import app.ui.theme.Palette;
import z0.e5_2;

/**
 * Shared label contents chosen by variant number. The constants are declared out of numeric order,
 * so match them by the number passed, not by position.
 */
public final class MenuActionContent implements ce.e_2 {
    public static final MenuActionContent LIBRARY_URL_PLACEHOLDER = new MenuActionContent(0);
    public static final MenuActionContent DELETE = new MenuActionContent(1);
    public static final MenuActionContent SKIP_TRANSCRIPTION = new MenuActionContent(4);
    public static final MenuActionContent DELETE_ALT = new MenuActionContent(5);
    public static final MenuActionContent DELETE_CONFIRM_TITLE = new MenuActionContent(6);
    public static final MenuActionContent ACTION_FAILED_TITLE = new MenuActionContent(7);
    public static final MenuActionContent REMOVE_FAVORITE = new MenuActionContent(8);
    public static final MenuActionContent RESET_TRANSCRIPTION = new MenuActionContent(9);
    public static final MenuActionContent RETRY = new MenuActionContent(2);
    public static final MenuActionContent TRANSCRIBE = new MenuActionContent(3);
    public final int variant;

    public MenuActionContent(int i) {
        this.variant = i;
    }

    // Each variant renders one text label; when nothing changed the group is skipped.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        od.p_2 unit = od.p_2.a;
        // Variants 0 to 8 each have a case. Variant 9 (RESET_TRANSCRIPTION) and any other number
        // fall to default and show the reset label.
        switch (this.variant) {
            case 0:
                // The first argument must be a d1.j0_2 and the second a Number, or these casts
                // throw.
                d1.j0_2 composerImpl = (d1.j0_2) obj;
                // The label is emitted unless the low two bits of the second argument equal 2 and
                // A() returns true; in that case only R() is called.
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl.A()) {
                    // This call passes a tint where others pass 0L, and its trailing mask is
                    // 262138, four less than the 262142 used with 0L. Change the tint and mask
                    // together.
                    e5_2.b(u0.c_2.o(R.string.library_url_placeholder, composerImpl), null, Palette.paletteTextTint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262138);
                    break;
                } else {
                    composerImpl.R();
                    break;
                }
            case 1:
                d1.j0_2 composerImpl2 = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl2.A()) {
                    // DELETE and DELETE_ALT (case 5) render the same text and danger tint; editing
                    // one leaves the other as it was.
                    e5_2.b(u0.c_2.o(R.string.mine_delete, composerImpl2), null, Palette.paletteDangerTint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 0, 0, 262138);
                    break;
                } else {
                    composerImpl2.R();
                    break;
                }
            case 2:
                d1.j0_2 composerImpl3 = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl3.A()) {
                    e5_2.b(u0.c_2.o(R.string.mine_retry, composerImpl3), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl3, 0, 0, 262142);
                    break;
                } else {
                    composerImpl3.R();
                    break;
                }
            case 3:
                d1.j0_2 composerImpl4 = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl4.A()) {
                    e5_2.b(u0.c_2.o(R.string.mine_transcribe, composerImpl4), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl4, 0, 0, 262142);
                    break;
                } else {
                    composerImpl4.R();
                    break;
                }
            case 4:
                d1.j0_2 composerImpl5 = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl5.A()) {
                    e5_2.b(u0.c_2.o(R.string.mine_skip_transcription, composerImpl5), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl5, 0, 0, 262142);
                    break;
                } else {
                    composerImpl5.R();
                    break;
                }
            case 5:
                d1.j0_2 composerImpl6 = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl6.A()) {
                    e5_2.b(u0.c_2.o(R.string.mine_delete, composerImpl6), null, Palette.paletteDangerTint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl6, 0, 0, 262138);
                    break;
                } else {
                    composerImpl6.R();
                    break;
                }
            case 6:
                d1.j0_2 composerImpl7 = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl7.A()) {
                    e5_2.b(u0.c_2.o(R.string.mine_delete_confirm_title, composerImpl7), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl7, 0, 0, 262142);
                    break;
                } else {
                    composerImpl7.R();
                    break;
                }
            case 7:
                d1.j0_2 composerImpl8 = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl8.A()) {
                    e5_2.b(u0.c_2.o(R.string.mine_action_failed_title, composerImpl8), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl8, 0, 0, 262142);
                    break;
                } else {
                    composerImpl8.R();
                    break;
                }
            case 8:
                d1.j0_2 composerImpl9 = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl9.A()) {
                    e5_2.b(u0.c_2.o(R.string.mine_remove_favorite, composerImpl9), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl9, 0, 0, 262142);
                    break;
                } else {
                    composerImpl9.R();
                    break;
                }
            default:
                d1.j0_2 composerImpl10 = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl10.A()) {
                    e5_2.b(u0.c_2.o(R.string.mine_reset_transcription, composerImpl10), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl10, 0, 0, 262142);
                    break;
                } else {
                    composerImpl10.R();
                    break;
                }
        }
        // The same value is returned whether the label was emitted or skipped.
        return unit;
    }
}
