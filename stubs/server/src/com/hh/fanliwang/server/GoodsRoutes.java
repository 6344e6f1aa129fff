// Stand-in for the app's own backend (not available): the endpoints of goods (search, commodity detail, Taobao authorisation, sharing a commodity, super coupons).
package com.hh.fanliwang.server;

class GoodsRoutes {

    GoodsRoutes(Api api) {
    }
}
