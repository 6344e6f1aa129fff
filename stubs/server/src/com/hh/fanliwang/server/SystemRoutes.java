// Stand-in for the app's own backend (not available): the endpoints of the splash ads, app update, push and analytics.
package com.hh.fanliwang.server;

class SystemRoutes {

    SystemRoutes(Api api) {
    }
}
