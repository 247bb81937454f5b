/*
 * Both directions are built once in the static block. The HashMap is filled by hand, then its
 * entries are copied into the SparseArray, so the two always agree. Each lookup throws when its
 * key is absent: IllegalStateException for an unmapped Priority and IllegalArgumentException for
 * an unknown integer.
 */
package priority;

import android.util.SparseArray;

import app.ui.ComposeErrors;

import java.util.HashMap;
import java.util.Set;

import com.google.android.datatransport.Priority;

/**
 * Two-way mapping between Priority values and integer codes 0 to 2.
 */
public abstract class PriorityMapping {
    public static final SparseArray priorityByValue = new SparseArray();
    public static final HashMap valueByPriority = new HashMap();

    public static final int priorityValue(Priority priority) {
        Integer value = (Integer)valueByPriority.get(priority);
        // Example: Priority.VERY_LOW returns 1.
        if (value != null) {
            return value;
        } else {
            String message = "PriorityMapping is missing known Priority value " + priority;
            throw new IllegalStateException(message.toString());
        }
    }

    public static final Priority priorityOf(int value) {
        // Example: priorityOf(2) returns HIGHEST, while priorityOf(3) finds nothing and throws.
        Priority val = (Priority)priorityByValue.get(value);
        if (val != null) {
            return val;
        } else {
            String message = ComposeErrors.concat(value, "Unknown Priority for value ");
            throw new IllegalArgumentException(message.toString());
        }
    }

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
            // Each integer becomes the key for its Priority, giving the reverse lookup;
            // SparseArray.append accepts keys in any order.
            priorityByValue.append((Integer) valueByPriority.get(priority), priority);
        }
    }
}
