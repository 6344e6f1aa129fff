// Stand-in for com.zhy:mpermission-api PermissionProxy: the per-activity router that
// MPermissions looks up as <Activity>$$PermissionProxy (the app commits these classes).
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T target, int requestCode);

    void denied(T target, int requestCode);

    void rationale(T target, int requestCode);

    boolean needShowRationale(int requestCode);
}
