/*
 * A view over a range of an ImmutableList that reads through to the source without copying.
 * subList stacks offsets, so nested views still point at the original source.
 */
package immutables;

import kotlin.collections.AbstractList;

import java.util.List;

import kotlinx.collections.immutable.ImmutableList;

import app.util.AppHelpers;

public final class ImmutableSubList extends AbstractList {
    public final ImmutableList source;
    public final int offset;
    public final int length;

    public ImmutableSubList(ImmutableList source, int fromIndex, int toIndex) {
        super();
        this.source = source;
        this.offset = fromIndex;
        AppHelpers.checkRangeBounds(fromIndex, toIndex, source.size());
        // Example: the range 2 to 5 gives length 3, covering source indices 2, 3 and 4.
        this.length = toIndex - fromIndex;
    }

    @Override // kotlin.collections.AbstractList
    public final int getSize() {
        return this.length;
    }

    @Override // java.util.List
    public final Object get(int index) {
        AppHelpers.checkIndex(index, this.length);
        return this.source.get(this.offset + index);
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        AppHelpers.checkRangeBounds(fromIndex, toIndex, this.length);
        int start = this.offset;
        // Offsets combine: with offset 2, subList(1, 3) reads source indices 3 and 4.
        return new ImmutableSubList(this.source, fromIndex + start, start + toIndex);
    }
}
