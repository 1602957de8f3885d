package com.appspot.swisscodemonkeys.apps.proto;

import com.google.b.l;
import com.google.b.n;
import com.google.b.o;
import com.google.b.w;
import com.google.b.y;
import com.google.b.z;

import java.io.IOException;

public final class ClientRequest {

  public static final class AppListsResponse extends
      l<AppListsResponse, AppListsResponse.Builder>
      implements AppListsResponseOrBuilder {
    private AppListsResponse() {}

    public static final class Builder extends
        l.a_2<
          AppListsResponse, Builder>
        implements AppListsResponseOrBuilder {
      // Construct using com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppListsResponse.newBuilder()
      private Builder() {
        super(AppListsResponse.defaultInstance);
      }
    }

    // Generated-message operations (create, visit, parse, parser) selected by index.
    @Override
    public final Object a(int method,
        Object arg0, Object arg1) {
      // The index is method - 1, so a method value of 0 or below, or one past the table, throws
      // ArrayIndexOutOfBoundsException before any case is reached.
      switch (ClientRequest$1.a[method - 1]) {
        case 1: {
          return new AppListsResponse();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: {
          appLists_.b();
          return null;
        }
        case 4: {
          return new Builder();
        }
        case 5: {
          l.j visitor = (l.j) arg0;
          AppListsResponse other = (AppListsResponse) arg1;
          appLists_ = visitor.a(
              appLists_, other.appLists_);
          totalCount_ = visitor.a(
              hasTotalCount(), totalCount_, other.hasTotalCount(), other.totalCount_);
          // Presence bits are OR-ed in only for this one visitor; any other visitor leaves
          // bitField0_ as it is, even though the field values above were already combined.
          if (visitor == l.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg0;
          com.google.b.i extensionRegistry = (com.google.b.i) arg1;
          boolean done = false;
          // The loop ends on tag 0 (end of input) or on a tag that a(tag, input) does not accept.
          // Any other tag is consumed and the loop goes on, so unknown fields do not stop the
          // parse.
          while (!done) {
            try {
              int tag = input.a();
              if (tag != 0) {
                // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. Each occurrence
                // appends one AppList, so repeated entries keep their wire order.
                if (tag == 10) {
                  if (!appLists_.a()) {
                    appLists_ = l.a(appLists_);
                  }
                  appLists_.add(input.a(AppList.parser(), extensionRegistry));
                  continue;
                }
                // Tag 16 is field 2 with wire type 0, since (2 << 3) | 0 = 16. The presence bit is
                // set before the value is read, so a later read failure can leave the bit set with
                // the old count.
                if (tag == 16) {
                  bitField0_ |= 1;
                  totalCount_ = input.e();
                  continue;
                }
                if (a(tag, input)) {
                  continue;
                }
              }
              done = true;
            } catch (o e) {
              // A parse failure is thrown unchecked, with this partly filled message attached to
              // the wrapped exception.
              e.a = this;
              throw new RuntimeException(e);
            } catch (IOException e) {
              // A plain IOException is turned into the same wrapped form, so callers see only one
              // failure shape.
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
          // Double-checked creation works because parser is volatile. Only the first caller takes
          // the lock, and every caller gets the same instance.
          if (parser == null) {
            synchronized (AppListsResponse.class) {
              if (parser == null) {
                parser = new l.b_2<>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    private int bitField0_;

    public n.g<AppList> appLists_ = z.d();

    private int totalCount_;
    private boolean hasTotalCount() {
      return (bitField0_ & 1) == 1;
    }

    @Override
    public final void a(com.google.b.g output)
                        throws IOException {
      for (int i = 0; i < appLists_.size(); i++) {
        output.a(1, appLists_.get(i));
      }
      // totalCount is written only when bit 0 is set, so an explicit 0 is still sent, while a
      // count that was never set is left out.
      if ((bitField0_ & 1) == 1) {
        output.b(2, totalCount_);
      }
      r.a(output);
    }

    @Override
    public final int c() {
      // -1 marks a size that has not been computed yet. Any other value is returned as is, so a
      // field change after the first call is not reflected here.
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < appLists_.size(); i++) {
        size += com.google.b.g.b(1, appLists_.get(i));
      }
      if ((bitField0_ & 1) == 1) {
        size += com.google.b.g.d(2, totalCount_);
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static AppListsResponse getDefaultInstance() {
      return defaultInstance;
    }

    public static Builder newBuilder() {
      return defaultInstance.o();
    }

    private static volatile y<AppListsResponse> parser;
    private static final AppListsResponse defaultInstance;
    static {
      // The default instance is built once at class load and handed out by getDefaultInstance, by
      // newBuilder and by case 2 above.
      defaultInstance = new AppListsResponse();
      defaultInstance.m();
    }
  }

  public interface AppListsResponseOrBuilder extends
      w {
  }

  public static final class UpdateAppListResponse extends
      l<UpdateAppListResponse, UpdateAppListResponse.Builder>
      implements UpdateAppListResponseOrBuilder {
    private UpdateAppListResponse() {}

    public static final class Builder extends
        l.a_2<
          UpdateAppListResponse, Builder>
        implements UpdateAppListResponseOrBuilder {
      // Construct using com.appspot.swisscodemonkeys.apps.proto.ClientRequest.UpdateAppListResponse.newBuilder()
      private Builder() {
        super(UpdateAppListResponse.defaultInstance);
      }
    }

    // Generated-message operations (create, visit, parse, parser) selected by index.
    @Override
    public final Object a(int method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.a[method - 1]) {
        case 1: {
          return new UpdateAppListResponse();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: {
          return null;
        }
        case 4: {
          return new Builder();
        }
        case 5: {
          l.j visitor = (l.j) arg0;
          UpdateAppListResponse other = (UpdateAppListResponse) arg1;
          appList_ = visitor.a(
              appList_, other.appList_);
          if (visitor == l.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg0;
          com.google.b.i extensionRegistry = (com.google.b.i) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              if (tag != 0) {
                if (tag == 10) {
                  AppList.Builder subBuilder;
                  // When field 1 was already read, the new AppList does not simply replace it.
                  // subBuilder is started from the earlier value and given the new one, and its
                  // result becomes appList_.
                  if ((bitField0_ & 1) == 1) {
                    subBuilder = appList_.o();
                  } else {
                    subBuilder = null;
                  }
                  appList_ = input.a(AppList.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(appList_);
                    appList_ = (AppList) subBuilder.f();
                  }
                  // The bit is set after the value is stored, so a second occurrence of tag 10
                  // takes the branch through subBuilder.
                  bitField0_ |= 1;
                  continue;
                }
                if (a(tag, input)) {
                  continue;
                }
              }
              done = true;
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
          if (parser == null) {
            synchronized (UpdateAppListResponse.class) {
              if (parser == null) {
                parser = new l.b_2<>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    private int bitField0_;

    private AppList appList_;
    public final AppList getAppList() {
      AppList appList = appList_;
      // A field that was never read returns the shared default AppList instead of null. Callers
      // never get null here, but they can't tell "unset" from "default" without the bit.
      return appList == null ? AppList.getDefaultInstance() : appList;
    }

    @Override
    public final void a(com.google.b.g output)
                        throws IOException {
      // Field 1 is written only when its bit is set, even though getAppList would return a
      // non-null default.
      if ((bitField0_ & 1) == 1) {
        output.a(1, getAppList());
      }
      r.a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += com.google.b.g.b(1, getAppList());
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static UpdateAppListResponse getDefaultInstance() {
      return defaultInstance;
    }

    public static Builder newBuilder() {
      return defaultInstance.o();
    }

    private static volatile y<UpdateAppListResponse> parser;
    private static final UpdateAppListResponse defaultInstance;
    static {
      defaultInstance = new UpdateAppListResponse();
      defaultInstance.m();
    }
  }

  public interface UpdateAppListResponseOrBuilder extends
      w {
  }

  public static final class UpdateAppListRequest extends
      l<UpdateAppListRequest, UpdateAppListRequest.Builder>
      implements UpdateAppListRequestOrBuilder {
    private UpdateAppListRequest() {}

    public static final class Builder extends
        l.a_2<
          UpdateAppListRequest, Builder>
        implements UpdateAppListRequestOrBuilder {
      // Construct using com.appspot.swisscodemonkeys.apps.proto.ClientRequest.UpdateAppListRequest.newBuilder()
      private Builder() {
        super(UpdateAppListRequest.defaultInstance);
      }

      public final Builder setAppList(AppList.Builder builderForValue) {
        // e() runs before the instance held in a is changed.
        e();
        ((UpdateAppListRequest) a).setAppList(builderForValue);
        return this;
      }
    }

    // Generated-message operations (create, visit, parse, parser) selected by index.
    @Override
    public final Object a(int method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.a[method - 1]) {
        case 1: {
          return new UpdateAppListRequest();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: {
          appNames_.b();
          return null;
        }
        case 4: {
          return new Builder();
        }
        case 5: {
          l.j visitor = (l.j) arg0;
          UpdateAppListRequest other = (UpdateAppListRequest) arg1;
          appList_ = visitor.a(
              appList_, other.appList_);
          appNames_ = visitor.a(
              appNames_, other.appNames_);
          if (visitor == l.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg0;
          com.google.b.i extensionRegistry = (com.google.b.i) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              if (tag != 0) {
                // Same handling for field 1 as in UpdateAppListResponse: a repeated AppList goes
                // through subBuilder instead of overwriting.
                if (tag == 10) {
                  AppList.Builder subBuilder;
                  if ((bitField0_ & 1) == 1) {
                    subBuilder = appList_.o();
                  } else {
                    subBuilder = null;
                  }
                  appList_ = input.a(AppList.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.a(appList_);
                    appList_ = (AppList) subBuilder.f();
                  }
                  bitField0_ |= 1;
                  continue;
                }
                // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. Each string is appended,
                // and duplicates and empty strings are kept.
                if (tag == 18) {
                  String s = input.c();
                  if (!appNames_.a()) {
                    appNames_ = l.a(appNames_);
                  }
                  appNames_.add(s);
                  continue;
                }
                if (a(tag, input)) {
                  continue;
                }
              }
              done = true;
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
          if (parser == null) {
            synchronized (UpdateAppListRequest.class) {
              if (parser == null) {
                parser = new l.b_2<>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    private int bitField0_;

    private AppList appList_;
    private AppList getAppList() {
      AppList appList = appList_;
      return appList == null ? AppList.getDefaultInstance() : appList;
    }

    private void setAppList(AppList.Builder builderForValue) {
      // The stored value comes from the builder's g(), and the bit is set only after that call
      // returns. If g() throws, the message is left unchanged.
      appList_ = (AppList) builderForValue.g();
      bitField0_ |= 1;
    }

    private n.g<String> appNames_ = z.d();

    @Override
    public final void a(com.google.b.g output)
                        throws IOException {
      if ((bitField0_ & 1) == 1) {
        output.a(1, getAppList());
      }
      // Each name is written under tag 2 in list order. An empty list writes nothing for field 2.
      for (int i = 0; i < appNames_.size(); i++) {
        output.a(2, appNames_.get(i));
      }
      r.a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += com.google.b.g.b(1, getAppList());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < appNames_.size(); i++) {
          dataSize += com.google.b.g
            .b(appNames_.get(i));
        }
        size += dataSize;
        // Tag 18 fits in one byte, so each name adds exactly one tag byte on top of its data size.
        // For example, three names add 3 bytes here.
        size += 1 * appNames_.size();
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static Builder newBuilder() {
      return defaultInstance.o();
    }

    private static volatile y<UpdateAppListRequest> parser;
    private static final UpdateAppListRequest defaultInstance;
    static {
      defaultInstance = new UpdateAppListRequest();
      defaultInstance.m();
    }
  }

  public interface UpdateAppListRequestOrBuilder extends
      w {
  }

  public static final class SearchSuggestItem extends
      l<SearchSuggestItem, SearchSuggestItem.Builder>
      implements SearchSuggestItemOrBuilder {
    private SearchSuggestItem() {}

    public static final class Builder extends
        l.a_2<
          SearchSuggestItem, Builder>
        implements SearchSuggestItemOrBuilder {
      // Construct using com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SearchSuggestItem.newBuilder()
      private Builder() {
        super(SearchSuggestItem.defaultInstance);
      }
    }

    // Generated-message operations (create, visit, parse, parser) selected by index.
    @Override
    public final Object a(int method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.a[method - 1]) {
        case 1: {
          return new SearchSuggestItem();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: {
          return null;
        }
        case 4: {
          return new Builder();
        }
        case 5: {
          l.j visitor = (l.j) arg0;
          SearchSuggestItem other = (SearchSuggestItem) arg1;
          text_ = visitor.a(
              hasText(), text_, other.hasText(), other.text_);
          type_ = visitor.a(
              hasType(), type_, other.hasType(), other.type_);
          developer_ = visitor.a(
              hasDeveloper(), developer_, other.hasDeveloper(), other.developer_);
          country_ = visitor.a(
              hasCountry(), country_, other.hasCountry(), other.country_);
          device_ = visitor.a(
              hasDevice(), device_, other.hasDevice(), other.device_);
          user_ = visitor.a(
              hasUser(), user_, other.hasUser(), other.user_);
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
              if (tag != 0) {
                // Tags 10, 26, 34, 42 and 50 are fields 1 to 6 with wire type 2, each being (field
                // << 3) | 2, for example (3 << 3) | 2 = 26. Field 2 (tag 16) is a varint.
                if (tag == 10) {
                  String s = input.c();
                  bitField0_ |= 1;
                  text_ = s;
                  continue;
                }
                if (tag == 16) {
                  // Only values 2 to 7 are accepted into type_. Anything else, including 0, goes
                  // to the unknown fields and leaves type_ and bit 1 unchanged.
                  int rawValue = input.e();
                  if (SearchSuggestType.forNumber(rawValue) == null) {
                    // Unknown enum values are kept as an unknown varint field.
                    super.a(2, rawValue);
                    continue;
                  }
                  bitField0_ |= 2;
                  type_ = rawValue;
                  continue;
                }
                if (tag == 26) {
                  String s = input.c();
                  bitField0_ |= 4;
                  developer_ = s;
                  continue;
                }
                if (tag == 34) {
                  String s = input.c();
                  bitField0_ |= 8;
                  country_ = s;
                  continue;
                }
                if (tag == 42) {
                  String s = input.c();
                  bitField0_ |= 0x10;
                  device_ = s;
                  continue;
                }
                if (tag == 50) {
                  String s = input.c();
                  bitField0_ |= 0x20;
                  user_ = s;
                  continue;
                }
                if (a(tag, input)) {
                  continue;
                }
              }
              done = true;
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
          if (parser == null) {
            synchronized (SearchSuggestItem.class) {
              if (parser == null) {
                parser = new l.b_2<>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    private int bitField0_;

    public String text_ = "";
    private boolean hasText() {
      return (bitField0_ & 1) == 1;
    }

    /**
     * The default of 2 is NORMAL. An unset type reads as NORMAL but is not written, because bit 1
     * is clear.
     */
    private int type_ = 2;
    private boolean hasType() {
      return (bitField0_ & 2) == 2;
    }

    private String developer_ = "";
    private boolean hasDeveloper() {
      return (bitField0_ & 4) == 4;
    }

    private String country_ = "";
    private boolean hasCountry() {
      return (bitField0_ & 8) == 8;
    }

    private String device_ = "";
    private boolean hasDevice() {
      // 0x10 and 16 are the same value, so this checks bit 4, which the parse loop sets for tag
      // 42.
      return (bitField0_ & 0x10) == 16;
    }

    private String user_ = "";
    private boolean hasUser() {
      return (bitField0_ & 0x20) == 32;
    }

    @Override
    public final void a(com.google.b.g output)
                        throws IOException {
      if ((bitField0_ & 1) == 1) {
        output.a(1, text_);
      }
      if ((bitField0_ & 2) == 2) {
        output.b(2, type_);
      }
      if ((bitField0_ & 4) == 4) {
        output.a(3, developer_);
      }
      if ((bitField0_ & 8) == 8) {
        output.a(4, country_);
      }
      // Fields are written in number order from 1 to 6, each only when its own bit is set. Unknown
      // fields kept during parsing follow at the end.
      if ((bitField0_ & 0x10) == 16) {
        output.a(5, device_);
      }
      if ((bitField0_ & 0x20) == 32) {
        output.a(6, user_);
      }
      r.a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += com.google.b.g
          .b(1, text_);
      }
      if ((bitField0_ & 2) == 2) {
        // The enum is sized as a varint of its number, matching the output.b call in the writer.
        size += com.google.b.g
          .e(2, type_);
      }
      if ((bitField0_ & 4) == 4) {
        size += com.google.b.g
          .b(3, developer_);
      }
      if ((bitField0_ & 8) == 8) {
        size += com.google.b.g
          .b(4, country_);
      }
      if ((bitField0_ & 0x10) == 16) {
        size += com.google.b.g
          .b(5, device_);
      }
      if ((bitField0_ & 0x20) == 32) {
        size += com.google.b.g
          .b(6, user_);
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static y<SearchSuggestItem> parser() {
      return defaultInstance.k();
    }

    public static Builder newBuilder() {
      return defaultInstance.o();
    }

    private static volatile y<SearchSuggestItem> parser;
    private static final SearchSuggestItem defaultInstance;
    static {
      defaultInstance = new SearchSuggestItem();
      defaultInstance.m();
    }
  }

  public interface SearchSuggestItemOrBuilder extends
      w {
  }

  /**
   * Protobuf enum {@code SearchSuggestType}
   */
  public enum SearchSuggestType
      implements n.a_2 {
    /**
     * <code>NORMAL = 2;</code>
     */
    NORMAL(2),
    /**
     * <code>APP = 3;</code>
     */
    APP(3),
    /**
     * <code>USER = 4;</code>
     */
    USER(4),
    /**
     * <code>DEV = 5;</code>
     */
    DEV(5),
    /**
     * <code>COUNTRY = 6;</code>
     */
    COUNTRY(6),
    /**
     * <code>DEVICE = 7;</code>
     */
    DEVICE(7),
    ;

    @Override
    public final int a() { return value; }

    /**
     * Returns null for any number outside 2 to 7. The parse loop relies on that null to keep
     * unknown values out of type_.
     */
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

    private static final n.b_2<SearchSuggestType> internalValueMap =
        new n.b_2<SearchSuggestType>() {};

    private final int value;

    private SearchSuggestType(int value) {
      this.value = value;
    }
  }

  public static final class SearchSuggestRequest extends
      l<SearchSuggestRequest, SearchSuggestRequest.Builder>
      implements SearchSuggestRequestOrBuilder {
    private SearchSuggestRequest() {}

    public static final class Builder extends
        l.a_2<
          SearchSuggestRequest, Builder>
        implements SearchSuggestRequestOrBuilder {
      // Construct using com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SearchSuggestRequest.newBuilder()
      private Builder() {
        super(SearchSuggestRequest.defaultInstance);
      }

      public final Builder setQuery(String value) {
        e();
        ((SearchSuggestRequest) a).setQuery(value);
        return this;
      }
    }

    // Generated-message operations (create, visit, parse, parser) selected by index.
    @Override
    public final Object a(int method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.a[method - 1]) {
        case 1: {
          return new SearchSuggestRequest();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: {
          return null;
        }
        case 4: {
          return new Builder();
        }
        case 5: {
          l.j visitor = (l.j) arg0;
          SearchSuggestRequest other = (SearchSuggestRequest) arg1;
          query_ = visitor.a(
              hasQuery(), query_, other.hasQuery(), other.query_);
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
              if (tag != 0) {
                if (tag == 10) {
                  String s = input.c();
                  bitField0_ |= 1;
                  query_ = s;
                  continue;
                }
                if (a(tag, input)) {
                  continue;
                }
              }
              done = true;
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
          if (parser == null) {
            synchronized (SearchSuggestRequest.class) {
              if (parser == null) {
                parser = new l.b_2<>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    private int bitField0_;

    private String query_ = "";
    private boolean hasQuery() {
      return (bitField0_ & 1) == 1;
    }

    private void setQuery(String value) {
      // A null value is rejected before the bit is set, so a failed call leaves the query and its
      // presence unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      // Setting the bit means an empty query is still sent as field 1, while a query that was
      // never set is left out.
      bitField0_ |= 1;
      query_ = value;
    }

    @Override
    public final void a(com.google.b.g output)
                        throws IOException {
      if ((bitField0_ & 1) == 1) {
        output.a(1, query_);
      }
      r.a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      // The size includes field 1 only under the same bit the writer checks, so the computed
      // length matches what a(output) writes.
      if ((bitField0_ & 1) == 1) {
        size += com.google.b.g
          .b(1, query_);
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static Builder newBuilder() {
      return defaultInstance.o();
    }

    private static volatile y<SearchSuggestRequest> parser;
    private static final SearchSuggestRequest defaultInstance;
    static {
      defaultInstance = new SearchSuggestRequest();
      defaultInstance.m();
    }
  }

  public interface SearchSuggestRequestOrBuilder extends
      w {
  }

}
