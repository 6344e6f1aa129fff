/*
 * Binds function tiles (title and image). For items with a positive getUseTime(), the title is
 * replaced by a per-second HH:MM:SS countdown that reverts to the title at zero. Each countdown's
 * Disposable is stored both in the text view's tag and in a shared CompositeDisposable. convert
 * uses the tag to cancel the timer left on a recycled view, and recycler() uses the composite to
 * cancel every timer at once.
 */
package com.hh.fanliwang.module.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.MainFunctionBean;
import com.hh.fanliwang.utils.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MainFuncAdapter extends XZBaseQucikAdapter<MainFunctionBean> {

	/**
	 * Created lazily when the first timer starts; it holds every countdown so that recycler() can
	 * stop them together.
	 */
	private CompositeDisposable compositeDisposable;

	public MainFuncAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, MainFunctionBean item) {
		TextView text = helper.getView(R.id.text);
		// A recycled holder may still carry the previous item's timer. It is disposed and removed
		// before the new title is set; otherwise the old countdown would keep overwriting this
		// row's text.
		Object oldTimer = text.getTag(R.id.text);
		if (oldTimer instanceof Disposable) {
			((Disposable) oldTimer).dispose();
			if (compositeDisposable != null) compositeDisposable.delete((Disposable) oldTimer);
			text.setTag(R.id.text, null);
		}
		helper.setText(R.id.text, item.getTitle());

		ImageView img = helper.getView(R.id.img);
		GlideUtils.loadDetailImageUrl(mContext, item.getShowImg(), img);

		// A zero or negative useTime leaves the plain title with no timer.
		if (item.getUseTime() > 0) {
			//更新倒数时间
			LogUtils.dTag("倒计时1", "外面item" + item.getTitle() + " - " + text.toString());
			doCountDownTimer(item.getUseTime(), text, item);
		}
	}

	@SuppressLint({"CheckResult", "DefaultLocale"})
	private void doCountDownTimer(Long allTime, TextView text, MainFunctionBean item) {
		LogUtils.dTag("倒计时2", "外面item" + item.getTitle() + " - " + text.toString());
		if (allTime < 0) {
			return;
		}
		// Emits 0 through allTime once per second, starting at once, on a new thread, and delivers
		// on the main thread so the TextView can be updated. useTime = allTime minus the tick:
		// 3725 first shows 01:02:05 (3725/3600 = 1, 3725/60%60 = 2, 3725%60 = 5). The final tick
		// shows 00:00:00 and is immediately replaced by the title.
		Observable<Long> longObservable = Observable.intervalRange(0, allTime + 1, 0, 1, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread());
		Disposable disposable = longObservable.subscribe((aLong) -> {
			long useTime = allTime - aLong;
			int hour = (int) (useTime / 3600);
			int mini = (int) (useTime / 60 % 60);
			int seconds = (int) (useTime % 60);
			text.setText(String.format("%02d:%02d:%02d", hour, mini, seconds));
			if (useTime == 0) {
				//总时间为0更新内容-----
				text.setText(item.getTitle());
			}
		});
		// This tag, keyed by R.id.text, is what convert reads back to cancel the timer when the
		// view is rebound.
		text.setTag(R.id.text, disposable);
		addDispose(disposable);
	}

	private void addDispose(Disposable disposable) {
		if (disposable == null) return;
		if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
		compositeDisposable.add(disposable);
	}

	private void unDispose() {
		if (compositeDisposable != null) {
			// clear() disposes all timers but leaves the composite usable, so later binds can add
			// new ones.
			compositeDisposable.clear();
		}
	}

	public void recycler() {
		unDispose();
	}
}
