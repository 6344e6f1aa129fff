// Stand-in for com.tbruyelle.rxpermissions2:rxpermissions Permission: one answer to a permission
// request (or the combined answer to several).
package com.tbruyelle.rxpermissions2;

import java.util.List;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /**
     * Granted when all are; rationale when any refused one still allows asking again.
     */
    static Permission combine(List<Permission> permissions) {
        StringBuilder names = new StringBuilder();
        boolean granted = true;
        boolean rationale = false;
        for (Permission permission : permissions) {
            names.append(names.length() == 0 ? "" : ", ").append(permission.name);
            granted &= permission.granted;
            rationale |= !permission.granted && permission.shouldShowRequestPermissionRationale;
        }
        return new Permission(names.toString(), granted, rationale);
    }

}
