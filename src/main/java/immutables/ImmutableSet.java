package immutables;

import java.util.Collection;
import java.util.Set;

import markers.ReadOnlyMarker;

/**
 * Set that also carries the read-only marker. It declares no members of its own.
 */
public interface ImmutableSet extends Set, Collection, ReadOnlyMarker {
}
