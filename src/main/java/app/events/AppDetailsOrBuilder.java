/*
 * Marker interface shared by AppDetails and its builder; it adds nothing to MessageLiteOrBuilder.
 */
package app.events;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AppDetailsOrBuilder extends MessageLiteOrBuilder {

}
