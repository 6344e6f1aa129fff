// Stand-in for zlc.season:rxdownload3 DownloadConfig (a Kotlin object, hence INSTANCE and
// Builder.Companion): the context, whether new missions start by themselves, and the extensions
// that RxDownload.extension may run.
package zlc.season.rxdownload3.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload3.extension.Extension;

public final class DownloadConfig {
    public static final DownloadConfig INSTANCE = new DownloadConfig();

    private Context mContext;
    private boolean mAutoStart;
    private List<Class<? extends Extension>> mExtensions = new ArrayList<>();

    private DownloadConfig() {
    }

    public void init(Builder builder) {
        mContext = builder.mContext.getApplicationContext();
        mAutoStart = builder.mAutoStart;
        mExtensions = builder.mExtensions;
    }

    public Context getContext() {
        if (mContext == null) {
            throw new IllegalStateException("DownloadConfig.init was not called");
        }
        return mContext;
    }

    public boolean getAutoStart() {
        return mAutoStart;
    }

    public List<Class<? extends Extension>> getExtensions() {
        return mExtensions;
    }

    public static final class Builder {
        public static final Companion Companion = new Companion();

        private final Context mContext;
        private boolean mAutoStart;
        private final List<Class<? extends Extension>> mExtensions = new ArrayList<>();

        private Builder(Context context) {
            mContext = context;
        }

        public Builder enableAutoStart(boolean autoStart) {
            mAutoStart = autoStart;
            return this;
        }

        /**
         * No database: a finished file keeps its name and an unfinished one ends in ".download",
         * which is all that a later run needs to know.
         */
        public Builder enableDb(boolean enable) {
            return this;
        }

        /**
         * No notification is posted: the app shows progress on its own screen.
         */
        public Builder enableNotification(boolean enable) {
            return this;
        }

        public Builder addExtension(Class<? extends Extension> extension) {
            mExtensions.add(extension);
            return this;
        }

        public static final class Companion {

            private Companion() {
            }

            public Builder create(Context context) {
                return new Builder(context);
            }
        }
    }
}
