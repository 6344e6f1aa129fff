/*
 * Binds a mixed home-feed list. The constructor maps each MainCommodityMultiItem type constant to
 * a row layout, and convert dispatches on the holder's view type to one setter per kind, each
 * reading the item's commodityListBean. The two product kinds share three helpers: setDiscountStr
 * for the discount badge, setGoodTitle for the title with a leading image, and setPriceText for
 * the styled price. The news kinds choose their title by jumpTypeCommon, and the task kind shows a
 * name with its reward. Holders are recycled, so the setters reset any visibility, image or colour
 * that an earlier row may have changed.
 */
package com.hh.fanliwang.module.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseMultiItemAdapter;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.common.MainCommodityMultiItem;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.PriceUtils;
import com.hh.fanliwang.widget.ImageCenterSpan;

import java.util.List;

public class MainCommodityAdapter extends XZBaseMultiItemAdapter<MainCommodityMultiItem> {


	/**
	 * The activity argument is not stored; only the data reaches the base adapter. NEWS_LARGE_IMG
	 * and NEWS_SMALL_IMG register the same layout, and both are bound by setNewsOneData.
	 */
	public MainCommodityAdapter(Activity activity, List<MainCommodityMultiItem> data) {
		super(data);
		addItemType(MainCommodityMultiItem.TAO_COMMODITY_LIST, R.layout.adapter_main_tao_commodity_1);
		addItemType(MainCommodityMultiItem.CENTER_TITLE, R.layout.adapter_main_tao_commodity_5);
		addItemType(MainCommodityMultiItem.COMMODITY_LIST, R.layout.adapter_main_tao_commodity_2);
		addItemType(MainCommodityMultiItem.TASK_LIST, R.layout.adapter_main_tao_commodity_4);
		addItemType(MainCommodityMultiItem.NEWS_NO_PICTURE, R.layout.adapter_main_tao_commodity_7);
		addItemType(MainCommodityMultiItem.NEWS_LARGE_IMG, R.layout.adapter_main_tao_commodity_6);
		addItemType(MainCommodityMultiItem.NEWS_SMALL_IMG, R.layout.adapter_main_tao_commodity_6);
		addItemType(MainCommodityMultiItem.NEWS_GROUP_IMG, R.layout.adapter_main_tao_commodity_3);
	}

	@Override
	protected void convert(BaseViewHolder helper, MainCommodityMultiItem item) {
		// The view type comes from the base multi-item adapter, which reads each item's type. A
		// registered type with no case here, such as CENTER_TITLE, is inflated but gets no
		// binding.
		switch (helper.getItemViewType()) {
			case MainCommodityMultiItem.TAO_COMMODITY_LIST://淘宝
				setTaoCommitData(helper, item.commodityListBean);
				break;
			case MainCommodityMultiItem.COMMODITY_LIST:
				setCommitData(helper, item.commodityListBean);
				break;
			case MainCommodityMultiItem.TASK_LIST:
				setTaskData(helper, item.commodityListBean);
				break;
			case MainCommodityMultiItem.NEWS_NO_PICTURE:
				setNewsNoData(helper, item.commodityListBean);
				break;
			case MainCommodityMultiItem.NEWS_LARGE_IMG://新闻
			case MainCommodityMultiItem.NEWS_SMALL_IMG:
				setNewsOneData(helper, item.commodityListBean);
				break;
			case MainCommodityMultiItem.NEWS_GROUP_IMG:
				setNewsData(helper, item.commodityListBean);
				break;
		}
	}

	private void setNewsOneData(BaseViewHolder helper, CommodityListBean commodityListBean) {
		// A non-null jumpTypeCommon selects getTitle(); otherwise the raw newsTitle field is
		// shown. setNewsNoData and setNewsData repeat the same rule.
		if (commodityListBean.jumpTypeCommon != null) {
			//公共跳转类
			helper.setText(R.id.tv_tile, commodityListBean.getTitle());
		}else {
			helper.setText(R.id.tv_tile, commodityListBean.newsTitle);
		}
		ImageView iv_pic = helper.getView(R.id.iv_pic);
		// Only the first image is loaded. With a null or empty list the ImageView is not touched
		// on this bind.
		if (commodityListBean.imageList != null && commodityListBean.imageList.size() > 0) {
			GlideUtils.loadImage(mContext, iv_pic, commodityListBean.imageList.get(0));
		}
	}

	private void setNewsNoData(BaseViewHolder helper, CommodityListBean commodityListBean) {
		if (commodityListBean.jumpTypeCommon != null) {
			//公共跳转类
			helper.setText(R.id.tv_tile, commodityListBean.getTitle());
		}else {
			helper.setText(R.id.tv_tile, commodityListBean.newsTitle);
		}
	}

	private void setTaskData(BaseViewHolder helper, CommodityListBean commodityListBean) {
		ImageView iv_icon = helper.getView(R.id.iv_icon);
		FrameLayout rl_task = helper.getView(R.id.rl_task);
		// A null bean hides the whole task frame. A non-null bean re-shows it, because a recycled
		// holder may still be GONE from an earlier null row. The label is name, "+", rewardAmount
		// and a coin suffix, so a name "Sign" with reward 50 gives "Sign+50金币".
		if (commodityListBean != null) {
			rl_task.setVisibility(View.VISIBLE);
			helper.setText(R.id.tv_name, commodityListBean.name + "+" + commodityListBean.rewardAmount + "金币");
			GlideUtils.loadImage(mContext, iv_icon, commodityListBean.icon);
		}else {
			rl_task.setVisibility(View.GONE);
		}
	}

	private void setNewsData(BaseViewHolder helper, CommodityListBean commodityListBean) {
		if (commodityListBean.jumpTypeCommon != null) {
			//公共跳转类
			helper.setText(R.id.tv_tile, commodityListBean.getTitle());
		}else {
			helper.setText(R.id.tv_tile, commodityListBean.newsTitle);
		}
		ImageView iv_1 = helper.getView(R.id.iv_1);
		ImageView iv_2 = helper.getView(R.id.iv_2);
		ImageView iv_3 = helper.getView(R.id.iv_3);
		// Resets the three slots before the loop: the first image is cleared and the other two are
		// hidden. A recycled row that had more images therefore shows no stale pictures.
		iv_1.setImageDrawable(null);
		iv_2.setVisibility(View.INVISIBLE);
		iv_3.setVisibility(View.INVISIBLE);
		if (commodityListBean.imageList != null) {
			// Only indices 0 to 2 load an image, and any further images are ignored. Each step
			// reveals its own slot, so 1 image shows iv_1, 2 images show iv_1 and iv_2, and 3 or
			// more show all three. INVISIBLE keeps the space of unused slots in the layout.
			for (int i = 0; i < commodityListBean.imageList.size(); i++) {
				if (i == 0) {
					iv_2.setVisibility(View.INVISIBLE);
					iv_3.setVisibility(View.INVISIBLE);
					GlideUtils.loadImage(mContext, iv_1, commodityListBean.imageList.get(i));
				} else if (i == 1) {
					iv_2.setVisibility(View.VISIBLE);
					iv_3.setVisibility(View.INVISIBLE);
					GlideUtils.loadImage(mContext, iv_2, commodityListBean.imageList.get(i));
				} else if (i == 2) {
					iv_3.setVisibility(View.VISIBLE);
					GlideUtils.loadImage(mContext, iv_3, commodityListBean.imageList.get(i));
				}
			}
		}
	}

	/**
	 * Binds the same product fields as setTaoCommitData, plus a coupon line and an optional rebate
	 * row, but has no status icon or progress bar.
	 */
	private void setCommitData(BaseViewHolder helper, CommodityListBean commodityListBean) {
		//折扣数据
		setDiscountStr(helper, commodityListBean.discounts);
		// The coupon text goes through Html.fromHtml, so &nbsp; renders as a non-breaking space
		// between the label and getCouponPrice().
		helper.setText(R.id.tv_title, setGoodTitle(commodityListBean))
				.setText(R.id.tv_price, setPriceText(commodityListBean.getDiscountPrice()))
				.setText(R.id.tv_num, "月销" + commodityListBean.getVolume() + "件")
				.setText(R.id.tv_ticket, Html.fromHtml("券 &nbsp;" + commodityListBean.getCouponPrice()));
		ImageView iv = helper.getView(R.id.iv);
		GlideUtils.loadImage(mContext, iv, commodityListBean.getImg());

		TextView tv_profitable = helper.getView(R.id.tv_profitable);
		LinearLayout ll_profitable = helper.getView(R.id.ll_profitable);
		String profitable = commodityListBean.getProfitable();
		// A null, empty or whitespace-only profitable value hides the rebate row.
		if (StringUtils.isTrimEmpty(profitable)) {
			ll_profitable.setVisibility(View.GONE);
		} else {
			ll_profitable.setVisibility(View.VISIBLE);
			//设置返利文字大小
			String backStr = "返¥" + profitable;
			SpannableStringBuilder spanStr = new SpannableStringBuilder(backStr);
			AbsoluteSizeSpan labelSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(15));
			AbsoluteSizeSpan amountSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(16));
			// Character 0, the label glyph, is drawn at 15dp, and the rest, ¥ plus the amount, at
			// 16dp. For example, profitable "2.5" gives "返¥2.5" of length 5, with spans [0,1) and
			// [1,5).
			spanStr.setSpan(labelSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan(amountSizeSpan, 1, backStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			tv_profitable.setText(spanStr);
		}

		TextView tv_old = helper.getView(R.id.tv_old);
		// The original price is struck through by setting a flag on the TextView's paint before
		// its text is set.
		tv_old.getPaint().setStrikeThruText(true);
		tv_old.setText("¥" + commodityListBean.getPrice());
	}

	/**
	 * 折扣数据
	 */
	private void setDiscountStr(BaseViewHolder helper, double discounts) {
		// Only a positive discounts value shows the badge; zero or a negative value hides it. The
		// value is multiplied by 10 before formatting, so 0.85 is passed to
		// PriceUtils.formatPrice2NoZero1 as 8.5.
		if (discounts > 0) {
			helper.setVisible(R.id.tv_rebate, true);
			String d_zhekou = PriceUtils.formatPrice2NoZero1(discounts * 10);
			String rebateStr = d_zhekou + "\n折起";
			// Splitting on the newline gives the length of the formatted number. The 13sp span
			// covers just the number, and the 11sp span starts one past the newline and runs to
			// the end. A formatted "8.5" gives "8.5\n折起" of length 6, with spans [0,3) and [4,6);
			// the newline itself is left unstyled.
			String[] split = rebateStr.split("\n");
			SpannableStringBuilder spanStr = new SpannableStringBuilder(rebateStr);
			AbsoluteSizeSpan discountSizeSpan = new AbsoluteSizeSpan(SizeUtils.sp2px(13));
			AbsoluteSizeSpan suffixSizeSpan = new AbsoluteSizeSpan(SizeUtils.sp2px(11));
			spanStr.setSpan(discountSizeSpan, 0, split[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan(suffixSizeSpan, split[0].length() + 1, rebateStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			helper.setText(R.id.tv_rebate, spanStr);
		} else {
			helper.setVisible(R.id.tv_rebate, false);
		}
	}

	private void setTaoCommitData(BaseViewHolder helper, CommodityListBean commodityListBean) {
		//折扣数据
		setDiscountStr(helper, commodityListBean.discounts);
		helper.setText(R.id.tv_title, setGoodTitle(commodityListBean))
				.setText(R.id.tv_price, setPriceText(commodityListBean.getDiscountPrice()))
				.setText(R.id.tv_num, "月销" + commodityListBean.getVolume() + "件");
		ImageView iv = helper.getView(R.id.iv);
		GlideUtils.loadImage(mContext, iv, commodityListBean.getImg());

		TextView tv_old = helper.getView(R.id.tv_old);
		tv_old.getPaint().setStrikeThruText(true);
		tv_old.setText("¥" + commodityListBean.getPrice());
		ImageView iv_status = helper.getView(R.id.iv_status);
		// btnStatus values 0, 1 and 2 each load their own local drawable. Any other value loads
		// nothing, so the view keeps whatever icon it already held.
		if (commodityListBean.btnStatus == 0) {
			GlideUtils.loadLocalImage(mContext, iv_status, R.drawable.icon_main_5, false);
		} else if (commodityListBean.btnStatus == 1) {
			GlideUtils.loadLocalImage(mContext, iv_status, R.drawable.icon_main_4, false);
		} else if (commodityListBean.btnStatus == 2) {
			GlideUtils.loadLocalImage(mContext, iv_status, R.drawable.icon_main_3, false);
		}

		ProgressBar progressBar = helper.getView(R.id.progress_bar_healthy);
		// schedule is scaled to a percentage and floored, so 0.456 becomes 45.6 and then 45. The
		// same integer drives both the bar and the label.
		int progress = (int) Math.floor(commodityListBean.schedule*100);
		progressBar.setProgress(progress);
		helper.setText(R.id.tv_progress, "已抢"+progress+"%");
		TextView tv_progress = helper.getView(R.id.tv_progress);
		// The first bind stores the view's original text colours in its tag. A later bind can then
		// restore them after a 100% row turned the text white. The tag has to be filled before any
		// colour change, or white would be cached instead.
		if (tv_progress.getTag() == null) {
			tv_progress.setTag(tv_progress.getTextColors());
		}
		// Only exactly 100 switches to white. A schedule above 1 gives more than 100 and keeps the
		// stored colours.
		if (progress == 100) {
			helper.setTextColor(R.id.tv_progress, Color.WHITE);
		} else {
			tv_progress.setTextColor((ColorStateList) tv_progress.getTag());
		}
	}

	/**
	 * 商品标题设置
	 */
	private SpannableStringBuilder setGoodTitle(CommodityListBean commodityListBean) {
		// The first character is a placeholder that ImageCenterSpan draws as a badge.
		// getUserType() equal to "1" picks the alternate drawable and placeholder; any other
		// value, including null, keeps the default. The span covers only [0,1), so the placeholder
		// must stay a single character.
		String str = "淘";
		int resource = R.drawable.icon_taobao1;
		if ("1".equals(commodityListBean.getUserType())) {
			//天猫
			resource = R.drawable.icon_tianmao1;
			str = "天";
		}
		//居中对齐的图片span
		ImageCenterSpan imageCenterSpan = new ImageCenterSpan(mContext, resource);
		//设置text，其中占位的文字字数必须和用于占位的图放大小对应
		SpannableStringBuilder spanString = new SpannableStringBuilder(str + commodityListBean.getTitle());
		spanString.setSpan(imageCenterSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 价格文字拼接
	 */
	private SpannableStringBuilder setPriceText(String couponPrice) {
		// The three-character prefix "券后¥" fills [0,3) at 11dp, the price after it is 18dp, and
		// bold covers the whole text. For example, "9.9" gives a 6-character string with spans
		// [0,3) and [3,6). A null couponPrice is concatenated as the text "null".
		String textStr = "券后¥" + couponPrice;

		SpannableStringBuilder spanStr = new SpannableStringBuilder(textStr);
		AbsoluteSizeSpan prefixSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(11));
		AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(18));
		StyleSpan span = new StyleSpan(Typeface.BOLD);
		spanStr.setSpan(prefixSizeSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr.setSpan(priceSizeSpan, 3, textStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spanStr.setSpan(span, 0, textStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spanStr;
	}
}
