/*
 * Draws the static frame of the landscape chart: three solid white axis lines and six dashed gray
 * horizontal grid lines, placed from the shared ChartConfig boll bounds and this view's cached
 * size. One Paint is reused for both passes, so each pass sets the attributes it depends on.
 */
package com.midalin.mobilev3.view.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;

/**
 * 绘制 坐标轴
 * 
 * 
 * **/
public class V3KLineViewAxisLandscape extends View {

	private float viewWidth = 0; // view宽度
	private float viewHeight = 0; // view高度
	private Paint paint = new Paint();

	public V3KLineViewAxisLandscape(Context context) {
		super(context);
	}

	public V3KLineViewAxisLandscape(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public V3KLineViewAxisLandscape(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			// Clears the canvas to fully transparent before redrawing.
			canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			// The size is taken from the view only while a cached side is still zero; later layout
			// changes do not update it.
			if (viewWidth == 0 || viewHeight == 0) {
				viewWidth = this.getWidth();
				viewHeight = this.getHeight();
			}
			drawAxisLines(canvas);
			drawGridLines(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 画坐标轴
	 */
	private void drawAxisLines(Canvas canvas) {
		// Removes the dash effect that the previous drawGridLines call left on the shared paint;
		// without this the axes would be drawn dashed.
		paint.setPathEffect(null);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(1);
		canvas.drawLine(0, ChartConfig.bollTop, ChartConfig.bollXEnd,
				ChartConfig.bollTop, paint); // 上横
		canvas.drawLine(ChartConfig.bollXStart, 0, ChartConfig.bollXStart,
				viewHeight, paint); // 竖
		canvas.drawLine(0, viewHeight, viewWidth, viewHeight, paint); // 下横
	}

	/**
	 * 画 网格线
	 */
	private void drawGridLines(Canvas canvas) {
		// 创建并设置PathEffect()
		DashPathEffect effect = new DashPathEffect(new float[] { 5, 5, 5, 5 },
				1);
		// 将调用线段路径效果
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(1);
		paint.setPathEffect(effect);
		paint.setStyle(Paint.Style.STROKE);

		// 画 网格 坐标 线条
		float step = (ChartConfig.bollTop - ChartConfig.bollBottom) / 6; // 横线
																			// 步进
		Path path;
		// The step is a sixth of bollTop minus bollBottom. E.g. bottom 60 and top 300 give step 40
		// and dashed lines at 60, 100, 140, 180, 220 and 260, leaving 300 to the solid top axis.
		for (int i = 0; i < 6; i++) {
			path = new Path();
			path.moveTo(0, ChartConfig.bollBottom + i * step);
			path.lineTo(ChartConfig.bollXEnd, ChartConfig.bollBottom + i * step);
			canvas.drawPath(path, paint);
		}
	}

}
