package com.hh.fanliwang.network.entity;

/**
 * Reply type of the pop-up ad endpoints (elastic/open2, open3, new/user/open); no screen reads
 * its content.
 */
public class AdBean {
}
