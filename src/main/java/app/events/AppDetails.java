/*
 * Defines a protobuf-lite message that carries a byte payload as field 1 and an EventInfo
 * submessage as field 2. Callers fill it through AppDetailsBuilder, whose setters call copyOnWrite
 * and then the static setters, which record a presence bit in bitField0 next to the value. The
 * lite runtime drives parsing, merging, default-instance and parser lookup through dynamicMethod.
 * getSerializedSize and writeTo emit only fields whose bit is set, in field-number order, followed
 * by unknown fields kept from parsing.
 */
package app.events;

import app.model.EventInfo;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class AppDetails extends
		GeneratedMessageLite<AppDetails, AppDetails.AppDetailsBuilder>
		implements AppDetailsOrBuilder {
	/**
	 * Immutable empty message that every builder starts from and that parsing uses as its
	 * prototype.
	 */
	public static final AppDetails DEFAULT_INSTANCE;
	/**
	 * Created lazily in GET_PARSER; volatile so the double-checked locking there publishes a fully
	 * built parser.
	 */
	public static volatile Parser<AppDetails> PARSER;

	/**
	 * Presence bits: 0x1 means payload was set, 0x2 means eventInfo was set, so an explicitly set
	 * empty payload is still written.
	 */
	public int bitField0;

	public EventInfo eventInfo;

	public ByteString payload = ByteString.EMPTY;

	public static final class AppDetailsBuilder extends
			GeneratedMessageLite.Builder<AppDetails, AppDetailsBuilder>
			implements AppDetailsOrBuilder {
		public AppDetailsBuilder() {
			// The builder starts on the shared default; copyOnWrite in each setter swaps in a
			// private copy so built messages are never changed afterwards.
			super(DEFAULT_INSTANCE);
		}

		public AppDetailsBuilder setPayload(ByteString value) {
			copyOnWrite();
			AppDetails.setPayload(instance, value);
			return this;
		}

		public AppDetailsBuilder setEventInfo(EventInfo value) {
			copyOnWrite();
			AppDetails.setEventInfo(instance, value);
			return this;
		}

	}

	static {
		AppDetails appDetails = new AppDetails();
		DEFAULT_INSTANCE = appDetails;
		// Frozen so the shared default cannot be altered through any reference.
		appDetails.makeImmutable();
	}

	@Override
	protected final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case IS_INITIALIZED: {
				return DEFAULT_INSTANCE;
			}
			case VISIT: {
				Visitor visitor = (Visitor) arg0;
				AppDetails other = (AppDetails) arg1;
				// With the merge visitor, other's payload replaces this one only when other's bit
				// 0x1 is set.
				payload = visitor.visitByteString(
				    		(bitField0 & 0x00000001) == 0x00000001,
				    		payload,
				    		(other.bitField0 & 0x00000001) == 0x00000001,
				    		other.payload);
				eventInfo = visitor.visitMessage(
				  		eventInfo, other.eventInfo);

				// Presence bits are combined only when merging; other visitors leave them as they
				// are.
				if (visitor == MergeFromVisitor.INSTANCE) {
					bitField0 |= other.bitField0;
				}
				return this;
			}
			case MERGE_FROM_STREAM: {
				CodedInputStream input = (CodedInputStream) arg0;
				ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
				boolean done = false;
				while (!done) {
					try {
						int tag = input.readTag();
						switch (tag) {
							case 0:
								done = true;
								break;
							// Tag 10 is field 1 shifted left by three and ORed with wire type 2,
							// the length-delimited type.
							case 10:
								bitField0 |= 0x00000001;
								payload = input.readBytes();
								break;
							case 18: {
								EventInfo.Builder subBuilder = null;
								// When eventInfo has already been read, the new occurrence is
								// merged into it instead of replacing it.
								if ((bitField0 & 0x00000002) == 0x00000002) {
									subBuilder = eventInfo.toBuilder();
								}
								eventInfo = input.readMessage(EventInfo.parser(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(eventInfo);
									eventInfo = (EventInfo) subBuilder.buildPartial();
								}
								bitField0 |= 0x00000002;
								break;
							}
							default:
								if (!parseUnknownField(tag, input)) {
									done = true;
								}
								break;
						}
					} catch (InvalidProtocolBufferException e) {
						// dynamicMethod declares no checked exceptions, so parse failures leave as
						// RuntimeException, with an IOException first wrapped as
						// InvalidProtocolBufferException.
						throw new RuntimeException(e);
					} catch (IOException e) {
						throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
					}
				}
				return DEFAULT_INSTANCE;
			}
			case MAKE_IMMUTABLE:
				return null;
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case NEW_MUTABLE_INSTANCE: {
				return new AppDetails();
			}
			case NEW_BUILDER: {
				return new AppDetailsBuilder();
			}
			case GET_PARSER: {
				if (PARSER == null) {
					synchronized (AppDetails.class) {
						if (PARSER == null) {
							PARSER = new DefaultInstanceBasedParser<AppDetails>(
							    DEFAULT_INSTANCE);
						}
					}
				}
				return PARSER;
			}
		}
		throw new UnsupportedOperationException();
	}


	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		// A cached size is reused; -1 means it has not been computed yet.
		if (size != -1) return size;

		size = 0;
		if ((bitField0 & 0x00000001) == 0x00000001) {
			size += CodedOutputStream
				.computeBytesSize(1, payload);
		}
		if ((bitField0 & 0x00000002) == 0x00000002) {
			size += CodedOutputStream
				.computeMessageSize(2,
					eventInfo == null ? EventInfo.DEFAULT_INSTANCE : eventInfo);
		}
		size += unknownFields.getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	public void writeTo(CodedOutputStream output)
			throws IOException {
		if ((bitField0 & 0x00000001) == 0x00000001) {
			output.writeBytes(1, payload);
		}
		if ((bitField0 & 0x00000002) == 0x00000002) {
			output.writeMessage(2, eventInfo == null ? EventInfo.DEFAULT_INSTANCE :
					eventInfo);
		}
		unknownFields.writeTo(output);
	}

	public static AppDetailsBuilder newBuilder() {
		// Returns a builder over a copy of the empty default instance.
		return DEFAULT_INSTANCE.toBuilder();
	}

	public static void setPayload(AppDetails appDetails, ByteString value) {
		if (value == null) {
			// throw null raises a NullPointerException, so null is rejected before the presence
			// bit is touched.
			throw null;
		}
		appDetails.bitField0 |= 0x00000001;
		appDetails.payload = value;
	}

	public static void setEventInfo(AppDetails appDetails, EventInfo value) {
		if (value == null) {
			throw null;
		}
		appDetails.eventInfo = value;
		appDetails.bitField0 |= 0x00000002;
	}
}
