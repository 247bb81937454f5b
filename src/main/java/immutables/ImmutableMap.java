/*
 * A read-only Map that can hand out an ImmutableMapBuilder.
 */
package immutables;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableMap extends Map, KMappedMarker {
    ImmutableMapBuilder builder();
}
