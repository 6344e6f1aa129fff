package com.hh.fanliwang.network.entity.mine;

import java.util.List;

/**
 * The user's fans: counts, the inviter and one page of fans.
 */
public class FansInfo {
    public int levelOneFans;
    public int totalFans;
    public String wechatNumber;
    public String myInvitePeople;
    public List<FansData> fansData;
}
