package com.appspot.swisscodemonkeys.apps.proto;

import com.google.b.l;
import com.google.b.o;
import com.google.b.w;
import com.google.b.y;

import java.io.IOException;

public final class ClientRequest {

  /**
   * The message carries a single optional string, newEmail, as field 1.
   */
  public static final class ChangeCustomEmailRequest
      extends l<ChangeCustomEmailRequest, ChangeCustomEmailRequest.Builder>
      implements ChangeCustomEmailRequestOrBuilder {
      private static final ChangeCustomEmailRequest defaultInstance;
      private static volatile y<ChangeCustomEmailRequest> PARSER;

      // bit 0x1: newEmail is set
      private int bitField0;
      private String newEmail;

      /**
       * Strings start as "" and never as null; presence is tracked only in bitField0.
       */
      private ChangeCustomEmailRequest() {
        newEmail = "";
      }

      private void setNewEmail(String value) {
        // A null value is rejected before anything changes, so neither the presence bit nor the
        // field is left half-updated.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 1;
        newEmail = value;
      }

      private boolean hasNewEmail() {
        return ((bitField0 & 0x00000001) == 0x00000001);
      }

      public static Builder newBuilder() {
        return defaultInstance.o();
      }

      public static final class Builder extends
          l.a_2<ChangeCustomEmailRequest, Builder>
          implements
          ChangeCustomEmailRequestOrBuilder {
        private Builder() {
          super(ChangeCustomEmailRequest.defaultInstance);
        }

        public final Builder setNewEmail(String value) {
          // e() is called before every mutation on the builder, so a message that has already been
          // handed out is not changed through the builder.
          e();
          ((ChangeCustomEmailRequest) a).setNewEmail(value);
          return this;
        }
      }

      @Override
      public final void a(com.google.b.g output)
                          throws IOException {
        // Only fields whose presence bit is set are written, so a field set to "" is still sent
        // while an unset one is left out.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          output.a(1, newEmail);
        }
        // Unknown fields kept from parsing are written after the known ones, so they survive a
        // read followed by a write.
        r.a(output);
      }

      @Override
      public final int c() {
        // s_2 caches the serialised size, and -1 means it has not been computed yet; the cache is
        // filled once and never cleared here, so it holds only if the message does not change
        // after the first call.
        int size = s_2;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          size += com.google.b.g.b(1, newEmail);
        }
        // The size of the unknown fields is included, matching the r.a(output) call in the write
        // path.
        size += r.d();
        s_2 = size;
        return size;
      }

      static {
        defaultInstance = new ChangeCustomEmailRequest();

        // m() is run on the default instance once, while the class is being initialised, before
        // newBuilder() or the parser can hand it out.
        defaultInstance.m();
      }

      @Override
      public final Object a(int method, Object arg1, Object arg2) {
        // maps the method index to the case numbers below
        int methodCase = ClientRequest$1.a[method - 1];
        switch (methodCase) {
          case 1:
            return new ChangeCustomEmailRequest();
          case 2:
            return defaultInstance;
          case 3:
            // Case 3 returns null, because this message has no state that needs to be made
            // immutable.
            return null;
          case 4:
            return new Builder();
          case 5: {
            l.j writer = (l.j) arg1;
            ChangeCustomEmailRequest other = (ChangeCustomEmailRequest) arg2;
            // writer.a receives both presence flags, so the writer can tell an unset field from
            // one explicitly set to "".
            newEmail = writer.a(
                hasNewEmail(),
                newEmail,
                other.hasNewEmail(),
                other.newEmail);
            // Presence bits from other are OR-ed in only for the writer l.h.a, so a field that is
            // set on either side stays set after the merge.
            if (writer == l.h.a) {
              bitField0 |= other.bitField0;
            }

            return this;
          }
          case 6: {
            com.google.b.f input = (com.google.b.f) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                // A tag of 0 ends the loop; so does any tag that a(tag, input) declines, which
                // stops parsing before the end of the input.
                if (tag != 0) {
                  // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string; a
                  // later occurrence of the same tag overwrites the earlier value, so the last one
                  // wins.
                  if (tag == 10) {
                    String s = input.c();
                    this.bitField0 |= 1;
                    this.newEmail = s;
                    continue;
                  }
                  // Tags this message does not know are handed to a(tag, input); when it returns
                  // true the field has been consumed and reading goes on.
                  if (a(tag, input)) {
                    continue;
                  }
                }

                done = true;
              } catch (o e) {
                e.a = this;
                throw new RuntimeException(e);
              } catch (IOException e) {
                // A plain IOException is turned into the same o type as a protocol error, so
                // callers see a single exception type that always carries this message.
                o exception = new o(e.getMessage());
                exception.a = this;
                throw new RuntimeException(exception);
              } finally {
              }
            }
            break;
          }
          case 7:
            break;
          case 8:
            // This is double-checked locking; it relies on PARSER being volatile, so that a thread
            // never sees a parser that is only partly built.
            if (PARSER == null) {
              synchronized (ChangeCustomEmailRequest.class) {
                if (PARSER == null) {
                  PARSER = new l.b_2<>(defaultInstance);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        // Cases 6 and 7 fall through to here and return the default instance; parsing writes into
        // this object, not into the value that is returned.
        return defaultInstance;
      }

    }

    public interface ChangeCustomEmailRequestOrBuilder extends w {}

  /**
   * The message carries three optional strings, each guarded by its own bit: username as field 1,
   * redirectUrl as field 2 and locale as field 3.
   */
  public static final class ChangePwdEmailRequest
      extends l<ChangePwdEmailRequest, ChangePwdEmailRequest.Builder>
      implements ChangePwdEmailRequestOrBuilder {
      private static final ChangePwdEmailRequest defaultInstance;
      private static volatile y<ChangePwdEmailRequest> PARSER;

      // bit 0x1: username, 0x2: redirectUrl, 0x4: locale is set
      private int bitField0;
      private String username;
      private String redirectUrl;
      private String locale;

      private ChangePwdEmailRequest() {
        username = "";
        redirectUrl = "";
        locale = "";
      }

      private void setUsername(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 1;
        username = value;
      }

      private void setRedirectUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 2;
        redirectUrl = value;
      }

      private boolean hasUsername() {
        return ((bitField0 & 0x00000001) == 0x00000001);
      }

      private void setLocale(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 4;
        locale = value;
      }

      private boolean hasRedirectUrl() {
        return ((bitField0 & 0x00000002) == 0x00000002);
      }

      private boolean hasLocale() {
        return ((bitField0 & 0x00000004) == 0x00000004);
      }

      public static Builder newBuilder() {
        return defaultInstance.o();
      }

      public static final class Builder extends
          l.a_2<ChangePwdEmailRequest, Builder>
          implements
          ChangePwdEmailRequestOrBuilder {
        private Builder() {
          super(ChangePwdEmailRequest.defaultInstance);
        }

        public final Builder setUsername(String value) {
          e();
          ((ChangePwdEmailRequest) a).setUsername(value);
          return this;
        }

        public final Builder setRedirectUrl(String value) {
          e();
          ((ChangePwdEmailRequest) a).setRedirectUrl(value);
          return this;
        }

        public final Builder setLocale(String value) {
          e();
          ((ChangePwdEmailRequest) a).setLocale(value);
          return this;
        }
      }

      @Override
      public final void a(com.google.b.g output)
                          throws IOException {
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          output.a(1, username);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          output.a(2, redirectUrl);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
          output.a(3, locale);
        }
        r.a(output);
      }

      @Override
      public final int c() {
        int size = s_2;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          size += com.google.b.g.b(1, username);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          size += com.google.b.g.b(2, redirectUrl);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
          size += com.google.b.g.b(3, locale);
        }
        size += r.d();
        s_2 = size;
        return size;
      }

      static {
        defaultInstance = new ChangePwdEmailRequest();

        defaultInstance.m();
      }

      @Override
      public final Object a(int method, Object arg1, Object arg2) {
        // maps the method index to the case numbers below
        int methodCase = ClientRequest$1.a[method - 1];
        switch (methodCase) {
          case 1:
            return new ChangePwdEmailRequest();
          case 2:
            return defaultInstance;
          case 3:
            return null;
          case 4:
            return new Builder();
          case 5: {
            l.j writer = (l.j) arg1;
            ChangePwdEmailRequest other = (ChangePwdEmailRequest) arg2;
            username = writer.a(
                hasUsername(),
                username,
                other.hasUsername(),
                other.username);
            redirectUrl = writer.a(
                hasRedirectUrl(),
                redirectUrl,
                other.hasRedirectUrl(),
                other.redirectUrl);
            locale = writer.a(
                hasLocale(),
                locale,
                other.hasLocale(),
                other.locale);
            if (writer == l.h.a) {
              bitField0 |= other.bitField0;
            }

            return this;
          }
          case 6: {
            com.google.b.f input = (com.google.b.f) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                if (tag != 0) {
                  if (tag == 10) {
                    String s = input.c();
                    this.bitField0 |= 1;
                    this.username = s;
                    continue;
                  }
                  // Tag 18 is field 2 (2 << 3 | 2) and tag 26 is field 3 (3 << 3 | 2), both
                  // length-delimited strings matching the field numbers used when writing.
                  if (tag == 18) {
                    String s = input.c();
                    this.bitField0 |= 2;
                    this.redirectUrl = s;
                    continue;
                  }
                  if (tag == 26) {
                    String s = input.c();
                    this.bitField0 |= 4;
                    this.locale = s;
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
              } finally {
              }
            }
            break;
          }
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (ChangePwdEmailRequest.class) {
                if (PARSER == null) {
                  PARSER = new l.b_2<>(defaultInstance);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return defaultInstance;
      }

    }

    public interface ChangePwdEmailRequestOrBuilder extends w {}

  /**
   * The message holds one optional EmailInfo as field 1; repeated occurrences of that field are
   * merged together while parsing.
   */
  public static final class ChangeEmailResponse
      extends l<ChangeEmailResponse, ChangeEmailResponse.Builder>
      implements ChangeEmailResponseOrBuilder {
      private static final ChangeEmailResponse defaultInstance;
      private static volatile y<ChangeEmailResponse> PARSER;

      // bit 0x1: emailInfo is set
      private int bitField0;
      private EmailInfo emailInfo;

      private ChangeEmailResponse() {}

      public static ChangeEmailResponse getDefaultInstance() {
        return defaultInstance;
      }

      private EmailInfo getEmailInfo() {
        // An unset emailInfo is null; reading it yields the shared default instance, so
        // serialising never sees null.
        return emailInfo == null ? EmailInfo.getDefaultInstance() : emailInfo;
      }

      public static Builder newBuilder() {
        return defaultInstance.o();
      }

      public static final class Builder extends
          l.a_2<ChangeEmailResponse, Builder>
          implements
          ChangeEmailResponseOrBuilder {
        private Builder() {
          super(ChangeEmailResponse.defaultInstance);
        }
      }

      @Override
      public final void a(com.google.b.g output)
                          throws IOException {
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          // Writing goes through getEmailInfo(), so an emailInfo that is flagged as set but still
          // null is written as the default instance.
          output.a(1, getEmailInfo());
        }
        r.a(output);
      }

      @Override
      public final int c() {
        int size = s_2;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          size += com.google.b.g.b(1, getEmailInfo());
        }
        size += r.d();
        s_2 = size;
        return size;
      }

      static {
        defaultInstance = new ChangeEmailResponse();

        defaultInstance.m();
      }

      @Override
      public final Object a(int method, Object arg1, Object arg2) {
        // maps the method index to the case numbers below
        int methodCase = ClientRequest$1.a[method - 1];
        switch (methodCase) {
          case 1:
            return new ChangeEmailResponse();
          case 2:
            return defaultInstance;
          case 3:
            return null;
          case 4:
            return new Builder();
          case 5: {
            l.j writer = (l.j) arg1;
            ChangeEmailResponse other = (ChangeEmailResponse) arg2;
            emailInfo = writer.a(emailInfo, other.emailInfo);
            if (writer == l.h.a) {
              bitField0 |= other.bitField0;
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
                if (tag != 0) {
                  if (tag == 10) {
                    // merge into an already present emailInfo
                    EmailInfo.Builder subBuilder = null;
                    if (((bitField0 & 0x00000001) == 0x00000001)) {
                      subBuilder = emailInfo.o();
                    }
                    emailInfo = input.a(EmailInfo.parser(),
                        extensionRegistry);
                    if (subBuilder != null) {
                      subBuilder.a(emailInfo);
                      emailInfo = (EmailInfo) subBuilder.f();
                    }
                    // The presence bit is set only after the sub-message has been read and merged,
                    // so a failed read leaves the bit as it was.
                    bitField0 |= 0x00000001;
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
              } finally {
              }
            }
            break;
          }
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (ChangeEmailResponse.class) {
                if (PARSER == null) {
                  PARSER = new l.b_2<>(defaultInstance);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return defaultInstance;
      }

    }

    public interface ChangeEmailResponseOrBuilder extends w {}

  /**
   * The message carries two optional strings, email as field 1 and displayName as field 2.
   */
  public static final class EmailInfo
      extends l<EmailInfo, EmailInfo.Builder>
      implements EmailInfoOrBuilder {
      private static final EmailInfo defaultInstance;
      private static volatile y<EmailInfo> PARSER;

      // bit 0x1: email, 0x2: displayName is set
      private int bitField0;
      private String email;
      private String displayName;

      private EmailInfo() {
        email = "";
        displayName = "";
      }

      private boolean hasEmail() {
        return ((bitField0 & 0x00000001) == 0x00000001);
      }

      private boolean hasDisplayName() {
        return ((bitField0 & 0x00000002) == 0x00000002);
      }

      public static Builder newBuilder() {
        return defaultInstance.o();
      }

      public static final class Builder extends
          l.a_2<EmailInfo, Builder>
          implements
          EmailInfoOrBuilder {
        private Builder() {
          super(EmailInfo.defaultInstance);
        }
      }

      @Override
      public final void a(com.google.b.g output)
                          throws IOException {
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          output.a(1, email);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          output.a(2, displayName);
        }
        r.a(output);
      }

      @Override
      public final int c() {
        int size = s_2;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          size += com.google.b.g.b(1, email);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          size += com.google.b.g.b(2, displayName);
        }
        size += r.d();
        s_2 = size;
        return size;
      }

      static {
        defaultInstance = new EmailInfo();

        defaultInstance.m();
      }

      public static EmailInfo getDefaultInstance() {
        return defaultInstance;
      }

      public static y<EmailInfo> parser() {
        // The parser comes from the default instance, so every caller shares the same PARSER.
        return defaultInstance.k();
      }

      @Override
      public final Object a(int method, Object arg1, Object arg2) {
        // maps the method index to the case numbers below
        int methodCase = ClientRequest$1.a[method - 1];
        switch (methodCase) {
          case 1:
            return new EmailInfo();
          case 2:
            return defaultInstance;
          case 3:
            return null;
          case 4:
            return new Builder();
          case 5: {
            l.j writer = (l.j) arg1;
            EmailInfo other = (EmailInfo) arg2;
            email = writer.a(
                hasEmail(),
                email,
                other.hasEmail(),
                other.email);
            displayName = writer.a(
                hasDisplayName(),
                displayName,
                other.hasDisplayName(),
                other.displayName);
            if (writer == l.h.a) {
              bitField0 |= other.bitField0;
            }

            return this;
          }
          case 6: {
            com.google.b.f input = (com.google.b.f) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                if (tag != 0) {
                  if (tag == 10) {
                    String s = input.c();
                    this.bitField0 |= 1;
                    this.email = s;
                    continue;
                  }
                  if (tag == 18) {
                    String s = input.c();
                    this.bitField0 |= 2;
                    this.displayName = s;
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
              } finally {
              }
            }
            break;
          }
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (EmailInfo.class) {
                if (PARSER == null) {
                  PARSER = new l.b_2<>(defaultInstance);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return defaultInstance;
      }

    }

    public interface EmailInfoOrBuilder extends w {}

  /**
   * The message carries four optional strings as fields 1 to 4 and a boolean, success, as field 5;
   * success defaults to false and is sent only when its bit is set.
   */
  public static final class ChangeEventInfo
      extends l<ChangeEventInfo, ChangeEventInfo.Builder>
      implements ChangeEventInfoOrBuilder {
      private static final ChangeEventInfo defaultInstance;
      private static volatile y<ChangeEventInfo> PARSER;

      // bit 0x1: fieldName, 0x2: oldValue, 0x4: newValue, 0x8: source, 0x10: success is set
      private int bitField0;
      private String fieldName;
      private String oldValue;
      private String newValue;
      private String source;
      private boolean success;

      private ChangeEventInfo() {
        fieldName = "";
        oldValue = "";
        newValue = "";
        source = "";
      }

      private boolean hasFieldName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
      }

      private boolean hasOldValue() {
        return ((bitField0 & 0x00000002) == 0x00000002);
      }

      private boolean hasNewValue() {
        return ((bitField0 & 0x00000004) == 0x00000004);
      }

      private boolean hasSource() {
        return ((bitField0 & 0x00000008) == 0x00000008);
      }

      private boolean hasSuccess() {
        return ((bitField0 & 0x00000010) == 0x00000010);
      }

      public static Builder newBuilder() {
        return defaultInstance.o();
      }

      public static final class Builder extends
          l.a_2<ChangeEventInfo, Builder>
          implements
          ChangeEventInfoOrBuilder {
        private Builder() {
          super(ChangeEventInfo.defaultInstance);
        }
      }

      @Override
      public final void a(com.google.b.g output)
                          throws IOException {
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          output.a(1, fieldName);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          output.a(2, oldValue);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
          output.a(3, newValue);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
          output.a(4, source);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
          output.a(5, success);
        }
        r.a(output);
      }

      @Override
      public final int c() {
        int size = s_2;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          size += com.google.b.g.b(1, fieldName);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          size += com.google.b.g.b(2, oldValue);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
          size += com.google.b.g.b(3, newValue);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
          size += com.google.b.g.b(4, source);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
          // A boolean always takes one byte of payload, so only the field number is needed to size
          // it; this must stay in step with the write of field 5 in a(output).
          size += com.google.b.g.i(5);
        }
        size += r.d();
        s_2 = size;
        return size;
      }

      static {
        defaultInstance = new ChangeEventInfo();

        defaultInstance.m();
      }

      public static y<ChangeEventInfo> parser() {
        return defaultInstance.k();
      }

      @Override
      public final Object a(int method, Object arg1, Object arg2) {
        // maps the method index to the case numbers below
        int methodCase = ClientRequest$1.a[method - 1];
        switch (methodCase) {
          case 1:
            return new ChangeEventInfo();
          case 2:
            return defaultInstance;
          case 3:
            return null;
          case 4:
            return new Builder();
          case 5: {
            l.j writer = (l.j) arg1;
            ChangeEventInfo other = (ChangeEventInfo) arg2;
            fieldName = writer.a(
                hasFieldName(),
                fieldName,
                other.hasFieldName(),
                other.fieldName);
            oldValue = writer.a(
                hasOldValue(),
                oldValue,
                other.hasOldValue(),
                other.oldValue);
            newValue = writer.a(
                hasNewValue(),
                newValue,
                other.hasNewValue(),
                other.newValue);
            source = writer.a(
                hasSource(),
                source,
                other.hasSource(),
                other.source);
            success = writer.a(
                hasSuccess(),
                success,
                other.hasSuccess(),
                other.success);
            if (writer == l.h.a) {
              bitField0 |= other.bitField0;
            }

            return this;
          }
          case 6: {
            com.google.b.f input = (com.google.b.f) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.a();
                if (tag != 0) {
                  if (tag == 10) {
                    String s = input.c();
                    this.bitField0 |= 1;
                    this.fieldName = s;
                    continue;
                  }
                  if (tag == 18) {
                    String s = input.c();
                    this.bitField0 |= 2;
                    this.oldValue = s;
                    continue;
                  }
                  if (tag == 26) {
                    String s = input.c();
                    this.bitField0 |= 4;
                    this.newValue = s;
                    continue;
                  }
                  // Tag 34 is field 4 (4 << 3 | 2); tags 10, 18 and 26 above follow the same rule
                  // for fields 1 to 3.
                  if (tag == 34) {
                    String s = input.c();
                    this.bitField0 |= 8;
                    this.source = s;
                    continue;
                  }
                  // Tag 40 is field 5 with wire type 0 (5 << 3 | 0), so success is read as a
                  // varint boolean; the presence bit is set before the read, unlike the string
                  // fields, but either order leaves the same state once the read succeeds.
                  if (tag == 40) {
                    bitField0 |= 0x00000010;
                    success = input.b();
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
              } finally {
              }
            }
            break;
          }
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (ChangeEventInfo.class) {
                if (PARSER == null) {
                  PARSER = new l.b_2<>(defaultInstance);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return defaultInstance;
      }

    }

    public interface ChangeEventInfoOrBuilder extends w {}

}
