package com.hh.fanliwang.rxcache.stategy;

/**
 * A strategy CacheStrategy hands out.
 */
public interface IStrategy extends IObservableStrategy {
}
