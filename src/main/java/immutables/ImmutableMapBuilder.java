/*
 * A mutable map view whose build method returns an ImmutableMap.
 */
package immutables;

import java.util.Map;

import kotlin.jvm.internal.markers.KMutableMap;

public interface ImmutableMapBuilder extends Map, KMutableMap {
    ImmutableMap build();
}
