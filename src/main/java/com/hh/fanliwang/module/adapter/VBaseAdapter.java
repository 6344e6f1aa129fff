/*
 * Drives one section of a vlayout DelegateAdapter. Each row inflates the layout id in mResLayout
 * and is wrapped in a holder that is built by reflection from mClazz. The holder is then handed
 * its data item together with the shared listener, context and fragment manager. Callers configure
 * the adapter through chained setters, and the layout id and holder class must both be set before
 * the first row is created. The row count comes either from the data list or from a fixed count,
 * and every row can be given one fixed view type.
 */
package com.hh.fanliwang.module.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;

public class VBaseAdapter<T> extends DelegateAdapter.Adapter<VBaseHolder<T>> {
    private int viewType;
    private boolean isSetViewType;
    /**
     * Extra view tags copied onto every inflated row view; View.setTag(int, Object) requires each
     * key to be an id resource, so any other integer makes inflation throw.
     */
    public HashMap<Integer, Object> tags = new HashMap<>();
    //==========结构变量===============
    private List<T> mDatas;
    private Context mContext;
    /**
     * When above zero, this fixed count replaces the data size in getItemCount.
     */
    private int count;//总条目
    private FragmentManager mFragmentManager;
    //=========功能变量==========
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private Class<? extends VBaseHolder> mClazz;
    private int mResLayout;
    private ItemListener mListener;

    //=========自定义viewType=============
    public VBaseAdapter setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    /**
     * When true, getItemViewType returns the value given to setViewType for every position instead
     * of the inherited default.
     */
    public VBaseAdapter setSetViewType(boolean setViewType) {
        isSetViewType = setViewType;
        return this;
    }

    public VBaseAdapter(Context context) {
        mContext = context;
    }

    public VBaseAdapter(Context context, int count) {
        mContext = context;
        this.count = count;
    }

    public VBaseAdapter setFragmentManager(FragmentManager fm) {
        mFragmentManager = fm;
        return this;
    }

    /**
     * Rejects a null holder class or a zero layout id at once, since onCreateViewHolder needs
     * both; the list is kept by reference, so addData and setItem change the caller's own list.
     */
    public VBaseAdapter(Context context, List<T> datas, int res, Class<? extends VBaseHolder> cls, LayoutHelper layoutHelper, ItemListener Listener) {
        if (cls == null) {
            throw new RuntimeException("holder is null,please check your params !");
        }
        if (res == 0) {
            throw new RuntimeException("layout is null,please check your params !");
        }
        mContext = context;
        mResLayout = res;
        mLayoutHelper = layoutHelper;
        mClazz = cls;
        mListener = Listener;
        mDatas = datas;
    }

    public VBaseAdapter setData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
        return this;
    }

    public VBaseAdapter addData(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
        return this;
    }

    public VBaseAdapter setItem(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
        return this;
    }

    public VBaseAdapter setLayout(int res) {
        if (res == 0) {
            throw new RuntimeException("res is null,please check your params !");
        }
        mResLayout = res;
        return this;
    }

    public VBaseAdapter setLayoutHelper(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
        return this;
    }

    public VBaseAdapter setHolder(Class<? extends VBaseHolder> clazz) {
        if (clazz == null) {
            throw new RuntimeException("clazz is null,please check your params !");
        }
        mClazz = clazz;
        return this;
    }

    public VBaseAdapter setListener(ItemListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Empty hook run first in every bind, before the holder receives its listener, context and
     * data.
     */
    public void getHolder(VBaseHolder holder) {

    }

    public VBaseAdapter setTag(int key, Object o) {
        // Null values are skipped, so passing null never clears a key.
        if (o != null) {
            tags.put(key, o);
        }
        return this;
    }

    @Override
    public VBaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mResLayout, parent, false);
        //=============为view设置tag===================
        if (tags != null && tags.size() > 0) {
            for (int key : tags.keySet()) {
                view.setTag(key, tags.get(key));
            }
        }
        try {
            // getConstructor finds only a public constructor taking a single View, so holder
            // classes must declare one; if the lookup or construction throws, the trace is printed
            // and null is returned.
            Constructor constructor = mClazz.getConstructor(View.class);
            if (constructor != null) {
                return (VBaseHolder<T>) constructor.newInstance(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(VBaseHolder holder, int position) {
        getHolder(holder);
        // Listener, context and fragment manager are set before setData, so a holder that
        // overrides setData can already use them.
        holder.setListener(mListener);
        holder.setContext(mContext);
        holder.setFragmentManager(mFragmentManager);
        // Positions past the end of the list occur when a fixed count exceeds the data size, and
        // they are bound with null data; for example, a count of 3 with one item binds positions 1
        // and 2 to null.
        if (mDatas != null && position < mDatas.size()) {
            holder.setData(position, mDatas.get(position));
        } else {
            holder.setData(position, null);
        }
    }

    @Override
    public int getItemCount() {
        // A count of zero or less falls back to the list size, and a missing list gives zero rows.
        if (count <= 0) {
            return mDatas != null ? mDatas.size() : 0;
        } else {
            return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isSetViewType)
            return viewType;
        else
            return super.getItemViewType(position);
    }
}
