package immutables;

import java.util.Collection;

import markers.ReadOnlyMarker;

/**
 * Collection type that also carries the ImmutableSet and read-only markers.
 */
public interface ImmutableCollection extends ImmutableSet, Collection, ReadOnlyMarker {
}
