// Stand-in for the app's own backend (not available): the endpoints of sign-in and account set-up (WeChat and phone login, phone binding, inviter code).
package com.hh.fanliwang.server;

class AuthRoutes {

    AuthRoutes(Api api) {
    }
}
