// Stand-in for the app's own backend (not available): the endpoints of the Mine tab and money (withdrawals, income detail, Alipay, gold coins, orders, income reports).
package com.hh.fanliwang.server;

class MoneyRoutes {

    MoneyRoutes(Api api) {
    }
}
