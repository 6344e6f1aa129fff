// Stand-in for the app's own backend (not available): the endpoints of the splash ads, app update, push and analytics.
package com.hh.fanliwang.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;

import static com.hh.fanliwang.server.Api.obj;

class SystemRoutes {

    SystemRoutes(Api api) {
        // the splash's third-party ad exchange (the fanliwang.splash.ad.url setting): the ads booked on the slot
        // asked for, in one group; a slot with none answers no ad
        api.routes.put("xmqd/ad", r -> {
            JsonElement ads = api.config("adSlots", r.param("adslotId"));
            return obj("groups", ads == null ? new ArrayList<>() : Collections.singletonList(obj("ads", ads)));
        });
        // an ad's impression tracking URL: the request itself is the record
        api.routes.put("xmqd/imp", r -> true);
    }
}
