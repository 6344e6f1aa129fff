// Stand-in for the app's own backend (not available): the endpoints of the home tab (coupon feed, flash sale, video red packet, shop red envelope).
package com.hh.fanliwang.server;

class HomeRoutes {

    HomeRoutes(Api api) {
    }
}
