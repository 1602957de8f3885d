package com.appspot.swisscodemonkeys.apps.proto;

import com.google.b.l;
import com.google.b.n;
import com.google.b.o;
import com.google.b.w;
import com.google.b.y;
import com.google.b.z;

import java.io.IOException;

public final class ClientRequest {

  public interface SearchSuggestResponseOrBuilder
      extends w {
  }

  /**
   * Response message holding a repeated list of suggestion items under field number 1. It has no
   * presence bits, because a repeated field is "set" exactly when the list is non-empty.
   */
  public static final class SearchSuggestResponse extends
      l<SearchSuggestResponse, SearchSuggestResponse.Builder> implements
      SearchSuggestResponseOrBuilder {
    private SearchSuggestResponse() {
      // Starts with the shared empty list from z.d(). Parsing checks suggestions.a() before adding
      // and replaces the list through l.a when that check fails, so this starting list is never
      // added to directly.
      suggestions = z.d();
    }

    public n.g<SearchSuggestItem> suggestions;

    public static SearchSuggestResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.o();
    }

    @Override
    public final void a(com.google.b.g output)
        throws IOException {
      // Every element is written as its own field-1 entry in list order. An empty list writes
      // nothing but the trailing r content.
      for (int i = 0; i < suggestions.size(); i++) {
        output.a(1, suggestions.get(i));
      }
      r.a(output);
    }

    @Override
    public final int c() {
      // s_2 caches the serialized size, with -1 meaning not yet computed. The cache is never
      // cleared here, so changing the message after the first call to c() would leave a stale
      // size.
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < suggestions.size(); i++) {
        // This must add exactly the same pieces that a(output) writes, or length prefixes written
        // for this message would not match its bytes.
        size += com.google.b.g
          .b(1, suggestions.get(i));
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<SearchSuggestResponse, Builder> implements
        SearchSuggestResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      Builder(byte ignored) {
        this();
      }
    }
    /**
     * Single entry point for the message operations, chosen by a method index. The index is
     * translated through MethodSwitchMap.caseIndex first, so a method value below 1 goes out of
     * the array's range.
     */
    @Override
    public final Object a(
        int method,
        Object arg1, Object arg2) {
      // Maps the requested message operation onto the cases below.
      switch (MethodSwitchMap.caseIndex[method - 1]) {
        case 1:
          return new SearchSuggestResponse();
        case 2:
          return DEFAULT_INSTANCE;
        case 3:
          // Only this message acts on case 3, calling b() on its repeated list. The other messages
          // return null here without doing anything.
          suggestions.b();
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          l.j visitor = (l.j) arg1;
          SearchSuggestResponse other = (SearchSuggestResponse) arg2;
          // Merging the repeated field is left entirely to the visitor. There are no presence bits
          // to combine.
          suggestions= visitor.a(suggestions, other.suggestions);
          l.h mergeFromOther = l.h.a;
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg1;
          com.google.b.i extensionRegistry = (com.google.b.i) arg2;
          boolean done = false;
          while (!done) {
            try {
              // Protocol buffer tags are (field number << 3) | wire type. Here 10 = field 1 with
              // wire type 2, which is length-delimited.
              int tag = input.a();
              switch (tag) {
                // Tag 0 means the input has ended.
                case 0:
                  done = true;
                  break;
                default: {
                  // Any unrecognized tag is handed to a(tag, input). Parsing stops when that call
                  // returns false.
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // The default label comes before this case in the source, but switch matching is
                // done by value, so tag 10 still lands here.
                case 10: {
                  if (!suggestions.a()) {
                    suggestions =
                        l.a(suggestions);
                  }
                  // Each occurrence of tag 10 appends one more item, so repeated entries pile up
                  // in order rather than replacing earlier ones.
                  suggestions.add(
                      input.a(SearchSuggestItem.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (o e) {
              // The partly filled message is attached to the exception before it is rethrown
              // unchecked, so callers can inspect what was read before the failure.
              e.a = this;
              throw new RuntimeException(e);
            } catch (IOException e) {
              // Plain I/O failures are turned into an o carrying the same message, so both failure
              // paths reach the caller in the same form.
              o ex = new o(
                  e.getMessage());
              ex.a = this;
              throw new RuntimeException(ex);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          // Double-checked lazy creation. It depends on PARSER being volatile, so other threads
          // never see a parser that is only partly built.
          if (PARSER == null) {
            synchronized (SearchSuggestResponse.class) {
              if (PARSER == null) {
                PARSER =
                    new l.b_2<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
      // Cases 6 and 7 fall through to here and return the default instance rather than this
      // message.
      return DEFAULT_INSTANCE;
      }
    private static final SearchSuggestResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SearchSuggestResponse();
      // m() runs once on the shared default instance before any caller can reach it through
      // getDefaultInstance.
      DEFAULT_INSTANCE.m();
    }

    private static volatile y<SearchSuggestResponse> PARSER;
  }



  /**
   * Source of a user's avatar.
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
    public final int a() {
      return value;
    }

    /**
     * Returns null for any number outside 0 to 4. The parsers rely on that null to tell unknown
     * values apart from known ones.
     */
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

    private static final n.b_2<AvatarType>
        internalValueMap = new n.b_2<AvatarType>() {
        };

    final int value;

    private AvatarType(int value) {
      this.value = value;
    }
  }

  public interface AvatarInfoOrBuilder
      extends w {
  }

  /**
   * Avatar information
   */
  public static final class AvatarInfo extends
      com.google.b.l<AvatarInfo, AvatarInfo.Builder> implements
      AvatarInfoOrBuilder {
    private AvatarInfo() {
      // Unset strings start empty rather than null, so the write and size methods never meet a
      // null string. They only write a string when its bit is set.
      avatarId_ = "";
      type_ = 0;
      url_ = "";
      thumbnailUrl_ = "";
      source_ = "";
    }

    private int bitField0_;
    private java.lang.String avatarId_;
    private int type_;
    private java.lang.String url_;
    private java.lang.String thumbnailUrl_;
    private java.lang.String source_;
    private int sequence_;

    public static AvatarInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static y<AvatarInfo> parser() {
      return DEFAULT_INSTANCE.k();
    }

    private boolean hasAvatarId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    private boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private boolean hasUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    private boolean hasThumbnailUrl() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.o();
    }

    private boolean hasSource() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    private boolean hasSequence() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    @Override
    public final void a(com.google.b.g output)
        throws IOException {
      // Presence is decided only by the bit, not the value. A field that was set to "" or 0 is
      // still written.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, avatarId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // type_ is written as a raw number through b(2, ...), and its size is counted with e(2,
        // ...). sequence_ uses the b(6, ...) writer but the different sizer d(6, ...), so each
        // writer must stay paired with its own sizer.
        output.b(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.a(3, url_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.a(4, thumbnailUrl_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.a(5, source_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.b(6, sequence_);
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
          .b(1, avatarId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.b.g
          .e(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.b.g
          .b(3, url_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.b.g
          .b(4, thumbnailUrl_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.b.g
          .b(5, source_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.b.g
          .d(6, sequence_);
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<AvatarInfo, Builder> implements
        AvatarInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      Builder(byte ignored) {
        this();
      }
    }
    @Override
    public final Object a(
        int method,
        Object arg1, Object arg2) {
      // Maps the requested message operation onto the cases below.
      switch (MethodSwitchMap.caseIndex[method - 1]) {
        case 1:
          return new AvatarInfo();
        case 2:
          return DEFAULT_INSTANCE;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          l.j visitor = (l.j) arg1;
          AvatarInfo other = (AvatarInfo) arg2;
          avatarId_= visitor.a(
              hasAvatarId(), avatarId_,
              other.hasAvatarId(), other.avatarId_);
          type_= visitor.a(
              hasType(), type_,
              other.hasType(), other.type_);
          url_= visitor.a(
              hasUrl(), url_,
              other.hasUrl(), other.url_);
          thumbnailUrl_= visitor.a(
              hasThumbnailUrl(), thumbnailUrl_,
              other.hasThumbnailUrl(), other.thumbnailUrl_);
          source_= visitor.a(
              hasSource(), source_,
              other.hasSource(), other.source_);
          sequence_= visitor.a(
              hasSequence(), sequence_,
              other.hasSequence(), other.sequence_);
          // Presence bits are combined only for that one visitor. With any other visitor, the bits
          // stay as they were even if the field values change.
          if (visitor == l.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  String s = input.c();
                  bitField0_ |= 0x00000001;
                  avatarId_ = s;
                  break;
                }
                // Tag 16 = field 2 as a varint. An unknown enum number is passed to super.a(2,
                // rawValue) instead of being stored, so the type bit stays clear and type_ keeps
                // its previous value.
                case 16: {
                  int rawValue = input.e();
                    AvatarType value = AvatarType.forNumber(rawValue);
                    if (value == null) {
                      super.a(2, rawValue);
                    } else {
                      bitField0_ |= 0x00000002;
                      type_ = rawValue;
                    }
                  break;
                }
                case 26: {
                  String s = input.c();
                  bitField0_ |= 0x00000004;
                  url_ = s;
                  break;
                }
                case 34: {
                  String s = input.c();
                  bitField0_ |= 0x00000008;
                  thumbnailUrl_ = s;
                  break;
                }
                case 42: {
                  String s = input.c();
                  bitField0_ |= 0x00000010;
                  source_ = s;
                  break;
                }
                // Tag 48 = field 6 as a varint. Any number is accepted with no range check, and a
                // repeat overwrites the earlier value.
                case 48: {
                  bitField0_ |= 0x00000020;
                  sequence_ = input.e();
                  break;
                }
              }
            } catch (o e) {
              e.a = this;
              throw new RuntimeException(e);
            } catch (IOException e) {
              o ex = new o(
                  e.getMessage());
              ex.a = this;
              throw new RuntimeException(ex);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (PARSER == null) {
            synchronized (AvatarInfo.class) {
              if (PARSER == null) {
                PARSER =
                    new l.b_2<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
      return DEFAULT_INSTANCE;
      }
    private static final AvatarInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AvatarInfo();
      DEFAULT_INSTANCE.m();
    }

    private static volatile y<AvatarInfo> PARSER;
  }



  public interface SaveAvatarRequestOrBuilder
      extends w {
  }

  /**
   * Request to save the given avatar for the user.
   */
  public static final class SaveAvatarRequest extends
      l<SaveAvatarRequest, SaveAvatarRequest.Builder> implements
      SaveAvatarRequestOrBuilder {
    private SaveAvatarRequest() {
      type_ = 0;
      text_ = "";
      bytes_ = com.google.b.e_2.a;
    }

    private int bitField0_;
    private int type_;
    private java.lang.String text_;
    private com.google.b.e_2 bytes_;

    /**
     * Rejects null before touching the request, so a failed call leaves both the bit and the value
     * unchanged. Only the enum's number is stored, not the enum itself.
     */
    static void setType(SaveAvatarRequest request, AvatarType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.bitField0_ |= 0x00000001;
      request.type_ = value.value;
    }

    /**
     * bytes_ holds this exact reference. There is no check for an empty value, so an empty value
     * still sets the bit and is written.
     */
    static void setBytes(SaveAvatarRequest request, com.google.b.e_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.bitField0_ |= 0x00000004;
      request.bytes_ = value;
    }

    private boolean hasType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    private boolean hasText() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private boolean hasBytes() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.o();
    }
    @Override
    public final void a(com.google.b.g output)
        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.b(1, type_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.a(2, text_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.a(4, bytes_);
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
          .e(1, type_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.b.g
          .b(2, text_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.b.g
          .b(4, bytes_);
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    /**
     * Request to save the given avatar for the user.
     */
    public static final class Builder extends
        l.a_2<SaveAvatarRequest, Builder> implements
        SaveAvatarRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      Builder(byte ignored) {
        this();
      }

      /**
       * e() runs before the change is applied to the message a held by the builder, so the change
       * goes to whatever instance e() leaves in place.
       */
      public final Builder setType(AvatarType value) {
        e();
        SaveAvatarRequest.setType((SaveAvatarRequest) a, value);
        return this;
      }

      public final Builder setBytes(com.google.b.e_2 value) {
        e();
        SaveAvatarRequest.setBytes((SaveAvatarRequest) a, value);
        return this;
      }
    }
    @Override
    public final Object a(
        int method,
        Object arg1, Object arg2) {
      // Maps the requested message operation onto the cases below.
      switch (MethodSwitchMap.caseIndex[method - 1]) {
        case 1:
          return new SaveAvatarRequest();
        case 2:
          return DEFAULT_INSTANCE;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          l.j visitor = (l.j) arg1;
          SaveAvatarRequest other = (SaveAvatarRequest) arg2;
          type_= visitor.a(
              hasType(), type_,
              other.hasType(), other.type_);
          text_= visitor.a(
              hasText(), text_,
              other.hasText(), other.text_);
          bytes_= visitor.a(
              hasBytes(), bytes_,
              other.hasBytes(), other.bytes_);
          if (visitor == l.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 = field 1 as a varint. Tag 18 = field 2 and tag 34 = field 4, both
                // length-delimited. Unknown type numbers are routed to super.a(1, rawValue) with
                // the type bit left clear.
                case 8: {
                  int rawValue = input.e();
                    AvatarType value = AvatarType.forNumber(rawValue);
                    if (value == null) {
                      super.a(1, rawValue);
                    } else {
                      bitField0_ |= 0x00000001;
                      type_ = rawValue;
                    }
                  break;
                }
                case 18: {
                  String s = input.c();
                  bitField0_ |= 0x00000002;
                  text_ = s;
                  break;
                }
                case 34: {
                  bitField0_ |= 0x00000004;
                  bytes_ = input.d();
                  break;
                }
              }
            } catch (o e) {
              e.a = this;
              throw new RuntimeException(e);
            } catch (IOException e) {
              o ex = new o(
                  e.getMessage());
              ex.a = this;
              throw new RuntimeException(ex);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (PARSER == null) {
            synchronized (SaveAvatarRequest.class) {
              if (PARSER == null) {
                PARSER =
                    new l.b_2<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
      return DEFAULT_INSTANCE;
      }
    private static final SaveAvatarRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SaveAvatarRequest();
      DEFAULT_INSTANCE.m();
    }

    private static volatile y<SaveAvatarRequest> PARSER;
  }


  public interface SaveUserDataRequestOrBuilder
      extends w {
  }

  /**
   * Request to save the given user data.
   */
  public static final class SaveUserDataRequest extends
      l<SaveUserDataRequest, SaveUserDataRequest.Builder> implements
      SaveUserDataRequestOrBuilder {
    private SaveUserDataRequest() {
    }

    private int bitField0_;
    private UserData userData_;

    /**
     * The value is assigned before the presence bit is set. A null value throws before either of
     * them changes.
     */
    static void setUserData(SaveUserDataRequest request, UserData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.userData_ = value;
      request.bitField0_ |= 0x00000001;
    }

    private UserData getUserData() {
      // Returns the shared default instance while the field is unset, so callers never receive
      // null.
      return userData_ == null ? UserData.getDefaultInstance() : userData_;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.o();
    }
    @Override
    public final void a(com.google.b.g output)
        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, getUserData());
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
          .b(1, getUserData());
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<SaveUserDataRequest, Builder> implements
        SaveUserDataRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      Builder(byte ignored) {
        this();
      }

      public final Builder setUserData(UserData value) {
        e();
        SaveUserDataRequest.setUserData((SaveUserDataRequest) a, value);
        return this;
      }
    }
    @Override
    public final Object a(
        int method,
        Object arg1, Object arg2) {
      // Maps the requested message operation onto the cases below.
      switch (MethodSwitchMap.caseIndex[method - 1]) {
        case 1:
          return new SaveUserDataRequest();
        case 2:
          return DEFAULT_INSTANCE;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          l.j visitor = (l.j) arg1;
          SaveUserDataRequest other = (SaveUserDataRequest) arg2;
          userData_= visitor.a(userData_, other.userData_);
          if (visitor == l.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg1;
          com.google.b.i extensionRegistry = (com.google.b.i) arg2;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  UserData.Builder subBuilder = null;
                  // If field 1 was already read, a builder is taken from the old value. The new
                  // occurrence is then merged onto it rather than replacing it, so repeated
                  // field-1 entries combine.
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = userData_.o();
                  }
                  userData_ = input.a(UserData.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(userData_);
                    // f() on the merged builder produces the value that replaces the one just
                    // parsed.
                    userData_ = (UserData) subBuilder.f();
                  }
                  bitField0_ |= 0x00000001;
                  break;
                }
              }
            } catch (o e) {
              e.a = this;
              throw new RuntimeException(e);
            } catch (IOException e) {
              o ex = new o(
                  e.getMessage());
              ex.a = this;
              throw new RuntimeException(ex);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (PARSER == null) {
            synchronized (SaveUserDataRequest.class) {
              if (PARSER == null) {
                PARSER =
                    new l.b_2<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
      return DEFAULT_INSTANCE;
      }
    private static final SaveUserDataRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SaveUserDataRequest();
      DEFAULT_INSTANCE.m();
    }

    private static volatile y<SaveUserDataRequest> PARSER;
  }


  public interface SaveAvatarResponseOrBuilder
      extends w {
  }

  /**
   * Response to a save avatar request.
   */
  public static final class SaveAvatarResponse extends
      l<SaveAvatarResponse, SaveAvatarResponse.Builder> implements
      SaveAvatarResponseOrBuilder {
    private SaveAvatarResponse() {
    }

    private int bitField0_;
    private AvatarInfo avatarInfo_;

    private AvatarInfo getAvatarInfo() {
      return avatarInfo_ == null ? AvatarInfo.getDefaultInstance() : avatarInfo_;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.o();
    }
    @Override
    public final void a(com.google.b.g output)
        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, getAvatarInfo());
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
          .b(1, getAvatarInfo());
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    /**
     * Response to a save avatar request.
     */
    public static final class Builder extends
        l.a_2<SaveAvatarResponse, Builder> implements
        SaveAvatarResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      Builder(byte ignored) {
        this();
      }
    }
    @Override
    public final Object a(
        int method,
        Object arg1, Object arg2) {
      // Maps the requested message operation onto the cases below.
      switch (MethodSwitchMap.caseIndex[method - 1]) {
        case 1:
          return new SaveAvatarResponse();
        case 2:
          return DEFAULT_INSTANCE;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          l.j visitor = (l.j) arg1;
          SaveAvatarResponse other = (SaveAvatarResponse) arg2;
          avatarInfo_= visitor.a(avatarInfo_, other.avatarInfo_);
          if (visitor == l.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg1;
          com.google.b.i extensionRegistry = (com.google.b.i) arg2;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  AvatarInfo.Builder subBuilder = null;
                  // Same merge rule as in SaveUserDataRequest: a second field-1 entry is merged
                  // into the first one instead of overwriting it.
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = avatarInfo_.o();
                  }
                  avatarInfo_ = input.a(AvatarInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(avatarInfo_);
                    avatarInfo_ = (AvatarInfo) subBuilder.f();
                  }
                  bitField0_ |= 0x00000001;
                  break;
                }
              }
            } catch (o e) {
              e.a = this;
              throw new RuntimeException(e);
            } catch (IOException e) {
              o ex = new o(
                  e.getMessage());
              ex.a = this;
              throw new RuntimeException(ex);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (PARSER == null) {
            synchronized (SaveAvatarResponse.class) {
              if (PARSER == null) {
                PARSER =
                    new l.b_2<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
      return DEFAULT_INSTANCE;
      }
    private static final SaveAvatarResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SaveAvatarResponse();
      DEFAULT_INSTANCE.m();
    }

    /**
     * Hands out the shared instance that the static initializer already passed through m().
     */
    public static SaveAvatarResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile y<SaveAvatarResponse> PARSER;
  }


}
