// Stand-in for com.yanzhenjie.nohttp:okhttp OkHttpNetworkExecutor: names OkHttp as the transport
// in NoHttp.Config; OkHttp is the stand-in's only transport, so it holds nothing.
package com.yanzhenjie.nohttp;

public class OkHttpNetworkExecutor {
}
