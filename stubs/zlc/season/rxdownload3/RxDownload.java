// Stand-in for zlc.season:rxdownload3 RxDownload (a Kotlin object, hence INSTANCE): downloads each
// mission's URL with OkHttp into the app's external Download folder, resumes a stopped download
// where it ended, and reports every state through the mission's Status stream.
package zlc.season.rxdownload3;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload3.core.Deleted;
import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Suspend;
import zlc.season.rxdownload3.core.Waiting;
import zlc.season.rxdownload3.extension.Extension;

/**
 * Keeps one Task per mission URL in a map guarded by its own lock, so every call for the same URL
 * shares one file, one call and one BehaviorSubject stream, whose new subscribers get the latest
 * state first. A Task asks for the bytes after its ".download" part file's length, appends on a
 * 206 reply and rewrites the file on any other success, then renames it to the final name.
 * Progress is emitted at most every 200 ms. start only acts from Normal, Suspend or Failed with no
 * call running. stop cancels and clears mCall, so the cancelled call's later finish finds a
 * different mCall and emits nothing.
 */
public final class RxDownload {
    public static final RxDownload INSTANCE = new RxDownload();
    private static final String TAG = "RxDownload";

    private final OkHttpClient mClient = new OkHttpClient();
    private final Map<String, Task> mTasks = new HashMap<>();

    private RxDownload() {
    }

    /**
     * The mission's Status stream, starting with its current state (Succeed when its file is
     * already complete and overwriting is off, else Normal).
     */
    public Observable<Status> create(Mission mission, boolean autoStart) {
        Task task = task(mission);
        if (autoStart || DownloadConfig.INSTANCE.getAutoStart()) {
            task.start();
        }
        return task.mStatus;
    }

    public Maybe<Object> start(Mission mission) {
        return Maybe.fromCallable(() -> {
            task(mission).start();
            return mission;
        });
    }

    public Maybe<Object> stop(Mission mission) {
        return Maybe.fromCallable(() -> {
            task(mission).stop();
            return mission;
        });
    }

    /**
     * Stops the mission and forgets it (its stream ends with Deleted); the downloaded file goes
     * too when deleteFile is set.
     */
    public Maybe<Object> delete(Mission mission, boolean deleteFile) {
        return Maybe.fromCallable(() -> {
            Task task;
            synchronized (mTasks) {
                task = mTasks.remove(mission.getUrl());
            }
            if (task != null) {
                task.stop();
                task.emit(new Deleted(task.getStatus()));
                task.mStatus.onComplete();
                if (deleteFile) {
                    task.mFile.delete();
                }
            }
            return mission;
        });
    }

    /**
     * Runs an extension added to DownloadConfig on the mission.
     */
    public Maybe<Object> extension(Mission mission, Class<? extends Extension> type) {
        return Maybe.fromCallable(() -> {
            if (!DownloadConfig.INSTANCE.getExtensions().contains(type)) {
                throw new IllegalStateException(type.getName() + " was not added to DownloadConfig");
            }
            type.getDeclaredConstructor().newInstance().action(task(mission));
            return mission;
        });
    }

    /**
     * Stops and forgets every mission; files stay.
     */
    public void clearAll() {
        synchronized (mTasks) {
            for (Task task : mTasks.values()) {
                task.stop();
            }
            mTasks.clear();
        }
    }

    private Task task(Mission mission) {
        synchronized (mTasks) {
            Task task = mTasks.get(mission.getUrl());
            if (task == null) {
                task = new Task(mission);
                mTasks.put(mission.getUrl(), task);
            }
            return task;
        }
    }

    /**
     * One mission's file, download call and Status stream.
     */
    public final class Task {
        private final String mUrl;
        private final File mFile;
        private final File mPartFile;
        private final Subject<Status> mStatus;
        private volatile Status mCurrent;
        private volatile Call mCall;

        private Task(Mission mission) {
            mUrl = mission.getUrl();
            Context context = DownloadConfig.INSTANCE.getContext();
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            mFile = new File(dir != null ? dir : context.getFilesDir(), URLUtil.guessFileName(mUrl, null, null));
            mPartFile = new File(mFile.getPath() + ".download");
            if (mission.getOverwrite()) {
                mFile.delete();
            }
            mCurrent = mFile.exists() ? new Succeed(new Status(mFile.length(), mFile.length()))
                    : new Normal(new Status(mPartFile.length(), -1));
            mStatus = BehaviorSubject.createDefault(mCurrent).toSerialized();
        }

        public File getFile() {
            return mFile;
        }

        public Status getStatus() {
            return mCurrent;
        }

        public void emit(Status status) {
            mCurrent = status;
            mStatus.onNext(status);
        }

        private synchronized void start() {
            if (mCall != null || !(mCurrent instanceof Normal || mCurrent instanceof Suspend || mCurrent instanceof Failed)) {
                return;
            }
            emit(new Waiting(mCurrent));
            long have = mPartFile.length();
            Request request = new Request.Builder().url(mUrl).header("Range", "bytes=" + have + "-").build();
            Call call = mClient.newCall(request);
            mCall = call;
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    finish(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        save(call, response, have);
                        finish(call, null);
                    } catch (IOException e) {
                        finish(call, e);
                    }
                }
            });
        }

        /**
         * Appends to the partial file when the server honours the range, else starts it over.
         */
        private void save(Call call, Response response, long have) throws IOException {
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + mUrl);
                }
                boolean append = response.code() == 206;
                long done = append ? have : 0;
                long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
                long lastEmit = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mPartFile, append)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (System.currentTimeMillis() - lastEmit >= 200 && mCall == call) {
                            lastEmit = System.currentTimeMillis();
                            emit(new Downloading(new Status(done, total)));
                        }
                    }
                }
                if (!mPartFile.renameTo(mFile)) {
                    throw new IOException("cannot rename " + mPartFile);
                }
            }
        }

        /**
         * A stopped call has already reported Suspend, so its end is ignored.
         */
        private synchronized void finish(Call call, IOException error) {
            if (mCall != call) {
                return;
            }
            mCall = null;
            if (error == null) {
                emit(new Succeed(new Status(mFile.length(), mFile.length())));
            } else {
                Log.w(TAG, "download failed: " + mUrl, error);
                emit(new Failed(new Status(mPartFile.length(), mCurrent.getTotalSize())));
            }
        }

        private synchronized void stop() {
            if (mCall != null) {
                mCall.cancel();
                mCall = null;
                emit(new Suspend(new Status(mPartFile.length(), mCurrent.getTotalSize())));
            }
        }
    }
}
