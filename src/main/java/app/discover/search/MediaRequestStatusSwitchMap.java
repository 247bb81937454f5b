/*
 * Maps MediaRequestStatus ordinals to fixed case numbers (APPROVED 1, REJECTED 2, PENDING 3), so a
 * switch over the status does not depend on the order the enum declares its constants.
 */
package app.discover.search;

import com.dalvario.syrovio.data.model.MediaRequestStatus;

// Ordinal lookup table used when switching over MediaRequestStatus
public abstract class MediaRequestStatusSwitchMap {
    public static final int[] $SwitchMap$com$dalvario$syrovio$data$model$MediaRequestStatus;

    static {
        int[] mapping = new int[MediaRequestStatus.values().length];
        // Each slot gets its own try, so a constant missing at run time leaves only that slot at
        // its default 0 and the others are still filled.
        try {
            mapping[MediaRequestStatus.APPROVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaRequestStatus.REJECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaRequestStatus.PENDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalvario$syrovio$data$model$MediaRequestStatus = mapping;
    }
}
