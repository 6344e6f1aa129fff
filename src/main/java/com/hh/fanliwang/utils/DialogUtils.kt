/*
 * Builds and shows a general-purpose dialog from the dialog_general layout through CustomDialog.
 * Each public function fixes one mix of header style, button count and button emphasis, then
 * delegates to showDialog. showDialog fills the views in the bind callback, stores the created
 * dialog in the file-level field and returns it. A click dismisses first, then calls the caller's
 * listener if one was given.
 */
package com.hh.fanliwang.utils

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.hh.fanliwang.R
import com.kongzue.dialog.v2.CustomDialog

/**
 * Holds the most recently shown dialog; each button handler dismisses the dialog it belongs to.
 */
private lateinit var dialog: CustomDialog

private fun showDialog(context: Context, @DrawableRes resId: Int, title: String, bgImag: Int, content: String, leftButton: String, rightButton: String, singleButton: Boolean, allLight: Boolean, onLeftClickListener: OnLeftClickListener?, onRightClickListener: OnRightClickListener?):CustomDialog {
    // The click handlers capture this variable and read it only when clicked, after
    // CustomDialog.show has returned and assigned it.
    var current: CustomDialog? = null
    current = CustomDialog.show(context, R.layout.dialog_general, CustomDialog.BindView {
        v ->
        val ivIcon = v.findViewById<ImageView>(R.id.iv_icon)
        val tvTitle = v.findViewById<TextView>(R.id.tv_title)
        val tvContent = v.findViewById<TextView>(R.id.tv_content)
        val tvLeft = v.findViewById<TextView>(R.id.tv_left)
        val tvRight = v.findViewById<TextView>(R.id.tv_right)
        val llTop = v.findViewById<LinearLayout>(R.id.ll_top)
        val tvTop = v.findViewById<TextView>(R.id.tv_top)
        val tvImg = v.findViewById<TextView>(R.id.tv_img)
        // A resId of 0 means no icon, so the icon-and-title row is hidden and the title moves to
        // tv_top.
        if(resId ==0){
            llTop.visibility = View.GONE
            tvTop.text = title

        }else{
            ivIcon.setImageResource(resId)
            tvTitle.text = title
        }
        // A non-zero background overrides the branch above and shows the title in tv_img over that
        // drawable.
        if (bgImag != 0) {
            llTop.visibility = View.GONE
            tvTop.visibility = View.GONE
            tvImg.visibility = View.VISIBLE
            tvImg.text = title
            tvImg.setBackgroundResource(bgImag)
        }
        tvContent.text = content
        if(singleButton){
            tvLeft.visibility = View.GONE
        }
        // Blank or whitespace-only labels keep the layout's default text; showSingle passes "" for
        // the hidden left button.
        if (!StringUtils.isTrimEmpty(rightButton)) {
            tvRight.text = rightButton
        }

        if (!StringUtils.isTrimEmpty(leftButton)) {
            tvLeft.text = leftButton
        }
        // allLight restyles the left button with the confirm background and brown_745 text.
        if (allLight) {
            tvLeft.setBackgroundResource(R.drawable.btn_dialog_confirm)
            tvLeft.setTextColor(ContextCompat.getColor(context, R.color.brown_745))
        }
        tvLeft.setOnClickListener {
            current?.doDismiss()
            onLeftClickListener?.onLeftClick()
        }
        tvRight.setOnClickListener {
            current?.doDismiss()
            onRightClickListener?.onRightClick()
        }
    })
    // The !! operator throws a NullPointerException if show returned null.
    dialog = current!!
    return dialog
}

/**
 * Two buttons with the normal left style; a null right listener makes the right button only
 * dismiss.
 */
fun show(context: Context, @DrawableRes resId: Int, title: String, content: String, leftButton: String, rightButton: String, onLeftClickListener: OnLeftClickListener, onRightClickListener: OnRightClickListener?) {
    showDialog(context, resId, title,0, content, leftButton, rightButton, false, false,  onLeftClickListener, onRightClickListener)
}

/**
 * The dialog is returned so the caller can keep or dismiss it.
 */
fun showSingle(context: Context, @DrawableRes resId: Int, title: String, content: String, button: String, onRightClickListener: OnRightClickListener):CustomDialog{
   return showDialog(context, resId, title,0, content, "", button, true, false, null,  onRightClickListener)
}
fun showAllLight(context: Context, @DrawableRes resId: Int, title: String,  content: String, leftButton: String, rightButton: String, onLeftClickListener: OnLeftClickListener, onRightClickListener: OnRightClickListener) {
    showDialog(context, resId, title,0, content, leftButton, rightButton, false, true,  onLeftClickListener, onRightClickListener)
}
/**
 * resId is always 0 and bgImag never 0 here, so the tv_img header is always used.
 */
fun showSingleImag(context: Context, title: String,bgImag : Int, content: String, button: String, onRightClickListener: OnRightClickListener):CustomDialog{
    // Without a given background the default dialog header image is used
    if (bgImag == 0){
      return showDialog(context, 0, title,R.drawable.bg_dialog_head, content, "", button, true, false, null,  onRightClickListener)
    }else{
      return showDialog(context, 0, title,bgImag, content, "", button, true, false, null,  onRightClickListener)
    }


}
