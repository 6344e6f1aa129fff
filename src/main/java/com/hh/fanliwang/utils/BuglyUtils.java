package com.hh.fanliwang.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The name of a process, read from /proc; null when it cannot be read.
 */
public class BuglyUtils {

    public static String getProcessName(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String name = reader.readLine();
            return name == null ? null : name.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
