/*
 * Turns a bean into a map of strings by reading the fields declared on its runtime class and
 * converting each non-null value to text. Subclasses such as TbLoginBean and TicketDataBean just
 * declare fields and call toMap.
 */
package com.hh.fanliwang.network.entity.map;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BaseMapBean implements Serializable {


    /**
     * 怎么用
     * public class CategoryHomeBean extends BaseMapBean{
     * <p>
     * private String partner;
     * private String userId;
     * }
     * BaseMapBean mapBean = new BaseMapBean();
     * Map<String,String> map = mapBean.toMap();
     */
    public Map<String, String> toMap() {
        // getClass gives the runtime subclass, so the fields read are that class's own;
        // getDeclaredFields does not return fields inherited from its parents.
        Class<?> clazz = this.getClass();
        clazz.getSuperclass();
        Field[] fields = clazz.getDeclaredFields();
        if (fields == null || fields.length == 0) {
            // A class with no declared fields gets an immutable empty map, so callers must not add
            // entries to it.
            return Collections.emptyMap();
        } else {
            Map<String, String> map = new HashMap<>();
            try {
                for (Field field : fields) {
                    // setAccessible lets private fields be read as well as public ones.
                    field.setAccessible(true);
                    // Fields holding null are left out entirely; any other value goes through
                    // String.valueOf, so an int 80 becomes "80".
                    if (field.get(this) != null) {
                        String name = field.getName();
                        if (field.get(this) != null) {
                            map.put(name, String.valueOf(field.get(this)));
                        } else {
                            map.put(name, "");
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                // On an access failure, the entries gathered so far are still returned.
                e.printStackTrace();
            }
            return map;
        }
    }
}
