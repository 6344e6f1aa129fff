package com.hh.fanliwang.utils;

/**
 * Declares no members, so it carries no state or behaviour.
 */
public class ShareQRCodeView {
}
