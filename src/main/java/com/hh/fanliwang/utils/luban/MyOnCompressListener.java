package com.hh.fanliwang.utils.luban;

import java.io.File;

/**
 * Told the compressed file.
 */
public abstract class MyOnCompressListener {
    public abstract void onSuccess(File file);
}
