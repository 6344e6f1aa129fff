package com.hh.fanliwang.module;

// module的占位类
public class ModulePlaceholder {

}
