package app.data;

import app.lists.AppCacheProvider;

import client.cache.MessageCache;

/**
 * Lazily created singleton over the shared message cache.
 */
public class CacheAccessor {
	public static CacheAccessor instance = null;

	public final MessageCache cache;

	public static synchronized CacheAccessor getInstance() {
		if (instance == null) {
			instance = new CacheAccessor();
		}
		return instance;
	}

	public CacheAccessor() {
		// Captures the provider's cache when first constructed; a later change to that field is
		// not seen.
		this.cache = AppCacheProvider.messageCache;
	}

	public <T extends i.f.e.m_2> T getCachedMessage(i.f.e.m_2 key,
			String field, T defaultValue) {
		return this.cache.get(key, field, defaultValue);
	}
}
