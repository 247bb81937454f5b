package app.ui;

import java.util.Collection;
import java.util.List;

/**
 * Kinds 0 and 1 need an r2.e1_2 source. Any other kind treats source as a Collection and target as
 * a List.
 */
public final class OffsetAction implements ce.c_2 {
    public final int kind;
    public final Object source;
    public final int offset;

    public OffsetAction(int offset, int kind, r2.e1_2 source) {
        this.kind = kind;
        this.source = source;
        this.offset = offset;
    }

    public OffsetAction(int offset, Collection source) {
        this.kind = 2;
        this.offset = offset;
        this.source = source;
    }

    @Override
    public final Object invoke(Object target) {
        switch (this.kind) {
            // The negated offset goes in the last argument: offset 8 gives 0, -8. Kind 1 swaps the
            // two positions, giving -8, 0.
            case 0:
                r2.d1_2.i((r2.d1_2) target, (r2.e1_2) this.source, 0, -this.offset);
                return od.p_2.a;
            case 1:
                r2.d1_2.i((r2.d1_2) target, (r2.e1_2) this.source, -this.offset, 0);
                return od.p_2.a;
            // Inserts source at index offset. The result is false when source is empty. It throws
            // IndexOutOfBoundsException if offset is negative or past the list size.
            default:
                return Boolean.valueOf(((List) target).addAll(this.offset, (Collection) this.source));
        }
    }
}
