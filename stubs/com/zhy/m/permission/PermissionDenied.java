// Stand-in for com.zhy:mpermission-api @PermissionDenied: marks the method that the request code's
// denial is routed to (through the committed $$PermissionProxy class).
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PermissionDenied {
    int value();
}
