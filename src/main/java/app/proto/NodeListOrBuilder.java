package app.proto;

import i.f.e.x;

/**
 * Marker type with no members of its own.
 */
public interface NodeListOrBuilder extends
        x {
}
