package com.hh.fanliwang.callback;

/**
 * Answer of a view.HttpRequest post.
 */
public interface WebCallback {
}
