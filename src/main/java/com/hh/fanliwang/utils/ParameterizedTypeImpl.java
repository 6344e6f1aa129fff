/*
 * Describes a generic type from a raw type and its type arguments, built at run time rather than
 * written in source; it never has an owner type.
 */
package com.hh.fanliwang.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A generic type such as BaseHttpResult&lt;T&gt; built at run time, for Gson.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type[] args;
    private final Type raw;

    public ParameterizedTypeImpl(Type[] args, Type raw) {
        this.args = args;
        this.raw = raw;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Hands out a copy, so a caller cannot change the stored arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
