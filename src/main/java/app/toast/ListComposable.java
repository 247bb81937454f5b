/*
 * One class covers three call shapes, and the constructor used sets variant, which decides the
 * composable invoke replays. Variant 0 calls AppComposablesKt.TitledTextBlock with a label,
 * modifier, two strings, an action and a flag. Variant 1 calls Dimension.OptionList with a label,
 * a list, two Function1 callbacks, a modifier and a flag. Any other value calls the Material3
 * IconButton. The Object fields and the kotlin.Function field hold different types per variant,
 * and each branch casts them back to the types its constructor stored.
 */
package app.toast;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import app.options.Dimension;

import app.ui.compose.AppComposablesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;

public final class ListComposable implements Function2 {
    /**
     * content holds the action in variant 0, the second callback in variant 1 and the click
     * handler in variant 2.
     */
    public final kotlin.Function content;
    public final boolean data;
    public final Modifier fillLightness;
    /**
     * info2 carries the first text in variant 0, the list in variant 1 and the interaction source
     * in variant 2. networkType carries the second text, the first callback and the body lambda in
     * the same order.
     */
    public final Object info2;
    public final Object networkType;
    /**
     * title seeds every branch's changed mask through title | 1, and info1 is passed unchanged as
     * the last argument. With title 8, the mask becomes updateChangedFlags(9).
     */
    public final int title;
    public final int variant;
    /**
     * warningStringId is the label in variants 0 and 1 but the IconButtonColors in variant 2.
     */
    public final Object warningStringId;
    public final int info1;

    public ListComposable(String label, Modifier fillLightness, String text, String secondText, Function0 action, boolean data, int title, int info1) {
        this.variant = 0;
        this.warningStringId = label;
        this.fillLightness = fillLightness;
        this.info2 = text;
        this.networkType = secondText;
        this.content = action;
        this.data = data;
        this.title = title;
        this.info1 = info1;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                String label = (String) this.warningStringId;
                Modifier modifier = this.fillLightness;
                String text = (String) this.info2;
                String secondText = (String) this.networkType;
                Function0 action = (Function0) this.content;
                boolean enabled = this.data;
                Composer composer0 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed0 = RecomposeScopeImplKt.updateChangedFlags(this.title | 1);
                AppComposablesKt.TitledTextBlock(label, modifier, text, secondText, action, enabled, composer0, changed0, this.info1);
                return Unit.INSTANCE;
            case 1:
                String label1 = (String) this.warningStringId;
                List list = (List) this.info2;
                Function1 firstCallback = (Function1) this.networkType;
                Function1 secondCallback = (Function1) this.content;
                boolean enabled1 = this.data;
                Composer composer1 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.title | 1);
                // OptionList takes the modifier after both callbacks, so fillLightness goes fifth
                // here but second in the TitledTextBlock call.
                Dimension.OptionList(label1, list, firstCallback, secondCallback, this.fillLightness, enabled1, composer1, changed1, this.info1);
                return Unit.INSTANCE;
            // Any variant other than 0 or 1 is treated as the IconButton shape; only the third
            // constructor sets such a value.
            default:
                Function0 onClick = (Function0) this.content;
                IconButtonColors style = (IconButtonColors) this.warningStringId;
                MutableInteractionSource source = (MutableInteractionSource) this.info2;
                ComposableLambda body = (ComposableLambda) this.networkType;
                Composer composer2 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.title | 1);
                // IconButton takes onClick first, then the modifier, enabled, colors, interaction source and content.
                IconButtonKt.IconButton(onClick, this.fillLightness, this.data, style, source, body, composer2, changed2, this.info1);
                return Unit.INSTANCE;
        }
    }

    public ListComposable(String label, List list, Function1 firstCallback, Function1 secondCallback, Modifier fillLightness, boolean data, int title, int info1) {
        this.variant = 1;
        this.warningStringId = label;
        this.info2 = list;
        this.networkType = firstCallback;
        this.content = secondCallback;
        this.fillLightness = fillLightness;
        this.data = data;
        this.title = title;
        this.info1 = info1;
    }

    public ListComposable(Function0 onClick, Modifier fillLightness, boolean data, IconButtonColors style, MutableInteractionSource source, ComposableLambda body, int title, int info1) {
        this.variant = 2;
        this.content = onClick;
        this.fillLightness = fillLightness;
        this.data = data;
        this.warningStringId = style;
        this.info2 = source;
        this.networkType = body;
        this.title = title;
        this.info1 = info1;
    }
}
