package paywall;

import ce.Function2;
import d1.j0_2;
import d1.s_2;
import od.Unit;
import app.practice.ui2.WordPracticeComposables;

/**
 * Replays a title and body into CaptionBlock for kind 0, or into TitleBodyText for any other kind.
 */
public final class MessageLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String body;

    /**
     * The third argument is ignored.
     */
    public MessageLambda(String title, String body, int unused, int kind) {
        this.kind = kind;
        this.title = title;
        this.body = body;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        j0_2 composer = (j0_2) composerObj;
        ((Integer) changedObj).getClass();
        switch (i) {
            case 0:
                int captionChanged = s_2.E(1);
                BillingManageKt.CaptionBlock(this.title, this.body, composer, captionChanged);
                break;
            default:
                int textChanged = s_2.E(1);
                WordPracticeComposables.TitleBodyText(this.title, this.body, composer, textChanged);
                break;
        }
        return Unit.INSTANCE;
    }
}
