/*
 * Reports the outcome of loading the app summary: success with the result list, or failure with or
 * without an error code.
 */
package com.hh.fanliwang.listener;

import fdg.ewa.wda.os.df.AppSummaryObjectList;

public interface OnYmDataListener {
    void onLoadAppSumDataSuccess(AppSummaryObjectList result);

    void onLoadAppSumDataFailed();

    void onLoadAppSumDataFailedWithErrorCode(int errorCode);
}
