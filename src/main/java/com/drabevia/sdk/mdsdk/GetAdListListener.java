/*
 * Receives the outcome of a task list request: a non-empty list, an empty result, or a failure.
 */
package com.drabevia.sdk.mdsdk;

import com.drabevia.sdk.mdsdk.common.AdData;

import java.util.List;

/**
 * 任务列表回调，在工作线程上调用。
 */
public interface GetAdListListener {
    void onLoadAdSuccess(List<AdData> list);

    void onLoadAdFailure();

    void onAdEmpty();
}
