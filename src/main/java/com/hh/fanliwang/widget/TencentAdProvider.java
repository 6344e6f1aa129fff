/*
 * Subclasses the support-library FileProvider without adding or overriding any behaviour.
 */
package com.hh.fanliwang.widget;

import android.support.v4.content.FileProvider;

public class TencentAdProvider extends FileProvider{
}
