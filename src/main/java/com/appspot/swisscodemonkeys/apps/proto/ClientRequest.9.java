package com.appspot.swisscodemonkeys.apps.proto;

import com.google.b.l;
import com.google.b.n;
import com.google.b.o;
import com.google.b.w;
import com.google.b.y;

import java.io.IOException;

/**
 * Holder for the request messages and number-coded enums. Each message keeps one presence bit per
 * field in bitField0_.
 */
public final class ClientRequest {


	/**
	 * Message with string, boolean and long fields. Field numbers 4, 5 and 10 are not used, so the
	 * wire numbers do not follow the bit order.
	 */
	public static final class UserData extends
			l<UserData, UserData.Builder> implements UserDataOrBuilder {
		/**
		 * Every string starts as "" rather than null, so reads never return null even when the
		 * field is absent.
		 */
		private UserData() {
			title_ = "";
			summary_ = "";
			tag_ = "";
			url_ = "";
			iconUrl_ = "";
			email_ = "";
			website_ = "";
		}
		/**
		 * Bit i marks field i in declaration order: 0x01 is title_ through 0x200 for flag_.
		 */
		private int bitField0_;
		public String title_;
		private boolean hasTitle() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public String summary_;
		private boolean hasSummary() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		private String tag_;
		private boolean hasTag() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public String url_;
		private boolean hasUrl() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		public String iconUrl_;
		private boolean hasIconUrl() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		public String email_;
		private boolean hasEmail() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		public String website_;
		private boolean hasWebsite() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		public boolean enabled_;
		private boolean hasEnabled() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}

		public long timestamp_;
		private boolean hasTimestamp() {
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}

		private boolean flag_;
		private boolean hasFlag() {
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}

		@Override
		public final void a(com.google.b.g output)
													throws IOException {
			// Fields are written in field-number order and only when their presence bit is set. An
			// empty string that was explicitly set is still written.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.a(1, title_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.a(2, summary_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.a(3, tag_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.a(6, url_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.a(7, iconUrl_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.a(8, email_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.a(9, website_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				output.a(11, enabled_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				output.a(12, timestamp_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				output.a(13, flag_);
			}
			// Unknown fields kept from parsing are written after the known ones, so data this
			// class does not model still round-trips.
			r.a(output);
		}

		@Override
		public final int c() {
			// s_2 caches the computed size and -1 means not yet computed. Any change to a field
			// after the first call leaves the cached value stale.
			int size = s_2;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += com.google.b.g
						.b(1, title_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += com.google.b.g
						.b(2, summary_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += com.google.b.g
						.b(3, tag_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += com.google.b.g
						.b(6, url_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += com.google.b.g
						.b(7, iconUrl_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += com.google.b.g
						.b(8, email_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += com.google.b.g
						.b(9, website_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				// A boolean field takes a fixed size, so only the field number is passed and
				// enabled_ is not read.
				size += com.google.b.g
						.i(11);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				size += com.google.b.g
						.c(12, timestamp_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				size += com.google.b.g
						.i(13);
			}
			size += r.d();
			s_2 = size;
			return size;
		}

		/**
		 * Parses one whole message from the bytes against the default instance.
		 */
		public static UserData parseFrom(
																										byte[] data) {
			return l.a(DEFAULT_INSTANCE, data);
		}

		@Override
		public final Object a(
							int method,
							Object arg0, Object arg1) {
			// The method kind is first mapped to the case numbers below.
			switch (ClientRequestSwitchMap.methodCases[method - 1]) {
				case 1: {
					return new UserData();
				}
				case 2: {
					return DEFAULT_INSTANCE;
				}
				case 3: {
					return null;
				}
				case 4: {
					return new Builder();
				}
				case 5: {
					l.j visitor = (l.j) arg0;
					UserData other = (UserData) arg1;
					title_ = visitor.a(
							hasTitle(), title_,
							other.hasTitle(), other.title_);
					summary_ = visitor.a(
							hasSummary(), summary_,
							other.hasSummary(), other.summary_);
					tag_ = visitor.a(
							hasTag(), tag_,
							other.hasTag(), other.tag_);
					url_ = visitor.a(
							hasUrl(), url_,
							other.hasUrl(), other.url_);
					iconUrl_ = visitor.a(
							hasIconUrl(), iconUrl_,
							other.hasIconUrl(), other.iconUrl_);
					email_ = visitor.a(
							hasEmail(), email_,
							other.hasEmail(), other.email_);
					website_ = visitor.a(
							hasWebsite(), website_,
							other.hasWebsite(), other.website_);
					enabled_ = visitor.a(
							hasEnabled(), enabled_,
							other.hasEnabled(), other.enabled_);
					timestamp_ = visitor.a(
							hasTimestamp(), timestamp_,
							other.hasTimestamp(), other.timestamp_);
					flag_ = visitor.a(
							hasFlag(), flag_,
							other.hasFlag(), other.flag_);
					// Presence bits are OR-ed in only for this visitor, so after a merge a field
					// counts as set if either side had it.
					if (visitor == l.h.a) {
						bitField0_ |= other.bitField0_;
					}
					return this;
				}
				case 6: {
					com.google.b.f input = (com.google.b.f) arg0;
					boolean done = false;
					while (!done) {
						try {
							int tag = input.a();
							// Each tag packs the field number and wire type as number * 8 + type:
							// 10 is field 1 length-delimited, 88 is field 11 varint, 104 is field
							// 13 varint. A new field needs a matching case here and in a(), c()
							// and the merge.
							switch (tag) {
								case 0:
									done = true;
									break;
								case 10: {
									String s = input.c();
									bitField0_ |= 0x00000001;
									title_ = s;
									break;
								}
								case 18: {
									String s = input.c();
									bitField0_ |= 0x00000002;
									summary_ = s;
									break;
								}
								case 26: {
									String s = input.c();
									bitField0_ |= 0x00000004;
									tag_ = s;
									break;
								}
								case 50: {
									String s = input.c();
									bitField0_ |= 0x00000008;
									url_ = s;
									break;
								}
								case 58: {
									String s = input.c();
									bitField0_ |= 0x00000010;
									iconUrl_ = s;
									break;
								}
								case 66: {
									String s = input.c();
									bitField0_ |= 0x00000020;
									email_ = s;
									break;
								}
								case 74: {
									String s = input.c();
									bitField0_ |= 0x00000040;
									website_ = s;
									break;
								}
								case 88: {
									bitField0_ |= 0x00000080;
									enabled_ = input.b();
									break;
								}
								case 96: {
									bitField0_ |= 0x00000100;
									timestamp_ = input.f();
									break;
								}
								case 104: {
									bitField0_ |= 0x00000200;
									flag_ = input.b();
									break;
								}
								default: {
									// Unknown tags go to the shared handler. A false result ends
									// parsing, like tag 0 does.
									if (!a(tag, input)) {
										done = true;
									}
									break;
								}
							}
						} catch (o e) {
							e.a = this;
							throw new RuntimeException(e);
						} catch (IOException e) {
							// Plain I/O errors are first turned into the library's own parse
							// exception, so callers only ever see that one type inside the
							// RuntimeException.
							o exception = new o(e.getMessage());
							exception.a = this;
							throw new RuntimeException(exception);
						}
					}
					break;
				}
				case 7: {
					break;
				}
				case 8: {
					// Double-checked creation of the shared parser, which is only safe because
					// PARSER is volatile. Later calls skip the lock.
					if (PARSER == null) {    synchronized (UserData.class) {
						if (PARSER == null) {
							PARSER = new l.b_2<UserData>(
									DEFAULT_INSTANCE);
						}
					}
					}
					return PARSER;
				}
				default:
					throw new UnsupportedOperationException();
			}
			return DEFAULT_INSTANCE;
		}

		private static final UserData DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new UserData();
			// The default instance is built and then passed to m() before anyone reads it, because
			// the builders and parseFrom all start from it.
			DEFAULT_INSTANCE.m();
		}

		public static UserData getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile y<UserData> PARSER;

		public static y<UserData> parser() {
			return DEFAULT_INSTANCE.k();
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.o();
		}

		/**
		 * Each setter calls e() before writing, so the builder changes its own copy and never the
		 * shared default instance.
		 */
		public static final class Builder extends
		                                   l.a_2<
		                                       UserData, Builder> implements UserDataOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			public Builder setUrl(String value) {
				e();
				((UserData) this.a).setUrl(
						value);
				return this;
			}

			public Builder setIconUrl(String value) {
				e();
				((UserData) this.a).setIconUrl(
						value);
				return this;
			}

			public Builder setEmail(String value) {
				e();
				((UserData) this.a).setEmail(
						value);
				return this;
			}

			public Builder setWebsite(String value) {
				e();
				((UserData) this.a).setWebsite(
						value);
				return this;
			}
		}

		/**
		 * Null is rejected before the bit is set, so a failed call leaves the message unchanged.
		 */
		private void setUrl(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000008;
			url_ = value;
		}

		private void setIconUrl(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000010;
			iconUrl_ = value;
		}

		private void setEmail(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000020;
			email_ = value;
		}

		private void setWebsite(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000040;
			website_ = value;
		}

	}
public interface UserDataOrBuilder extends
	w {
}

/**
 * Message with four strings and an int. All five field numbers run from 1 to 5 in bit order.
 */
public static final class AppBrainAppExtensionData extends
			l<AppBrainAppExtensionData, AppBrainAppExtensionData.Builder> implements AppBrainAppExtensionDataOrBuilder {
		private AppBrainAppExtensionData() {
			name_ = "";
			packageName_ = "";
			version_ = "";
			label_ = "";
		}
		private int bitField0_;
		private String name_;
		private boolean hasName() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		private String packageName_;
		private boolean hasPackageName() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		private String version_;
		private boolean hasVersion() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		private int type_;
		private boolean hasType() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		private String label_;
		public final boolean hasLabel() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		@Override
		public final void a(com.google.b.g output)
													throws IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.a(1, name_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.a(2, packageName_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.a(3, version_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				// type_ is written as an int varint under field 4, which is tag 32 when read back.
				output.b(4, type_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.a(5, label_);
			}
			r.a(output);
		}

		@Override
		public final int c() {
			int size = s_2;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += com.google.b.g
						.b(1, name_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += com.google.b.g
						.b(2, packageName_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += com.google.b.g
						.b(3, version_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += com.google.b.g
						.d(4, type_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += com.google.b.g
						.b(5, label_);
			}
			size += r.d();
			s_2 = size;
			return size;
		}

		@Override
		public final Object a(
							int method,
							Object arg0, Object arg1) {
			// The method kind is first mapped to the case numbers below.
			switch (ClientRequestSwitchMap.methodCases[method - 1]) {
				case 1: {
					return new AppBrainAppExtensionData();
				}
				case 2: {
					return DEFAULT_INSTANCE;
				}
				case 3: {
					return null;
				}
				case 4: {
					return new Builder();
				}
				case 5: {
					l.j visitor = (l.j) arg0;
					AppBrainAppExtensionData other = (AppBrainAppExtensionData) arg1;
					name_ = visitor.a(
							hasName(), name_,
							other.hasName(), other.name_);
					packageName_ = visitor.a(
							hasPackageName(), packageName_,
							other.hasPackageName(), other.packageName_);
					version_ = visitor.a(
							hasVersion(), version_,
							other.hasVersion(), other.version_);
					type_ = visitor.a(
							hasType(), type_,
							other.hasType(), other.type_);
					label_ = visitor.a(
							hasLabel(), label_,
							other.hasLabel(), other.label_);
					if (visitor == l.h.a) {
						bitField0_ |= other.bitField0_;
					}
					return this;
				}
				case 6: {
					com.google.b.f input = (com.google.b.f) arg0;
					boolean done = false;
					while (!done) {
						try {
							int tag = input.a();
							switch (tag) {
								case 0:
									done = true;
									break;
								// The default case is placed before the numbered ones. That does
								// not change matching, since a Java switch selects by value, not
								// by order.
								default: {
									if (!a(tag, input)) {
										done = true;
									}
									break;
								}
								case 10: {
									String s = input.c();
									bitField0_ |= 0x00000001;
									name_ = s;
									break;
								}
								case 18: {
									String s = input.c();
									bitField0_ |= 0x00000002;
									packageName_ = s;
									break;
								}
								case 26: {
									String s = input.c();
									bitField0_ |= 0x00000004;
									version_ = s;
									break;
								}
								case 32: {
									bitField0_ |= 0x00000008;
									// The int read here has no range check, so any number from the
									// wire is kept as it is.
									type_ = input.e();
									break;
								}
								case 42: {
									String s = input.c();
									bitField0_ |= 0x00000010;
									label_ = s;
									break;
								}
							}
						} catch (o e) {
							e.a = this;
							throw new RuntimeException(e);
						} catch (IOException e) {
							o exception = new o(e.getMessage());
							exception.a = this;
							throw new RuntimeException(exception);
						}
					}
					break;
				}
				case 7: {
					break;
				}
				case 8: {
					if (PARSER == null) {    synchronized (AppBrainAppExtensionData.class) {
						if (PARSER == null) {
							PARSER = new l.b_2<AppBrainAppExtensionData>(
									DEFAULT_INSTANCE);
						}
					}
					}
					return PARSER;
				}
				default:
					throw new UnsupportedOperationException();
			}
			return DEFAULT_INSTANCE;
		}

		private static final AppBrainAppExtensionData DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new AppBrainAppExtensionData();
			DEFAULT_INSTANCE.m();
		}

		private static volatile y<AppBrainAppExtensionData> PARSER;

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.o();
		}

		public static final class Builder extends
		                                   l.a_2<
		                                       AppBrainAppExtensionData, Builder> implements AppBrainAppExtensionDataOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			/**
			 * Sets type_ to the fixed value 6 and marks it present.
			 */
			public Builder setTypeToDefault() {
				e();
				((AppBrainAppExtensionData) this.a).setType(
						6);
				return this;
			}

			public Builder setName(String value) {
				e();
				((AppBrainAppExtensionData) this.a).setName(
						value);
				return this;
			}

			public Builder setPackageName(String value) {
				e();
				((AppBrainAppExtensionData) this.a).setPackageName(
						value);
				return this;
			}

			public Builder setVersion(String value) {
				e();
				((AppBrainAppExtensionData) this.a).setVersion(
						value);
				return this;
			}

			public Builder setLabel(String value) {
				e();
				((AppBrainAppExtensionData) this.a).setLabel(
						value);
				return this;
			}
		}

		private void setName(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000001;
			name_ = value;
		}

		private void setPackageName(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000002;
			packageName_ = value;
		}

		private void setVersion(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000004;
			version_ = value;
		}

		/**
		 * Unlike the string setters, this has no null check because the value is a primitive.
		 */
		private void setType(
				int value) {
			bitField0_ |= 0x00000008;
			type_ = value;
		}

		private void setLabel(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000010;
			label_ = value;
		}

	}
public interface AppBrainAppExtensionDataOrBuilder extends
	w {
}

/**
 * Enums map to wire numbers through a(). Lookups by number give null for numbers not listed, so
 * callers must handle null.
 */
public enum BlockType
	    implements n.a_2 {

  NOT_BLOCKED(0),
  
  FILTERED(1),
  
  REMOVED(2),
  ;

  public final int value;
  @Override
  public final int a() { return value; }

  /**
   * Returns null for any value other than 0, 1 or 2.
   */
  @Deprecated
  public static BlockType valueOf(int value) {
    switch (value) {
      case 0: return NOT_BLOCKED;
      case 1: return FILTERED;
      case 2: return REMOVED;
      default: return null;
    }
  }

  private static final n.b_2<
      BlockType> internalValueMap =
        new n.b_2<BlockType>() {
        };

  private BlockType(int value) {
    this.value = value;
  }
}

/**
 * The numbers 1, 2 and 4 are not contiguous, so 3 and 0 map to null in forNumber.
 */
public enum AppListPrivacy
    implements n.a_2 {

  PUBLIC(1),
  
  PRIVATE(2),
  
  NOT_INITIALIZED(4),
  ;

  @Override
  public final int a() { return value; }

  public static AppListPrivacy forNumber(int value) {
    switch (value) {
      case 1: return PUBLIC;
      case 2: return PRIVATE;
      case 4: return NOT_INITIALIZED;
      default: return null;
    }
  }

  private static final n.b_2<
      AppListPrivacy> internalValueMap =
        new n.b_2<AppListPrivacy>() {
        };

  private final int value;

  private AppListPrivacy(int value) {
    this.value = value;
  }
}

/**
 * Only 1 and 2 are valid. Any other number gives null.
 */
public enum Gender
    implements n.a_2 {

  MALE(1),
  
  FEMALE(2),
  ;

  @Override
  public final int a() { return number; }

  public static Gender forNumber(int value) {
    switch (value) {
      case 1: return MALE;
      case 2: return FEMALE;
      default: return null;
    }
  }

  private static final n.b_2<
      Gender> converter =
        new n.b_2<Gender>() {
        };

  final int number;

  private Gender(int value) {
    this.number = value;
  }
}

/**
 * The numbers 3 and 4 are unused, so forNumber gives null for them.
 */
public enum NotificationRequestType
    implements n.a_2 {

  NOTIFICATION_REQUEST_GET(1),
  
  NOTIFICATION_REQUEST_MARK_READ(2),
  
  NOTIFICATION_REQUEST_ADD(5),
  ;

  @Override
  public final int a() { return value; }

  public static NotificationRequestType forNumber(int value) {
    switch (value) {
      case 1: return NOTIFICATION_REQUEST_GET;
      case 2: return NOTIFICATION_REQUEST_MARK_READ;
      case 5: return NOTIFICATION_REQUEST_ADD;
      default: return null;
    }
  }

  private static final n.b_2<
      NotificationRequestType> internalValueMap =
        new n.b_2<NotificationRequestType>() {
        };

  final int value;

  private NotificationRequestType(int value) {
    this.value = value;
  }
}

/**
 * 0 is a real constant here, so an unset int field maps to AVATAR_TYPE_NONE rather than null.
 */
public enum AvatarType
    implements n.a_2 {

  AVATAR_TYPE_NONE(0),
  
  AVATAR_TYPE_APPBRAIN(1),
  
  AVATAR_TYPE_FACEBOOK(2),
  
  AVATAR_TYPE_TWITTER(3),
  
  AVATAR_TYPE_GRAVATAR(4),
  ;

  @Override
  public final int a() { return value; }

  public static AvatarType forNumber(int value) {
    switch (value) {
      case 0: return AVATAR_TYPE_NONE;
      case 1: return AVATAR_TYPE_APPBRAIN;
      case 2: return AVATAR_TYPE_FACEBOOK;
      case 3: return AVATAR_TYPE_TWITTER;
      case 4: return AVATAR_TYPE_GRAVATAR;
      default: return null;
    }
  }

  private static final n.b_2<
      AvatarType> internalValueMap =
        new n.b_2<AvatarType>() {
        };

  final int value;

  private AvatarType(int value) {
    this.value = value;
  }
}

/**
 * The numbers start at 2, so 0 and 1 give null from forNumber.
 */
public enum SearchSuggestType
    implements n.a_2 {

  NORMAL(2),
  
  APP(3),
  
  USER(4),
  
  DEV(5),
  
  COUNTRY(6),
  
  DEVICE(7),
  ;

  @Override
  public final int a() { return number; }

  public static SearchSuggestType forNumber(int value) {
    switch (value) {
      case 2: return NORMAL;
      case 3: return APP;
      case 4: return USER;
      case 5: return DEV;
      case 6: return COUNTRY;
      case 7: return DEVICE;
      default: return null;
    }
  }

  private static final n.b_2<
      SearchSuggestType> converter =
        new n.b_2<SearchSuggestType>() {
        };

  private final int number;

  private SearchSuggestType(int value) {
    this.number = value;
  }
}

}
