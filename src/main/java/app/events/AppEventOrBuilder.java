package app.events;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface shared by AppEvent and its builder; it adds nothing to MessageLiteOrBuilder.
 */
public interface AppEventOrBuilder extends MessageLiteOrBuilder {

}
