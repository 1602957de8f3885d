package com.appspot.swisscodemonkeys.apps.proto;

import com.google.b.l;
import com.google.b.n;
import com.google.b.o;
import com.google.b.w;
import com.google.b.y;
import com.google.b.z;

import java.io.IOException;

/**
 * Holds the app-list and app-page messages. Each one keeps a bit per field in a private int, and
 * serialisation and size only look at fields whose bit is set.
 */
public final class ClientRequest {

    public enum AppListPrivacy implements n.a_2 {
        PUBLIC(1),
        PRIVATE(2),
        NOT_INITIALIZED(4);

        private static final n.b_2<AppListPrivacy> internalValueMap = new n.b_2<AppListPrivacy>() {};
        private final int value;

        AppListPrivacy(int value) {
            this.value = value;
        }

        /**
         * 4 is checked before the switch. Any number other than 1, 2 or 4 returns null (3 or 0,
         * for example), so callers must handle null. The numbers are not contiguous, so a new
         * constant needs both a case here and its own number.
         */
        public static AppListPrivacy forNumber(int value) {
            if (value != 4) {
                switch (value) {
                    case 1:
                        return PUBLIC;
                    case 2:
                        return PRIVATE;
                    default:
                        return null;
                }
            }
            return NOT_INITIALIZED;
        }

        @Override
        public final int a() {
            return value;
        }
    }

    /**
     * Fields are numbered 1 to 9, 11 to 13, 15 and 18. Numbers 10, 14, 16 and 17 have no case in
     * the parser, so they go to the default branch.
     */
    public static final class AppList extends
            l<AppList, AppList.Builder> implements
            AppListOrBuilder {
        private static volatile y<AppList> parser;
        private static final AppList defaultInstance = new AppList();
        /**
         * This field and name, title and url are public, but assigning them directly sets no bit.
         * A value set that way is skipped by the writer and by c() unless its bit was already set
         * by parsing or a setter.
         */
        public int count;
        private int bits;
        private boolean enabled;
        private boolean hidden;
        private int rank;
        private boolean featured;
        private int size;
        public String name = "";
        public String title = "";
        private String author = "";
        public String url = "";
        private String description = "";
        private String icon = "";
        private String language = "";
        /**
         * The default of 1 equals PUBLIC's number. It is written out only when bit 8192 is set.
         */
        public int privacy = 1;

        static {
            // Runs once, when the class loads, on the shared instance that getDefaultInstance,
            // parser and newBuilder all use.
            defaultInstance.m();
        }

        // Use AppList.newBuilder() to construct.
        private AppList() {
        }

        public static AppList getDefaultInstance() {
            return AppList.defaultInstance;
        }

        public static y<AppList> parser() {
            return AppList.defaultInstance.k();
        }

        public static AppList parseFrom(final byte[] data) {
            return l.a(
                    AppList.defaultInstance,
                    data);
        }

        /**
         * A null value throws before the bit or the field is touched, so a failed call leaves the
         * list unchanged.
         */
        static void setLanguage(final AppList list, final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // 4096 is the presence bit for language. The writer emits it as field 15 and the
            // parser reads it from tag 122 (15 * 8 + 2).
            list.bits |= 4096;
            list.language = value;
        }

        public static Builder newBuilder() {
            return AppList.defaultInstance.o();
        }

        // Dispatches the generated-message operations (create, visit, parse, parser lookup).
        @Override
        public final Object a(final int method,
                              final Object arg0, final Object arg1) {
            // The switch is indexed with method - 1, so method numbers start at 1. A method of 0,
            // or one past the table, throws ArrayIndexOutOfBoundsException before any case runs.
            switch (ClientRequest$1.switchMap[method - 1]) {
                case 1: {
                    return new AppList();
                }
                case 2: {
                    return AppList.defaultInstance;
                }
                case 3: {
                    return null;
                }
                case 4: {
                    return new Builder((byte) 0);
                }
                case 5: {
                    final l.j visitor =
                            (l.j) arg0;
                    final AppList other = (AppList) arg1;
                    // Each field is merged through the visitor together with both presence flags.
                    // The order of these calls has no effect, since each touches only its own
                    // field.
                    this.name =
                            visitor.a(hasName(), this.name,
                                    other.hasName(),
                                    other.name);
                    this.title =
                            visitor.a(hasTitle(), this.title,
                                    other.hasTitle(),
                                    other.title);
                    this.author =
                            visitor.a(hasAuthor(), this.author,
                                    other.hasAuthor(),
                                    other.author);
                    this.url =
                            visitor.a(hasUrl(), this.url,
                                    other.hasUrl(), other.url);
                    this.count =
                            visitor.a(hasCount(), this.count,
                                    other.hasCount(), other.count);
                    this.description =
                            visitor.a(hasDescription(),
                                    this.description,
                                    other.hasDescription(),
                                    other.description);
                    this.enabled =
                            visitor.a(hasEnabled(),
                                    this.enabled,
                                    other.hasEnabled(),
                                    other.enabled);
                    this.hidden =
                            visitor.a(hasHidden(),
                                    this.hidden,
                                    other.hasHidden(),
                                    other.hidden);
                    this.icon =
                            visitor.a(hasIcon(),
                                    this.icon,
                                    other.hasIcon(),
                                    other.icon);
                    this.rank =
                            visitor.a(hasRank(),
                                    this.rank,
                                    other.hasRank(),
                                    other.rank);
                    this.featured =
                            visitor.a(hasFeatured(),
                                    this.featured,
                                    other.hasFeatured(),
                                    other.featured);
                    this.size =
                            visitor.a(hasSize(),
                                    this.size,
                                    other.hasSize(),
                                    other.size);
                    this.language =
                            visitor.a(hasLanguage(),
                                    this.language,
                                    other.hasLanguage(),
                                    other.language);
                    this.privacy =
                            visitor.a(hasPrivacy(),
                                    this.privacy,
                                    other.hasPrivacy(),
                                    other.privacy);
                    // Presence bits from other are OR-ed in only for this one visitor. With any
                    // other visitor the bits stay as they were, even though the field values above
                    // may have changed.
                    if (visitor == l.h.a) {
                        this.bits |=
                                other.bits;
                    }
                    return this;
                }
                case 6: {
                    final com.google.b.f input =
                            (com.google.b.f) arg0;
                    boolean done = false;
                    // Reads tags until tag 0 ends the input or the default branch returns false.
                    // Tags that no case matches go to a(tag, input), and their fields stay as they
                    // were.
                    while (!done) {
                        o unfinishedMessage = null;
                        try {
                            final int tag = input.a();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                default: {
                                    if (!a(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // 10 = field 1 * 8 + wire type 2, the length-delimited string that
                                // the writer emits for field 1. Every case below follows the same
                                // field * 8 + type rule.
                                case 10: {
                                    final String value =
                                            input.c();
                                    this.bits |= 1;
                                    this.name =
                                            value;
                                    break;
                                }
                                case 18: {
                                    final String value =
                                            input.c();
                                    this.bits |= 2;
                                    this.title =
                                            value;
                                    break;
                                }
                                case 26: {
                                    final String value =
                                            input.c();
                                    this.bits |= 4;
                                    this.author =
                                            value;
                                    break;
                                }
                                case 34: {
                                    final String value =
                                            input.c();
                                    this.bits |=
                                            8;
                                    this.url =
                                            value;
                                    break;
                                }
                                // 40 = field 5 * 8 + 0, a varint. It pairs with output.b(5, count)
                                // in the writer.
                                case 40: {
                                    this.bits |= 16;
                                    this.count =
                                            input.e();
                                    break;
                                }
                                case 50: {
                                    final String value =
                                            input.c();
                                    this.bits |=
                                            32;
                                    this.description =
                                            value;
                                    break;
                                }
                                case 56: {
                                    this.bits |=
                                            64;
                                    this.enabled =
                                            input.b();
                                    break;
                                }
                                case 64: {
                                    this.bits |=
                                            128;
                                    this.hidden =
                                            input.b();
                                    break;
                                }
                                case 74: {
                                    final String value =
                                            input.c();
                                    this.bits |=
                                            256;
                                    this.icon =
                                            value;
                                    break;
                                }
                                // 88 is field 11. Field 10 is unused, so the case jumps from 74
                                // (field 9) to 88.
                                case 88: {
                                    this.bits |=
                                            512;
                                    this.rank =
                                            input.e();
                                    break;
                                }
                                case 96: {
                                    this.bits |=
                                            1024;
                                    this.featured =
                                            input.b();
                                    break;
                                }
                                case 104: {
                                    this.bits |=
                                            2048;
                                    this.size =
                                            input.e();
                                    break;
                                }
                                case 122: {
                                    final String value =
                                            input.c();
                                    this.bits |=
                                            4096;
                                    this.language =
                                            value;
                                    break;
                                }
                                // 144 = field 18 * 8 + 0. The raw number is checked against
                                // AppListPrivacy before it is stored.
                                case 144: {
                                    final int rawValue =
                                            input.e();
                                    final AppListPrivacy value =
                                            AppListPrivacy
                                                    .forNumber(
                                                            rawValue);
                                    // When the number is unknown (3, for example), it goes to
                                    // super.a with field 18. Bit 8192 stays clear and privacy
                                    // keeps its previous value, so hasPrivacy() stays false for
                                    // that value.
                                    if (value == null) {
                                        // Unknown enum values are kept as unknown fields.
                                        super
                                                .a(18, rawValue);
                                        break;
                                    }
                                    // Only 1, 2 or 4 can reach this point, so privacy always holds
                                    // a number that forNumber maps to a constant.
                                    bits |=
                                            8192;
                                    privacy =
                                            rawValue;
                                    break;
                                }
                            }
                        } catch (o e) {
                            // The partly filled message is attached to the exception before it is
                            // wrapped. Fields read before the failure are therefore still
                            // reachable through the cause.
                            unfinishedMessage =
                                    e;
                            unfinishedMessage.a =
                                    this;
                            throw new RuntimeException(unfinishedMessage);
                        } catch (IOException e2) {
                            // An IOException is turned into an o carrying the same message, so
                            // both failure paths throw a RuntimeException around an o.
                            unfinishedMessage =
                                    new o(
                                            e2.getMessage());
                            unfinishedMessage.a =
                                    this;
                            throw new RuntimeException(unfinishedMessage);
                        }
                    }
                    break;
                }
                case 7: {
                    break;
                }
                case 8: {
                    // Double-checked creation. parser is volatile, so a thread that sees it
                    // non-null also sees the finished object. The check inside the lock stops two
                    // threads from each creating one.
                    if (AppList.parser == null) {
                        synchronized (AppList.class) {
                            if (AppList.parser == null) {
                                AppList.parser =
                                        new l.b_2<>(
                                                AppList.defaultInstance);
                            }
                        }
                    }
                    return AppList.parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Cases that break out of the switch (parsing done, case 7) return the shared default
            // instance, not this.
            return AppList.defaultInstance;
        }

        @Override
        public final void a(final com.google.b.g output)
                throws IOException {
            // The writer visits fields in ascending field-number order and skips any field whose
            // bit is clear, even if its value differs from the default.
            if ((1 & this.bits) == 1) {
                output.a(1,
                        this.name);
            }
            if ((2 & this.bits) == 2) {
                output.a(2, this.title);
            }
            if ((4 & this.bits) == 4) {
                output.a(3,
                        this.author);
            }
            if ((8 & this.bits) == 8) {
                output.a(4, this.url);
            }
            if ((16 & this.bits) == 16) {
                // count, rank and size are written with output.b, while the strings and booleans
                // use output.a. The parser reads all three back with input.e().
                output.b(5, this.count);
            }
            if ((32 & this.bits) == 32) {
                output.a(6,
                        this.description);
            }
            if ((64 & this.bits) == 64) {
                output.a(7, this.enabled);
            }
            if ((128 & this.bits) == 128) {
                output.a(8, this.hidden);
            }
            if ((256 & this.bits) == 256) {
                output.a(9,
                        this.icon);
            }
            if ((512 & this.bits) == 512) {
                output.b(
                        11, this.rank);
            }
            if ((1024 & this.bits) == 1024) {
                output.a(12, this.featured);
            }
            if ((2048 & this.bits) == 2048) {
                output.b(
                        13, this.size);
            }
            if ((4096 & this.bits) == 4096) {
                output.a(15,
                        this.language);
            }
            if ((8192 & this.bits) == 8192) {
                output.b(18, this.privacy);
            }
            // Extra fields kept by super.a during parsing are written after the known fields.
            r.a(output);
        }

        private boolean hasName() {
            return (1 & this.bits) == 1;
        }

        private boolean hasTitle() {
            return (2 & this.bits) == 2;
        }

        private boolean hasAuthor() {
            return (4 & this.bits) == 4;
        }

        public final boolean hasUrl() {
            return (8 & this.bits) == 8;
        }

        public final boolean hasCount() {
            return (16 & this.bits) == 16;
        }

        private boolean hasDescription() {
            return (32 & this.bits) == 32;
        }

        private boolean hasEnabled() {
            return (64 & this.bits) == 64;
        }

        private boolean hasHidden() {
            return (128 & this.bits) == 128;
        }

        private boolean hasIcon() {
            return (256 & this.bits) == 256;
        }

        private boolean hasRank() {
            return (512 & this.bits) == 512;
        }

        private boolean hasFeatured() {
            return (1024 & this.bits) == 1024;
        }

        private boolean hasSize() {
            return (2048 & this.bits) == 2048;
        }

        private boolean hasLanguage() {
            return (4096 & this.bits) == 4096;
        }

        private boolean hasPrivacy() {
            return (8192 & this.bits) == 8192;
        }

        @Override
        public final int c() {
            // -1 means the size has not been computed yet. Any other value is returned as is, so a
            // field changed after the first call is not reflected in later results.
            final int size = this.s_2;
            if (size != -1) {
                return size;
            }

            int _size = 0;
            if ((1 & this.bits) == 1) {
                _size +=
                        com.google.b.g.b(1, this.name);
            }
            if ((2 & this.bits) == 2) {
                _size +=
                        com.google.b.g.b(2,
                                this.title);
            }
            if ((4 & this.bits) == 4) {
                _size +=
                        com.google.b.g.b(3,
                                this.author);
            }
            if ((8 & this.bits) == 8) {
                _size +=
                        com.google.b.g.b(4, this.url);
            }
            if ((16 & this.bits) == 16) {
                _size +=
                        com.google.b.g.d(5, this.count);
            }
            if ((32 & this.bits) == 32) {
                _size +=
                        com.google.b.g.b(6,
                                this.description);
            }
            // A boolean's size depends only on its field number, so the value is not passed in.
            // The same holds for hidden and featured.
            if ((64 & this.bits) == 64) {
                _size +=
                        com.google.b.g.i(7);
            }
            if ((128 & this.bits) == 128) {
                _size +=
                        com.google.b.g.i(8);
            }
            if ((256 & this.bits) == 256) {
                _size +=
                        com.google.b.g.b(9,
                                this.icon);
            }
            if ((512 & this.bits) == 512) {
                _size +=
                        com.google.b.g.d(11, this.rank);
            }
            if ((1024 & this.bits) == 1024) {
                _size +=
                        com.google.b.g.i(12);
            }
            if ((2048 & this.bits) == 2048) {
                _size +=
                        com.google.b.g.d(13, this.size);
            }
            if ((4096 & this.bits) == 4096) {
                _size +=
                        com.google.b.g.b(15,
                                this.language);
            }
            if ((8192 & this.bits) == 8192) {
                // Privacy uses g.e, while count, rank and size use g.d. The two helpers must stay
                // paired with how each field is written.
                _size +=
                        com.google.b.g.e(18, this.privacy);
            }
            _size += r.d();
            // The cached value is written only after every present field and the extra fields have
            // been added, so a partial sum is never stored.
            this.s_2 = _size;
            return _size;
        }

        public static final class Builder extends
                l.a_2<AppList, Builder>
                implements AppListOrBuilder {
            private Builder() {
                super(AppList.defaultInstance);
            }

            Builder(byte ignored) {
                this();
            }

            /**
             * e() runs before the setter, which then changes the message held in this.a.
             */
            public final Builder setLanguage(final String value) {
                e();
                AppList.setLanguage((AppList) this.a, value);
                return this;
            }
        }
    }

    public interface AppListOrBuilder extends
            w {
    }

    /**
     * Has two fields: name as field 1 (tag 10) and enabled as field 2 (tag 16). Bit 1 marks name
     * and bit 2 marks enabled.
     */
    public static final class AppListsRequest extends
            l<AppListsRequest, AppListsRequest.Builder> implements
            AppListsRequestOrBuilder {
        private static volatile y<AppListsRequest> parser;
        private static final AppListsRequest defaultInstance = new AppListsRequest();
        private int bits;
        private boolean enabled;
        private String name = "";

        static {
            defaultInstance.m();
        }

        // Use AppListsRequest.newBuilder() to construct.
        private AppListsRequest() {
        }

        public static AppListsRequest getDefaultInstance() {
            return AppListsRequest.defaultInstance;
        }

        private boolean hasName() {
            return (this.bits & 1) == 1;
        }

        private boolean hasEnabled() {
            return (this.bits & 2) == 2;
        }

        public static Builder newBuilder() {
            return AppListsRequest.defaultInstance.o();
        }

        @Override
        public final Object a(final int method, final Object arg0,
                              final Object arg1) {
            // Has the same dispatch layout as AppList, with method numbers starting at 1.
            switch (ClientRequest$1.switchMap[method - 1]) {
                case 1: {
                    return new AppListsRequest();
                }
                case 2: {
                    return AppListsRequest.defaultInstance;
                }
                case 3: {
                    return null;
                }
                case 4: {
                    return new Builder((byte) 0);
                }
                case 5: {
                    final l.j visitor =
                            (l.j) arg0;
                    final AppListsRequest other = (AppListsRequest) arg1;
                    this.name =
                            visitor.a(hasName(), this.name,
                                    other.hasName(), other.name);
                    this.enabled =
                            visitor.a(hasEnabled(),
                                    this.enabled,
                                    other.hasEnabled(),
                                    other.enabled);
                    // Bits from other are merged only for this visitor, as in AppList.
                    if (visitor == l.h.a) {
                        this.bits |=
                                other.bits;
                    }
                    return this;
                }
                case 6: {
                    final com.google.b.f input =
                            (com.google.b.f) arg0;
                    boolean done = false;
                    // Any tag other than 10 or 16 goes to a(tag, input). If that returns false, or
                    // the tag is 0, reading stops.
                    while (!done) {
                        o unfinishedMessage = null;
                        try {
                            final int tag = input.a();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                default: {
                                    if (!a(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    final String value =
                                            input.c();
                                    this.bits |= 1;
                                    this.name = value;
                                    break;
                                }
                                // 16 = field 2 * 8 + 0, a varint read as a boolean.
                                case 16: {
                                    this.bits |= 2;
                                    this.enabled =
                                            input.b();
                                    break;
                                }
                            }
                        } catch (o e) {
                            unfinishedMessage = e;
                            unfinishedMessage.a =
                                    this;
                            throw new RuntimeException(unfinishedMessage);
                        } catch (IOException e2) {
                            unfinishedMessage =
                                    new o(
                                            e2.getMessage());
                            unfinishedMessage.a =
                                    this;
                            throw new RuntimeException(unfinishedMessage);
                        }
                    }
                    break;
                }
                case 7: {
                    break;
                }
                case 8: {
                    // Created lazily with the same double-checked pattern as AppList's parser.
                    if (AppListsRequest.parser == null) {
                        synchronized (AppListsRequest.class) {
                            if (AppListsRequest.parser == null) {
                                AppListsRequest.parser =
                                        new l.b_2<>(
                                                AppListsRequest.defaultInstance);
                            }
                        }
                    }
                    return AppListsRequest.parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return AppListsRequest.defaultInstance;
        }

        @Override
        public final void a(final com.google.b.g output)
                throws IOException {
            if ((1 & this.bits) == 1) {
                output.a(1, this.name);
            }
            if ((2 & this.bits) == 2) {
                output.a(2, this.enabled);
            }
            r.a(output);
        }

        @Override
        public final int c() {
            final int size = this.s_2;
            if (size != -1) {
                return size;
            }

            int _size = 0;
            if ((1 & this.bits) == 1) {
                _size +=
                        com.google.b.g.b(1,
                                this.name);
            }
            if ((2 & this.bits) == 2) {
                // An enabled value adds a fixed size that depends only on field number 2.
                _size +=
                        com.google.b.g.i(2);
            }
            _size += r.d();
            this.s_2 = _size;
            return _size;
        }

        public static final class Builder extends
                l.a_2<AppListsRequest, Builder>
                implements AppListsRequestOrBuilder {
            private Builder() {
                super(AppListsRequest.defaultInstance);
            }

            Builder(byte ignored) {
                this();
            }
        }
    }

    public interface AppListsRequestOrBuilder extends
            w {
    }

    /**
     * Has a single page (field 1, bit 1) and two repeated lists: pages (field 3) and changeEvents
     * (field 6). The lists have no presence bits, and their size alone decides what is written.
     */
    public static final class AppPageResponse extends
            l<AppPageResponse, AppPageResponse.Builder> implements
            AppPageResponseOrBuilder {
        private static volatile y<AppPageResponse> parser;
        private static final AppPageResponse defaultInstance = new AppPageResponse();
        private int bits;
        private com.appspot.swisscodemonkeys.shared.proto.SharedProto.Page page;

        /**
         * This list is public. Elements added from outside are written and counted by c() without
         * any bit.
         */
        public n.g<com.appspot.swisscodemonkeys.shared.proto.SharedProto.Page> pages = z.d();

        private n.g<ChangeEventInfo> changeEvents = z.d();

        static {
            defaultInstance.m();
        }

        // Use AppPageResponse.newBuilder() to construct.
        private AppPageResponse() {
        }

        public static AppPageResponse parseFrom(final byte[] data) {
            return l.a(AppPageResponse.defaultInstance, data);
        }

        public static AppPageResponse getDefaultInstance() {
            return AppPageResponse.defaultInstance;
        }

        public static Builder newBuilder() {
            return AppPageResponse.defaultInstance.o();
        }

        @Override
        public final Object a(final int method, final Object arg0,
                              final Object arg1) {
            switch (ClientRequest$1.switchMap[method - 1]) {
                case 1: {
                    return new AppPageResponse();
                }
                case 2: {
                    return AppPageResponse.defaultInstance;
                }
                // The only message here whose case 3 does work: it calls b() on both lists. The
                // other messages just return null.
                case 3: {
                    this.pages.b();
                    this.changeEvents.b();
                    return null;
                }
                case 4: {
                    return new Builder((byte) 0);
                }
                case 5: {
                    final l.j visitor =
                            (l.j) arg0;
                    final AppPageResponse other = (AppPageResponse) arg1;
                    // page, pages and changeEvents are merged with the two-argument visitor call,
                    // which takes no presence flags.
                    this.page = visitor.a(this.page, other.page);
                    this.pages =
                            visitor.a(this.pages,
                                    other.pages);
                    this.changeEvents =
                            visitor.a(this.changeEvents,
                                    other.changeEvents);
                    if (visitor == l.h.a) {
                        this.bits |=
                                other.bits;
                    }
                    return this;
                }
                case 6: {
                    final com.google.b.f input =
                            (com.google.b.f) arg0;
                    // The registry is passed on to the nested Page and ChangeEventInfo parsers.
                    // The other messages here ignore arg1.
                    final com.google.b.i extensionRegistry =
                            (com.google.b.i) arg1;
                    boolean done = false;
                    while (!done) {
                        o unfinishedMessage = null;
                        try {
                            final int tag = input.a();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                default: {
                                    if (!a(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    com.appspot.swisscodemonkeys.shared.proto.SharedProto.Page.Builder subBuilder = null;
                                    // If a page was already read, its builder is kept so that a
                                    // second field 1 in the same input merges into it instead of
                                    // replacing it.
                                    if ((this.bits & 1) == 1) {
                                        subBuilder = this.page.o();
                                    }
                                    this.page =
                                            input.a(
                                                    com.appspot.swisscodemonkeys.shared.proto.SharedProto.Page
                                                            .parser(),
                                                    extensionRegistry);
                                    // Merge into an already present page instead of replacing it.
                                    if (subBuilder != null) {
                                        subBuilder.a(this.page);
                                        this.page =
                                                (com.appspot.swisscodemonkeys.shared.proto.SharedProto.Page) subBuilder
                                                        .f();
                                    }
                                    // The bit is set after the merge, so a parse failure inside
                                    // input.a leaves bit 1 as it was.
                                    this.bits |= 1;
                                    break;
                                }
                                case 26: {
                                    // Before the first add, the list is swapped for l.a(pages)
                                    // whenever a() is false. The add then goes to the new list.
                                    if (!this.pages.a()) {
                                        this.pages =
                                                l.a(this.pages);
                                    }
                                    // Each tag 26 (field 3 * 8 + 2) adds one Page, so elements
                                    // keep the order in which they appear in the input.
                                    this.pages
                                            .add(
                                                    input.a(
                                                            com.appspot.swisscodemonkeys.shared.proto.SharedProto.Page
                                                                    .parser(),
                                                            extensionRegistry));
                                    break;
                                }
                                // 50 = field 6 * 8 + 2. Each occurrence adds one ChangeEventInfo
                                // at the end.
                                case 50: {
                                    if (!this.changeEvents.a()) {
                                        this.changeEvents =
                                                l.a(this.changeEvents);
                                    }
                                    this.changeEvents
                                            .add(
                                                    input.a(
                                                            ChangeEventInfo
                                                                    .parser(),
                                                            extensionRegistry));
                                    break;
                                }
                            }
                        } catch (o e) {
                            unfinishedMessage = e;
                            unfinishedMessage.a =
                                    this;
                            throw new RuntimeException(unfinishedMessage);
                        } catch (IOException e2) {
                            unfinishedMessage =
                                    new o(
                                            e2.getMessage());
                            unfinishedMessage.a =
                                    this;
                            throw new RuntimeException(unfinishedMessage);
                        }
                    }
                    break;
                }
                case 7: {
                    break;
                }
                case 8: {
                    if (AppPageResponse.parser == null) {
                        synchronized (AppPageResponse.class) {
                            if (AppPageResponse.parser == null) {
                                AppPageResponse.parser =
                                        new l.b_2<>(
                                                AppPageResponse.defaultInstance);
                            }
                        }
                    }
                    return AppPageResponse.parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return AppPageResponse.defaultInstance;
        }

        /**
         * Never returns null: with no page set, it returns Page's default instance.
         */
        public final com.appspot.swisscodemonkeys.shared.proto.SharedProto.Page getPage() {
            return this.page == null ? com.appspot.swisscodemonkeys.shared.proto.SharedProto.Page.getDefaultInstance()
                    : this.page;
        }

        @Override
        public final void a(final com.google.b.g output)
                throws IOException {
            if ((1 & this.bits) == 1) {
                // Goes through getPage, so a set bit with a null page writes the default Page
                // instead of failing on null.
                output.a(1, getPage());
            }
            // Each element is written as its own field 3 entry, in list order. An empty list
            // writes nothing.
            for (int i = 0; i < this.pages.size(); i++) {
                output.a(
                        3, this.pages.get(i));
            }
            for (int i = 0; i < this.changeEvents.size(); i++) {
                output.a(
                        6, this.changeEvents
                                .get(i));
            }
            r.a(
                    output);
        }

        @Override
        public final int c() {
            final int size = this.s_2;
            if (size != -1) {
                return size;
            }

            int _size = 0;
            if ((1 & this.bits) == 1) {
                _size +=
                        com.google.b.g.b(1, getPage());
            }
            // Sums one entry per element, matching the writer's loop. For example, two pages add
            // two field 3 sizes.
            for (int i = 0; i < this.pages.size(); i++) {
                _size +=
                        com.google.b.g.b(3, this.pages
                                .get(i));
            }
            for (int i = 0; i < this.changeEvents.size(); i++) {
                _size +=
                        com.google.b.g.b(6, this.changeEvents
                                .get(i));
            }
            _size += r.d();
            this.s_2 = _size;
            return _size;
        }

        public static final class Builder extends
                l.a_2<AppPageResponse, Builder>
                implements AppPageResponseOrBuilder {
            private Builder() {
                super(AppPageResponse.defaultInstance);
            }

            Builder(byte ignored) {
                this();
            }
        }
    }

    public interface AppPageResponseOrBuilder extends
            w {
    }

    /**
     * Has one field, appId, as field 1 (tag 10) with presence bit 1.
     */
    public static final class AppPageRequest extends
            l<AppPageRequest, AppPageRequest.Builder> implements
            AppPageRequestOrBuilder {
        private static volatile y<AppPageRequest> parser;
        private static final AppPageRequest defaultInstance = new AppPageRequest();
        private int bits;
        private String appId = "";

        static {
            defaultInstance.m();
        }

        // Use AppPageRequest.newBuilder() to construct.
        private AppPageRequest() {
        }

        /**
         * Null throws before the bit is set, so hasAppId() stays unchanged on failure.
         */
        static void setAppId(final AppPageRequest request, final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            request.bits |= 1;
            request.appId = value;
        }

        private boolean hasAppId() {
            return (this.bits & 1) == 1;
        }

        public static Builder newBuilder() {
            return AppPageRequest.defaultInstance.o();
        }

        @Override
        public final Object a(final int method, final Object arg0,
                              final Object arg1) {
            switch (ClientRequest$1.switchMap[method - 1]) {
                case 1: {
                    return new AppPageRequest();
                }
                case 2: {
                    return AppPageRequest.defaultInstance;
                }
                case 3: {
                    return null;
                }
                case 4: {
                    return new Builder((byte) 0);
                }
                case 5: {
                    final l.j visitor =
                            (l.j) arg0;
                    final AppPageRequest other = (AppPageRequest) arg1;
                    this.appId =
                            visitor.a(hasAppId(), this.appId,
                                    other.hasAppId(), other.appId);
                    // Bits from other are merged only for this visitor, as in the other messages.
                    if (visitor == l.h.a) {
                        this.bits |=
                                other.bits;
                    }
                    return this;
                }
                case 6: {
                    final com.google.b.f input =
                            (com.google.b.f) arg0;
                    boolean done = false;
                    while (!done) {
                        o unfinishedMessage = null;
                        try {
                            final int tag = input.a();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                default: {
                                    // Every tag except 10 goes to a(tag, input). Tag 0, or a false
                                    // result, ends the loop.
                                    if (!a(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    final String value =
                                            input.c();
                                    this.bits |= 1;
                                    this.appId = value;
                                    break;
                                }
                            }
                        } catch (o e) {
                            unfinishedMessage = e;
                            unfinishedMessage.a =
                                    this;
                            throw new RuntimeException(unfinishedMessage);
                        } catch (IOException e2) {
                            unfinishedMessage =
                                    new o(
                                            e2.getMessage());
                            unfinishedMessage.a =
                                    this;
                            throw new RuntimeException(unfinishedMessage);
                        }
                    }
                    break;
                }
                case 7: {
                    break;
                }
                case 8: {
                    if (AppPageRequest.parser == null) {
                        synchronized (AppPageRequest.class) {
                            if (AppPageRequest.parser == null) {
                                AppPageRequest.parser =
                                        new l.b_2<>(
                                                AppPageRequest.defaultInstance);
                            }
                        }
                    }
                    return AppPageRequest.parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return AppPageRequest.defaultInstance;
        }

        @Override
        public final void a(final com.google.b.g output)
                throws IOException {
            // An empty appId is still written if the bit is set, for example after setAppId("").
            // An unset appId is never written.
            if ((1 & this.bits) == 1) {
                output.a(1, this.appId);
            }
            r.a(output);
        }

        @Override
        public final int c() {
            final int size = this.s_2;
            if (size != -1) {
                return size;
            }

            int _size = 0;
            if ((1 & this.bits) == 1) {
                _size +=
                        com.google.b.g.b(1, this.appId);
            }
            _size += r.d();
            this.s_2 = _size;
            return _size;
        }

        public static final class Builder extends
                l.a_2<AppPageRequest, Builder>
                implements AppPageRequestOrBuilder {
            private Builder() {
                super(AppPageRequest.defaultInstance);
            }

            Builder(byte ignored) {
                this();
            }

            /**
             * Null throws NullPointerException from AppPageRequest.setAppId after e() has already
             * run.
             */
            public final Builder setAppId(final String value) {
                e();
                AppPageRequest.setAppId((AppPageRequest) this.a, value);
                return this;
            }
        }
    }

    public interface AppPageRequestOrBuilder extends
            w {
    }
}
