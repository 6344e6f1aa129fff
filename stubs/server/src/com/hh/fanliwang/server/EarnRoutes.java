// Stand-in for the app's own backend (not available): the endpoints of the earn tab (task center, money tree, task walls, download tasks, sign-in, reward videos).
package com.hh.fanliwang.server;

class EarnRoutes {

    EarnRoutes(Api api) {
    }
}
