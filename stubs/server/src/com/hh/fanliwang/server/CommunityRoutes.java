// Stand-in for the app's own backend (not available): the endpoints of the city tab, the share-to-earn tab, article shares, the promotion course.
package com.hh.fanliwang.server;

class CommunityRoutes {

    CommunityRoutes(Api api) {
    }
}
