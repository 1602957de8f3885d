/*
 * Routes a request builder to the fill routine for its message type: ad, banner and interstitial
 * builders each have their message filled in place from the event info, and any other builder is
 * rejected with an exception.
 */
package app.core;

import com.google.protobuf.MessageLite;

import model.protocol.AdMessage;
import model.protocol.BannerMessage;
import model.protocol.InterstitialMessage;
import app.model.EventInfo;

import java.util.List;

/**
 * Fills the request for various model classes.
 */
public class ModelSerializer extends RequestBuilder {
    public ModelSerializer() {}

    public ModelSerializer(List<Long> testMethodIds) {
        super(testMethodIds);
    }

    /**
     * Fills a request builder of one of the known message types.
     *
     * @param builder A protocol buffer builder for a request.
     */
    @Override
    public void fillRequest(MessageLite.Builder builder, EventInfo requestOptions) {
        // copyOnWrite is called before the builder's instance is reached, so the fill writes to a
        // message the builder itself holds rather than a shared one.
        if (builder instanceof AdMessage.Builder) {
            AdMessage.Builder messageBuilder = (AdMessage.Builder) builder;
            messageBuilder.copyOnWrite();
            AdMessage.fillRequest((AdMessage) messageBuilder.instance, requestOptions);
        } else if (builder instanceof BannerMessage.Builder) {
            BannerMessage.Builder messageBuilder = (BannerMessage.Builder) builder;
            messageBuilder.copyOnWrite();
            BannerMessage.fillRequest((BannerMessage) messageBuilder.instance, requestOptions);
        } else if (builder instanceof InterstitialMessage.Builder) {
            InterstitialMessage.Builder messageBuilder = (InterstitialMessage.Builder) builder;
            messageBuilder.copyOnWrite();
            InterstitialMessage.fillRequest((InterstitialMessage) messageBuilder.instance, requestOptions);
        } else {
            // Callers must pass one of the three known builder types.
            throw new IllegalArgumentException("Unknown builder type.");
        }
    }
}
