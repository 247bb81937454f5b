package paywall;

import ce.Function2;
import d1.j0_2;
import od.Unit;
import p8.f_2;
import app.ui.theme.Palette;
import z0.TextKt;

/**
 * Draws the title of the captured RestoreAlert for kind 0, or its message for any other kind.
 */
public final class NoticeTextLambda implements Function2 {
    public final int kind;
    public final RestoreAlert texts;

    public NoticeTextLambda(RestoreAlert restoreAlert, int i) {
        this.kind = i;
        this.texts = restoreAlert;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        j0_2 composer = (j0_2) composerObj;
        switch (i) {
            case 0:
                // When the low two bits of changedObj equal 2 and composer.A() is true, only
                // composer.R() runs.
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                    break;
                } else {
                    // Unlike the message, the title passes no size (0L) and sets the sixth
                    // argument instead. It also uses titleText rather than bodyText.
                    TextKt.b(this.texts.title, null, Palette.titleText, 0L, null, i3.k_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262074);
                    break;
                }
            default:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                    break;
                } else {
                    TextKt.b(this.texts.message, null, Palette.bodyText, f_2.c0(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
