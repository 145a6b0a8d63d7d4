/*
 * Small UI helpers for trade screens: profit coloring through CommonUtils.getTrendColor, a
 * one-shot alert sound and null-safe text formatting.
 */
package com.midalin.trade.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.MiscIds;

/**
 * 盈亏颜色, 提示音, 文本格式
 */
public class TradeUiUtils {

	/** 按数值正负取色: 正红, 负绿, 零或非数字为默认色 */
	public static int getProfitColor(Context context, String value) {
		int trend = 0;
		try {
			// A null or non-numeric value throws and keeps trend 0; "NaN" parses but is neither
			// above nor below zero, so it also gives 0. Example: "-1.5" gives -1.
			double d = Double.parseDouble(value);
			trend = d > 0 ? 1 : (d < 0 ? -1 : 0);
		} catch (Exception e) {
		}
		return CommonUtils.getTrendColor(context, trend);
	}

	/** 播放 raw/sound 提示音 */
	public static void playAlert(Context context) {
		try {
			// Each call makes its own player, released when playback completes; create returns
			// null when the sound cannot be prepared, and then nothing plays.
			MediaPlayer player = MediaPlayer.create(context, MiscIds.sound);
			if (player != null) {
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				player.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 空值显示为空串 */
	public static String format(String text) {
		return text == null ? "" : text.trim();
	}

	/** 时:分, 如 09:05 */
	public static String formatTime(int hour, int minute) {
		return String.format("%02d:%02d", hour, minute);
	}
}
