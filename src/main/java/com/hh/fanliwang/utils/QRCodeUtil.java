/*
 * Turns text into square QR bitmaps and turns Views into bitmaps. The public builders fix UTF-8,
 * error-correction level H and a margin of 4 or 0 modules. The full builder then encodes with
 * ZXing and colours each pixel black, white, or from a stretched fill image. It can also draw a
 * logo in the centre, scaled to a fraction of the code's size. The two View helpers capture a View
 * either through its drawing cache or by drawing it onto a new canvas, and both use the View's
 * measured size.
 */
package com.hh.fanliwang.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Builds QR bitmaps with the ZXing writer. Every public builder funnels into the ten-argument
 * createQRCodeBitmap.
 */
public class QRCodeUtil	{
	/**
	 * 字符编码。
	 */
	private static final String CHARACTER_SET = "UTF-8";
	/**
	 * 二维码的纠错水平。
	 */
	private static final String ERROR_CORRECTION = "H";
	/**
	 * 二维码的边距。
	 */
	private static final String MARGIN = "4";
	/**
	 * A margin of zero leaves no white quiet zone around the modules.
	 */
	private static final String NOMARGIN = "0";
	/**
	 * 前景色（用于生成二维码的深色块的颜色）。
	 */
	private static final int FOREGROUND_COLOR = 0xFF000000;
	/**
	 * 背景色（用于生成二维码的浅色块的颜色）。
	 */
	private static final int BACKGROUND_COLOR = 0xFFFFFFFF;

	/**
	 * 生成二维码。
	 *
	 * @param content 二维码中包含的文本内容。
	 * @param size 二维码图片大小（单位：px）。
	 * @return 生成好的二维码。
	 */
	@Nullable
	public static Bitmap createQRCodeBitmap(@Nullable String content, int size) {
		return createQRCodeBitmap(content, size,  CHARACTER_SET, ERROR_CORRECTION, MARGIN,FOREGROUND_COLOR, BACKGROUND_COLOR,null , null, 0f);
	}

	/**
	 * 生成带logo的二维码
	 */
	@Nullable
	public static Bitmap createQRCodeLogoBitmap(String content, int size, @Nullable Bitmap logoBm) {
		return createQRCodeBitmap(content,  size,  CHARACTER_SET, ERROR_CORRECTION, NOMARGIN,FOREGROUND_COLOR, BACKGROUND_COLOR,null , null, 0.2f);
	}
	/**
	 * 生成带logo的二维码
	 */
	@Nullable
	public static Bitmap createQRCodeLogoBitmap2(String content, int size, @Nullable Bitmap logoBm) {
		return createQRCodeBitmap(content,  size,  CHARACTER_SET, ERROR_CORRECTION, NOMARGIN,FOREGROUND_COLOR, BACKGROUND_COLOR,null , logoBm, 0.2f);
	}

	/**
	 * The older screens' form: a square code of width px (they pass the same height) with the logo,
	 * if any, in its middle.
	 */
	@Nullable
	public static Bitmap createQRCodeBitmap(@Nullable String content, int width, int height, @Nullable Bitmap logoBitmap) {
		// Only width sets the size; height is not passed on.
		return createQRCodeBitmap(content, width, CHARACTER_SET, ERROR_CORRECTION, MARGIN, FOREGROUND_COLOR, BACKGROUND_COLOR, null, logoBitmap, 0.2f);
	}

	/**
	 * 通过哈希表的键值对来生成二维码
	 * 
	 * @param content 二维码中包含的文本内容
	 * @param size 二维码图片大小
	 * @param charset 字符编码
	 * @param errorCorrection 纠错水平
	 * @param margin 二维码边距
	 * @param colorBlack 深色块颜色
	 * @param colorWhite 浅色块颜色
	 * @param backgroundBitmap 用于填充深色块的图片
	 * @param logoBitmap 二维码中要添加的logo
	 * @param ratio logo所占比例
	 * @return 生成好的二维码
	 */
	@Nullable
	public static Bitmap createQRCodeBitmap(@Nullable String content, int size, @Nullable String charset, @Nullable String errorCorrection, @Nullable String margin, @ColorInt int colorBlack, @ColorInt int colorWhite, @Nullable Bitmap backgroundBitmap, @Nullable Bitmap logoBitmap, float ratio) {
		// Null or empty content, or a size of zero or less, returns null before any encoding.
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		if (size <= 0) {
			return null;
		}

		try {
			// A hint left null or empty is not added, so ZXing uses its own default for it.
			Hashtable<EncodeHintType, Object> hints = new Hashtable();
			if (!TextUtils.isEmpty(charset)) {
				hints.put(EncodeHintType.CHARACTER_SET, charset);
			}
			if (!TextUtils.isEmpty(errorCorrection)) {
				hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
			}

			if (!TextUtils.isEmpty(margin)) {
				hints.put(EncodeHintType.MARGIN, margin);
			}

			QRCodeWriter writer = new QRCodeWriter();
			// ZXing scales the modules to the requested size and returns a matrix at least size by
			// size, so every pixel index in the loop below is inside it.
			BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);
			if (backgroundBitmap != null) {
				// The fill image is stretched to size by size so that getPixel(x, y) stays within
				// bounds for every dark pixel.
				backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, size, size, false);
			}

			// Pixels are stored row by row at index y * size + x. With size 100, the pixel at x=3,
			// y=2 is at index 203.
			int[] pixels = new int[size * size];

			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					if (bitMatrix.get(x, y)) {
						if (backgroundBitmap != null) {
							pixels[y * size + x] = backgroundBitmap.getPixel(x, y);
						} else {
							pixels[y * size + x] = colorBlack;
						}
					} else {
						pixels[y * size + x] = colorWhite;
					}
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

			if (logoBitmap != null) {
				return addLogo(bitmap, logoBitmap, ratio);
			}

			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Nullable
	private static Bitmap addLogo(@Nullable Bitmap src, @Nullable Bitmap logo, float ratio) {
		if (src == null) {
			return null;
		}

		if (logo == null) {
			return src;
		}

		// A ratio outside 0 to 1 falls back to 0.2.
		if (ratio < 0 || ratio > 1) {
			ratio = 0.2f;
		}

		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();

		Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(src, 0, 0, null);
		// Each axis is scaled about the centre so the logo covers ratio of the code in that
		// direction. A 500 px code with ratio 0.2 and a 200 px logo scales by 0.5, giving a 100 px
		// logo. A logo that is not square is stretched to a square.
		canvas.scale(srcWidth * ratio / logoWidth, srcHeight * ratio / logoHeight, srcWidth / 2, srcHeight / 2);
		// The logo is placed where it would be centred before scaling, and scaling about the
		// centre keeps it centred.
		canvas.drawBitmap(logo, srcWidth/2-logoWidth/2, srcHeight/2-logoHeight/2, null);

		return bitmap;
	}



	/**
	 * 将view转换为Bitmap
	 */
	public static Bitmap getCacheBitmapFromView(View view) {
		// Turning the cache off and then on throws away any old cache, so buildDrawingCache draws
		// the current content.
		view.setDrawingCacheEnabled(false);
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache(true);
		final Bitmap drawingCache = view.getDrawingCache();
		Bitmap bitmap;
		if (drawingCache != null) {
			// The copy is cropped to the measured size and taken before the cache is turned off,
			// because turning it off releases the cached bitmap.
			bitmap = Bitmap.createBitmap(drawingCache, 0, 0, view.getMeasuredWidth(),view.getMeasuredHeight());
			view.setDrawingCacheEnabled(false);
		} else {
			bitmap = null;
		}
		return bitmap;
	}



	/**
	 * 将view转换成bitmap
	 */
	public static Bitmap getMagicDrawingCache(View view) {
		if (view == null) {
			return null;
		}
		Bitmap bitmap = null;
		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();
		// A View with zero measured width or height returns null instead of creating an empty
		// bitmap.
		if (width > 0 && height > 0) {
			bitmap = Bitmap
					.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.draw(canvas);
		}
		return bitmap;
	}


}
