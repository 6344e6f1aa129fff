/*
 * Stores responses as files in one directory, each named by the MD5 hex of its key, and reads them
 * back as Observables for the caching strategies. transformObservable hands the upstream, key and
 * type to an IObservableStrategy, which calls load and save on this instance. Reads, writes and
 * size are synchronized on the instance. Each save ends with trim, which deletes the least
 * recently modified entries until the total is within diskMax.
 */
package com.hh.fanliwang.rxcache;

import com.blankj.utilcode.util.EncryptUtils;
import com.hh.fanliwang.rxcache.data.CacheResult;
import com.hh.fanliwang.rxcache.diskconverter.GsonDiskConverter;
import com.hh.fanliwang.rxcache.stategy.IObservableStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * A disk cache of responses: one file per key in diskDir, kept under diskMax bytes by dropping
 * the oldest entries. A different appVersion empties it. There is no memory cache.
 */
public class RxCache {

    private static final String VERSION_FILE = "version";

    private final File diskDir;
    private final GsonDiskConverter converter;
    private final long diskMax;

    private RxCache(Builder builder) {
        diskDir = builder.diskDir;
        converter = builder.diskConverter;
        diskMax = builder.diskMax;
        // Runs in the constructor, so a cache built with a new appVersion is already empty before
        // the first load or save.
        checkVersion(builder.appVersion);
    }

    public <T> ObservableTransformer<T, CacheResult<T>> transformObservable(String key, Type type, IObservableStrategy strategy) {
        // The strategy decides how cache and network are combined; this method only binds the key
        // and the type to it.
        return upstream -> strategy.execute(this, key, upstream, type);
    }

    /**
     * The entry under key, or nothing when there is none or it cannot be read.
     */
    public <T> Observable<T> load(String key, Type type) {
        // defer postpones the disk read until subscription, so each subscriber reads the file as
        // it is at that moment; a missing or unreadable entry completes with no items instead of
        // an error.
        return Observable.defer(() -> {
            T data = read(key, type);
            return data == null ? Observable.<T>empty() : Observable.just(data);
        });
    }

    public synchronized void save(String key, Object data) {
        diskDir.mkdirs();
        File file = file(key);
        try (OutputStream out = new FileOutputStream(file)) {
            converter.write(out, data);
        } catch (IOException | RuntimeException e) {
            // A failed write deletes the partial file, so a later read cannot find a truncated
            // entry, and the early return skips trim.
            file.delete();
            return;
        }
        // Trimming after every save keeps the total within diskMax; the new file has the newest
        // modification time, so it is removed last.
        trim();
    }

    /**
     * Bytes the entries take.
     */
    public synchronized long size() {
        long size = 0;
        for (File f : entries()) {
            size += f.length();
        }
        return size;
    }

    private synchronized <T> T read(String key, Type type) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return converter.load(in, type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private File file(String key) {
        // Hashing gives every key a fixed-length file name whatever its text; equal keys map to
        // the same file, so a later save overwrites the earlier one.
        return new File(diskDir, EncryptUtils.encryptMD5ToString(key));
    }

    private File[] entries() {
        // The version file is excluded, so size never counts it and neither trim nor checkVersion
        // deletes it. A null from listFiles, such as for a directory that does not exist, becomes
        // an empty array.
        File[] files = diskDir.listFiles(f -> f.isFile() && !VERSION_FILE.equals(f.getName()));
        return files == null ? new File[0] : files;
    }

    private void trim() {
        File[] files = entries();
        // Oldest first. With diskMax 100 and entries of 60, 50 and 40 bytes in that age order, the
        // total of 150 is over the limit, so the 60-byte file is dropped, leaving 90.
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long size = size();
        for (int i = 0; size > diskMax && i < files.length; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    private void checkVersion(int appVersion) {
        File versionFile = new File(diskDir, VERSION_FILE);
        String version = String.valueOf(appVersion);
        try {
            if (versionFile.isFile()) {
                try (BufferedReader reader = new BufferedReader(new FileReader(versionFile))) {
                    // Only the first line is compared; a matching version returns early and keeps
                    // every entry.
                    if (version.equals(reader.readLine())) {
                        return;
                    }
                }
            }
            // A missing or different version clears all entries and then writes the new version,
            // so the next start with the same appVersion keeps the cache.
            for (File f : entries()) {
                f.delete();
            }
            diskDir.mkdirs();
            try (OutputStream out = new FileOutputStream(versionFile)) {
                out.write(version.getBytes("UTF-8"));
            }
        } catch (IOException ignored) {
            // without a version file the entries are dropped again next start
        }
    }

    public static class Builder {
        private int appVersion;
        private File diskDir;
        private GsonDiskConverter diskConverter;
        private long diskMax;

        public Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder diskDir(File diskDir) {
            this.diskDir = diskDir;
            return this;
        }

        public Builder diskConverter(GsonDiskConverter diskConverter) {
            this.diskConverter = diskConverter;
            return this;
        }

        public Builder diskMax(long diskMax) {
            this.diskMax = diskMax;
            return this;
        }

        /**
         * The size of a memory cache in front of the disk; only 0 (none) is used, so no memory
         * cache is kept.
         */
        public Builder memoryMax(int memoryMax) {
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
