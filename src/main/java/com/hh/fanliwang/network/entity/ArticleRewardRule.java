/*
 * Carries an article reward rule: a title, a share switch and the rule lines.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

public class ArticleRewardRule {
    public String  title;
    public boolean enableShare;
    public List<String> ruleList;
    public String curentDay;
}
