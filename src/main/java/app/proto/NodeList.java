package app.proto;

import i.f.e.y;
import i.f.e.z;

import java.io.IOException;

/**
 * A message with one repeated field, items, as field 1 (tag 10).
 */
public  final class NodeList extends
        i.f.e.m_2<NodeList, NodeList.Builder> implements
        NodeListOrBuilder {
    /**
     * Starts as the shared empty list, which must be copied before the first add.
     */
    public i.f.e.o_2.e_2<DetectedItem> items =
            (i.f.e.o_2.e_2<DetectedItem>) (i.f.e.o_2.e_2) z.f;

    public static void addItems(NodeList list, DetectedItem value) {
        if (value == null) {
            throw null;
        }
        // Replaces an unmodifiable list with a modifiable copy. Otherwise the add would change a
        // shared or frozen list.
        if (!((i.f.e.c_2) list.items).d) {
            list.items = i.f.e.m_2.a(list.items);
        }
        list.items.add(value);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.c();
    }
    public static final NodeList DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new NodeList();
        DEFAULT_INSTANCE.g();
    }

    public static volatile y<NodeList> PARSER;

    @Override
    public int a() {
        int size = f;
        // Returns the cached size when f is not -1. The cache is not cleared when items change.
        if (size != -1) return size;

        size = 0;
        // Each item adds its encoded size plus its field-1 tag and length prefix.
        for (int index = 0; index < items.size(); index++) {
            size += i.f.e.h_2
                    .b(1, items.get(index));
        }
        size += e.a();
        return f = size;
    }

    @Override
    public void a(i.f.e.h_2 output) {
        for (int i = 0; i < items.size(); i++) {
            output.a(1, items.get(i));
        }
        e.a(output);
    }

    public static final class Builder extends
            i.f.e.m_2.b<
                    NodeList, Builder> implements
            NodeListOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object a(
            i.f.e.m_2.j_2 method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NodeList();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                ((i.f.e.c_2) items).d = false;
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                i.f.e.m_2.k_2 visitor = ((i.f.e.m_2.k_2) arg0);
                NodeList other = (NodeList) arg1;
                items = visitor.a(items, other.items);
                return this;
            }
            case MERGE_FROM_STREAM: {
                i.f.e.g_2 input = (i.f.e.g_2) arg0;
                i.f.e.j_2 extensionRegistry = (i.f.e.j_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.r();
                        // Tag 0 ends the input. Any tag other than 10 goes to a(tag, input), and a
                        // false result stops parsing.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                if (!((i.f.e.c_2) items).d) {
                                    items = i.f.e.m_2.a(
                                            items);
                                }
                                items.add(
                                        input.a(DetectedItem.DEFAULT_INSTANCE.e(), extensionRegistry));
                                break;
                            }
                            default: {
                                if (!a(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (i.f.e.p_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new i.f.e.p_2(
                                        e.getMessage()));
                    }
                }
                // falls through
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation under the class lock. The volatile field publishes the
                // parser to other threads.
                if (PARSER == null) {
                    synchronized (NodeList.class) {
                        if (PARSER == null) {
                            PARSER = new i.f.e.m_2.c_2<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

}
