package com.appspot.swisscodemonkeys.apps.proto;

import com.google.b.l;
import com.google.b.n;
import com.google.b.o;
import com.google.b.w;
import com.google.b.y;
import com.google.b.z;

import java.io.IOException;

public final class ClientRequest {

    public enum Gender implements n.a_2 {
        MALE(1),
        FEMALE(2);

        /**
         * The converter overrides nothing. Enum lookups in this file go through forNumber.
         */
        private static final n.b_2<Gender> converter = new n.b_2<Gender>() {};
        final int value;

        Gender(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number other than 1 or 2. Callers treat null as an unrecognized
         * value.
         */
        public static Gender forNumber(int value) {
            switch (value) {
                case 1: return MALE;
                case 2: return FEMALE;
                default: return null;
            }
        }

        @Override
        public final int a() {
            return value;
        }
    }

    public static final class SendNewEmailVerificationTokenRequest extends
            l<SendNewEmailVerificationTokenRequest, SendNewEmailVerificationTokenRequest.Builder> implements
            SendNewEmailVerificationTokenRequestOrBuilder {
        private static volatile y<SendNewEmailVerificationTokenRequest> PARSER;
        private static final SendNewEmailVerificationTokenRequest DEFAULT_INSTANCE =
                new SendNewEmailVerificationTokenRequest();
        private int bitField0_;
        private String token_ = "";

        static {
            DEFAULT_INSTANCE.m();
        }

        // Use SendNewEmailVerificationTokenRequest.newBuilder() to construct.
        private SendNewEmailVerificationTokenRequest() {
        }

        /**
         * Null is rejected before the presence bit is set, so a failed call leaves the message
         * unchanged.
         */
        static void setToken(SendNewEmailVerificationTokenRequest request, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            request.bitField0_ |= 0x00000001;
            request.token_ = value;
        }

        private boolean hasToken() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.o();
        }

        @Override
        public final Object a(
                int method,
                Object arg0, Object arg1) {
            // Translates the requested operation into the case handled below
            int action = ClientRequestSwitchMap.methodCases[method - 1];
            switch (action) {
                case 1: {
                    return new SendNewEmailVerificationTokenRequest();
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
                    l.j visitor =
                            (l.j) arg0;
                    SendNewEmailVerificationTokenRequest other =
                            (SendNewEmailVerificationTokenRequest) arg1;
                    token_ = visitor.a(
                            hasToken(), token_,
                            other.hasToken(), other.token_);
                    // The presence bits from other are ORed in only for the merge visitor l.h.a,
                    // so a field set on either side stays marked as set after the merge.
                    if (visitor == l.h.a) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case 6: {
                    com.google.b.f input =
                            (com.google.b.f) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                // Tag 0 means end of input, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown tags are kept with the message. Parsing stops when
                                    // a(tag, input) returns false, which marks the end of the
                                    // group or input.
                                    if (!a(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1, length-delimited: (1 << 3) | 2.
                                case 10: {
                                    String s = input.c();
                                    bitField0_ |= 0x00000001;
                                    token_ = s;
                                    break;
                                }
                            }
                        } catch (o e) {
                            e.a = this;
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            o wrapped = new o(e.getMessage());
                            wrapped.a = this;
                            throw new RuntimeException(wrapped);
                        }
                    }
                    break;
                }
                case 7:
                    break;
                case 8: {
                    // Double-checked locking on a volatile field builds exactly one parser per
                    // class, even when called from several threads.
                    if (PARSER == null) {
                        synchronized (SendNewEmailVerificationTokenRequest.class) {
                            if (PARSER == null) {
                                PARSER = new l.b_2<
                                        SendNewEmailVerificationTokenRequest>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Parsing (case 6) and case 7 fall out of the switch and return the shared default
            // instance, not this.
            return DEFAULT_INSTANCE;
        }

        @Override
        public final void a(com.google.b.g output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, token_);
            }
            // Unknown fields kept from parsing are written again after the known ones.
            r.a(output);
        }

        @Override
        public final int c() {
            int size = this.s_2;
            // The computed size is cached in s_2. A value of -1 means it has not been computed
            // yet, so any later change to the fields must reset the cache or this returns a stale
            // size.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.b.g
                        .b(1, token_);
            }
            size += r.d();
            this.s_2 = size;
            return size;
        }

        public static final class Builder extends
                l.a_2<SendNewEmailVerificationTokenRequest, Builder> implements
                SendNewEmailVerificationTokenRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setToken(
                    String value) {
                // e() is called before each write, so the instance the builder edits is not the
                // shared default.
                e();
                SendNewEmailVerificationTokenRequest.setToken((SendNewEmailVerificationTokenRequest) a, value);
                return this;
            }
        }
    }

    public interface SendNewEmailVerificationTokenRequestOrBuilder extends
            w {
    }

    public static final class AccountStatusExtra extends
        l<
            AccountStatusExtra, AccountStatusExtra.Builder> implements
        AccountStatusExtraOrBuilder {
        private static volatile y<AccountStatusExtra> PARSER;
        private static final AccountStatusExtra DEFAULT_INSTANCE = new AccountStatusExtra();

        static {
            DEFAULT_INSTANCE.m();
        }

      // Use AccountStatusExtra.newBuilder() to construct.
      private AccountStatusExtra() {
        // Field 1 starts as null. getAccountData returns the default instance in place of null.
        accountData_ = null;
        label_ = "";
        title_ = "";
        subtitle_ = "";
        tags_ = z.d();
        notes_ = z.d();
      }
        public int bitField0_;
        private AccountData accountData_;

        public static AccountStatusExtra parseFrom(
                com.google.b.e_2 data)
        {
            return l.a(DEFAULT_INSTANCE, data);
        }

        private String label_;

        private boolean enabled_;

        private boolean hasEnabled() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        private boolean verified_;

        private boolean hasVerified() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        private boolean locked_;

        private boolean hasLocked() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public String title_;

        private boolean hasTitle() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.o();
        }

        public String subtitle_;

        private boolean hasSubtitle() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        private n.g<String> tags_;

        public n.g<String> notes_;

        private boolean hasLabel() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Never returns null: an unset field yields the shared empty default instance.
         */
        public final AccountData getAccountData() {
            return accountData_ == null ? AccountData.getDefaultInstance() : accountData_;
        }

        @Override
        public final Object a(
                int method,
                Object arg0, Object arg1) {
            // Translates the requested operation into the case handled below
            int action = ClientRequestSwitchMap.methodCases[method - 1];
            switch (action) {
                case 1: {
                    return new AccountStatusExtra();
                }
                case 2: {
                    return DEFAULT_INSTANCE;
                }
                case 3: {
                    // Case 3 freezes both repeated lists so the finished message can no longer be
                    // changed through them.
                    tags_.b();
                    notes_.b();
                    return null;
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    l.j visitor =
                            (l.j) arg0;
                    AccountStatusExtra other =
                            (AccountStatusExtra) arg1;
                    accountData_ = visitor.a(accountData_, other.accountData_);
                    label_ = visitor.a(
                            hasLabel(), label_,
                            other.hasLabel(), other.label_);
                    enabled_ = visitor.a(
                            hasEnabled(), enabled_,
                            other.hasEnabled(), other.enabled_);
                    verified_ = visitor.a(
                            hasVerified(), verified_,
                            other.hasVerified(), other.verified_);
                    locked_ = visitor.a(
                            hasLocked(), locked_,
                            other.hasLocked(), other.locked_);
                    title_ = visitor.a(
                            hasTitle(), title_,
                            other.hasTitle(), other.title_);
                    subtitle_ = visitor.a(
                            hasSubtitle(), subtitle_,
                            other.hasSubtitle(), other.subtitle_);
                    tags_= visitor.a(
                            tags_, other.tags_);
                    notes_= visitor.a(
                            notes_, other.notes_);
                    // Presence bits are combined only when merging. The repeated lists above are
                    // merged without presence bits.
                    if (visitor == l.h.a) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case 6: {
                    com.google.b.f input =
                            (com.google.b.f) arg0;
                    com.google.b.i extensionRegistry =
                            (com.google.b.i) arg1;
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
                                    AccountData.Builder subBuilder = null;
                                    // When field 1 repeats in the input, the earlier AccountData
                                    // is merged with the new one instead of being replaced, so
                                    // fields missing from the later occurrence survive.
                                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                        subBuilder = accountData_.o();
                                    }
                                    accountData_ = input.a(AccountData.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        // The existing value is the merge base and the newly
                                        // parsed message is merged over it, so set fields in the
                                        // later occurrence win.
                                        subBuilder.a(accountData_);
                                        accountData_ = (AccountData) subBuilder.f();
                                    }
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                case 18: {
                                    String s = input.c();
                                    bitField0_ |= 0x00000002;
                                    label_ = s;
                                    break;
                                }
                                // Tags 24, 32 and 40 are fields 3, 4 and 5 with wire type 0
                                // (varint), each read as a boolean.
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    enabled_ = input.b();
                                    break;
                                }
                                case 32: {
                                    bitField0_ |= 0x00000008;
                                    verified_ = input.b();
                                    break;
                                }
                                case 40: {
                                    bitField0_ |= 0x00000010;
                                    locked_ = input.b();
                                    break;
                                }
                                case 50: {
                                    String s = input.c();
                                    bitField0_ |= 0x00000020;
                                    title_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.c();
                                    bitField0_ |= 0x00000040;
                                    subtitle_ = s;
                                    break;
                                }
                                case 66: {
                                    String s = input.c();
                                    // The list may be the shared immutable empty list or one
                                    // frozen by case 3, so it is swapped for a mutable copy before
                                    // the first add.
                                    if (!tags_.a()) {
                                        tags_ = l.a(tags_);
                                    }
                                    tags_.add(s);
                                    break;
                                }
                                case 74: {
                                    String s = input.c();
                                    if (!notes_.a()) {
                                        notes_ = l.a(notes_);
                                    }
                                    notes_.add(s);
                                    break;
                                }
                            }
                        } catch (o e) {
                            e.a = this;
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            o wrapped = new o(e.getMessage());
                            wrapped.a = this;
                            throw new RuntimeException(wrapped);
                        }
                    }
                    break;
                }
                case 7:
                    break;
                case 8: {
                    // Lazily builds one shared parser. The volatile field together with the second
                    // null check inside the lock stops two threads from both creating one.
                    if (PARSER == null) {    synchronized (AccountStatusExtra.class) {
                        if (PARSER == null) {
                            PARSER = new l.b_2<
                                    AccountStatusExtra>(DEFAULT_INSTANCE);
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

        @Override
        public final void a(com.google.b.g output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Uses the getter so a set bit with a null field still writes the default instance
                // instead of null.
                output.a(1, getAccountData());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, label_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, enabled_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(4, verified_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, locked_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.a(6, title_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.a(7, subtitle_);
            }
            // Repeated fields have no presence bit. An empty list writes nothing.
            for (int i = 0; i < tags_.size(); i++) {
                output.a(8, tags_.get(i));
            }
            for (int i = 0; i < notes_.size(); i++) {
                output.a(9, notes_.get(i));
            }
            r.a(output);
        }

        @Override
        public final int c() {
            int size = this.s_2;
            // A cached size is returned unless s_2 is -1, so only the first call walks the fields.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.b.g
                        .b(1, getAccountData());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.b.g
                        .b(2, label_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // A boolean always costs two bytes, one tag byte and one value byte, so only the
                // field number is needed.
                size += com.google.b.g
                        .i(3);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.b.g
                        .i(4);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.b.g
                        .i(5);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.b.g
                        .b(6, title_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.b.g
                        .b(7, subtitle_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < tags_.size(); i++) {
                    dataSize += com.google.b.g
                            .b(tags_.get(i));
                }
                size += dataSize;
                // Each repeated string adds one tag byte per element, because the tag for field 8,
                // (8 << 3) | 2 = 66, fits in a single byte. Example: two tags "ab" and "c" cost
                // (1+2)+(1+1) data bytes plus 2 tag bytes, 7 in all.
                size += 1 * tags_.size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < notes_.size(); i++) {
                    dataSize += com.google.b.g
                            .b(notes_.get(i));
                }
                size += dataSize;
                // Field 9 has tag 74, which also fits in one byte, so the cost is again one byte
                // per note.
                size += 1 * notes_.size();
            }
            size += r.d();
            this.s_2 = size;
            return size;
        }

        public static final class Builder extends
            l.a_2<
              AccountStatusExtra, Builder> implements
          AccountStatusExtraOrBuilder {
            private Builder() {
              super(DEFAULT_INSTANCE);
            }
          }
      }

    public interface AccountStatusExtraOrBuilder extends
            w {
    }

    public static final class AccountData extends
        l<
            AccountData, AccountData.Builder> implements
        AccountDataOrBuilder {
      private static volatile y<AccountData> PARSER;
      private static final AccountData DEFAULT_INSTANCE = new AccountData();
      private int bitField0_;
      private long timestamp_;
      private boolean active_;
      public String name_ = "";
      private String email_ = "";
      /**
       * Defaults to 1, MALE, even when unset. hasGender() reports whether it was set.
       */
      private int gender_ = 1;

      static {
        DEFAULT_INSTANCE.m();
      }

      // Use AccountData.newBuilder() to construct.
      private AccountData() {
      }

      /**
       * Primitive setters have no null check and always set the presence bit, even when the value
       * equals the default.
       */
      static void setTimestamp(AccountData data, long value) {
        data.bitField0_ |= 0x00000008;
        data.timestamp_ = value;
      }

      static void setGender(AccountData data, Gender value) {
        if (value == null) {
          throw new NullPointerException();
        }
        data.bitField0_ |= 0x00000004;
        data.gender_ = value.value;
      }

      static void setName(AccountData data, String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        data.bitField0_ |= 0x00000001;
        data.name_ = value;
      }

      static void setActive(AccountData data, boolean value) {
        data.bitField0_ |= 0x00000010;
        data.active_ = value;
      }

      static void setEmail(AccountData data, String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        data.bitField0_ |= 0x00000002;
        data.email_ = value;
      }

      public static AccountData getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public static y<AccountData> parser() {
        return DEFAULT_INSTANCE.k();
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.o();
      }

      private boolean hasActive() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }

      @Override
      public final Object a(
              int method,
              Object arg0, Object arg1) {
          // Translates the requested operation into the case handled below
          int action = ClientRequestSwitchMap.methodCases[method - 1];
          switch (action) {
              case 1: {
                  return new AccountData();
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
                  l.j visitor =
                          (l.j) arg0;
                  AccountData other =
                          (AccountData) arg1;
                  name_ = visitor.a(
                          hasName(), name_,
                          other.hasName(), other.name_);
                  email_ = visitor.a(
                          hasEmail(), email_,
                          other.hasEmail(), other.email_);
                  gender_ = visitor.a(
                          hasGender(), gender_,
                          other.hasGender(), other.gender_);
                  timestamp_ = visitor.a(
                          hasTimestamp(), timestamp_,
                          other.hasTimestamp(), other.timestamp_);
                  active_ = visitor.a(
                          hasActive(), active_,
                          other.hasActive(), other.active_);
                  // The presence bits from other are ORed in only for the merge visitor, so each
                  // field set on either side keeps its bit.
                  if (visitor == l.h.a) {
                      bitField0_ |= other.bitField0_;
                  }
                  return this;
              }
              case 6: {
                  com.google.b.f input =
                          (com.google.b.f) arg0;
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
                                  name_ = s;
                                  break;
                              }
                              case 18: {
                                  String s = input.c();
                                  bitField0_ |= 0x00000002;
                                  email_ = s;
                                  break;
                              }
                              case 24: {
                                  int rawValue = input.e();
                                  Gender value = Gender.forNumber(rawValue);
                                  if (value == null) {
                                      // A number outside MALE/FEMALE is kept as an unknown varint
                                      // on field 3 rather than dropped, and the presence bit for
                                      // gender stays clear, so gender_ keeps its previous value.
                                      super.a(3, rawValue);
                                  } else {
                                      bitField0_ |= 0x00000004;
                                      gender_ = rawValue;
                                  }
                                  break;
                              }
                              case 32: {
                                  bitField0_ |= 0x00000008;
                                  timestamp_ = input.f();
                                  break;
                              }
                              case 40: {
                                  bitField0_ |= 0x00000010;
                                  active_ = input.b();
                                  break;
                              }
                          }
                      } catch (o e) {
                          e.a = this;
                          throw new RuntimeException(e);
                      } catch (IOException e) {
                          o wrapped = new o(e.getMessage());
                          wrapped.a = this;
                          throw new RuntimeException(wrapped);
                      }
                  }
                  break;
              }
              case 7:
                  break;
              case 8: {
                  if (PARSER == null) {    synchronized (AccountData.class) {
                      if (PARSER == null) {
                          PARSER = new l.b_2<
                                  AccountData>(DEFAULT_INSTANCE);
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

      @Override
      public final void a(com.google.b.g output)
              throws IOException {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
              output.a(1, name_);
          }
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
              output.a(2, email_);
          }
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
              // Gender is written as an enum varint from its stored number, never as the Gender
              // object.
              output.b(3, gender_);
          }
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
              output.a(4, timestamp_);
          }
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
              output.a(5, active_);
          }
          r.a(output);
      }

      public final boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public final boolean hasEmail() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      @Override
      public final int c() {
          int size = this.s_2;
          // The size is cached after the first computation, and -1 marks it as not yet computed.
          if (size != -1) return size;

          size = 0;
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
              size += com.google.b.g
                      .b(1, name_);
          }
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
              size += com.google.b.g
                      .b(2, email_);
          }
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
              size += com.google.b.g
                      .e(3, gender_);
          }
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
              // The timestamp is sized as a signed 64-bit varint, so negative values take 10
              // bytes.
              size += com.google.b.g
                      .c(4, timestamp_);
          }
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
              size += com.google.b.g
                      .i(5);
          }
          size += r.d();
          this.s_2 = size;
          return size;
      }

      public final boolean hasGender() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public final boolean hasTimestamp() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public static final class Builder extends
          l.a_2<
            AccountData, Builder> implements
          AccountDataOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        public final Builder setTimestamp(long value) {
            e();
            AccountData.setTimestamp((AccountData) a, value);
            return this;
        }

        public final Builder setGender(Gender value) {
          e();
          AccountData.setGender((AccountData) a, value);
          return this;
        }

        public final Builder setName(String value) {
          e();
          AccountData.setName((AccountData) a, value);
          return this;
        }

        public final Builder setActive(boolean value) {
          e();
          AccountData.setActive((AccountData) a, value);
          return this;
        }

        public final Builder setEmail(String value) {
          e();
          AccountData.setEmail((AccountData) a, value);
          return this;
        }
      }
    }

    public interface AccountDataOrBuilder extends
            w {
    }

    public static final class NotificationsResponse extends
        l<
            NotificationsResponse, NotificationsResponse.Builder> implements
        NotificationsResponseOrBuilder {
      private static volatile y<NotificationsResponse> PARSER;
      private static final NotificationsResponse DEFAULT_INSTANCE = new NotificationsResponse();
      private int bitField0_;
      private long timestamp_;
      public n.g<Notification> notifications_ = z.d();

      static {
        DEFAULT_INSTANCE.m();
      }

      // Use NotificationsResponse.newBuilder() to construct.
      private NotificationsResponse() {
      }

      public static NotificationsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private boolean hasTimestamp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.o();
      }

      @Override
      public final Object a(
              int method,
              Object arg0, Object arg1) {
        // Translates the requested operation into the case handled below
        int action = ClientRequestSwitchMap.methodCases[method - 1];
        switch (action) {
          case 1: {
            return new NotificationsResponse();
          }
          case 2: {
            return DEFAULT_INSTANCE;
          }
          case 3: {
            // Freezes the notifications list. The parse path copies it before its next add.
            notifications_.b();
            return null;
          }
          case 4: {
            return new Builder();
          }
          case 5: {
            l.j visitor =
                    (l.j) arg0;
            NotificationsResponse other =
                    (NotificationsResponse) arg1;
            notifications_= visitor.a(
                    notifications_, other.notifications_);
            timestamp_ = visitor.a(
                    hasTimestamp(), timestamp_,
                    other.hasTimestamp(), other.timestamp_);
            // Only the merge visitor unions presence bits. The notifications list carries no
            // presence bit.
            if (visitor == l.h.a) {
              bitField0_ |= other.bitField0_;
            }
            return this;
          }
          case 6: {
            com.google.b.f input =
                    (com.google.b.f) arg0;
            com.google.b.i extensionRegistry =
                    (com.google.b.i) arg1;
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
                    // The same mutable-copy rule as for tags: copy the list before appending the
                    // first parsed Notification.
                    if (!notifications_.a()) {
                      notifications_ = l.a(notifications_);
                    }
                    notifications_.add(input.a(Notification.parser(), extensionRegistry));
                    break;
                  }
                  // Tag 16 is field 2 as a varint: (2 << 3) | 0.
                  case 16: {
                    bitField0_ |= 0x00000001;
                    timestamp_ = input.f();
                    break;
                  }
                }
              } catch (o e) {
                e.a = this;
                throw new RuntimeException(e);
              } catch (IOException e) {
                o wrapped = new o(e.getMessage());
                wrapped.a = this;
                throw new RuntimeException(wrapped);
              }
            }
            break;
          }
          case 7:
            break;
          case 8: {
            if (PARSER == null) {    synchronized (NotificationsResponse.class) {
              if (PARSER == null) {
                PARSER = new l.b_2<
                        NotificationsResponse>(DEFAULT_INSTANCE);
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

      @Override
      public final void a(com.google.b.g output)
              throws IOException {
        // The notifications are written before the timestamp, in field-number order, and each one
        // is length-prefixed.
        for (int i = 0; i < notifications_.size(); i++) {
          output.a(1, notifications_.get(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.a(2, timestamp_);
        }
        r.a(output);
      }

      @Override
      public final int c() {
        int size = this.s_2;
        // The cached size is reused. The loop below runs only while s_2 is still -1.
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < notifications_.size(); i++) {
          size += com.google.b.g
                  .b(1, notifications_.get(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.b.g
                  .c(2, timestamp_);
        }
        size += r.d();
        this.s_2 = size;
        return size;
      }

      public static final class Builder extends
              l.a_2<
                      NotificationsResponse, Builder> implements
              NotificationsResponseOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }
    }

    public interface NotificationsResponseOrBuilder extends
            w {
    }

}
