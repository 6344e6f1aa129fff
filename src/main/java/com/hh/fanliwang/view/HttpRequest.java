/*
 * Abstract base declaring one post method that takes parameters, a server URL and a WebCallback.
 */
package com.hh.fanliwang.view;

import com.hh.fanliwang.callback.WebCallback;

import java.util.HashMap;

public abstract class HttpRequest {
    protected abstract void post(HashMap<String,String> para, String serverUrl,
                                 WebCallback callback);
}
