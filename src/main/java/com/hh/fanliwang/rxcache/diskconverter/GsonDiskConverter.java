/*
 * Turns cache values into JSON text on a stream and back with one shared Gson, decoding and
 * encoding as UTF-8 so that both directions agree on the charset.
 */
package com.hh.fanliwang.rxcache.diskconverter;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Stores cache entries as UTF-8 JSON.
 */
public class GsonDiskConverter {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson = new Gson();

    public <T> T load(InputStream source, Type type) {
        // The reader is not closed here, so the source stream stays with the caller.
        Reader reader = new InputStreamReader(source, UTF_8);
        return gson.fromJson(reader, type);
    }

    public void write(OutputStream sink, Object data) throws java.io.IOException {
        Writer writer = new OutputStreamWriter(sink, UTF_8);
        gson.toJson(data, writer);
        // Flush pushes the writer's buffered characters into the sink; the sink is left open for
        // the caller to close.
        writer.flush();
    }
}
