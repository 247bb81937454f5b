package app.report;

import base.Unit;

import functions.Function2;

import runtime.Composer;

import app.ui.theme.Palette;

/**
 * One Function2 serving four composable lambdas. Kinds 0 to 2 draw a legend color dot, and any
 * other kind draws a badge. Each kind has one shared instance.
 */
public final class ComposeFunction implements Function2 {
    public final int kind;
    public static final ComposeFunction FIRST_DOT = new ComposeFunction(0);
    public static final ComposeFunction SECOND_DOT = new ComposeFunction(1);
    public static final ComposeFunction THIRD_DOT = new ComposeFunction(2);
    public static final ComposeFunction BADGE = new ComposeFunction(3);

    public ComposeFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch(this.kind) {
        case 0: {
            Composer composer = (Composer)arg1;
            // When the low two bits of the changed flags equal 2 and the composer is skipping, the
            // body is skipped rather than redrawn. Every kind follows this rule.
            if ((((Number)arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ReportComposablesKt.ColorDot(Palette.firstLegendColor, composer, 0);
            }

            return Unit.INSTANCE;
        }
        case 1: {
            Composer composer = (Composer)arg1;
            if ((((Number)arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ReportComposablesKt.ColorDot(Palette.secondLegendColor, composer, 0);
            }

            return Unit.INSTANCE;
        }
        case 2: {
            Composer composer = (Composer)arg1;
            if ((((Number)arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ReportComposablesKt.ColorDot(Palette.thirdLegendColor, composer, 0);
            }

            return Unit.INSTANCE;
        }
        default: {
            Composer composer = (Composer)arg1;
            if ((((Number)arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // The badge arguments are passed as they stand.
                ReportComposablesKt.Badge(12, 6, 2, composer, null);
            }

            return Unit.INSTANCE;
        }
        }
    }
}
