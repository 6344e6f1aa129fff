package com.hh.fanliwang.utils.imgpicker;

import java.util.List;

/**
 * Told the local paths of the picked images; nothing is told when the user backs out.
 */
public abstract class ImagePickerCallbackImpl {
    public abstract void onSuccess(List<String> imgs);
}
