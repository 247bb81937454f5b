package app.practice.ui2;

/**
 * One class for two composables: switching 0 calls IconLabelButton, and any other value calls
 * WordChip.
 */
public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {

    public final int switching;
    public final long $containerColor;
    public final a2.x_2 $style;
    public final long $contentColor;
    public final kotlin.jvm.functions.Function0 $onClick;
    /**
     * These two fields hold icon and label when switching is 0, and modifier and content
     * otherwise.
     */
    public final Object $iconOrModifier;
    public final Object $labelOrContent;
    public final int $$changed;

    /**
     * This constructor sets switching to 1, so invoke casts the shared fields to androidx.compose.ui.Modifier and
     * androidx.compose.runtime.internal.ComposableLambda.
     */
    public TextFieldLambda(final long containerColor, final a2.x_2 style, final long contentColor, final kotlin.jvm.functions.Function0 onClick, final androidx.compose.ui.Modifier modifier, final androidx.compose.runtime.internal.ComposableLambda content, final int changed) {
        this.switching = 1;
        this.$containerColor = containerColor;
        this.$style = style;
        this.$contentColor = contentColor;
        this.$onClick = onClick;
        this.$iconOrModifier = modifier;
        this.$labelOrContent = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (this.switching) {
            case 0: {
                // The casts depend on the constructor that set switching; a mismatched pair would
                // throw ClassCastException.
                final androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector) this.$iconOrModifier;
                final String label = (String) this.$labelOrContent;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
                WordPracticeComposables.IconLabelButton(icon, label, this.$containerColor, this.$style, this.$contentColor, this.$onClick, composer, updateChangedFlags);
                break;
            }
            default: {
                final androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.$iconOrModifier;
                final androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.$labelOrContent;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
                WordPracticeComposables.WordChip(this.$containerColor, this.$style, this.$contentColor, this.$onClick, modifier, content, composer, updateChangedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Sets switching to 0, so invoke reads the shared fields as icon and label.
     */
    public TextFieldLambda(final androidx.compose.ui.graphics.vector.ImageVector icon, final String label, final long containerColor, final a2.x_2 style, final long contentColor, final kotlin.jvm.functions.Function0 onClick, final int changed) {
        this.switching = 0;
        this.$iconOrModifier = icon;
        this.$labelOrContent = label;
        this.$containerColor = containerColor;
        this.$style = style;
        this.$contentColor = contentColor;
        this.$onClick = onClick;
        this.$$changed = changed;
    }
}
