/*
 * Reads three kinds of data from APK files: sorted dex class names, the manifest as trees of
 * XmlElement messages, and the zip entries with their compressed sizes, plus an MD5 helper for
 * byte arrays. parseManifest first decodes the binary manifest chunk by chunk, feeding every event
 * both to an XmlTranslator that builds XML text and to an ApkMetaTranslator built from the
 * resource table and locale, and caches that text on the ApkFile. It then re-reads the text with
 * an XmlPull parser and builds each element tree recursively through parseElement. Checked
 * exceptions from these steps reach callers unchanged through sneakyThrow, even though the methods
 * declare none.
 */
package app.scanner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.core2.PackageUtil;
import app.proto.XmlAttribute;
import app.proto.XmlElement;

import com.google.binary.buffer.util.ByteUtil;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.dongliu.apk.parser.ApkFile;
import net.dongliu.apk.parser.bean.DexClass;
import net.dongliu.apk.parser.exception.ParserException;
import net.dongliu.apk.parser.parser.ApkMetaTranslator;
import net.dongliu.apk.parser.parser.BinaryXmlParser;
import net.dongliu.apk.parser.parser.CompositeXmlStreamer;
import net.dongliu.apk.parser.parser.XmlStreamer;
import net.dongliu.apk.parser.parser.XmlTranslator;
import net.dongliu.apk.parser.struct.ChunkHeader;
import net.dongliu.apk.parser.struct.ResourceValue;
import net.dongliu.apk.parser.struct.StringPoolHeader;
import net.dongliu.apk.parser.struct.resource.ResourceTable;
import net.dongliu.apk.parser.struct.xml.Attribute;
import net.dongliu.apk.parser.struct.xml.Attributes;
import net.dongliu.apk.parser.struct.xml.XmlNamespaceEndTag;
import net.dongliu.apk.parser.struct.xml.XmlNamespaceStartTag;
import net.dongliu.apk.parser.struct.xml.XmlNodeEndTag;
import net.dongliu.apk.parser.struct.xml.XmlNodeStartTag;
import net.dongliu.apk.parser.struct.xml.XmlResourceMapHeader;
import net.dongliu.apk.parser.utils.ParseUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads class names, manifest elements and zip entries of APK files.
 */
public class ApkParser {

    /**
     * Returns the sorted names of the dex classes, leaving out classes whose name ends
     * with '$' and digits. The APK file is closed afterwards.
     */
    public final List<String> listClassNames(ApkFile apkFile) {
        ArrayList<String> list;
        try {
            list = new ArrayList<>();
            // getDexClasses may throw; the finally block still closes the file.
            DexClass[] dexClasses = apkFile.getDexClasses();
            for (DexClass dexClass : dexClasses) {
                // Class types are descriptors such as "Lcom/a/B;"; anything not starting with 'L'
                // and ending with ';', such as array or primitive types, is skipped.
                String classType = dexClass.classType;
                int end = classType.length();
                if (end >= 2 && classType.charAt(0) == 'L') {
                    end--;
                    if (classType.charAt(end) == ';') {
                        boolean anonymous = false;
                        // Scans backwards from the character before ';' over digits: "Lcom/a/B$1;"
                        // reaches '$' after '1' and is left out, while "Lcom/a/B$Inner;" stops at
                        // 'r' and "Lcom/a/B2;" stops at 'B', so both are kept.
                        for (int i = classType.length() - 2; i >= 1; i--) {
                            char c = classType.charAt(i);
                            if (c == '$') {
                                anonymous = true;
                                break;
                            }
                            if (!Character.isDigit(c)) {
                                break;
                            }
                        }
                        if (!anonymous) {
                            // Drops the leading 'L' and trailing ';' and turns slashes into dots:
                            // "Lcom/a/B;" becomes "com.a.B".
                            list.add(classType.substring(1, end).replace('/', '.'));
                        }
                    }
                }
            }
            // Natural String order, so upper-case names sort before lower-case ones.
            Collections.sort(list);
        } finally {
            apkFile.close();
        }
        return list;
    }

    /**
     * Returns the top-level elements of the manifest, normally one root element holding the whole
     * tree. The decoded text is cached on the ApkFile, so later calls skip the binary decoding.
     */
    public Collection<XmlElement> parseManifest(ApkFile apkFile) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // Namespace awareness makes getName and getAttributeName return local names without
            // prefixes, so android:name arrives as name.
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            // Decodes only once per ApkFile; manifestParsed and manifestXml are set together at
            // the end of this block.
            if (!apkFile.manifestParsed) {
                apkFile.parseResourceTable();
                XmlTranslator xmlTranslator = new XmlTranslator();
                ResourceTable resourceTable = apkFile.resourceTable;
                Locale preferredLocale = apkFile.preferredLocale;
                // Every decoding event goes to both streamers through the composite; only the
                // translator's text is used later in this method.
                XmlStreamer[] streamers = {xmlTranslator, new ApkMetaTranslator(resourceTable, preferredLocale)};
                CompositeXmlStreamer rootVisitor = new CompositeXmlStreamer(streamers);
                byte[] manifestBytes = apkFile.getFileData("AndroidManifest.xml");
                // An APK without a manifest entry fails here with ParserException, which reaches
                // the caller unchanged.
                if (manifestBytes == null) {
                    throw new ParserException("Manifest file not found");
                }
                apkFile.parseResourceTable();
                ByteBuffer xmlBuffer = ByteBuffer.wrap(manifestBytes);
                BinaryXmlParser binaryXmlParser = new BinaryXmlParser(xmlBuffer, apkFile.resourceTable);
                Locale preferredLocale2 = apkFile.preferredLocale;
                // The parser keeps its own locale unless the ApkFile has a preferred one.
                if (preferredLocale2 != null) {
                    binaryXmlParser.locale = preferredLocale2;
                }
                binaryXmlParser.xmlStreamer = rootVisitor;
                // The first chunk is the XML header, the string pool follows it.
                if (binaryXmlParser.readChunkHeader() != null) {
                    ChunkHeader header = binaryXmlParser.readChunkHeader();
                    if (header != null) {
                        // The chunk must be of type 1 or checkChunkType throws; its body becomes
                        // the string pool that every later index lookup uses.
                        ParseUtils.checkChunkType(1, header.chunkType);
                        binaryXmlParser.stringPool = ParseUtils.readStringPool(binaryXmlParser.buffer, (StringPoolHeader) header);
                        header = binaryXmlParser.readChunkHeader();
                        if (header != null) {
                            // Optional resource map with the ids of the attribute names.
                            if (header.chunkType == 384) {
                                // Each entry is a 4-byte id, so a body of 40 bytes gives 10 ids.
                                int count = ((XmlResourceMapHeader) header).getBodySize() / 4;
                                long[] attrIds = new long[count];

                                for (int i = 0; i < attrIds.length; ++i) {
                                    attrIds[i] = ByteUtil.readUInt(binaryXmlParser.buffer);
                                }

                                binaryXmlParser.resourceMap = new String[attrIds.length];

                                for (int i = 0; i < attrIds.length; ++i) {
                                    String[] resourceMap = binaryXmlParser.resourceMap;
                                    long attrId = attrIds[i];
                                    // Ids missing from the known table get a hex name, for example
                                    // 0x7f010000 becomes "AttrId:0x7f010000".
                                    String attrName = Attribute.AttrIds.ids.get((int) attrId);
                                    if (attrName == null) {
                                        attrName = "AttrId:0x" + Long.toHexString(attrId);
                                    }

                                    resourceMap[i] = attrName;
                                }

                                header = binaryXmlParser.readChunkHeader();
                            }

                            while (header != null) {
                                // Where this chunk's body starts; used after the switch to re-seek
                                // past the whole body.
                                long position = binaryXmlParser.buffer.position();
                                int nameRef;
                                int ns;
                                // Types 256 to 259 produce namespace start, namespace end, element
                                // start and element end events; 260 is read and passed over
                                // without an event.
                                switch (header.chunkType) {
                                    case 256:
                                        ns = binaryXmlParser.buffer.getInt();
                                        nameRef = binaryXmlParser.buffer.getInt();
                                        XmlNamespaceStartTag namespaceStart = new XmlNamespaceStartTag();
                                        // Indexes of zero or below leave prefix and uri unset.
                                        if (ns > 0) {
                                            namespaceStart.prefix = binaryXmlParser.stringPool.pool[ns];
                                        }

                                        if (nameRef > 0) {
                                            namespaceStart.uri = binaryXmlParser.stringPool.pool[nameRef];
                                        }

                                        binaryXmlParser.xmlStreamer.onNamespaceStart(namespaceStart);
                                        break;
                                    case 257:
                                        ns = binaryXmlParser.buffer.getInt();
                                        nameRef = binaryXmlParser.buffer.getInt();
                                        XmlNamespaceEndTag namespaceEnd = new XmlNamespaceEndTag();
                                        if (ns > 0) {
                                            namespaceEnd.prefix = binaryXmlParser.stringPool.pool[ns];
                                        }

                                        if (nameRef > 0) {
                                            namespaceEnd.uri = binaryXmlParser.stringPool.pool[nameRef];
                                        }

                                        binaryXmlParser.xmlStreamer.onNamespaceEnd(namespaceEnd);
                                        break;
                                    case 258:
                                        ns = binaryXmlParser.buffer.getInt();
                                        nameRef = binaryXmlParser.buffer.getInt();
                                        XmlNodeStartTag startTag = new XmlNodeStartTag();
                                        if (ns > 0) {
                                            startTag.namespace = binaryXmlParser.stringPool.pool[ns];
                                        }

                                        startTag.name = binaryXmlParser.stringPool.pool[nameRef];
                                        // Of the six 16-bit fields after the name, only the third,
                                        // the attribute count, is kept; the others are read just
                                        // to move the buffer forward.
                                        ByteUtil.readUShort(binaryXmlParser.buffer);
                                        ByteUtil.readUShort(binaryXmlParser.buffer);
                                        int attributeCount = ByteUtil.readUShort(binaryXmlParser.buffer);
                                        ByteUtil.readUShort(binaryXmlParser.buffer);
                                        ByteUtil.readUShort(binaryXmlParser.buffer);
                                        ByteUtil.readUShort(binaryXmlParser.buffer);
                                        Attributes attrs = new Attributes(attributeCount);

                                        for (int i = 0; i < attributeCount; ++i) {
                                            // Each attribute record is a namespace index, a name
                                            // index, a raw value index and a typed value, read in
                                            // that order.
                                            int attrNs = binaryXmlParser.buffer.getInt();
                                            int attrName = binaryXmlParser.buffer.getInt();
                                            Attribute attr = new Attribute();
                                            if (attrNs > 0) {
                                                attr.namespace = binaryXmlParser.stringPool.pool[attrNs];
                                            }

                                            attr.name = binaryXmlParser.stringPool.pool[attrName];
                                            // An empty pooled name falls back to the resource map
                                            // entry at the same index, when the map exists and is
                                            // long enough.
                                            if (attr.name.isEmpty()) {
                                                String[] namesCache = binaryXmlParser.resourceMap;
                                                if (namesCache != null && attrName < namesCache.length) {
                                                    attr.name = namesCache[attrName];
                                                }
                                            }

                                            int rawValueRef = binaryXmlParser.buffer.getInt();
                                            if (rawValueRef > 0) {
                                                attr.rawValue = binaryXmlParser.stringPool.pool[rawValueRef];
                                            }

                                            ResourceValue typedValue = ParseUtils.readResValue(binaryXmlParser.buffer, binaryXmlParser.stringPool);
                                            attr.typedValue = typedValue;
                                            if (binaryXmlParser.xmlStreamer != null) {
                                                ResourceTable resources = binaryXmlParser.resourceTable;
                                                Locale locale = binaryXmlParser.locale;
                                                // Value order: the raw string first, else the typed
                                                // value rendered with the resource table and locale,
                                                // else "".
                                                String value = attr.rawValue;
                                                if (value == null) {
                                                    if (typedValue != null) {
                                                        value = typedValue.toStringValue(resources, locale);
                                                    } else {
                                                        value = "";
                                                    }
                                                }

                                                // Digit-only values of names listed in intAttributes
                                                // are turned into their display form; if that
                                                // throws, the digits are kept.
                                                if (BinaryXmlParser.intAttributes.contains(attr.name) && value != null && value.length() != 0 && isDigits(value)) {
                                                    try {
                                                        value = binaryXmlParser.getFinalValueAsString(attr.name, value);
                                                    } catch (Exception ignored) {
                                                    }
                                                }

                                                attr.value = value;
                                                attrs.attributes[i] = attr;
                                            }
                                        }

                                        startTag.attributes = attrs;
                                        if (binaryXmlParser.xmlStreamer != null) {
                                            binaryXmlParser.xmlStreamer.onStartTag(startTag);
                                        }
                                        break;
                                    case 259:
                                        XmlNodeEndTag endTag = new XmlNodeEndTag();
                                        ns = binaryXmlParser.buffer.getInt();
                                        nameRef = binaryXmlParser.buffer.getInt();
                                        if (ns > 0) {
                                            endTag.namespace = binaryXmlParser.stringPool.pool[ns];
                                        }

                                        endTag.name = binaryXmlParser.stringPool.pool[nameRef];
                                        if (binaryXmlParser.xmlStreamer != null) {
                                            binaryXmlParser.xmlStreamer.onEndTag(endTag);
                                        }
                                        break;
                                    case 260:
                                        ns = binaryXmlParser.buffer.getInt();
                                        if (ns > 0) {
                                            String data = binaryXmlParser.stringPool.pool[ns];
                                        }

                                        ParseUtils.readResValue(binaryXmlParser.buffer, binaryXmlParser.stringPool);
                                        break;
                                    default:
                                        // Other types from 256 to 383 are skipped by body size;
                                        // anything outside that range aborts the parse.
                                        if (header.chunkType < 256 || header.chunkType > 383) {
                                            throw new ParserException("Unexpected chunk type:" + header.chunkType);
                                        }

                                        ByteUtil.skip(binaryXmlParser.buffer, header.getBodySize());
                                        break;
                                }

                                // Re-seeking from the recorded body start keeps the next header
                                // aligned even when a case read fewer bytes than the body holds.
                                ByteUtil.position(binaryXmlParser.buffer, position + (long) header.getBodySize());
                                header = binaryXmlParser.readChunkHeader();
                            }
                        }
                    }
                }

                // Caches the text so the next call goes straight to the pull parse below.
                apkFile.manifestXml = xmlTranslator.sb.toString();
                apkFile.manifestParsed = true;
            }

            // translate String to XmlElement.
            String manifestString = apkFile.manifestXml;
            // Second stage: the cached text is read back as ordinary XML.
            parser.setInput(new StringReader(manifestString));

            ArrayList<XmlElement> elements = new ArrayList<XmlElement>();

            try {
                while (true) {
                    // nextToken also reports comments and whitespace; only start tags matter, and
                    // parseElement consumes each one through its end tag, so this loop sees only
                    // top-level elements.
                    int eventType = parser.nextToken();
                    if (eventType == XmlPullParser.END_DOCUMENT) {
                        break;
                    }
                    if (eventType == XmlPullParser.START_TAG) {
                        XmlElement element = parseElement(parser);
                        elements.add(element);
                    }
                }
            } catch (XmlPullParserException e) {
                // Wrapped as IOException, which the outer catch passes on through sneakyThrow.
                throw new IOException("pull parser exception", e);
            }

            return elements;
        } catch (Throwable t) {
            // Every failure, checked or not, leaves unchanged and undeclared.
            throw sneakyThrow(t);
        }
    }

    /**
     * True when every char passes Character.isDigit, which also accepts non-ASCII digits; an empty
     * string gives true, so the caller checks the length first.
     */
    private static boolean isDigits(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Reads the element at the current start tag, with its attributes and child elements. */
    public static XmlElement parseElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Precondition: the parser sits on a START_TAG; on return it sits on that element's
        // END_TAG.
        XmlElement.Builder element = XmlElement.newBuilder();
        String name = parser.getName();
        // copyOnWrite comes before each direct change to the builder's instance, so a message
        // already returned by build() is not changed.
        element.copyOnWrite();
        XmlElement.setName((XmlElement) element.instance, name);
        for (int i = 0; i < parser.getAttributeCount(); ++i) {
            XmlAttribute.Builder attrBuilder = XmlAttribute.newBuilder();
            // With namespace awareness on this is the local name; the prefix and namespace are not
            // stored.
            String attrName = parser.getAttributeName(i);
            attrBuilder.copyOnWrite();
            XmlAttribute.setName((XmlAttribute)attrBuilder.instance, attrName);

            String attrValue = parser.getAttributeValue(i);
            attrBuilder.copyOnWrite();
            XmlAttribute.setValue((XmlAttribute)attrBuilder.instance, attrValue);

            element.copyOnWrite();
            XmlElement xmlElement = (XmlElement) element.instance;

            // The builder's instance starts with the shared immutable empty list, so it is copied
            // before the first add.
            if (!((AbstractProtobufList)xmlElement.attributes).isMutable) {
                xmlElement.attributes = GeneratedMessageLite.mutableCopy(xmlElement.attributes);
            }

            xmlElement.attributes.add((XmlAttribute)attrBuilder.build());
        }
        // Child start tags recurse, and each recursive call consumes its own END_TAG, so the first
        // END_TAG seen here closes this element; text and other tokens are ignored.
        while (true) {
            int eventType = parser.nextToken();
            if (eventType == XmlPullParser.END_TAG) {
                break;
            }
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                XmlElement child = parseElement(parser);
                element.copyOnWrite();
                XmlElement.addChild((XmlElement) element.instance, child);
            }
        }
        // Example: <a x="1"><b/></a> gives element a with attribute x=1 and one child b with no
        // attributes or children.
        return (XmlElement)element.build();
    }

    /**
     * The context is not stored; the instance holds no state, so one parser serves any number of
     * calls.
     */
    public ApkParser(Context context) {
        context.getApplicationContext();
    }

    /**
     * Lists the entries of the package's base APK, found through publicSourceDir, sorted by name.
     */
    public final Collection<ZipEntryInfo> listZipEntries(PackageInfo packageInfo) {
        try {
            final PackageManager pm = PackageUtil.getPackageManager2();
            // An unknown package name throws NameNotFoundException, which reaches the caller
            // through sneakyThrow.
            final String path = pm.getApplicationInfo(
                    packageInfo.packageName, 0
            ).publicSourceDir;

            final List<ZipEntryInfo> list = new ArrayList<>();
            final ZipFile zipFile = new ZipFile(path);
            try {
                final Enumeration<? extends ZipEntry> e = zipFile.entries();
                while (e.hasMoreElements()) {
                    final ZipEntry entry = e.nextElement();
                    // The compressed size is narrowed to int; ZipEntry reports -1 when the size is
                    // unknown.
                    list.add(new ZipEntryInfo(entry.getName(), (int) entry.getCompressedSize()));
                }
                // Case-sensitive order, so "AndroidManifest.xml" sorts before "classes.dex".
                Collections.sort(list, (lhs, rhs) -> lhs.name.compareTo(rhs.name));
            } finally {
                // Closed in finally, so a failure while listing still releases the file.
                zipFile.close();
            }
            return list;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the 16-byte MD5 digest of the whole array; a fresh MessageDigest on each call means
     * calls share no state.
     */
    public final byte[] md5(byte[] bytes) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        messageDigest.update(bytes);
        return messageDigest.digest();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // declared return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * An entry name and its compressed size in bytes, as listed by listZipEntries.
     */
    public static class ZipEntryInfo {

        public final String name;
        public final int size;

        public ZipEntryInfo(String name, int size) {
            this.name = name;
            this.size = size;
        }
    }
}
