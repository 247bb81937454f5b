package app.practice.ui2;

/**
 * One class for two composables: switching 0 calls IconLabelButton, and any other value calls
 * WordChip.
 */
public final class TextFieldLambda implements ce.e_2 {

    public final int switching;
    public final long $containerColor;
    public final a2.x_2 $style;
    public final long $contentColor;
    public final ce.a_2 $onClick;
    /**
     * These two fields hold icon and label when switching is 0, and modifier and content
     * otherwise.
     */
    public final Object $iconOrModifier;
    public final Object $labelOrContent;
    public final int $$changed;

    /**
     * This constructor sets switching to 1, so invoke casts the shared fields to t1.q_2 and
     * n1.f_2.
     */
    public TextFieldLambda(final long containerColor, final a2.x_2 style, final long contentColor, final ce.a_2 onClick, final t1.q_2 modifier, final n1.f_2 content, final int changed) {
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
                final g2.f_2 icon = (g2.f_2) this.$iconOrModifier;
                final String label = (String) this.$labelOrContent;
                final d1.j0_2 composer = (d1.j0_2) p0;
                ((Integer) p1).getClass();
                final int updateChangedFlags = d1.s_2.E(this.$$changed | 0x1);
                WordPracticeComposables.IconLabelButton(icon, label, this.$containerColor, this.$style, this.$contentColor, this.$onClick, composer, updateChangedFlags);
                break;
            }
            default: {
                final t1.q_2 modifier = (t1.q_2) this.$iconOrModifier;
                final n1.f_2 content = (n1.f_2) this.$labelOrContent;
                final d1.j0_2 composer = (d1.j0_2) p0;
                ((Integer) p1).getClass();
                final int updateChangedFlags = d1.s_2.E(this.$$changed | 0x1);
                WordPracticeComposables.WordChip(this.$containerColor, this.$style, this.$contentColor, this.$onClick, modifier, content, composer, updateChangedFlags);
                break;
            }
        }
        return od.p_2.a;
    }

    /**
     * Sets switching to 0, so invoke reads the shared fields as icon and label.
     */
    public TextFieldLambda(final g2.f_2 icon, final String label, final long containerColor, final a2.x_2 style, final long contentColor, final ce.a_2 onClick, final int changed) {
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
