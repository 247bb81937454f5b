package app.account;

import app.account.ui.AccountScreenKt;
import app.practice.ui2.WordPracticeComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Mode 0 shows ReferralSection. Any other mode shows ColoredWord. Both receive the same text and
 * itemList, in that order.
 */
public final class StringListLambda implements Function2 {
    public final int mode;
    public final String text;
    public final List itemList;

    public StringListLambda(String text, int changed, int mode, List itemList) {
        this.mode = mode;
        this.text = text;
        this.itemList = itemList;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        d1.j0_2 composerImpl = (d1.j0_2) composer;
        switch (mode) {
            // Every value except 0 lands here, so a new mode number added without a case renders
            // ColoredWord.
            default: {
                int flags = d1.s_2.E(1);
                WordPracticeComposables.ColoredWord(text, itemList, composerImpl, flags);
                break;
            }

            case 0: {
                int flags = d1.s_2.E(1);
                AccountScreenKt.ReferralSection(text, itemList, composerImpl, flags);
                break;
            }

        }
        return Unit.INSTANCE;
    }
}
