package immutables;

import java.util.Map;

import markers.ReadOnlyMarker;

/**
 * Map with the read-only marker. builder() gives a mutable builder.
 */
public interface ImmutableMap extends Map, ReadOnlyMarker {
    ImmutableMapBuilder builder();
}
