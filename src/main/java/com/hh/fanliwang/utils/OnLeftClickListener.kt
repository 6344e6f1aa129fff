/*
 * Callback for the dialog's left button, run after dismissal.
 */
package com.hh.fanliwang.utils

interface OnLeftClickListener {

    fun onLeftClick()
}
