/*
 * Callback for the dialog's right button, run after dismissal.
 */
package com.hh.fanliwang.utils

interface OnRightClickListener {

    fun onRightClick()
}
