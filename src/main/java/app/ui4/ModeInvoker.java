/*
 * Replays one of three composable calls from stored arguments whenever Compose invokes it with a
 * Composer and an Integer. Each constructor fixes mode and spreads its arguments over the shared
 * Object and boolean fields. invoke casts them back by mode: 0 calls PrimaryButton, 1 calls
 * LanguageDropdown, and any other value calls Checkbox.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.ui.components.ComponentsKt;


import androidx.compose.runtime.RecomposeScopeImplKt;



import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;

public final class ModeInvoker implements Function2 {
    // Selects which composable is re-invoked.
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean primary;
    public final boolean secondary;
    public final int count;

    /**
     * The color argument is not stored, and icon becomes count.
     */
    public ModeInvoker(String title, Function0 onClick, Modifier modifier, boolean enabled, boolean isPrimary, int color, int icon) {
        this.mode = 0;
        this.first = title;
        this.second = onClick;
        this.third = modifier;
        this.primary = enabled;
        this.secondary = isPrimary;
        this.count = icon;
    }

    public ModeInvoker(String title, boolean enabled, boolean isPrimary, List actions, Function1 onClick, int icon) {
        this.mode = 1;
        this.first = title;
        this.primary = enabled;
        this.secondary = isPrimary;
        this.second = actions;
        this.third = onClick;
        this.count = icon;
    }

    /**
     * Here first holds the callback and second the CheckboxColors, so mode 2 casts those fields
     * differently from modes 0 and 1.
     */
    public ModeInvoker(boolean primary, Function1 onVerify, Modifier modifier, boolean secondary, CheckboxColors state, int count) {
        this.mode = 2;
        this.primary = primary;
        this.first = onVerify;
        this.third = modifier;
        this.secondary = secondary;
        this.second = state;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                String p12 = (String) this.first;
                Function0 p22 = (Function0) this.second;
                Modifier p3 = (Modifier) this.third;
                Composer q = (Composer) p1;
                ((Integer) p2).getClass();
                // Mode 0 differs from the others. Its changed mask is always
                // updateChangedFlags(1), and count, with 96 ORed in, goes to the last argument.
                // true and null fill the two slots before the Composer.
                int q2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ComponentsKt.PrimaryButton(p12, p22, p3, this.primary, this.secondary, true, null, q, q2, this.count | 96);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) p2).intValue();
                String p12 = (String) this.first;
                List actions = (List) this.second;
                Function1 onClick = (Function1) this.third;
                int movableContentOf = this.count | 1;
                app.ui3.ComposeHelpersKt.LanguageDropdown(p12, this.primary, this.secondary, actions, onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(movableContentOf));
                return Unit.INSTANCE;
            }
            default: {
                Function1 onVerify = (Function1) this.first;
                Modifier m = (Modifier) this.third;
                CheckboxColors state = (CheckboxColors) this.second;
                Composer q = (Composer) p1;
                ((Integer) p2).getClass();
                int q2 = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                // Checkbox gets a null after the colors and a fixed 32 as its last argument. Only
                // count, with its lowest bit set, varies the mask.
                CheckboxKt.Checkbox(this.primary, onVerify, m, this.secondary, state, null, q, q2, 32);
                return Unit.INSTANCE;
            }
        }
    }
}
