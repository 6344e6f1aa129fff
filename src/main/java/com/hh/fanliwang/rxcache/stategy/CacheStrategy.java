package com.hh.fanliwang.rxcache.stategy;

import com.hh.fanliwang.rxcache.RxCache;
import com.hh.fanliwang.rxcache.data.CacheResult;

import io.reactivex.Observable;

import java.lang.reflect.Type;

/**
 * The cache strategies.
 */
public class CacheStrategy {

    /**
     * The network only; nothing is read or kept.
     */
    public static IStrategy none() {
        return new IStrategy() {
            @Override
            public <T> Observable<CacheResult<T>> execute(RxCache rxCache, String key, Observable<T> source, Type type) {
                return source.map(data -> new CacheResult<>(false, data));
            }
        };
    }

    /**
     * The network first, keeping each answer; when the request fails, the kept answer, else the
     * request's error.
     */
    public static IStrategy firstRemote() {
        return new IStrategy() {
            @Override
            public <T> Observable<CacheResult<T>> execute(RxCache rxCache, String key, Observable<T> source, Type type) {
                return source.map(data -> {
                    rxCache.save(key, data);
                    return new CacheResult<>(false, data);
                }).onErrorResumeNext(e -> {
                    return rxCache.<T>load(key, type)
                            .map(data -> new CacheResult<>(true, data))
                            .switchIfEmpty(Observable.error(e));
                });
            }
        };
    }
}
