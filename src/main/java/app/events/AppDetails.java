package app.events;

import app.model.EventInfo;

import java.io.IOException;

/**
 * Message with a bytes payload in field 1 and an EventInfo in field 2. Each field has a presence
 * bit in bitField0.
 */
public final class AppDetails extends
		i.f.e.m_2<AppDetails, AppDetails.AppDetailsBuilder>
		implements AppDetailsOrBuilder {
	public static final AppDetails DEFAULT_INSTANCE;
	public static volatile i.f.e.y<AppDetails> PARSER;

	public int bitField0;

	public EventInfo eventInfo;

	public i.f.e.f_2 payload = i.f.e.f_2.e;

	public static final class AppDetailsBuilder extends
			i.f.e.m_2.b<AppDetails, AppDetailsBuilder>
			implements AppDetailsOrBuilder {
		public AppDetailsBuilder() {
			super(DEFAULT_INSTANCE);
		}

	}

	static {
		AppDetails appDetails = new AppDetails();
		DEFAULT_INSTANCE = appDetails;
		appDetails.g();
	}

	@Override
	public final Object a(
			i.f.e.m_2.j_2 method,
			Object arg0, Object arg1) {
		switch (method) {
			case IS_INITIALIZED: {
				return DEFAULT_INSTANCE;
			}
			case VISIT: {
				i.f.e.m_2.k_2 visitor = (i.f.e.m_2.k_2) arg0;
				AppDetails other = (AppDetails) arg1;
				// Merges the payload using both presence flags. The sub-message is merged
				// directly.
				payload = visitor.a(
				    		(bitField0 & 0x00000001) == 0x00000001,
				    		payload,
				    		(other.bitField0 & 0x00000001) == 0x00000001,
				    		other.payload);
				eventInfo = visitor.a(
				  		eventInfo, other.eventInfo);

				// Only the merge visitor ORs the other message's presence bits into this one.
				if (visitor == i.f.e.m_2.i_2.a) {
					bitField0 |= other.bitField0;
				}
				return this;
			}
			case MERGE_FROM_STREAM: {
				i.f.e.g_2 input = (i.f.e.g_2) arg0;
				i.f.e.j_2 extensionRegistry = (i.f.e.j_2) arg1;
				boolean done = false;
				while (!done) {
					try {
						int tag = input.r();
						switch (tag) {
							case 0:
								done = true;
								break;
							// Tag 10 is field 1 as length-delimited bytes. Tag 18 is field 2 as an
							// embedded message.
							case 10:
								bitField0 |= 0x00000001;
								payload = input.d();
								break;
							case 18: {
								i.f.e.m_2.b subBuilder = null;
								// A second field 2 is merged into the EventInfo already read, not
								// put in its place.
								if ((bitField0 & 0x00000002) == 0x00000002) {
									subBuilder = eventInfo.c();
								}
								eventInfo = input.a(EventInfo.parser(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.a(eventInfo);
									eventInfo = (EventInfo) subBuilder.g();
								}
								bitField0 |= 0x00000002;
								break;
							}
							default:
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
			// There are no repeated fields or maps here, so there is nothing to freeze.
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
							PARSER = new i.f.e.m_2.c_2<AppDetails>(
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
	public int a() {
		// The cached size is -1 until it has been computed once.
		int size = f;
		if (size != -1) return size;

		size = 0;
		if ((bitField0 & 0x00000001) == 0x00000001) {
			size += i.f.e.h_2
				.b(1, payload);
		}
		if ((bitField0 & 0x00000002) == 0x00000002) {
			size += i.f.e.h_2
				.b(2,
					eventInfo == null ? EventInfo.DEFAULT_INSTANCE : eventInfo);
		}
		size += e.a();
		f = size;
		return size;
	}

	@Override
	public void a(i.f.e.h_2 output)
			throws IOException {
		if ((bitField0 & 0x00000001) == 0x00000001) {
			output.a(1, payload);
		}
		if ((bitField0 & 0x00000002) == 0x00000002) {
			output.a(2, eventInfo == null ? EventInfo.DEFAULT_INSTANCE :
					eventInfo);
		}
		e.a(output);
	}

	public static AppDetailsBuilder newBuilder() {
		return DEFAULT_INSTANCE.c();
	}

	/**
	 * A null value throws NullPointerException. Otherwise the payload is stored and marked
	 * present.
	 */
	public static void setPayload(AppDetails appDetails, i.f.e.f_2 value) {
		if (value == null) {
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
