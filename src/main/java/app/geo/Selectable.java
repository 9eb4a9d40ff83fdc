package app.geo;

/**
 * Marker interface with no methods.
 */
public interface Selectable {
}
