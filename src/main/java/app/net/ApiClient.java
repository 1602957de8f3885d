package app.net;

import com.google.protobuf.MessageLite;

import java.io.IOException;

import app.core2.HttpClient;
import app.core2.HttpRequestConfig;

/**
 * Posts a protobuf message to the configured server URLs plus the action and returns the reply
 * body; the next URL is tried when one fails.
 */
public class ApiClient {
    public final HttpRequestConfig config;

    public ApiClient(HttpRequestConfig config) {
        this.config = config;
    }

    /**
     * Serializes the message once; the same bytes go to every URL tried.
     */
    public byte[] send(MessageLite message, String action) throws IOException {
        return send(message.toByteArray(), action);
    }

    public byte[] send(byte[] body, String action) throws IOException {
        IOException failure = new IOException("no server for " + action);
        // URLs are tried in order and the first 200 reply wins. Any other status or I/O error
        // moves on, and the last failure is thrown.
        for (String url : config.resolveUrls()) {
            try {
                HttpClient.HttpResponse response =
                        HttpClient.getInstance().fetch(url + action, body, false);
                if (response.statusCode == 200) {
                    return response.body;
                }
                failure = new IOException("HTTP " + response.statusCode + " from " + url + action);
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }
}
