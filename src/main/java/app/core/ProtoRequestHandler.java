/*
 * Shared request handler whose buildRequest goes through a RequestBuilder. That builder copies the
 * request into a builder and merges event data into it as a PingMessage. It then serializes the
 * result into a ProtoResult tagged with the key.
 */
package app.core;

import com.google.protobuf.MessageLite;

import app.model.EventInfo;
import proto.model.PingMessage;
import proto.net.ProtoRequest;
import proto.net.wire.ProtoResult;

/**
 * A request handler class that adds device info and params to a request.
 */
public class ProtoRequestHandler extends ProtoRequest {
    public final RequestBuilder listener = new RequestBuilder() {
        @Override
        public void fillRequest(MessageLite.Builder builder,
                EventInfo registry) {
            // Requires a PingMessage request; any other builder type fails this cast.
            PingMessage.Builder pb = (PingMessage.Builder) builder;
            // copyOnWrite comes first so the merge changes this builder's own instance.
            pb.copyOnWrite();
            PingMessage.mergeFrom((PingMessage) pb.instance, registry);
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
    public ProtoResult.Builder buildRequest(MessageLite request, String key) {
        // Builds the event data from the builder's options, which were created with lite set and
        // no sample ids.
        return listener.buildRequestWithOptions(request, key);
    }
}
