/*
 * Builds, once at class load, an int table sized by PracticeMode.values(), with slot 0 set to 1
 * and slot 1 to 2; a NoSuchFieldError leaves that slot at 0.
 */
package app.practice.ui2;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$wc$PracticeMode;

    static {
        int[] totalValues = new int[PracticeMode.values().length];
        try {
            PracticeMode mode = PracticeMode.ORIGINAL;
            totalValues[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PracticeMode mode = PracticeMode.ORIGINAL;
            totalValues[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$wc$PracticeMode = totalValues;
    }
}
