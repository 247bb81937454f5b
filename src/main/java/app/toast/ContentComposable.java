/*
 * One class serves three composables, and the constructor used decides which one invoke calls. The
 * label-and-modifier constructor sets variant 0 for ButtonKt.StatusLabel, the action-enabled-icon
 * constructor sets 1 for ButtonKt.IconToggleButton, and the enabled-action-modifier constructor
 * sets 2 for WordPracticeComposables.RecordingBadge. The Object fields result and fillLightness
 * hold different types per variant, and each branch casts them back, so every branch's casts must
 * match what its constructor stored.
 */
package app.toast;

import app.components.ButtonKt;

import app.practice.ui2.WordPracticeComposables;

import app.ui4.IconSpec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ContentComposable implements Function2 {
    public final boolean enabled;
    public final Object fillLightness;
    /**
     * padding is not a layout value here. Each branch ORs it with 1 to seed the changed mask, and
     * content is forwarded as the final argument.
     */
    public final int padding;
    public final Object result;
    public final int variant;
    public final int content;

    public ContentComposable(String label, Modifier modifier, boolean enabled, int padding, int content) {
        this.variant = 0;
        this.result = label;
        this.fillLightness = modifier;
        this.enabled = enabled;
        this.padding = padding;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Any variant other than 0 or 1 takes the RecordingBadge branch; only the third
        // constructor produces such a value, namely 2.
        switch (this.variant) {
            case 0:
                String label = (String) this.result;
                Modifier modifier = (Modifier) this.fillLightness;
                boolean enabled = this.enabled;
                Composer composer0 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed0 = RecomposeScopeImplKt.updateChangedFlags(this.padding | 1);
                ButtonKt.StatusLabel(label, modifier, enabled, composer0, changed0, this.content);
                return Unit.INSTANCE;
            case 1:
                Function0 action = (Function0) this.result;
                IconSpec icon = (IconSpec) this.fillLightness;
                boolean enabled1 = this.enabled;
                Composer composer1 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.padding | 1);
                ButtonKt.IconToggleButton(action, enabled1, icon, composer1, changed1, this.content);
                return Unit.INSTANCE;
            default:
                Function0 action2 = (Function0) this.result;
                Modifier modifier2 = (Modifier) this.fillLightness;
                boolean enabled2 = this.enabled;
                Composer composer2 = (Composer) composer;
                ((Integer) flags).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.padding | 1);
                // RecordingBadge takes the flag first, then the action and the modifier, which
                // matches the third constructor's parameter order.
                WordPracticeComposables.RecordingBadge(enabled2, action2, modifier2, composer2, changed2, this.content);
                return Unit.INSTANCE;
        }
    }

    public ContentComposable(Function0 action, boolean enabled, IconSpec icon, int padding, int content) {
        this.variant = 1;
        this.result = action;
        this.enabled = enabled;
        this.fillLightness = icon;
        this.padding = padding;
        this.content = content;
    }

    public ContentComposable(boolean enabled, Function0 action, Modifier modifier, int padding, int content) {
        this.variant = 2;
        this.enabled = enabled;
        this.result = action;
        this.fillLightness = modifier;
        this.padding = padding;
        this.content = content;
    }
}
