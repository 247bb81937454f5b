/*
 * Reads the element at a given index from the captured list and returns null, with the same steps
 * for every kind.
 */
package app.discover;

import kotlin.jvm.functions.Function1;

import java.util.List;


public final class IndexedItemAction implements Function1 {
  public final int kind;
  public final List items;

  public IndexedItemAction(List items, int kind) {
    this.kind = kind;
    this.items = items;
  }

  @Override
  public final Object invoke(Object index) {
    switch (kind) {
      case 0: {
        // The argument must be a Number; intValue narrows it, so a Long or Double index is
        // truncated to an int.
        int idx = ((Number) index).intValue();
        // The element is fetched but not returned; an index outside 0 to size minus one throws
        // IndexOutOfBoundsException from List.get.
        this.items.get(idx);
        return null;
      }
      case 1: {
        int idx = ((Number) index).intValue();
        this.items.get(idx);
        return null;
      }
      case 2: {
        int idx = ((Number) index).intValue();
        this.items.get(idx);
        return null;
      }
      case 3: {
        int idx = ((Number) index).intValue();
        this.items.get(idx);
        return null;
      }
      case 4: {
        int idx = ((Number) index).intValue();
        this.items.get(idx);
        return null;
      }
      case 5: {
        int idx = ((Number) index).intValue();
        this.items.get(idx);
        return null;
      }
      case 6: {
        int idx = ((Number) index).intValue();
        this.items.get(idx);
        return null;
      }
      // Kinds other than 0 through 6, negatives included, land here and behave the same.
      default: {
        int idx = ((Number) index).intValue();
        this.items.get(idx);
        return null;
      }
    }
  }
}
