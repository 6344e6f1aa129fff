/*
 * Keeps one app-wide RxCache that writes Gson-converted data to a "data-cache" folder inside the
 * app cache directory. It also adds helpers that attach this cache to Observables of
 * BaseHttpResult. The class-based config methods turn a Class into a BaseHttpResult type and pass
 * it to the list variants. Those compose the source with the cache transformer for the given key
 * and strategy, then map each CacheResult back to a BaseHttpResult.
 */
package com.hh.fanliwang.utils;

import com.blankj.utilcode.util.LogUtils;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.app.XZApplication;
import com.hh.fanliwang.rxcache.RxCache;
import com.hh.fanliwang.rxcache.data.CacheResult;
import com.hh.fanliwang.rxcache.diskconverter.GsonDiskConverter;
import com.hh.fanliwang.rxcache.stategy.CacheStrategy;
import com.hh.fanliwang.rxcache.stategy.IObservableStrategy;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;

public class RxCacheUtils {

    private RxCache mRxCache;

    public static RxCacheUtils getInstance() {
        return SingleTon.sRxCacheUtils;
    }

    /**
     * Holder idiom: the nested class, and so the instance, is initialized only on the first
     * getInstance call, and the JVM's class-initialization lock makes that happen once.
     */
    private static class SingleTon {
        private static RxCacheUtils sRxCacheUtils = new RxCacheUtils();
    }

    private RxCacheUtils() {
        // The disk limit is 20 * 1024 * 1024 = 20,971,520 bytes. XZApplication's context must
        // already be available on the first getInstance call, because the cache directory is
        // resolved here.
        mRxCache = new RxCache.Builder()
                .appVersion(7)
                .diskDir(new File(XZApplication.getContext().getCacheDir().getPath() + File.separator + "data-cache"))
                .diskConverter(new GsonDiskConverter())
                .diskMax(20 * 1024 * 1024)
                .memoryMax(0)
                .build();
    }

    public RxCache getCache() {
        return mRxCache;
    }

    public long size() {
        //获取数据缓存大小
        LogUtils.d("数据缓存--" + mRxCache.size() + "M");
        // Measures the whole cache directory, so the result covers the data-cache folder and any
        // other files stored there, not only what mRxCache holds.
        File cacheDir = XZApplication.getContext().getCacheDir();
        long totalSize = com.blankj.utilcode.util.FileUtils.getLength(cacheDir);
        LogUtils.d("所有缓存--" + totalSize + "M");
        return totalSize;
    }

    /**
     * 配置RxCache，默认优先网络
     */
    public <T> Observable<BaseHttpResult<T>> configCache(Observable<BaseHttpResult<T>> source, String rxCacheKey, Class<T> clazz) {
        // For clazz = X, the Type built here describes BaseHttpResult with X as its type argument,
        // which the cache needs in order to rebuild the generic wrapper from stored data.
        return configListCache(source, rxCacheKey, new ParameterizedTypeImpl(new Type[]{clazz}, BaseHttpResult.class));
    }

    /**
     * 配置RxCache，由外部设置缓存策略
     */
    public <T> Observable<BaseHttpResult<T>> configCacheStrategy(Observable<BaseHttpResult<T>> source, String rxCacheKey, Class<T> clazz, IObservableStrategy strategy) {
        return configListCacheStrategy(source, rxCacheKey, new ParameterizedTypeImpl(new Type[]{clazz}, BaseHttpResult.class), strategy);
    }


    /**
     * 配置RxCache，默认优先网络
     */
    public <T> Observable<BaseHttpResult<T>> configListCache(Observable<BaseHttpResult<T>> source, String rxCacheKey, Type type) {
        // Uses the firstRemote strategy under rxCacheKey; the MapFunc step converts the
        // CacheResult items the transformer emits back into BaseHttpResult<T>, the declared return
        // type.
        return source.compose(RxCacheUtils.getInstance().getCache().<BaseHttpResult<T>>transformObservable(rxCacheKey, type, CacheStrategy.firstRemote()))
                .map(new CacheResult.MapFunc<BaseHttpResult<T>>());
    }

    /**
     * 配置RxCache，由外部设置缓存策略
     */
    public <T> Observable<BaseHttpResult<T>> configListCacheStrategy(Observable<BaseHttpResult<T>> source, String rxCacheKey, Type type, IObservableStrategy strategy) {
        // Same chain as configListCache, except that the caller's strategy decides how the cached
        // copy and the source are combined.
        return source.compose(RxCacheUtils.getInstance().getCache().<BaseHttpResult<T>>transformObservable(rxCacheKey, type, strategy))
                .map(new CacheResult.MapFunc<BaseHttpResult<T>>());
    }
}
