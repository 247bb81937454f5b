/*
 * Plays haptic feedback on a view from a type code. performHaptic keeps only a fixed set of known
 * codes and swaps codes for replacements on older SDK levels. It then calls
 * View.performHapticFeedback with the result; an unknown code, or one that ends up as -1, plays
 * nothing.
 */
package haptics;

import android.os.Build;
import android.view.View;

import java.util.WeakHashMap;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

import viewsupport.ViewRegistry;

public final class HapticFeedbackHelper implements HapticFeedback {
    public final View view;

    public HapticFeedbackHelper(View view) {
        this.view = view;
    }

    /**
     * For example, on SDK 29 code 16 stays 16 through the first two steps and then becomes 1,
     * while code 21 becomes 6 below SDK 34 and then stays 6.
     */
    public final void performHaptic(int hapticFeedbackType) {
        int constant = 0;
        int type;
        if (hapticFeedbackType == 16) {
            type = 16;
        } else if (hapticFeedbackType == 6) {
            type = 6;
        } else if (hapticFeedbackType == 13) {
            type = 13;
        } else if (hapticFeedbackType == 23) {
            type = 23;
        } else if (hapticFeedbackType == 3) {
            type = 3;
        } else if (hapticFeedbackType == 0) {
            type = 0;
        } else if (hapticFeedbackType == 17) {
            type = 17;
        } else if (hapticFeedbackType == 27) {
            type = 27;
        } else if (hapticFeedbackType == 26) {
            type = 26;
        } else if (hapticFeedbackType == 9) {
            type = 9;
        } else if (hapticFeedbackType == 22) {
            type = 22;
        } else if (hapticFeedbackType == 21) {
            type = 21;
        } else if (hapticFeedbackType == 1) {
            type = 1;
        } else {
            type = -1;
        }
        WeakHashMap views = ViewRegistry.weakViews;
        if (type != -1) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Older platforms lack some constants, so substitute the closest supported ones
            if (sdkInt < 34) {
                // Below SDK 34, codes 21, 23 and 26 become 6, and codes 22 and 27 become 4.
                switch (type) {
                    case 21:
                    case 23:
                    case 26:
                        type = 6;
                        break;
                    case 22:
                    case 24:
                    case 27:
                        type = 4;
                        break;
                    case 25:
                        type = 0;
                        break;
                    default:
                        break;
                }
            }
            if (sdkInt < 30) {
                // Below SDK 30, code 16 becomes 1 and code 13 becomes 6; code 17 leaves constant
                // at its starting 0, and other codes pass through.
                if (type == 12 || type == 16) {
                    constant = 1;
                } else if (type == 13) {
                    constant = 6;
                } else if (type != 17) {
                    constant = type;
                }
            } else {
                constant = type;
            }
            // Below SDK 27, constants 7, 8 and 9 are dropped; of the accepted codes, only 9 can
            // reach this check.
            if (sdkInt < 27 && (constant == 7 || constant == 8 || constant == 9)) {
                constant = -1;
            }
        } else {
            constant = -1;
        }
        // -1 marks a code with no playable feedback, so the view is not called for it.
        if (constant == -1) {
            return;
        }
        this.view.performHapticFeedback(constant);
    }
}
