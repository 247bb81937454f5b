/*
 * Holder for a name, a list of items and a pronunciation list.
 */
package app.practice.ui2;

import java.util.ArrayList;
import java.util.List;

public final class ScoreSummary {
    public final String name;
    public final ArrayList items;
    /**
     * Typed as Object, though the constructor accepts only a List here.
     */
    public final Object pronunciation;

    public ScoreSummary(String str, ArrayList arrayList, List list) {
        this.name = str;
        this.items = arrayList;
        this.pronunciation = list;
    }
}
