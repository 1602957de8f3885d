/*
 * Marker interface shared by `ManifestTree` and its `Builder`; it adds nothing to
 * MessageLiteOrBuilder.
 */
package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ManifestTreeOrBuilder extends
        MessageLiteOrBuilder {
}
