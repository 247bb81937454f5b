/*
 * Turns a count into a short label with at most one decimal, using M for millions, K for thousands
 * and the plain number otherwise.
 */
package com.dalvario.syrovio.data.model;

/**
 * Compact number formatting for short counts (e.g. 1.2K, 3.4M).
 */
public final class DiscoveryKt {
    public static final java.lang.String compactCount(int n) {
        // Checked before the thousands case so 2500000 becomes 2.5M, not 2500.0K; Locale.US keeps
        // a dot as the decimal separator on every device.
        if (n >= 1000000) {
            java.util.Locale locale = java.util.Locale.US;
            java.lang.Object[] args = new java.lang.Object[1];
            args[0] = java.lang.Double.valueOf(((double) n) / 1000000.0d);
            java.lang.String result = java.lang.String.format(locale, "%.1fM", java.util.Arrays.copyOf(args, args.length));
            return result;
        }
        if (n >= 1000) {
            java.util.Locale locale2 = java.util.Locale.US;
            java.lang.Object[] args2 = new java.lang.Object[1];
            args2[0] = java.lang.Double.valueOf(((double) n) / 1000.0d);
            java.lang.String result2 = java.lang.String.format(locale2, "%.1fK", java.util.Arrays.copyOf(args2, args2.length));
            return result2;
        }
        return java.lang.String.valueOf(n);
    }
}
