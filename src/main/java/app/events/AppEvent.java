/*
 * Defines the protobuf-lite event message: start and end times, an event type, raw bytes, a name,
 * a package name, an int-to-int counters map, four submessages and a list of timestamps.
 * AppEventBuilder changes a private copy of its instance and records presence in bitField0, either
 * inline or through the static setters at the bottom. The lite runtime calls dynamicMethod to
 * parse the wire stream tag by tag, to merge another instance, to freeze the map and list, and to
 * obtain the default instance, builders and a lazily created parser. getSerializedSize and writeTo
 * walk the fields in the same order, so the cached size matches the bytes written.
 */
package app.events;

import app.model.AppInfo;
import app.model.DeviceInfo;
import app.model.SessionInfo;
import app.model.UserInfo;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

public final class AppEvent extends GeneratedMessageLite<AppEvent, AppEvent.AppEventBuilder> implements AppEventOrBuilder {

	public static final AppEvent DEFAULT_INSTANCE;
	public static volatile Parser<AppEvent> PARSER;

	/**
	 * Starts as the shared empty map; it is replaced by a mutable copy before any put and frozen
	 * again by MAKE_IMMUTABLE.
	 */
	public MapFieldLite<Integer, Integer> counters = MapFieldLite.emptyMapField();
	public long endTime;
	public long startTime;

	public AppInfo appInfo;
	public DeviceInfo deviceInfo;
	public UserInfo userInfo;


	/**
	 * Holds the raw enum number, by default 1 for UNDEFINED; it is written only when presence bit
	 * 0x4 is set.
	 */
	public int eventType = EventType.UNDEFINED.getNumber();
	public ByteString rawData = ByteString.EMPTY;


	public String name = "";
	public String packageName = "";
	public SessionInfo sessionInfo;
	/**
	 * Follows the same rule as counters: copied before any add, frozen by MAKE_IMMUTABLE.
	 */
	public Internal.LongList timestamps = emptyLongList();

	/**
	 * Each counters entry is encoded as a small nested message with the key as field 1 and the
	 * value as field 2.
	 */
	public static final class MapEntryDefaults {
		// Key and value types used to read and write the counters map entries
		public static final MapEntryLite<Integer, Integer> DEFAULT_ENTRY =
				MapEntryLite.newDefaultInstance(
						WireFormat.FieldType.INT32, Integer.valueOf(0),
						WireFormat.FieldType.INT32, Integer.valueOf(0));
	}

	public static AppEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
		// Parses a complete message using the default instance as prototype; malformed bytes raise
		// InvalidProtocolBufferException.
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static AppEventBuilder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	static {
		AppEvent appEvent = new AppEvent();
		DEFAULT_INSTANCE = appEvent;
		appEvent.makeImmutable();
	}

	public static final class AppEventBuilder extends
			GeneratedMessageLite.Builder<AppEvent, AppEventBuilder>
			implements AppEventOrBuilder {
		public AppEventBuilder() {
			super(DEFAULT_INSTANCE);
		}

		public AppEventBuilder setEventType(EventType value) {
			copyOnWrite();
			AppEvent.setEventType(instance, value);
			return this;
		}

		public AppEventBuilder setName(String value) {
			copyOnWrite();
			AppEvent.setName(instance, value);
			return this;
		}

		public AppEventBuilder setPackageName(String value) {
			copyOnWrite();
			AppEvent.setPackageName(instance, value);
			return this;
		}

		public AppEventBuilder setSessionInfo(SessionInfo value) {
			copyOnWrite();
			AppEvent.setSessionInfo(instance, value);
			return this;
		}

		/**
		 * Reads the builder's current instance without copying it.
		 */
		public String getPackageName() {
			return instance.packageName;
		}

		public AppEventBuilder setStartTime(long value) {
			copyOnWrite();
			// The presence bit is set even for 0, so an explicit zero start time is still
			// serialized.
			instance.bitField0 |= 0x00000001;
			instance.startTime = value;
			return this;
		}

		public AppEventBuilder setEndTime(long value) {
			copyOnWrite();
			instance.bitField0 |= 0x00000002;
			instance.endTime = value;
			return this;
		}

		public AppEventBuilder addAllTimestamps(Iterable<Long> values) {
			copyOnWrite();
			// The list may still be the shared frozen one, from the default or from an earlier
			// build, so it is copied before adding.
			if (!instance.timestamps.isModifiable()) {
				instance.timestamps = mutableCopy(instance.timestamps);
			}
			addAll(values, instance.timestamps);
			return this;
		}

		public AppEventBuilder putCounters(int key, int value) {
			copyOnWrite();
			if (!instance.counters.isMutable()) {
				instance.counters = instance.counters.mutableCopy();
			}
			// Putting a key that already exists replaces its value.
			instance.counters.put(key, value);
			return this;
		}
	}

	@Override
	protected final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case IS_INITIALIZED:
				return DEFAULT_INSTANCE;
			case VISIT:
				Visitor visitor = (Visitor) arg0;
				AppEvent other = (AppEvent) arg1;
				// With the merge visitor, each scalar takes other's value only if other's presence
				// bit is set; for example, this startTime 5 with its bit set and other's bit clear
				// stays 5.
				startTime = visitor.visitLong(
						(bitField0 & 0x00000001) == 0x00000001,
						startTime,
						(other.bitField0 & 0x00000001) == 0x00000001,
						other.startTime);
				endTime = visitor.visitLong(
						(bitField0 & 0x00000002) == 0x00000002,
						endTime,
						(other.bitField0 & 0x00000002) == 0x00000002,
						other.endTime);
				eventType = visitor.visitInt(
						(bitField0 & 0x00000004) == 0x00000004,
						eventType,
						(other.bitField0 & 0x00000004) == 0x00000004,
						other.eventType);
				rawData = visitor.visitByteString(
						(bitField0 & 0x00000008) == 0x00000008,
						rawData,
						(other.bitField0 & 0x00000008) == 0x00000008,
						other.rawData);
				name = visitor.visitString(
						(bitField0 & 0x00000010) == 0x00000010,
						name, (other.bitField0 & 0x00000010) == 0x00000010, other.name);
				// When merging, other's map entries are put over same-keyed entries here, and
				// other's timestamps are appended to this list.
				counters = visitor.visitMap(counters, other.counters);
				packageName = visitor.visitString(
						(bitField0 & 0x00000020) == 0x00000020,
						packageName, (other.bitField0 & 0x00000020) == 0x00000020, other.packageName);
				// When merging, submessages present on both sides are merged recursively rather
				// than replaced.
				deviceInfo = visitor.visitMessage(deviceInfo, other.deviceInfo);
				appInfo = visitor.visitMessage(appInfo, other.appInfo);
				userInfo = visitor.visitMessage(userInfo, other.userInfo);
				sessionInfo = visitor.visitMessage(sessionInfo, other.sessionInfo);
				timestamps = visitor.visitLongList(timestamps, other.timestamps);
				// Bits are ORed only for a merge, so fields taken from other also count as present
				// here.
				if (visitor == MergeFromVisitor.INSTANCE) {
					bitField0 |= other.bitField0;
				}

				return this;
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
							// Each tag is the field number shifted left by three and ORed with the
							// wire type: 8 is field 1 varint, 16 is field 2, 24 is field 3.
							case 8:
								bitField0 |= 0x00000001;
								startTime = input.readInt64();
								break;
							case 16:
								bitField0 |= 0x00000002;
								endTime = input.readInt64();
								break;
							case 24: {
								int value = input.readInt32();
								// An unrecognised enum number, for example 19, is not stored in
								// eventType; it is kept as an unknown varint under field 3, so it
								// survives re-serialization.
								if (EventType.forNumber(value) == null) {
									super.mergeVarintField(3, value);
								} else {
									bitField0 |= 0x00000004;
									eventType = value;
								}
								break;
							}
							case 34:
								bitField0 |= 0x00000008;
								rawData = input.readBytes();
								break;
							case 42: {
								// Invalid UTF-8 in the string raises
								// InvalidProtocolBufferException.
								String value = input.readStringRequireUtf8();
								bitField0 |= 0x00000010;
								name = value;
								break;
							}
							case 50:
								if (!counters.isMutable()) {
									counters = counters.mutableCopy();
								}
								// Each tag-50 occurrence carries one entry; parseInto inserts it,
								// so a repeated key overwrites the earlier value.
								MapEntryDefaults.DEFAULT_ENTRY.parseInto(counters, input, extensionRegistry);
								break;
							case 58: {
								String value = input.readStringRequireUtf8();
								bitField0 |= 0x00000020;
								packageName = value;
								break;
							}
							case 66: {
								DeviceInfo.Builder subBuilder = null;
								// A repeated occurrence of field 8 merges into the DeviceInfo
								// already read; fields 9 to 11 below follow the same pattern.
								if ((bitField0 & 0x00000040) == 0x00000040) {
									subBuilder = deviceInfo.toBuilder();
								}
								deviceInfo = input.readMessage(DeviceInfo.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(deviceInfo);
									deviceInfo = (DeviceInfo) subBuilder.buildPartial();
								}
								bitField0 |= 0x00000040;
								break;
							}
							case 74: {
								AppInfo.Builder subBuilder = null;
								if ((bitField0 & 0x00000080) == 0x00000080) {
									subBuilder = appInfo.toBuilder();
								}
								appInfo = input.readMessage(AppInfo.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(appInfo);
									appInfo = (AppInfo) subBuilder.buildPartial();
								}
								bitField0 |= 0x00000080;
								break;
							}
							case 82: {
								UserInfo.Builder subBuilder = null;
								if ((bitField0 & 0x00000100) == 0x00000100) {
									subBuilder = userInfo.toBuilder();
								}
								userInfo = input.readMessage(UserInfo.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(userInfo);
									userInfo = (UserInfo) subBuilder.buildPartial();
								}
								bitField0 |= 0x00000100;
								break;
							}
							case 90: {
								SessionInfo.Builder subBuilder = null;
								if ((bitField0 & 0x00000200) == 0x00000200) {
									subBuilder = sessionInfo.toBuilder();
								}
								sessionInfo = input.readMessage(SessionInfo.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(sessionInfo);
									sessionInfo = (SessionInfo) subBuilder.buildPartial();
								}
								bitField0 |= 0x00000200;
								break;
							}
							// Tag 96 is field 12 as a single unpacked varint, one timestamp per
							// tag.
							case 96: {
								if (!timestamps.isModifiable()) {
									timestamps = mutableCopy(timestamps);
								}
								long value = input.readInt64();
								Internal.LongList list = timestamps;
								list.addLong(value);
								break;
							}
							case 98: {
								// Packed timestamps: read values until the length limit is reached
								int limit = input.pushLimit(input.readInt32());
								if (!timestamps.isModifiable() && input.getBytesUntilLimit() > 0) {
									timestamps = mutableCopy(timestamps);
								}
								while (input.getBytesUntilLimit() > 0) {
									long value = input.readInt64();
									Internal.LongList list = timestamps;
									list.addLong(value);
								}
								// Restores the outer limit so that fields after the packed run
								// parse normally.
								input.popLimit(limit);
								break;
							}
							default:
								// Unknown fields are kept for re-serialization; a false return,
								// such as on an end-group tag, ends the loop.
								if (!parseUnknownField(tag, input)) {
									done = true;
								}
								break;
						}
					} catch (InvalidProtocolBufferException e) {
						throw new RuntimeException(e);
					} catch (IOException e) {
						throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
					}
				}
				return DEFAULT_INSTANCE;
			}
			case MAKE_IMMUTABLE:
				// Freezes the map and list so a built message rejects later mutation; builders
				// copy before they change them.
				counters.makeImmutable();
				timestamps.makeImmutable();
				return null;
			case NEW_MUTABLE_INSTANCE:
				return new AppEvent();
			case NEW_BUILDER:
				return new AppEventBuilder();
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				if (PARSER == null) {
					synchronized (AppEvent.class) {
						if (PARSER == null) {
							PARSER = new DefaultInstanceBasedParser<AppEvent>(DEFAULT_INSTANCE);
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
					.computeInt64Size(1, startTime);
		}
		if ((bitField0 & 0x00000002) == 0x00000002) {
			size += CodedOutputStream
					.computeInt64Size(2, endTime);
		}
		if ((bitField0 & 0x00000004) == 0x00000004) {
			size += CodedOutputStream
					.computeEnumSize(3, eventType);
		}
		if ((bitField0 & 0x00000008) == 0x00000008) {
			size += CodedOutputStream
					.computeBytesSize(4, rawData);
		}
		if ((bitField0 & 0x00000010) == 0x00000010) {
			size += CodedOutputStream
					.computeStringSize(5, name);
		}
		for (Map.Entry<Integer, Integer> entry : counters.entrySet()) {
			// Each entry is sized as a nested message under field 6, including its tag and length
			// prefix.
			MapEntryLite<Integer, Integer> counters = MapEntryDefaults.DEFAULT_ENTRY;

			Integer key = entry.getKey();
			Integer value = entry.getValue();
			size += counters.computeMessageSize(6, key, value);
		}
		if ((bitField0 & 0x00000020) == 0x00000020) {
			size += CodedOutputStream
					.computeStringSize(7, packageName);
		}
		if ((bitField0 & 0x00000040) == 0x00000040) {
			size += CodedOutputStream
					.computeMessageSize(8, deviceInfo == null ? DeviceInfo.DEFAULT_INSTANCE : deviceInfo);
		}
		if ((bitField0 & 0x00000080) == 0x00000080) {
			size += CodedOutputStream
					.computeMessageSize(9, appInfo == null ? AppInfo.DEFAULT_INSTANCE : appInfo);
		}
		if ((bitField0 & 0x00000100) == 0x00000100) {
			size += CodedOutputStream
					.computeMessageSize(10, userInfo == null ? UserInfo.DEFAULT_INSTANCE : userInfo);
		}
		if ((bitField0 & 0x00000200) == 0x00000200) {
			size += CodedOutputStream
					.computeMessageSize(11, sessionInfo == null ? SessionInfo.DEFAULT_INSTANCE : sessionInfo);
		}

		{
			int dataSize = 0;
			for (int index = 0; index < timestamps.size(); index++) {
				dataSize += CodedOutputStream
						.computeInt64SizeNoTag(timestamps.getLong(index));
			}
			size += dataSize;
			// Timestamps are written unpacked, each with tag 96, which fits in one byte; for
			// example, [1, 300] gives 1+2 data bytes plus 2 tag bytes, or 5.
			size += (1 * timestamps.size());
		}

		size += unknownFields.getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	public void writeTo(CodedOutputStream output)
			throws IOException {
		if ((bitField0 & 0x00000001) == 0x00000001) output.writeInt64(1, startTime);
		if ((bitField0 & 0x00000002) == 0x00000002) output.writeInt64(2, endTime);
		if ((bitField0 & 0x00000004) == 0x00000004) output.writeEnum(3, eventType);
		if ((bitField0 & 0x00000008) == 0x00000008) output.writeBytes(4, rawData);
		if ((bitField0 & 0x00000010) == 0x00000010) output.writeString(5, name);
		for (Map.Entry<Integer, Integer> entry : counters.entrySet()) {
			MapEntryLite<Integer, Integer> counters = MapEntryDefaults.DEFAULT_ENTRY;

			Integer key = entry.getKey();
			Integer value = entry.getValue();
			counters.serializeTo(output, 6, key, value);
		}
		if ((bitField0 & 0x00000020) == 0x00000020) output.writeString(7, packageName);
		if ((bitField0 & 0x00000040) == 0x00000040) output.writeMessage(8,
				deviceInfo == null ? DeviceInfo.DEFAULT_INSTANCE : deviceInfo);
		if ((bitField0 & 0x00000080) == 0x00000080) output.writeMessage(9, appInfo == null ? AppInfo.DEFAULT_INSTANCE : appInfo);
		if ((bitField0 & 0x00000100) == 0x00000100) output.writeMessage(10, userInfo == null ? UserInfo.DEFAULT_INSTANCE :
				userInfo);
		if ((bitField0 & 0x00000200) == 0x00000200) output.writeMessage(11, sessionInfo == null ? SessionInfo.DEFAULT_INSTANCE :
				sessionInfo);
		for (int index = 0; index < timestamps.size(); index++) {
			// One tag per element, matching the size computed above; the parser accepts both this
			// form and the packed form.
			output.writeInt64(12, timestamps.getLong(index));
		}
		unknownFields.writeTo(output);
	}

	/**
	 * Presence bits: 0x1 startTime, 0x2 endTime, 0x4 eventType, 0x8 rawData, 0x10 name, 0x20
	 * packageName, 0x40 deviceInfo, 0x80 appInfo, 0x100 userInfo, 0x200 sessionInfo; counters and
	 * timestamps have no bit and are written whenever non-empty.
	 */
	public int bitField0;

	public static void setEventType(AppEvent appEvent, EventType value) {
		if (value == null) {
			// throw null raises a NullPointerException, so null is rejected before any field or
			// bit changes.
			throw null;
		}
		appEvent.bitField0 |= 0x00000004;
		// Stores the wire number, for example 6 for CRASH.
		appEvent.eventType = value.number;
	}

	public static void setPackageName(AppEvent appEvent, String value) {
		// throw null rejects null with a NullPointerException before the bit is set.
		if (value == null) {
			throw null;
		}
		appEvent.bitField0 |= 0x00000020;
		appEvent.packageName = value;
	}

	public static void setName(AppEvent appEvent, String value) {
		if (value == null) {
			throw null;
		}
		appEvent.bitField0 |= 0x00000010;
		appEvent.name = value;
	}

	public static void setSessionInfo(AppEvent appEvent, SessionInfo value) {
		// throw null rejects null with a NullPointerException before the field or bit changes.
		if (value == null) {
			throw null;
		}
		appEvent.sessionInfo = value;
		appEvent.bitField0 |= 0x00000200;
	}
}
