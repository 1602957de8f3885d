package app.core;

import i.f.e.f_2;
import i.f.e.m_2;

import java.util.List;

import proto.model.ExtensionRegistry;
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
    public final ProtoResult.Builder buildRequest(m_2 request, String key,
            ExtensionRegistry registry) {
        // Works on a copy of the request so the original message is left as it was.
        m_2.b messageBuilder = request.c();
        fillRequest(messageBuilder, registry);
        ProtoResult.Builder parcel = ProtoResult.newBuilder();
        // The request is serialized only after fillRequest has added its data.
        f_2 data = f_2.a(messageBuilder.f().toByteArray());
        // Called before each setter so the builder's message may be modified.
        parcel.h();
        ProtoResult.setData(parcel.e, data);
        parcel.h();
        ProtoResult.setKey(parcel.e, key);
        return parcel;
    }

    /**
     * Builds the request using the data created from the configured options.
     */
    public ProtoResult.Builder buildRequestWithOptions(m_2 request, String key) {
        // The registry is created from the options again on every call.
        return buildRequest(request, key, options.create(false, sampleIds));
    }

    /**
     * Fills the request with data.
     *
     * @param request the request to be filled.
     */
    public abstract void fillRequest(i.f.e.w.a request, ExtensionRegistry registry);
}
