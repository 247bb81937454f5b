/*
 * A read-only Set type carrying the Kotlin mapped marker.
 */
package immutables;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableSet extends Set, Collection, KMappedMarker {
}
