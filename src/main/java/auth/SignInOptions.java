package auth;

import api.ApiOptions;

import checks.Equality;

import java.util.Arrays;

/**
 * Options type with no fields of its own.
 */
public final class SignInOptions implements ApiOptions {
    public static final SignInOptions DEFAULT = new SignInOptions();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            boolean sameType = other instanceof SignInOptions;
            boolean result = false;
            // Any object of another type is unequal.
            if (!sameType) {
                return false;
            } else {
                sameType = true;
                // After the type check, equality rests only on these comparisons, and every
                // argument is null.
                if (Equality.areEqual(null, null) && Equality.areEqual(null, null) && Equality.areEqual(null, null) && Equality.areEqual(null, null) && Equality.areEqual(null, null)) {
                    result = sameType;
                }

                return result;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash comes from fixed values, so every instance hashes the same.
        Object[] values = new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null};
        return Arrays.hashCode(values);
    }
}
