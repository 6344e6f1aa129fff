package com.hh.fanliwang.rxcache.data;

import io.reactivex.functions.Function;

/**
 * A value and whether it came from the cache rather than from the network.
 */
public class CacheResult<T> {

    public final boolean isFromCache;
    public final T data;

    public CacheResult(boolean isFromCache, T data) {
        this.isFromCache = isFromCache;
        this.data = data;
    }

    /**
     * Unwraps the value.
     */
    public static class MapFunc<T> implements Function<CacheResult<T>, T> {
        @Override
        public T apply(CacheResult<T> result) {
            return result.data;
        }
    }
}
