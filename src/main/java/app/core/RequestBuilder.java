package app.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.util.List;

import app.model.EventInfo;
import proto.net.wire.ProtoResult;

/**
 * Contains the code that adds additional data corresponding to the specific message being
 * fetched.
 */
public abstract class RequestBuilder {

    public final ExtensionOptions options;
    /**
     * Null when built with the no-argument constructor.
     */
    public final List<Long> sampleIds;

    public RequestBuilder() {
        options = new ExtensionOptions(true);
        options.lite = true;
        sampleIds = null;
    }

    public RequestBuilder(List<Long> sampleIds) {
        options = new ExtensionOptions(true);
        options.lite = true;
        this.sampleIds = sampleIds;
    }

    /**
     * Fills the request with the additional data and wraps the serialized request together with
     * the given key.
     *
     * @param request  the request to be processed.
     * @param key      the key to be used for processing the request.
     */
    public final ProtoResult.Builder buildRequest(MessageLite request, String key,
            EventInfo registry) {
        // Works on a copy of the request so the original message is left as it was.
        MessageLite.Builder messageBuilder = request.toBuilder();
        fillRequest(messageBuilder, registry);
        ProtoResult.Builder parcel = ProtoResult.newBuilder();
        // The request is serialized only after fillRequest has added its data.
        ByteString data = ByteString.copyFrom(messageBuilder.build().toByteArray());
        // Called before each setter so the builder's message may be modified.
        parcel.copyOnWrite();
        ProtoResult.setData(parcel.instance, data);
        parcel.copyOnWrite();
        ProtoResult.setKey(parcel.instance, key);
        return parcel;
    }

    /**
     * Builds the request using the data created from the configured options.
     */
    public ProtoResult.Builder buildRequestWithOptions(MessageLite request, String key) {
        // The registry is created from the options again on every call.
        return buildRequest(request, key, options.create(false, sampleIds));
    }

    /**
     * Fills the request with data.
     *
     * @param request the request to be filled.
     */
    public abstract void fillRequest(MessageLite.Builder request, EventInfo registry);
}
