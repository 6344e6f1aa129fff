// Stand-in for the app's own backend (not available): the endpoints of fans, invitation posters, messages, settings, profile, about, credit cards.
package com.hh.fanliwang.server;

class ProfileRoutes {

    ProfileRoutes(Api api) {
    }
}
