/*
 * Holds one app record on the protobuf lite runtime: fourteen singular fields (strings, int32, a
 * double, an int64 and a nested PermissionInfo) plus a repeated list of screenshot URLs.
 * bitField0_ has one bit per singular field, and only fields whose bit is set are written and
 * sized. The Builder's setters copy the instance, then call private setters that refuse null
 * strings and messages and raise the field's bit. dynamicMethod parses tags 10 to 122, merges
 * through the runtime's visitor and lazily creates the parser. Everything starts from the frozen
 * DEFAULT_INSTANCE.
 */
package app.proto.settings;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Details of one app as the app page shows them; also the related apps of a page and the
 * app pages listed by FetchAppsResponse.
 */
public final class AppDetails extends GeneratedMessageLite<AppDetails, AppDetails.Builder> {
    /**
     * Presence bits in declaration order, from 0x1 for packageName to 0x2000 for permissionInfo,
     * skipping screenshotUrls. That list has no bit; its length alone decides what is written.
     */
    private int bitField0_;
    /**
     * String fields start as empty strings, but one is written only after its bit is set, whether
     * by a setter, by parsing or by a merge.
     */
    public String packageName = "";
    public String title = "";
    public String developer = "";
    public String iconUrl = "";
    public int score = 0;
    public double rating = 0D;
    public int ratingsCount = 0;
    public String sizeText = "";
    public int downloads = 0;
    public long updateTime = 0L;
    /**
     * This starts as the shared empty immutable list. addScreenshotUrls and the parser replace it
     * with a mutable copy before adding.
     */
    public Internal.ProtobufList<String> screenshotUrls = emptyProtobufList();
    public String description = "";
    public String versionName = "";
    public String price = "";
    /**
     * This is null until it is set, parsed or merged; getPermissionInfo substitutes
     * PermissionInfo's default instance.
     */
    public PermissionInfo permissionInfo;

    private AppDetails() {}

    private void setPackageName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        packageName = value;
        // Raising the bit makes even an explicit empty string be written, unlike a packageName
        // that was never set.
        bitField0_ |= 0x00000001;
    }

    private void setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        title = value;
        bitField0_ |= 0x00000002;
    }

    private void setDeveloper(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        developer = value;
        bitField0_ |= 0x00000004;
    }

    private void setIconUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        iconUrl = value;
        bitField0_ |= 0x00000008;
    }

    private void setScore(int value) {
        // No range check: any int, negatives included, is stored and later written as an int32
        // varint.
        score = value;
        bitField0_ |= 0x00000010;
    }

    private void setRating(double value) {
        // Any double is accepted, NaN included, and is written as 8 fixed bytes.
        rating = value;
        bitField0_ |= 0x00000020;
    }

    private void setRatingsCount(int value) {
        ratingsCount = value;
        bitField0_ |= 0x00000040;
    }

    private void setSizeText(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sizeText = value;
        bitField0_ |= 0x00000080;
    }

    private void setDownloads(int value) {
        downloads = value;
        bitField0_ |= 0x00000100;
    }

    private void setUpdateTime(long value) {
        updateTime = value;
        bitField0_ |= 0x00000200;
    }

    private void ensureScreenshotUrlsIsMutable() {
        if (!screenshotUrls.isModifiable()) {
            screenshotUrls = GeneratedMessageLite.mutableCopy(screenshotUrls);
        }
    }

    /**
     * Each call appends one entry, duplicates included. A null is refused before the list is
     * copied, so the list is untouched when the call fails.
     */
    private void addScreenshotUrls(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureScreenshotUrlsIsMutable();
        screenshotUrls.add(value);
    }

    private void setDescription(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        description = value;
        bitField0_ |= 0x00000400;
    }

    private void setVersionName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        versionName = value;
        bitField0_ |= 0x00000800;
    }

    private void setPrice(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        price = value;
        bitField0_ |= 0x00001000;
    }

    public PermissionInfo getPermissionInfo() {
        // Readers never see null here, even when no PermissionInfo was set.
        return permissionInfo == null ? PermissionInfo.getDefaultInstance() : permissionInfo;
    }

    private void setPermissionInfo(PermissionInfo value) {
        // Refusing null keeps bit 0x2000 from standing for a missing message.
        if (value == null) {
            throw new NullPointerException();
        }
        permissionInfo = value;
        bitField0_ |= 0x00002000;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, so the parser meets them in the same order it
        // lists its tags.
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeString(1, packageName);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeString(2, title);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeString(3, developer);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeString(4, iconUrl);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            // int32 values go out as varints, so a negative score is sign-extended to 10 bytes
            // after the tag.
            output.writeInt32(5, score);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            output.writeDouble(6, rating);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            output.writeInt32(7, ratingsCount);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            output.writeString(8, sizeText);
        }
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            output.writeInt32(9, downloads);
        }
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            // updateTime is written as an int64 varint: 0 takes one byte, and larger values take
            // more.
            output.writeInt64(10, updateTime);
        }
        // Each URL is written with field 11's tag in list order; an empty list writes nothing.
        for (int i = 0; i < screenshotUrls.size(); i++) {
            output.writeString(11, screenshotUrls.get(i));
        }
        if ((bitField0_ & 0x00000400) == 0x00000400) {
            output.writeString(12, description);
        }
        if ((bitField0_ & 0x00000800) == 0x00000800) {
            output.writeString(13, versionName);
        }
        if ((bitField0_ & 0x00001000) == 0x00001000) {
            output.writeString(14, price);
        }
        if ((bitField0_ & 0x00002000) == 0x00002000) {
            output.writeMessage(15, getPermissionInfo());
        }
        // Unknown fields kept from parsing are written last, so fields this class does not declare
        // still round-trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed. The stored total is reused afterwards, and nothing here
        // resets it.
        if (size != -1) return size;

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // computeStringSize counts the tag, a length varint and the UTF-8 bytes: a packageName
            // of "abc" costs 1 + 1 + 3 = 5.
            size += CodedOutputStream.computeStringSize(1, packageName);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeStringSize(2, title);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeStringSize(3, developer);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeStringSize(4, iconUrl);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            // A score of -1 costs 11 bytes: 1 tag byte plus 10 for the sign-extended varint.
            size += CodedOutputStream.computeInt32Size(5, score);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020) {
            // This is always 9 bytes: a one-byte tag plus eight data bytes.
            size += CodedOutputStream.computeDoubleSize(6, rating);
        }
        if ((bitField0_ & 0x00000040) == 0x00000040) {
            size += CodedOutputStream.computeInt32Size(7, ratingsCount);
        }
        if ((bitField0_ & 0x00000080) == 0x00000080) {
            size += CodedOutputStream.computeStringSize(8, sizeText);
        }
        if ((bitField0_ & 0x00000100) == 0x00000100) {
            size += CodedOutputStream.computeInt32Size(9, downloads);
        }
        if ((bitField0_ & 0x00000200) == 0x00000200) {
            size += CodedOutputStream.computeInt64Size(10, updateTime);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < screenshotUrls.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(screenshotUrls.get(i));
            }
            size += dataSize;
            // Field 11's tag (90) is below 128 and takes one byte per entry. Two 10-character
            // ASCII URLs add 2 × (1 + 10) + 2 = 24.
            size += 1 * screenshotUrls.size();
        }
        if ((bitField0_ & 0x00000400) == 0x00000400) {
            size += CodedOutputStream.computeStringSize(12, description);
        }
        if ((bitField0_ & 0x00000800) == 0x00000800) {
            size += CodedOutputStream.computeStringSize(13, versionName);
        }
        if ((bitField0_ & 0x00001000) == 0x00001000) {
            size += CodedOutputStream.computeStringSize(14, price);
        }
        if ((bitField0_ & 0x00002000) == 0x00002000) {
            // This adds the tag, a length varint and PermissionInfo's own serialized size.
            size += CodedOutputStream.computeMessageSize(15, getPermissionInfo());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppDetails, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setPackageName(String value) {
            // Each setter calls copyOnWrite before changing anything, so a message already built
            // from this builder keeps its values.
            copyOnWrite();
            instance.setPackageName(value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public Builder setDeveloper(String value) {
            copyOnWrite();
            instance.setDeveloper(value);
            return this;
        }

        public Builder setIconUrl(String value) {
            copyOnWrite();
            instance.setIconUrl(value);
            return this;
        }

        public Builder setScore(int value) {
            copyOnWrite();
            instance.setScore(value);
            return this;
        }

        public Builder setRating(double value) {
            copyOnWrite();
            instance.setRating(value);
            return this;
        }

        public Builder setRatingsCount(int value) {
            copyOnWrite();
            instance.setRatingsCount(value);
            return this;
        }

        public Builder setSizeText(String value) {
            copyOnWrite();
            instance.setSizeText(value);
            return this;
        }

        public Builder setDownloads(int value) {
            copyOnWrite();
            instance.setDownloads(value);
            return this;
        }

        public Builder setUpdateTime(long value) {
            copyOnWrite();
            instance.setUpdateTime(value);
            return this;
        }

        public Builder addScreenshotUrls(String value) {
            copyOnWrite();
            instance.addScreenshotUrls(value);
            return this;
        }

        public Builder setDescription(String value) {
            copyOnWrite();
            instance.setDescription(value);
            return this;
        }

        public Builder setVersionName(String value) {
            copyOnWrite();
            instance.setVersionName(value);
            return this;
        }

        public Builder setPrice(String value) {
            copyOnWrite();
            instance.setPrice(value);
            return this;
        }

        public Builder setPermissionInfo(PermissionInfo value) {
            copyOnWrite();
            instance.setPermissionInfo(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppDetails();
            case IS_INITIALIZED:
                // A non-null answer means initialized to the runtime; no field here is required.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing. The strings are immutable, and the nested message
                // is frozen by its own build.
                screenshotUrls.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AppDetails other = (AppDetails) arg1;
                // Under MergeFromVisitor, other's packageName replaces this one only when other
                // has bit 0x1 set. The singular fields below follow the same rule, each with its
                // own bit.
                packageName = visitor.visitString(
                        (bitField0_ & 0x00000001) == 0x00000001, packageName,
                        (other.bitField0_ & 0x00000001) == 0x00000001, other.packageName);
                title = visitor.visitString(
                        (bitField0_ & 0x00000002) == 0x00000002, title,
                        (other.bitField0_ & 0x00000002) == 0x00000002, other.title);
                developer = visitor.visitString(
                        (bitField0_ & 0x00000004) == 0x00000004, developer,
                        (other.bitField0_ & 0x00000004) == 0x00000004, other.developer);
                iconUrl = visitor.visitString(
                        (bitField0_ & 0x00000008) == 0x00000008, iconUrl,
                        (other.bitField0_ & 0x00000008) == 0x00000008, other.iconUrl);
                score = visitor.visitInt(
                        (bitField0_ & 0x00000010) == 0x00000010, score,
                        (other.bitField0_ & 0x00000010) == 0x00000010, other.score);
                rating = visitor.visitDouble(
                        (bitField0_ & 0x00000020) == 0x00000020, rating,
                        (other.bitField0_ & 0x00000020) == 0x00000020, other.rating);
                ratingsCount = visitor.visitInt(
                        (bitField0_ & 0x00000040) == 0x00000040, ratingsCount,
                        (other.bitField0_ & 0x00000040) == 0x00000040, other.ratingsCount);
                sizeText = visitor.visitString(
                        (bitField0_ & 0x00000080) == 0x00000080, sizeText,
                        (other.bitField0_ & 0x00000080) == 0x00000080, other.sizeText);
                downloads = visitor.visitInt(
                        (bitField0_ & 0x00000100) == 0x00000100, downloads,
                        (other.bitField0_ & 0x00000100) == 0x00000100, other.downloads);
                updateTime = visitor.visitLong(
                        (bitField0_ & 0x00000200) == 0x00000200, updateTime,
                        (other.bitField0_ & 0x00000200) == 0x00000200, other.updateTime);
                // Merging appends other's screenshot URLs after this message's.
                screenshotUrls = visitor.visitList(screenshotUrls, other.screenshotUrls);
                description = visitor.visitString(
                        (bitField0_ & 0x00000400) == 0x00000400, description,
                        (other.bitField0_ & 0x00000400) == 0x00000400, other.description);
                versionName = visitor.visitString(
                        (bitField0_ & 0x00000800) == 0x00000800, versionName,
                        (other.bitField0_ & 0x00000800) == 0x00000800, other.versionName);
                price = visitor.visitString(
                        (bitField0_ & 0x00001000) == 0x00001000, price,
                        (other.bitField0_ & 0x00001000) == 0x00001000, other.price);
                permissionInfo = visitor.visitMessage(permissionInfo, other.permissionInfo);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // OR-ing the bits keeps a field marked as set when either side had it.
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 0 is end of input. Case order below does not matter, and default
                        // catches only unlisted tags, which parseUnknownField keeps; a false
                        // result from it (an end-group tag) also stops the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            // Tag 10 is field 1, length-delimited (1 << 3 | 2). String tags here
                            // follow the pattern field × 8 + 2, for example 18 for title and 114
                            // for price.
                            case 10: {
                                bitField0_ |= 0x00000001;
                                // readStringRequireUtf8 throws on bytes that are not valid UTF-8,
                                // which ends the parse through the catch below. The other string
                                // fields use the same call.
                                packageName = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                title = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                bitField0_ |= 0x00000004;
                                developer = input.readStringRequireUtf8();
                                break;
                            }
                            case 34: {
                                bitField0_ |= 0x00000008;
                                iconUrl = input.readStringRequireUtf8();
                                break;
                            }
                            // Tag 40 is field 5 with varint wire type (5 << 3 | 0). 56, 72 and 80
                            // are fields 7, 9 and 10 the same way.
                            case 40: {
                                bitField0_ |= 0x00000010;
                                score = input.readInt32();
                                break;
                            }
                            // Tag 49 is field 6 with wire type 1 (6 << 3 | 1), the 8-byte fixed
                            // form that readDouble expects.
                            case 49: {
                                bitField0_ |= 0x00000020;
                                rating = input.readDouble();
                                break;
                            }
                            case 56: {
                                bitField0_ |= 0x00000040;
                                ratingsCount = input.readInt32();
                                break;
                            }
                            case 66: {
                                bitField0_ |= 0x00000080;
                                sizeText = input.readStringRequireUtf8();
                                break;
                            }
                            case 72: {
                                bitField0_ |= 0x00000100;
                                downloads = input.readInt32();
                                break;
                            }
                            case 80: {
                                bitField0_ |= 0x00000200;
                                updateTime = input.readInt64();
                                break;
                            }
                            // Tag 90 (11 << 3 | 2) appends one URL per occurrence. The shared
                            // empty list is copied first.
                            case 90: {
                                if (!screenshotUrls.isModifiable()) {
                                    screenshotUrls = GeneratedMessageLite.mutableCopy(screenshotUrls);
                                }
                                screenshotUrls.add(input.readStringRequireUtf8());
                                break;
                            }
                            case 98: {
                                bitField0_ |= 0x00000400;
                                description = input.readStringRequireUtf8();
                                break;
                            }
                            case 106: {
                                bitField0_ |= 0x00000800;
                                versionName = input.readStringRequireUtf8();
                                break;
                            }
                            case 114: {
                                bitField0_ |= 0x00001000;
                                price = input.readStringRequireUtf8();
                                break;
                            }
                            // Tag 122 is field 15 (15 << 3 | 2). If permissionInfo was already
                            // present, its builder is taken before the new value overwrites the
                            // field, and the new message is merged onto it. Two occurrences
                            // therefore combine instead of the last one winning.
                            case 122: {
                                PermissionInfo.Builder subBuilder = null;
                                if ((bitField0_ & 0x00002000) == 0x00002000) {
                                    subBuilder = permissionInfo.toBuilder();
                                }
                                permissionInfo = input.readMessage(PermissionInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(permissionInfo);
                                    permissionInfo = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00002000;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse failures leave dynamicMethod wrapped in RuntimeException and carry the
                    // fields read so far.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The volatile PARSER and the locked re-check make sure one parser is created and
                // then shared.
                if (PARSER == null) {
                    synchronized (AppDetails.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AppDetails>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Only MERGE_FROM_STREAM falls through to here, and it has already filled this instance in
        // place.
        return DEFAULT_INSTANCE;
    }

    public static final AppDetails DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AppDetails();
        // Freezing the shared default keeps the instance that every Builder starts from unchanged.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<AppDetails> PARSER;

    public static AppDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppDetails> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
