package com.appspot.swisscodemonkeys.apps.proto;

import com.google.b.l;
import com.google.b.n;
import com.google.b.o;
import com.google.b.y;
import com.google.b.z;

public final class ClientRequest {
  public interface FetchAppsRequestOrBuilder
      extends com.google.b.w {
  }
  public static final class FetchAppsRequest extends
      l<
        FetchAppsRequest, FetchAppsRequest.Builder> implements
      FetchAppsRequestOrBuilder {
    private FetchAppsRequest() {}
    private int presenceBits;
    private String name_ = "";
    private boolean hasName() {
      return ((presenceBits & 0x00000001) == 0x00000001);
    }
    private int count_;
    private boolean hasCount() {
      return ((presenceBits & 0x00000002) == 0x00000002);
    }
    private boolean enabled_;
    private boolean hasEnabled() {
      return ((presenceBits & 0x00000004) == 0x00000004);
    }
    /**
     * Sets bit 0x2 so the count is written even when its value is 0. Without the bit, a count of 0
     * set here would never be sent.
     */
    static void setCount(FetchAppsRequest request, int value) {
      request.presenceBits |= 0x00000002;
      request.count_ = value;
    }
    /**
     * A null name is refused at set time rather than failing later during serialization.
     */
    static void setName(FetchAppsRequest request, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.presenceBits |= 0x00000001;
      request.name_ = value;
    }
    public static Builder newBuilder() {
      return defaultInstance.o();
    }
    @Override
    public final void a(com.google.b.g output)
                        throws java.io.IOException {
      // Fields are written in ascending field-number order (1, 2, 3), and the unknown fields in r
      // come last.
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        output.a(1, name_);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        output.b(2, count_);
      }
      if (((presenceBits & 0x00000004) == 0x00000004)) {
        output.a(3, enabled_);
      }
      r
          .a(output);
    }

    @Override
    public final int c() {
      // s_2 caches the serialized size, with -1 meaning it has not been computed yet. This only
      // holds while the message is not changed after c() runs.
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      // Only fields whose presence bit is set are counted. This must match the conditions in a(),
      // or the computed length will disagree with the bytes actually written.
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        size += com.google.b.g
          .b(1, name_);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        size += com.google.b.g
          .d(2, count_);
      }
      if (((presenceBits & 0x00000004) == 0x00000004)) {
        // A bool field costs only its tag size here because its value always takes a single byte
        // on the wire.
        size += com.google.b.g
          .i(3);
      }
      // Fields that were read but are not known to this class are kept in r and sent back out, so
      // they add to the size as well.
      size += r
          .d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<
          FetchAppsRequest, Builder> implements
          FetchAppsRequestOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
      /**
       * e() is called before the write so the change does not land on a message that has already
       * been built and may be shared.
       */
      public final Builder setName(String value) {
        e();
        FetchAppsRequest.setName((FetchAppsRequest) a, value);
        return this;
      }
      public final Builder setCount(int value) {
        e();
        FetchAppsRequest.setCount((FetchAppsRequest) a, value);
        return this;
      }
    }
    @Override
    public final Object a(
        int method,
        Object arg0, Object arg1) {
      // The operation code is 1-based and is mapped through a shared table, so changing the case
      // order here changes which operation runs.
      switch (ClientRequest$1.a[method - 1]) {
        case 1: { // new mutable instance
          return new FetchAppsRequest();
        }
        case 2: {
          return defaultInstance;
        }
        // There are no repeated fields, so nothing has to be frozen when this message is made
        // immutable.
        case 3: { // make immutable
          return null;
        }
        case 4: { // new builder
          return new Builder();
        }
        case 5: { // visit
          l.j visitor = (l.j) arg0;
          FetchAppsRequest other = (FetchAppsRequest) arg1;
          name_= visitor.a(hasName(), name_,
              other.hasName(), other.name_);
          count_= visitor.a(hasCount(), count_,
              other.hasCount(), other.count_);
          enabled_= visitor.a(hasEnabled(), enabled_,
              other.hasEnabled(), other.enabled_);
          // Only this visitor ORs in the other message's presence bits; for any other visitor the
          // bits stay as they were, even though the field values may change.
          if (visitor == l.h.a) {
            presenceBits |= other.presenceBits;
          }
          return this;
        }
        case 6: { // merge from stream
          // Each parse step reads one tag and dispatches on it; a tag of 0 ends the message, and
          // any tag not listed goes to a(tag, input), which ends the loop when it returns false.
          com.google.b.f input = (com.google.b.f) arg0;
          boolean done = false;
          try {
            while (!done) {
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
                // Tag 10 is field 1 sent as length-delimited data: (1 << 3) | 2. Tags 16 and 24
                // are fields 2 and 3 sent as varints: (2 << 3) | 0 and (3 << 3) | 0. Changing a
                // field number here without changing a() and c() breaks round-tripping.
                case 10: {
                  String s = input.c();
   
                  // A field read from the stream counts as present even when its value equals the
                  // default, so a() writes it back out on the next serialization.
                  presenceBits |= 0x00000001;
                  name_ = s;
                  break;
                }
                case 16: {
                  presenceBits |= 0x00000002;
                  count_ = input.e();
                  break;
                }
                case 24: {
                  presenceBits |= 0x00000004;
                  enabled_ = input.b();
                  break;
                }
              }
            }
          } catch (o e) {
            e.a = this;
            throw new RuntimeException(e);
          } catch (java.io.IOException e) {
            o ex = new o(
                e.getMessage());
            ex.a = this;
            throw new RuntimeException(ex);
          }
        }
        case 7: {
          return defaultInstance;
        }
        case 8: { // parser
          // This is double-checked locking on a volatile field, so threads share one parser
          // created on first use. Without volatile, another thread could see a parser that is not
          // fully set up.
          if (parser == null) {
            synchronized (FetchAppsRequest.class) {
              if (parser == null) {
                parser =
                    new l.b_2<
                      FetchAppsRequest>(
                        defaultInstance);
              }
            }
          }
          return parser;
        }
    }
    throw new UnsupportedOperationException();
  }
  private static volatile y<FetchAppsRequest> parser;
  private static final FetchAppsRequest defaultInstance;

  static {
    // The default instance is built once and frozen through m(), and every new builder starts from
    // it.
    defaultInstance = new FetchAppsRequest();
    defaultInstance.m();
  }

  }

  public interface FetchAppsResponseOrBuilder
      extends com.google.b.w {
  }
  public static final class FetchAppsResponse extends
      l<
        FetchAppsResponse, FetchAppsResponse.Builder> implements
      FetchAppsResponseOrBuilder {
    private FetchAppsResponse() {}
    /**
     * The presence bits here are not in field order: bit 0x1 marks count_ (field 2) and bit 0x2
     * marks flag_ (field 3).
     */
    private int presenceBits;
    public boolean flag_;
    private boolean hasFlag() {
      return ((presenceBits & 0x00000002) == 0x00000002);
    }
    /**
     * Repeated fields have no presence bit. An empty list means nothing is written, and each
     * element is written under its own tag.
     */
    public n.g<String> appNames_ =
        z.d();
    public int count_;
    private boolean hasCount() {
      return ((presenceBits & 0x00000001) == 0x00000001);
    }
    private n.g<com.appspot.swisscodemonkeys.shared.proto.SharedProto.Page> apps_ =
        z.d();
    public static FetchAppsResponse getDefaultInstance() {
      return defaultInstance;
    }
    public static Builder newBuilder() {
      return defaultInstance.o();
    }
    @Override
    public final void a(com.google.b.g output)
                        throws java.io.IOException {
      // Each name is written as its own field-1 entry, in list order, which keeps duplicates and
      // order on the wire.
      for (int i = 0; i < appNames_.size(); i++) {
        output.a(1, appNames_.get(i));
      }
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        output.b(2, count_);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        output.a(3, flag_);
      }
      for (int i = 0; i < apps_.size(); i++) {
        output.a(4, apps_.get(i));
      }
      r
          .a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      {
        // The repeated strings share a single one-byte tag, so the tag cost is added once per
        // element. For example, 3 names of 4 bytes each give 3*(1+4) = 15 bytes in data plus 3 tag
        // bytes, or 18.
        int dataSize = 0;
        for (int i = 0; i < appNames_.size(); i++) {
          dataSize += com.google.b.g
            .b(appNames_.get(i));
        }
        size += dataSize;
        size += 1 * appNames_.size();
      }
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        size += com.google.b.g
          .d(2, count_);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        size += com.google.b.g
          .i(3);
      }
      // Each page is sized as field 4 including its length prefix, and this must agree with what
      // a() writes for the same list.
      for (int i = 0; i < apps_.size(); i++) {
        size += com.google.b.g
          .b(4, apps_.get(i));
      }
      size += r
          .d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<
          FetchAppsResponse, Builder> implements
          FetchAppsResponseOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
    }
    @Override
    public final Object a(
        int method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.a[method - 1]) {
        case 1: { // new mutable instance
          return new FetchAppsResponse();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: { // make immutable
          // Freezing both lists makes later add() calls fail, so the parsing code below has to
          // copy a frozen list before it can add to it.
          appNames_.b();
          apps_.b();
          return null;
        }
        case 4: { // new builder
          return new Builder();
        }
        case 5: { // visit
          l.j visitor = (l.j) arg0;
          FetchAppsResponse other = (FetchAppsResponse) arg1;
          // Repeated fields are combined list-to-list by the visitor rather than through presence
          // bits.
          appNames_= visitor.a(appNames_,
              other.appNames_);
          count_= visitor.a(hasCount(), count_,
              other.hasCount(), other.count_);
          flag_= visitor.a(hasFlag(), flag_,
              other.hasFlag(), other.flag_);
          apps_= visitor.a(apps_,
              other.apps_);
          if (visitor == l.h.a) {
            presenceBits |= other.presenceBits;
          }
          return this;
        }
        case 6: { // merge from stream
          com.google.b.f input = (com.google.b.f) arg0;
          // The extension registry is passed down so nested Page messages are parsed with the same
          // extensions.
          com.google.b.i extensionRegistry =
              (com.google.b.i) arg1;
          boolean done = false;
          try {
            while (!done) {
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
   
                  // A list that may not be changed, such as the shared empty default, is swapped
                  // for a mutable copy before appending. Otherwise add() on it would throw.
                  if (!appNames_.a()) {
                    appNames_ =
                        l.a(appNames_);
                  }
                  appNames_.add(s);
                  break;
                }
                case 16: {
                  presenceBits |= 0x00000001;
                  count_ = input.e();
                  break;
                }
                case 24: {
                  presenceBits |= 0x00000002;
                  flag_ = input.b();
                  break;
                }
                // Tag 34 is field 4 sent as length-delimited data: (4 << 3) | 2. Each such entry
                // adds one more Page.
                case 34: {
                  if (!apps_.a()) {
                    apps_ =
                        l.a(apps_);
                  }
                  // Each embedded page is parsed with Page's own parser and added in the order it
                  // arrives.
                  apps_.add(
                      input.a(com.appspot.swisscodemonkeys.shared.proto.SharedProto.Page.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (o e) {
            e.a = this;
            throw new RuntimeException(e);
          } catch (java.io.IOException e) {
            o ex = new o(
                e.getMessage());
            ex.a = this;
            throw new RuntimeException(ex);
          }
        }
        case 7: {
          return defaultInstance;
        }
        case 8: { // parser
          if (parser == null) {
            synchronized (FetchAppsResponse.class) {
              if (parser == null) {
                parser =
                    new l.b_2<
                      FetchAppsResponse>(
                        defaultInstance);
              }
            }
          }
          return parser;
        }
    }
    throw new UnsupportedOperationException();
  }
  private static volatile y<FetchAppsResponse> parser;
  private static final FetchAppsResponse defaultInstance;

  static {
    defaultInstance = new FetchAppsResponse();
    defaultInstance.m();
  }

  }

  public interface SkipEmailVerificationRequestOrBuilder
      extends com.google.b.w {
  }
  public static final class SkipEmailVerificationRequest extends
      l<
        SkipEmailVerificationRequest, SkipEmailVerificationRequest.Builder> implements
      SkipEmailVerificationRequestOrBuilder {
    private SkipEmailVerificationRequest() {}
    private int presenceBits;
    /**
     * The token is "" until it is set or parsed. Only bit 0x1 decides whether the token is written
     * out.
     */
    private String token_ = "";
    private boolean hasToken() {
      return ((presenceBits & 0x00000001) == 0x00000001);
    }
    /**
     * Nothing in this class sets count_ through a setter; it becomes present only when tag 16 is
     * parsed.
     */
    private int count_;
    private boolean hasCount() {
      return ((presenceBits & 0x00000002) == 0x00000002);
    }
    /**
     * A null token is refused, so a present token is never null.
     */
    static void setToken(SkipEmailVerificationRequest request, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.presenceBits |= 0x00000001;
      request.token_ = value;
    }
    public static Builder newBuilder() {
      return defaultInstance.o();
    }
    @Override
    public final void a(com.google.b.g output)
                        throws java.io.IOException {
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        output.a(1, token_);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        output.b(2, count_);
      }
      r
          .a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        size += com.google.b.g
          .b(1, token_);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        size += com.google.b.g
          .d(2, count_);
      }
      size += r
          .d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<
          SkipEmailVerificationRequest, Builder> implements
          SkipEmailVerificationRequestOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
      /**
       * This copies the message on write the same way FetchAppsRequest.Builder does before
       * changing anything.
       */
      public final Builder setToken(String value) {
        e();
        SkipEmailVerificationRequest.setToken((SkipEmailVerificationRequest) a, value);
        return this;
      }
    }
    @Override
    public final Object a(
        int method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.a[method - 1]) {
        case 1: { // new mutable instance
          return new SkipEmailVerificationRequest();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: { // make immutable
          return null;
        }
        case 4: { // new builder
          return new Builder();
        }
        case 5: { // visit
          l.j visitor = (l.j) arg0;
          SkipEmailVerificationRequest other = (SkipEmailVerificationRequest) arg1;
          token_= visitor.a(hasToken(), token_,
              other.hasToken(), other.token_);
          count_= visitor.a(hasCount(), count_,
              other.hasCount(), other.count_);
          if (visitor == l.h.a) {
            presenceBits |= other.presenceBits;
          }
          return this;
        }
        case 6: { // merge from stream
          com.google.b.f input = (com.google.b.f) arg0;
          boolean done = false;
          try {
            while (!done) {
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
   
                  presenceBits |= 0x00000001;
                  token_ = s;
                  break;
                }
                case 16: {
                  presenceBits |= 0x00000002;
                  count_ = input.e();
                  break;
                }
              }
            }
          } catch (o e) {
            e.a = this;
            throw new RuntimeException(e);
          } catch (java.io.IOException e) {
            o ex = new o(
                e.getMessage());
            ex.a = this;
            throw new RuntimeException(ex);
          }
        }
        case 7: {
          return defaultInstance;
        }
        case 8: { // parser
          if (parser == null) {
            synchronized (SkipEmailVerificationRequest.class) {
              if (parser == null) {
                parser =
                    new l.b_2<
                      SkipEmailVerificationRequest>(
                        defaultInstance);
              }
            }
          }
          return parser;
        }
    }
    throw new UnsupportedOperationException();
  }
  private static volatile y<SkipEmailVerificationRequest> parser;
  private static final SkipEmailVerificationRequest defaultInstance;

  static {
    defaultInstance = new SkipEmailVerificationRequest();
    defaultInstance.m();
  }

  }

  public interface SkipEmailVerificationResponseOrBuilder
      extends com.google.b.w {
  }
  public static final class SkipEmailVerificationResponse extends
      l<
        SkipEmailVerificationResponse, SkipEmailVerificationResponse.Builder> implements
      SkipEmailVerificationResponseOrBuilder {
    private SkipEmailVerificationResponse() {}
    /**
     * This message has no fields of its own, so its size and output come only from the unknown
     * fields kept in r.
     */
    public static SkipEmailVerificationResponse getDefaultInstance() {
      return defaultInstance;
    }
    public static Builder newBuilder() {
      return defaultInstance.o();
    }
    @Override
    public final void a(com.google.b.g output)
                        throws java.io.IOException {
      r
          .a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      size += r
          .d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<
          SkipEmailVerificationResponse, Builder> implements
          SkipEmailVerificationResponseOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
    }
    @Override
    public final Object a(
        int method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.a[method - 1]) {
        case 1: { // new mutable instance
          return new SkipEmailVerificationResponse();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: { // make immutable
          return null;
        }
        case 4: { // new builder
          return new Builder();
        }
        case 5: { // visit
          // There is nothing to merge, so this step returns this unchanged whatever the other
          // message holds.
          l.h visitor = l.h.a;
          return this;
        }
        case 6: { // merge from stream
          com.google.b.f input = (com.google.b.f) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Every tag is unknown to this message. Each one is kept through a(tag, input) so
                // no data is dropped when the message is written back out.
                default: {
                  if (!a(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (o e) {
            e.a = this;
            throw new RuntimeException(e);
          } catch (java.io.IOException e) {
            o ex = new o(
                e.getMessage());
            ex.a = this;
            throw new RuntimeException(ex);
          }
        }
        case 7: {
          return defaultInstance;
        }
        case 8: { // parser
          if (parser == null) {
            synchronized (SkipEmailVerificationResponse.class) {
              if (parser == null) {
                parser =
                    new l.b_2<
                      SkipEmailVerificationResponse>(
                        defaultInstance);
              }
            }
          }
          return parser;
        }
    }
    throw new UnsupportedOperationException();
  }
  private static volatile y<SkipEmailVerificationResponse> parser;
  private static final SkipEmailVerificationResponse defaultInstance;

  static {
    defaultInstance = new SkipEmailVerificationResponse();
    defaultInstance.m();
  }

  }

  public interface SendNewEmailVerificationTokenResponseOrBuilder
      extends com.google.b.w {
  }
  public static final class SendNewEmailVerificationTokenResponse extends
      l<
        SendNewEmailVerificationTokenResponse, SendNewEmailVerificationTokenResponse.Builder> implements
      SendNewEmailVerificationTokenResponseOrBuilder {
    private SendNewEmailVerificationTokenResponse() {}
    /**
     * Like SkipEmailVerificationResponse, this has no declared fields, and only the unknown fields
     * kept in r are sent out again.
     */
    public static SendNewEmailVerificationTokenResponse getDefaultInstance() {
      return defaultInstance;
    }
    public static Builder newBuilder() {
      return defaultInstance.o();
    }
    @Override
    public final void a(com.google.b.g output)
                        throws java.io.IOException {
      r
          .a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      size += r
          .d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<
          SendNewEmailVerificationTokenResponse, Builder> implements
          SendNewEmailVerificationTokenResponseOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
    }
    @Override
    public final Object a(
        int method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.a[method - 1]) {
        case 1: { // new mutable instance
          return new SendNewEmailVerificationTokenResponse();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: { // make immutable
          return null;
        }
        case 4: { // new builder
          return new Builder();
        }
        case 5: { // visit
          l.h visitor = l.h.a;
          return this;
        }
        case 6: { // merge from stream
          com.google.b.f input = (com.google.b.f) arg0;
          boolean done = false;
          try {
            while (!done) {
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
              }
            }
          } catch (o e) {
            e.a = this;
            throw new RuntimeException(e);
          } catch (java.io.IOException e) {
            o ex = new o(
                e.getMessage());
            ex.a = this;
            throw new RuntimeException(ex);
          }
        }
        case 7: {
          return defaultInstance;
        }
        case 8: { // parser
          if (parser == null) {
            synchronized (SendNewEmailVerificationTokenResponse.class) {
              if (parser == null) {
                parser =
                    new l.b_2<
                      SendNewEmailVerificationTokenResponse>(
                        defaultInstance);
              }
            }
          }
          return parser;
        }
    }
    throw new UnsupportedOperationException();
  }
  private static volatile y<SendNewEmailVerificationTokenResponse> parser;
  private static final SendNewEmailVerificationTokenResponse defaultInstance;

  static {
    defaultInstance = new SendNewEmailVerificationTokenResponse();
    defaultInstance.m();
  }

  }

}
