/*
 * Describes a push alias request, where action 1 sets the alias and action 2 deletes it.
 */
package com.hh.fanliwang.network.entity;

public class JpushAliasBean {
    public String alias;
    public int action;

    /**
     * action 1 设置别名 2 删除别名
     *
     * @param alias
     * @param action
     */
    public JpushAliasBean(String alias, int action) {
        this.alias = alias;
        this.action = action;
    }

    /**
     * Leaves alias null, so toString ends in --null.
     */
    public JpushAliasBean(int action) {
        this.action = action;
    }

    /**
     * Example: action 2 with alias a gives 删除别名--a. An action other than 1 or 2 gives just --a.
     */
    @Override
    public String toString() {
        String str = "";
        switch (action) {
            case 1:
                str += "设置别名";
                break;
            case 2:
                str += "删除别名";
                break;
        }
        str += "--" + alias;
        return str;
    }
}
