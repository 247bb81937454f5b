/*
 * Marks a collection as immutable by joining the immutable set type with Collection.
 */
package immutables;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableCollection extends ImmutableSet, Collection, KMappedMarker {
}
