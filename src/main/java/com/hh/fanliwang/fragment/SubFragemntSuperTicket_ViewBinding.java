/*
 * Connects the views of SubFragemntSuperTicket: the constructor looks up six views by id in the
 * inflated source and stores them in the fragment's package-private fields, and unbind sets those
 * fields back to null. Utils.findRequiredViewAsType throws when an id is missing or holds another
 * view type, so the layout must contain all six. The radio4 view goes into the field radioButton,
 * which the fragment uses as its sort toggle. Each binding can be cleared only once, because a
 * second unbind finds target null and throws IllegalStateException.
 */
package com.hh.fanliwang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class SubFragemntSuperTicket_ViewBinding implements Unbinder {
    private SubFragemntSuperTicket target;

    @UiThread
    public SubFragemntSuperTicket_ViewBinding(SubFragemntSuperTicket target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radioButton'", RadioButton.class);
        target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioButton1'", RadioButton.class);
        target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radioButton2'", RadioButton.class);
        target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radioButton3'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubFragemntSuperTicket target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.radioGroup = null;
        target.radioButton = null;
        target.radioButton1 = null;
        target.radioButton2 = null;
        target.radioButton3 = null;
    }
}
