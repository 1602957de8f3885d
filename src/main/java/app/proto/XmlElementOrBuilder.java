/*
 * Marker type for readers of XmlElement; declares no members of its own.
 */
package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface XmlElementOrBuilder extends MessageLiteOrBuilder {

}
