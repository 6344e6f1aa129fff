// Stand-in for the app's own backend (not available): the endpoints of the H5 container's bridge, new-user zero purchase and 1-yuan cash, server pop-ups, floating ball.
package com.hh.fanliwang.server;

class WebRoutes {

    WebRoutes(Api api) {
    }
}
