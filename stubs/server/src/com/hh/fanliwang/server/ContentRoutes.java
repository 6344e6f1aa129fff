// Stand-in for the app's own backend (not available): the endpoints of content for coins (news and videos, novels, Baidu search).
package com.hh.fanliwang.server;

class ContentRoutes {

    ContentRoutes(Api api) {
    }
}
