package app.core;

import i.f.e.m_2;

import proto.model.ExtensionRegistry;
import proto.model.PingMessage;
import proto.net.ProtoRequest;
import proto.net.wire.ProtoResult;

/**
 * A request handler class that adds device info and params to a request.
 */
public class ProtoRequestHandler extends ProtoRequest {
    public final RequestBuilder listener = new RequestBuilder() {
        @Override
        public void fillRequest(i.f.e.w.a builder,
                ExtensionRegistry registry) {
            // Requests built through this handler are expected to be PingMessage builders; any
            // other type throws a ClassCastException.
            m_2.b pb = (PingMessage.Builder) builder;
            pb.h();
            // Merges the registry data into the ping message before it is serialized.
            PingMessage.mergeFrom((PingMessage) pb.e, registry);
        }
    };
    public static ProtoRequestHandler instance;

    public ProtoRequestHandler() {
        super(ProtoFlags.DEFAULT);
    }

    public static synchronized ProtoRequestHandler getInstance() {
        if (instance == null) {
            instance = new ProtoRequestHandler();
        }
        return instance;
    }

    @Override
    public ProtoResult.Builder buildRequest(m_2 request, String key) {
        // Uses the listener's options, so every request gets the ping data filled in.
        return listener.buildRequestWithOptions(request, key);
    }
}
