// Stand-in for com.yanzhenjie.nohttp:nohttp RequestMethod: the HTTP methods the app sends.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
