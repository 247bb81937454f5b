package immutables;

import java.util.Map;

import markers.MutableMapMarker;

/**
 * Mutable map whose build() produces an ImmutableMap.
 */
public interface ImmutableMapBuilder extends Map, MutableMapMarker {
    ImmutableMap build();
}
