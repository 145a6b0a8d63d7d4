/*
 * Draws the portrait chart's axes and dashed grid from ChartConfig's macd and kdj bounds. On its
 * first draw with shared sizes unset, it fills the shared ChartDataBuilder size fields and runs
 * the indicator and chart layout setup. That setup uses the context from setContext, so setContext
 * must come before that draw.
 */
package com.midalin.mobilev3.view.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;

/**
 * 绘制坐标轴
 */
public class V3KLineViewAxisPortrait extends View {

	private Paint paint = new Paint();
	private Context context;

	public V3KLineViewAxisPortrait(Context context) {
		super(context);
	}

	public V3KLineViewAxisPortrait(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public V3KLineViewAxisPortrait(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Runs only while either shared size is zero. This view's width goes into chartHeight and
		// its height into chartWidth, and the axis code below reads them under the same names. A
		// later size change is not picked up.
		if (ChartDataBuilder.chartHeight == 0 || ChartDataBuilder.chartWidth == 0) {
			ChartDataBuilder.chartHeight = this.getWidth();
			ChartDataBuilder.chartWidth = this.getHeight();
			// 指标区域 布局
			ChartConfig.computeIndicatorLayout(context);
			ChartDataBuilder.initLayout(context);// 初始化 布局 初始化可绘制数据
		}
		// The member paint never gets a path effect, so the axes stay solid.
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(1);
		// 画 坐标轴
		drawAxisLines(canvas);
		// 画网格坐标线
		drawGridLines(canvas);
	}

	/**
	 * 画坐标轴
	 */
	private void drawAxisLines(Canvas canvas) {
		// Top line at macdTop out to kdjXEnd, vertical line at kdjXStart, and bottom line across
		// the view at chartWidth.
		canvas.drawLine(0, ChartConfig.macdTop, ChartConfig.kdjXEnd, ChartConfig.macdTop, paint); // 上横
		canvas.drawLine(ChartConfig.kdjXStart, 0, ChartConfig.kdjXStart, ChartDataBuilder.chartWidth, paint); // 竖
		canvas.drawLine(0, ChartDataBuilder.chartWidth, ChartDataBuilder.chartHeight, ChartDataBuilder.chartWidth, paint); // 下横
	}

	/**
	 * 画 网格线
	 */
	private void drawGridLines(Canvas canvas) {
		// 创建并设置PathEffect()
		DashPathEffect effect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		// 将调用线段路径效果
		Paint p = new Paint(); // 虚线画笔
		// A separate paint keeps the dash effect off the member paint used for the axes.
		p.setColor(Color.GRAY);
		p.setStrokeWidth(1);
		p.setPathEffect(effect);
		p.setStyle(Paint.Style.STROKE);

		// 画 网格 坐标 线条
		float step = (ChartConfig.macdTop - ChartConfig.macdBottom) / 6; // 横线 步进
		Path path = new Path();
		// Six lines start at macdBottom and rise by a sixth of macdTop minus macdBottom. E.g.
		// bottom 20 and top 140 give lines at 20, 40, 60, 80, 100 and 120, leaving 140 to the
		// solid top axis.
		for (int i = 0; i < 6; i++) {
			path = new Path();
			path.moveTo(0, ChartConfig.macdBottom + i * step);
			path.lineTo(ChartConfig.kdjXEnd, ChartConfig.macdBottom + i * step);
			canvas.drawPath(path, p);
		}
	}
}
