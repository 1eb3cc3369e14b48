package com.garrora.monkey.lib_sdk.common.utils;

import android.content.res.Resources;

/**
 *  Density 工具类
 */
public class DensityUtil {

	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
	 */
	public static int dip2px(float dipValue) {
		// Uses the system display density, not an activity's. Adding 0.5 rounds positive values to
		// nearest: 10 dp at density 2.75 gives 28 px.
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从px(像素) 的单位 转成 为 dp
	 */
	public static float px2dip(float pxValue) {
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		// Not rounded. 28 px at density 2.75 gives about 10.18 dp.
		return pxValue / scale;
	}

	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
	 */
	public static int dp2px(float dpValue) {
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从px(像素) 的单位 转成 为 dp
	 */
	public static float px2dp(float pxValue) {
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		return pxValue / scale;
	}
}
