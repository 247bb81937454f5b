/*
 * Wraps an offset and a source so that one Function1 either places a Placeable shifted back by the
 * offset along one axis or inserts a collection into a list at index offset.
 */
package app.ui;

import androidx.compose.ui.layout.Placeable;

import java.util.Collection;
import java.util.List;

/**
 * Kinds 0 and 1 need a Placeable source. Any other kind treats source as a Collection and target as
 * a List.
 */
public final class OffsetAction implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final Object source;
    public final int offset;

    public OffsetAction(int offset, int kind, Placeable source) {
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
            case 0:
                ((Placeable.PlacementScope) target).place((Placeable) this.source, 0, -this.offset, 0f);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Placeable.PlacementScope) target).place((Placeable) this.source, -this.offset, 0, 0f);
                return kotlin.Unit.INSTANCE;
            default:
                // addAll returns true only if the list changed; an offset below 0 or above the
                // list size throws IndexOutOfBoundsException.
                return Boolean.valueOf(((List) target).addAll(this.offset, (Collection) this.source));
        }
    }
}
