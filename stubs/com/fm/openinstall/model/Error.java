// Stand-in for OpenInstall's Error (com.fm.openinstall, not served): why attribution failed. The
// stand-in never fails, so none is made.
package com.fm.openinstall.model;

public class Error {
}
