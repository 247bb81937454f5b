/*
 * Immutable value that wraps one StreamMode, compares two choices by reference equality of their
 * presets and hashes by the preset, so choices holding the same preset are equal.
 */
package app.library;

public final class DefaultPresetChoice {
    public final StreamMode preset;

    public DefaultPresetChoice(StreamMode preset) {
        this.preset = preset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DefaultPresetChoice) && this.preset == ((DefaultPresetChoice) obj).preset;
    }

    @Override
    public final int hashCode() {
        return this.preset.hashCode();
    }

    @Override
    public final String toString() {
        return "Default(preset=" + this.preset + ")";
    }
}
