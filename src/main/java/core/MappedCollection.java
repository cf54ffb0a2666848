/*
 * Abstract Collection base with no members; concrete subclasses implement every Collection method.
 */
package core;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class MappedCollection implements Collection, KMappedMarker {
}
