/*
 * Options with no instance state, offered through the single DEFAULT instance. After the type
 * check, equals compares only null constants, so any two SignInOptions are equal.
 */
package auth;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class SignInOptions implements Api.ApiOptions {
    public static final SignInOptions DEFAULT = new SignInOptions();

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits; any other SignInOptions falls through to the all-null
        // comparisons, which always succeed.
        if (other == this) {
            return true;
        } else {
            boolean sameType = other instanceof SignInOptions;
            boolean result = false;
            if (!sameType) {
                return false;
            } else {
                sameType = true;
                if (Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null)) {
                    result = sameType;
                }

                return result;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The array is a fixed constant, so every instance yields the same hash, consistent with
        // equals.
        Object[] values = new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null};
        return Arrays.hashCode(values);
    }
}
