// Base of the stand-ins for the ad network SDK's wire messages (the SDK's generated messages are not
// in the tree): a plain object whose public fields the SDK code sets itself (bitField0 marks
// set fields); a message writes and reads the fields it names in protobuf wire format with the real
// protobuf-lite coder, and skips any other field it reads.
package sdkwire;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class WireMessage<M extends WireMessage<M, B>, B extends WireMessage.Builder<M, B>>
    extends AbstractMessageLite<M, B> implements Cloneable {
  public int bitField0;

  protected void writeFields(CodedOutputStream out) throws IOException {
  }

  /** Reads the field of the tag; false for a field this message does not name. */
  protected boolean readField(int tag, CodedInputStream in) throws IOException {
    return false;
  }

  @SuppressWarnings("unchecked")
  public static <T> T create(Class<T> type) {
    try {
      java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor();
      c.setAccessible(true);
      return c.newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static <T extends WireMessage<T, ?>> T parse(Class<T> type, byte[] data)
      throws InvalidProtocolBufferException {
    return create(type).getParserForType().parseFrom(data);
  }

  public static <T extends WireMessage<T, ?>> T parse(Class<T> type, java.io.InputStream in)
      throws IOException {
    return create(type).getParserForType().parseFrom(in);
  }

  /** A copy whose lists can change without changing this message. */
  @SuppressWarnings("unchecked")
  public M copy() {
    try {
      M c = (M) super.clone();
      for (Class<?> k = getClass(); k != WireMessage.class; k = k.getSuperclass()) {
        for (Field f : k.getDeclaredFields()) {
          if (!Modifier.isStatic(f.getModifiers()) && List.class.isAssignableFrom(f.getType())) {
            f.setAccessible(true);
            f.set(c, new ArrayList<Object>((List<Object>) f.get(this)));
          }
        }
      }
      return c;
    } catch (ReflectiveOperationException | CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  @SuppressWarnings("unchecked")
  public B newBuilderForType() {
    try {
      B b = create((Class<B>) Class.forName(getClass().getName() + "$Builder"));
      b.instance = create((Class<M>) getClass());
      return b;
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  public B toBuilder() {
    B b = newBuilderForType();
    b.instance = copy();
    return b;
  }

  public void writeTo(CodedOutputStream out) throws IOException {
    writeFields(out);
  }

  /**
   * Measures the size by writing the whole message into a buffer on every call, whereas protobuf's
   * generated messages compute it from the fields and cache it.
   */
  public int getSerializedSize() {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      CodedOutputStream out = CodedOutputStream.newInstance(bytes);
      writeFields(out);
      out.flush();
      return bytes.size();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  public void mergeFrom(CodedInputStream in) throws IOException {
    for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
      if (!readField(tag, in) && !in.skipField(tag)) {
        return;
      }
    }
  }

  @SuppressWarnings("unchecked")
  public Parser<M> getParserForType() {
    final Class<M> type = (Class<M>) getClass();
    return new AbstractParser<M>() {
      @Override
      public M parsePartialFrom(CodedInputStream in, ExtensionRegistryLite registry)
          throws InvalidProtocolBufferException {
        M m = create(type);
        try {
          m.mergeFrom(in);
        } catch (InvalidProtocolBufferException e) {
          throw e;
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e.getMessage());
        }
        return m;
      }
    };
  }

  @SuppressWarnings("unchecked")
  public M getDefaultInstanceForType() {
    // Gives a new empty message on each call, unlike protobuf's generated messages, which return
    // one shared default instance.
    return create((Class<M>) getClass());
  }

  public boolean isInitialized() {
    // Always true, so build() never rejects a message, whereas a protobuf message with an unset
    // required field gives false here and makes build() throw.
    return true;
  }

  public abstract static class Builder<M extends WireMessage<M, B>, B extends Builder<M, B>>
      extends AbstractMessageLite.Builder<M, B> {
    public M instance;
    public boolean isBuilt;

    /** Copies the message before the first change after build(), so a built message stays. */
    public void copyOnWrite() {
      if (isBuilt) {
        instance = instance.copy();
        isBuilt = false;
      }
    }

    /**
     * Skips the isInitialized() check that protobuf's build() makes before returning.
     */
    public M build() {
      isBuilt = true;
      return instance;
    }

    public M buildPartial() {
      return build();
    }

    @SuppressWarnings("unchecked")
    public B clear() {
      instance = instance.getDefaultInstanceForType();
      isBuilt = false;
      return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B clone() {
      B b = instance.newBuilderForType();
      b.instance = instance.copy();
      return b;
    }

    @SuppressWarnings("unchecked")
    public B mergeFrom(CodedInputStream in, ExtensionRegistryLite registry) throws IOException {
      copyOnWrite();
      instance.mergeFrom(in);
      return (B) this;
    }

    @SuppressWarnings("unchecked")
    protected B internalMergeFrom(M message) {
      try {
        return mergeFrom(message.toByteArray());
      } catch (InvalidProtocolBufferException e) {
        throw new IllegalStateException(e);
      }
    }

    public M getDefaultInstanceForType() {
      return instance.getDefaultInstanceForType();
    }

    public boolean isInitialized() {
      return true;
    }
  }
}
