package com.hh.fanliwang.network.entity.common;

import java.io.File;

public class IdFile {
    public String id;
    public File file;

    /**
     * Stores both arguments as given; neither is checked for null.
     */
    public IdFile(String id, File file) {
        this.id = id;
        this.file = file;
    }
}
