// Stand-in for com.yanzhenjie.nohttp:okhttp OkHttpNetworkExecutor: names OkHttp as the transport
// in NoHttp.Config; the app sends no request through NoHttp, so it holds nothing.
package com.yanzhenjie.nohttp;

public class OkHttpNetworkExecutor {
}
