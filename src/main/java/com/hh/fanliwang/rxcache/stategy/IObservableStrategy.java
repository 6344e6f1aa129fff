package com.hh.fanliwang.rxcache.stategy;

import com.hh.fanliwang.rxcache.RxCache;
import com.hh.fanliwang.rxcache.data.CacheResult;

import io.reactivex.Observable;

import java.lang.reflect.Type;

/**
 * How a request and the cached copy under key are combined.
 */
public interface IObservableStrategy {

    <T> Observable<CacheResult<T>> execute(RxCache rxCache, String key, Observable<T> source, Type type);
}
