package app.events;

import app.model.AppInfo;
import app.model.DeviceInfo;
import app.model.SessionInfo;
import app.model.UserInfo;
import i.f.e.g0;

import java.io.IOException;
import java.util.Map;

/**
 * Message with twelve fields. Each singular field has a presence bit in bitField0, and only fields
 * whose bit is set are sized and written.
 */
public final class AppEvent extends i.f.e.m_2<AppEvent, AppEvent.AppEventBuilder> implements AppEventOrBuilder {

	public static final AppEvent DEFAULT_INSTANCE;
	public static volatile i.f.e.y<AppEvent> PARSER;

	/**
	 * Starts as the shared empty map. It is swapped for a mutable copy before the first entry is
	 * added.
	 */
	public i.f.e.v<Integer, Integer> counters = i.f.e.v.e;
	public long endTime;
	public long startTime;

	public AppInfo appInfo;
	public DeviceInfo deviceInfo;
	public UserInfo userInfo;


	/**
	 * Defaults to UNDEFINED's number, 1, and not to 0. This makes an unset event type read as
	 * UNDEFINED.
	 */
	public int eventType = EventType.UNDEFINED.b();
	public i.f.e.f_2 rawData = i.f.e.f_2.e;


	public String name = "";
	public String packageName = "";
	public SessionInfo sessionInfo;
	/**
	 * Starts as the shared empty long list and is replaced by a mutable list on the first value
	 * parsed.
	 */
	public i.f.e.o_2.d_2 timestamps = i.f.e.t.g;

	public static final class MapEntryDefaults {
		// Key and value types used to read and write the counters map entries
		public static final i.f.e.u<Integer, Integer> DEFAULT_ENTRY =
				new i.f.e.u<>(
						g0.b.INT32, Integer.valueOf(0),
						g0.b.INT32, Integer.valueOf(0));
	}

	public static AppEventBuilder newBuilder() {
		return DEFAULT_INSTANCE.c();
	}

	static {
		AppEvent appEvent = new AppEvent();
		DEFAULT_INSTANCE = appEvent;
		appEvent.g();
	}

	public static final class AppEventBuilder extends
			i.f.e.m_2.b<AppEvent, AppEventBuilder>
			implements AppEventOrBuilder {
		public AppEventBuilder() {
			super(DEFAULT_INSTANCE);
		}
	}

	@Override
	public final Object a(
			i.f.e.m_2.j_2 method,
			Object arg0, Object arg1) {
		switch (method) {
			case IS_INITIALIZED:
				return DEFAULT_INSTANCE;
			case VISIT:
				i.f.e.m_2.k_2 visitor = (i.f.e.m_2.k_2) arg0;
				AppEvent other = (AppEvent) arg1;
				// Merge step for each field that has a presence bit: both the local and the other
				// message's presence flags are passed with the values.
				startTime = visitor.a(
						(bitField0 & 0x00000001) == 0x00000001,
						startTime,
						(other.bitField0 & 0x00000001) == 0x00000001,
						other.startTime);
				endTime = visitor.a(
						(bitField0 & 0x00000002) == 0x00000002,
						endTime,
						(other.bitField0 & 0x00000002) == 0x00000002,
						other.endTime);
				eventType = visitor.a(
						(bitField0 & 0x00000004) == 0x00000004,
						eventType,
						(other.bitField0 & 0x00000004) == 0x00000004,
						other.eventType);
				rawData = visitor.a(
						(bitField0 & 0x00000008) == 0x00000008,
						rawData,
						(other.bitField0 & 0x00000008) == 0x00000008,
						other.rawData);
				name = visitor.a(
						(bitField0 & 0x00000010) == 0x00000010,
						name, (other.bitField0 & 0x00000010) == 0x00000010, other.name);
				// The map, the sub-messages and the list are merged without presence flags.
				counters = visitor.a(counters, other.counters);
				packageName = visitor.a(
						(bitField0 & 0x00000020) == 0x00000020,
						packageName, (other.bitField0 & 0x00000020) == 0x00000020, other.packageName);
				deviceInfo = visitor.a(deviceInfo, other.deviceInfo);
				appInfo = visitor.a(appInfo, other.appInfo);
				userInfo = visitor.a(userInfo, other.userInfo);
				sessionInfo = visitor.a(sessionInfo, other.sessionInfo);
				timestamps = visitor.a(timestamps, other.timestamps);
				// Presence bits are OR-ed in only for the merge visitor, so a merge keeps every
				// field set on either side.
				if (visitor == i.f.e.m_2.i_2.a) {
					bitField0 |= other.bitField0;
				}

				return this;
			case MERGE_FROM_STREAM: {
				i.f.e.g_2 input = (i.f.e.g_2) arg0;
				i.f.e.j_2 extensionRegistry = (i.f.e.j_2) arg1;
				boolean done = false;
				while (!done) {
					try {
						// Each tag is the field number shifted left by 3, plus the wire type. For
						// example, 8 is field 1 as a varint and 34 is field 4 length-delimited.
						int tag = input.r();
						switch (tag) {
							case 0:
								done = true;
								break;
							case 8:
								bitField0 |= 0x00000001;
								startTime = input.o();
								break;
							case 16:
								bitField0 |= 0x00000002;
								endTime = input.o();
								break;
							case 24: {
								int value = input.n();
								// A number that EventType does not know is kept as an unknown
								// varint on field 3. eventType and its bit stay unchanged.
								if (EventType.forNumber(value) == null) {
									super.a(3, value);
								} else {
									bitField0 |= 0x00000004;
									eventType = value;
								}
								break;
							}
							case 34:
								bitField0 |= 0x00000008;
								rawData = input.d();
								break;
							case 42: {
								String value = input.q();
								bitField0 |= 0x00000010;
								name = value;
								break;
							}
							case 50:
								// The map may still be the shared immutable empty one, so it is
								// copied before the first insert.
								if (!counters.d) {
									counters = counters.b();
								}
								MapEntryDefaults.DEFAULT_ENTRY.a(counters, input, extensionRegistry);
								break;
							case 58: {
								String value = input.q();
								bitField0 |= 0x00000020;
								packageName = value;
								break;
							}
							case 66: {
								i.f.e.m_2.b subBuilder = null;
								// If the field was already present, the new sub-message is merged
								// into the old one. A repeated field 8 therefore combines with the
								// earlier value instead of replacing it.
								if ((bitField0 & 0x00000040) == 0x00000040) {
									subBuilder = deviceInfo.c();
								}
								deviceInfo = input.a(DeviceInfo.DEFAULT_INSTANCE.e(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.a(deviceInfo);
									deviceInfo = (DeviceInfo) subBuilder.g();
								}
								bitField0 |= 0x00000040;
								break;
							}
							case 74: {
								i.f.e.m_2.b subBuilder = null;
								if ((bitField0 & 0x00000080) == 0x00000080) {
									subBuilder = appInfo.c();
								}
								appInfo = input.a(AppInfo.DEFAULT_INSTANCE.e(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.a(appInfo);
									appInfo = (AppInfo) subBuilder.g();
								}
								bitField0 |= 0x00000080;
								break;
							}
							case 82: {
								i.f.e.m_2.b subBuilder = null;
								if ((bitField0 & 0x00000100) == 0x00000100) {
									subBuilder = userInfo.c();
								}
								userInfo = input.a(UserInfo.DEFAULT_INSTANCE.e(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.a(userInfo);
									userInfo = (UserInfo) subBuilder.g();
								}
								bitField0 |= 0x00000100;
								break;
							}
							case 90: {
								i.f.e.m_2.b subBuilder = null;
								if ((bitField0 & 0x00000200) == 0x00000200) {
									subBuilder = sessionInfo.c();
								}
								sessionInfo = input.a(SessionInfo.DEFAULT_INSTANCE.e(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.a(sessionInfo);
									sessionInfo = (SessionInfo) subBuilder.g();
								}
								bitField0 |= 0x00000200;
								break;
							}
							// Tag 96 is one unpacked timestamp (field 12 as a varint). Tag 98
							// below is the packed form of the same field.
							case 96: {
								if (!((i.f.e.c_2) timestamps).d) {
									timestamps = i.f.e.m_2.a(timestamps);
								}
								long value = input.o();
								i.f.e.t list = (i.f.e.t) timestamps;
								list.a(list.f, value);
								break;
							}
							case 98: {
								// Packed timestamps: read values until the length limit is reached
								int limit = input.c(input.n());
								// The list is copied only when the packed block is non-empty, so
								// an empty block leaves the shared list alone.
								if (!((i.f.e.c_2) timestamps).d && input.a() > 0) {
									timestamps = i.f.e.m_2.a(timestamps);
								}
								while (input.a() > 0) {
									long value = input.o();
									i.f.e.t list = (i.f.e.t) timestamps;
									list.a(list.f, value);
								}
								// Restores the outer length limit once the packed block has been
								// read.
								input.j = limit;
								input.s();
								break;
							}
							default:
								// The unknown-field store returns false on an end-group tag, and
								// that ends the loop.
								if (!a(tag, input)) {
									done = true;
								}
								break;
						}
					} catch (i.f.e.p_2 e) {
						throw new RuntimeException(e);
					} catch (IOException e) {
						throw new RuntimeException(new i.f.e.p_2(e.getMessage()));
					}
				}
				return DEFAULT_INSTANCE;
			}
			case MAKE_IMMUTABLE:
				// Freezes the map and the list. Any later change must copy them first, as the
				// parser does.
				counters.d = false;
				((i.f.e.c_2) timestamps).d = false;
				return null;
			case NEW_MUTABLE_INSTANCE:
				return new AppEvent();
			case NEW_BUILDER:
				return new AppEventBuilder();
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				// Double-checked lazy creation. PARSER is volatile, so a half-built parser can't
				// be seen.
				if (PARSER == null) {
					synchronized (AppEvent.class) {
						if (PARSER == null) {
							PARSER = new i.f.e.m_2.c_2<AppEvent>(DEFAULT_INSTANCE);
						}
					}
				}
				return PARSER;
			}
		}
		throw new UnsupportedOperationException();
	}

	/**
	 * Serialized size, cached in f. Its value is -1 until the first computation.
	 */
	@Override
	public int a() {
		int size = f;
		if (size != -1) return size;

		size = 0;
		if ((bitField0 & 0x00000001) == 0x00000001) {
			size += i.f.e.h_2
					.d(1, startTime);
		}
		if ((bitField0 & 0x00000002) == 0x00000002) {
			size += i.f.e.h_2
					.d(2, endTime);
		}
		if ((bitField0 & 0x00000004) == 0x00000004) {
			size += i.f.e.h_2
					.d(3, eventType);
		}
		if ((bitField0 & 0x00000008) == 0x00000008) {
			size += i.f.e.h_2
					.b(4, rawData);
		}
		if ((bitField0 & 0x00000010) == 0x00000010) {
			size += i.f.e.h_2
					.b(5, name);
		}
		for (Map.Entry<Integer, Integer> entry : counters.entrySet()) {
			i.f.e.u<Integer, Integer> counters = MapEntryDefaults.DEFAULT_ENTRY;

			Integer key = entry.getKey();
			Integer value = entry.getValue();
			// Each map entry is its tag plus a length prefix plus an embedded message holding key
			// 1 and value 2.
			size += i.f.e.h_2.g(6)
					+ i.f.e.h_2.e(i.f.e.k_2.a(counters.a.a, 1, key)
					+ i.f.e.k_2.a(counters.a.c, 2, value));
		}
		if ((bitField0 & 0x00000020) == 0x00000020) {
			size += i.f.e.h_2
					.b(7, packageName);
		}
		if ((bitField0 & 0x00000040) == 0x00000040) {
			size += i.f.e.h_2
					.b(8, deviceInfo == null ? DeviceInfo.DEFAULT_INSTANCE : deviceInfo);
		}
		if ((bitField0 & 0x00000080) == 0x00000080) {
			size += i.f.e.h_2
					.b(9, appInfo == null ? AppInfo.DEFAULT_INSTANCE : appInfo);
		}
		if ((bitField0 & 0x00000100) == 0x00000100) {
			size += i.f.e.h_2
					.b(10, userInfo == null ? UserInfo.DEFAULT_INSTANCE : userInfo);
		}
		if ((bitField0 & 0x00000200) == 0x00000200) {
			size += i.f.e.h_2
					.b(11, sessionInfo == null ? SessionInfo.DEFAULT_INSTANCE : sessionInfo);
		}

		{
			int dataSize = 0;
			for (int index = 0; index < timestamps.size(); index++) {
				dataSize += i.f.e.h_2
						.c(((i.f.e.t) timestamps).c(index));
			}
			size += dataSize;
			// Adds one tag byte for every timestamp, because field 12 is written unpacked and its
			// tag 96 fits in one byte.
			size += (1 * timestamps.size());
		}

		size += e.a();
		f = size;
		return size;
	}

	@Override
	public void a(i.f.e.h_2 output)
			throws IOException {
		if ((bitField0 & 0x00000001) == 0x00000001) output.b(1, startTime);
		if ((bitField0 & 0x00000002) == 0x00000002) output.b(2, endTime);
		if ((bitField0 & 0x00000004) == 0x00000004) output.b(3, eventType);
		if ((bitField0 & 0x00000008) == 0x00000008) output.a(4, rawData);
		if ((bitField0 & 0x00000010) == 0x00000010) output.a(5, name);
		for (Map.Entry<Integer, Integer> entry : counters.entrySet()) {
			i.f.e.u<Integer, Integer> counters = MapEntryDefaults.DEFAULT_ENTRY;

			Integer key = entry.getKey();
			Integer value = entry.getValue();
			// Opens field 6 with wire type 2 (length-delimited), then writes the entry length, the
			// key and the value.
			output.c(6, 2);
			output.c(i.f.e.k_2.a(counters.a.a, 1, key)
					+ i.f.e.k_2.a(counters.a.c, 2, value));
			i.f.e.k_2.a(output, counters.a.a, 1, key);
			i.f.e.k_2.a(output, counters.a.c, 2, value);
		}
		if ((bitField0 & 0x00000020) == 0x00000020) output.a(7, packageName);
		if ((bitField0 & 0x00000040) == 0x00000040) output.a(8,
				deviceInfo == null ? DeviceInfo.DEFAULT_INSTANCE : deviceInfo);
		if ((bitField0 & 0x00000080) == 0x00000080) output.a(9, appInfo == null ? AppInfo.DEFAULT_INSTANCE : appInfo);
		if ((bitField0 & 0x00000100) == 0x00000100) output.a(10, userInfo == null ? UserInfo.DEFAULT_INSTANCE :
				userInfo);
		if ((bitField0 & 0x00000200) == 0x00000200) output.a(11, sessionInfo == null ? SessionInfo.DEFAULT_INSTANCE :
				sessionInfo);
		// Timestamps are written one tag per value, even though the parser also accepts the packed
		// form.
		for (int index = 0; index < timestamps.size(); index++) {
			output.b(12, ((i.f.e.t) timestamps).c(index));
		}
		e.a(output);
	}

	public int bitField0;

	/**
	 * A null value throws NullPointerException through "throw null". The presence bit is set along
	 * with the value.
	 */
	public static void setEventType(AppEvent appEvent, EventType value) {
		if (value == null) {
			throw null;
		}
		appEvent.bitField0 |= 0x00000004;
		appEvent.eventType = value.number;
	}

	public static void setPackageName(AppEvent appEvent, String value) {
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
		if (value == null) {
			throw null;
		}
		appEvent.sessionInfo = value;
		appEvent.bitField0 |= 0x00000200;
	}
}
