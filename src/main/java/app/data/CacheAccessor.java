/*
 * Gives one shared entry point to AppCacheProvider.messageCache, forwarding each request's key,
 * field name and default message to its request method. The client is captured once, when the
 * single instance is built.
 */
package app.data;

import app.lists.AppCacheProvider;

import net.rpc.RpcClient;

import com.google.protobuf.MessageLite;

import api.ApiException;

import java.io.IOException;

public class CacheAccessor {
	public static CacheAccessor instance = null;

	public final RpcClient client;

	public static synchronized CacheAccessor getInstance() {
		if (instance == null) {
			instance = new CacheAccessor();
		}
		return instance;
	}

	public CacheAccessor() {
		this.client = AppCacheProvider.messageCache;
	}

	public <T extends MessageLite> T getCachedMessage(MessageLite key,
			String field, T defaultValue) throws IOException, ApiException {
		return this.client.request(key, field, defaultValue);
	}
}
