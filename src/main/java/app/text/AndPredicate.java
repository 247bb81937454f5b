/*
 * Combines a list of predicates into one that holds only when every member holds, checked in list
 * order. Equality, hashing and text form all follow the held list.
 */
package app.text;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    public final List predicates;

    /**
     * The list is stored as given, not copied, so later changes to it change this predicate's
     * result.
     */
    public AndPredicate(List list) {
        this.predicates = list;
    }

    public final boolean apply(Object obj) {
        // Stops at the first false result, so later predicates are not called; an empty list
        // yields true.
        for (int i = 0; i < this.predicates.size(); i++) {
            if (!((Predicate) this.predicates.get(i)).apply(obj)) {
                return false;
            }
        }
        return true;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            // Same predicates in the same order are equal; a reordered list is not.
            return this.predicates.equals(((AndPredicate) obj).predicates);
        }
        return false;
    }

    public final int hashCode() {
        return this.predicates.hashCode() + 306654252;
    }

    public final String toString() {
        Collection<Object> collection = this.predicates;
        // Members are joined by bare commas, so predicates a and b render as Predicates.and(a,b).
        StringBuilder stringBuilder = new StringBuilder("Predicates.and(");
        Iterator it = collection.iterator();
        boolean z = true;
        while (it.hasNext()) {
            Object next = it.next();
            if (!z) {
                stringBuilder.append(',');
            }
            stringBuilder.append(next);
            z = false;
        }
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
