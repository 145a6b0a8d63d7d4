/*
 * Draws a selection overlay for a candlestick chart: a dashed crosshair through the chosen candle
 * and a panel with its time, open, high, low, close and change. Touches write the selection flag
 * and index into static ChartConfig fields, and drawing reads them back along with the static
 * coordinates, sizes and caches in ChartDataBuilder. A short tap toggles the crosshair, and a drag
 * held past 300 ms moves it. Each change calls invalidate and the detail activity's refreshKLine.
 */
package com.midalin.mobilev3.view.chat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobile.ColorResources;
import com.midalin.mobile.DimenResources;
import com.midalin.mobilev3.activity.V3QuotationDetailActivity;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.chart.model.IndicatorGroup;
import com.midalin.mobilev3.quotation.chart.model.KLineData;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartData;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;

import java.util.ArrayList;
import java.util.List;

public class V3KLineViewCrossPortrait extends View {

	private Context context;
	private Resources resources;

	/**
	 * Recomputed on each drawCrosshair call; -1 in either one means there is no candle to mark,
	 * and no lines are drawn.
	 */
	private float selectedX = -1;
	private float selectedY = -1;

	public V3KLineViewCrossPortrait(Context context) {
		super(context);
	}

	public V3KLineViewCrossPortrait(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public V3KLineViewCrossPortrait(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * drawCrosshair, drawInfoPanel and the layout setup in onDraw all read these, so this must run
	 * before the view first draws.
	 */
	public void setContext(Context context) {
		this.context = context;
		resources = context.getResources();

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Sizes are taken from this view once, while either is zero. chartHeight gets the width
		// and chartWidth the height, and drawCrosshair matches this: the vertical line runs to
		// chartWidth and the horizontal one to chartHeight.
		if (ChartDataBuilder.chartHeight == 0
				|| ChartDataBuilder.chartWidth == 0) {
			ChartDataBuilder.chartHeight = this.getWidth();
			ChartDataBuilder.chartWidth = this.getHeight();
			ChartDataBuilder.initLayout(context);
		}

		if (ChartConfig.isRefreshing && ChartConfig.previousIndex >= 0) {
			// 获取缓存中的k线图数据
			List<KLineData> klineList = ChartDataCache.getInstance()
					.getVisibleKlines(ChartConfig.exchangeCode,
							ChartConfig.commodityCode,
							ChartDataBuilder.chartConfig);

			// Nothing is drawn when there are no visible candles or the stored index is past their
			// end, so a selection left over after the data shrinks is ignored.
			if (klineList == null || klineList.size() == 0)
				return;
			if (ChartConfig.previousIndex >= klineList.size()) {
				return;
			}
			drawCrosshair(canvas);

			drawInfoPanel(canvas, klineList);
		}
	}

	/**
	 * 绘制十字光标
	 * 
	 * @param canvas
	 */
	private void drawCrosshair(Canvas canvas) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(ChartConfig.candleLineWidth);
		paint.setColor(resources.getColor(ColorResources.v3_cross_color));
		paint.setPathEffect(new DashPathEffect(
				new float[] { 5, 5, 5, 5 }, 1));
		paint.setStyle(Paint.Style.STROKE);

		// The group list and pointX are indexed with the same previousIndex that onDraw checked
		// against the visible klines.
		ArrayList<IndicatorGroup> klineDatas = ChartDataBuilder.candleCache
				.get(ChartConfig.commodityCode);
		if (klineDatas == null || klineDatas.size() == 0) {
			selectedX = selectedY = -1;
		} else {
			// 获取被选中的k线位置
			selectedX = ChartDataBuilder.pointX[ChartConfig.previousIndex];
			selectedY = klineDatas.get(ChartConfig.previousIndex).getCloseLine();
		}

		if (ChartConfig.isRefreshing) {

			if (selectedX != -1 && selectedY != -1) {
				// 画一条竖直的线
				Path pathX = new Path();
				pathX.moveTo(selectedX, 0);
				pathX.lineTo(selectedX, ChartDataBuilder.chartWidth);
				canvas.drawPath(pathX, paint);

				// 画一条水平的线
				Path pathY = new Path();
				pathY.moveTo(0, selectedY);
				pathY.lineTo(ChartDataBuilder.chartHeight, selectedY);
				canvas.drawPath(pathY, paint);
			}
		}
	}

	/**
	 * Time of the latest ACTION_DOWN or simulateTap; UP and MOVE measure elapsed time from it.
	 */
	long lastTouchTime = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returning true consumes ACTION_DOWN, which Android requires for the view to get the
		// later MOVE and UP events. Until pointX exists, touches are consumed but ignored.
		if (ChartDataBuilder.pointX == null) {
			return true;
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_UP:
				long up = System.currentTimeMillis();
				// Only a release within 1000 ms of the press counts as a tap. It turns the
				// crosshair off and clears the index, or turns it on at the nearest candle; a
				// longer press changes nothing.
				if (up - lastTouchTime < 1000) {
					if (ChartConfig.isRefreshing) {
						ChartConfig.isRefreshing = false;
						ChartConfig.previousIndex = -1;
					} else {
						ChartConfig.isRefreshing = true;
						ChartConfig.previousIndex = indexAt(event.getX());
					}
					this.invalidate();
					V3QuotationDetailActivity.getInstance()
							.refreshKLine();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				long current = System.currentTimeMillis();
				// 按住超过 300 毫秒才更新选中位置
				if (ChartConfig.isRefreshing) {
					if (current > lastTouchTime + 300) {
						ChartConfig.previousIndex = indexAt(event.getX());
					}
					this.invalidate();
					V3QuotationDetailActivity.getInstance()
							.refreshKLine();
				}

				break;
			}
		}
		return true;
	}

	public void drawInfoPanel(Canvas canvas, List<KLineData> klineList) {
		// 获取选中的K线
		KLineData kLineData = klineList.get(ChartConfig.previousIndex);

		// Without a secondary pattern the panel shrinks to 80% and secondLine becomes 1, giving 6
		// row slots instead of 7. With macdTop 280 and a pattern, panelHeight is 140 and the open
		// baseline is 3*140/7 + 6 - 140/21, about 59.3.
		float panelHeight = ChartConfig.macdTop / 2;
		int secondLine = 0;
		if ((ChartDataBuilder.chartConfig.getSecondaryPattern() == null || ChartDataBuilder.chartConfig
				.getSecondaryPattern().equals(""))) {
			// 未绘制第二行，整体的高度要小一些
			panelHeight = panelHeight * 8 / 10;
			secondLine = 1;
		}

		// 先绘制黑色背景区域
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setAlpha(180);
		paint.setColor(resources.getColor(ColorResources.v3_black));

		Path framePath = new Path();
		framePath.moveTo(0, 6);
		framePath.lineTo(ChartConfig.kdjXStart, 6);
		framePath.lineTo(ChartConfig.kdjXStart, 6 + panelHeight);
		framePath.lineTo(0, 6 + panelHeight);
		framePath.close();
		canvas.drawPath(framePath, paint);

		// Three segments as x/y pairs: the top, right and bottom edges of the backdrop.
		float points[] = { 0, 6, ChartConfig.kdjXStart, 6,
				ChartConfig.kdjXStart, 6, ChartConfig.kdjXStart,
				6 + panelHeight, ChartConfig.kdjXStart, 6 + panelHeight, 0,
				6 + panelHeight };
		paint.setColor(resources.getColor(ColorResources.v3_white));
		paint.setStrokeWidth(1);
		canvas.drawLines(points, paint);

		paint.setTextSize(resources.getDimension(DimenResources.v3_text_size) - 4);
		paint.setTextAlign(Paint.Align.LEFT);

		paint.setTextSize(resources
				.getDimension(DimenResources.v3_time1_text_size));
		// Row baselines are slot * panelHeight / (7 - secondLine) + 6, raised by panelHeight / 21.
		// Labels sit left at x 0 and values right-aligned at kdjXStart - 2.
		canvas.drawText(CommonUtils.formatDateWithPattern(CommonUtils
				.parseDate(
						kLineData.getTime(), "yyyy-MM-dd HH:mm:ss"),
				ChartDataBuilder.chartConfig.getPrimaryPattern()), 2,
				panelHeight / (7 - secondLine) + 6 - panelHeight / 21, paint);

		paint.setTextSize(resources
				.getDimension(DimenResources.v3_time2_text_size));

		canvas.drawText(CommonUtils.formatDateWithPattern(CommonUtils
				.parseDate(kLineData.getTime(),
						"yyyy-MM-dd HH:mm:ss"),
				ChartDataBuilder.chartConfig.getSecondaryPattern()), 2,
				2 * panelHeight / 7 + 6 - panelHeight / 21, paint);

		paint.setTextSize(resources
				.getDimension(DimenResources.v3_point_text_size));
		canvas.drawText("开", 0, (3 - secondLine) * panelHeight / (7 - secondLine) + 6
				- panelHeight / 21, paint);
		canvas.drawText("高", 0, (4 - secondLine) * panelHeight / (7 - secondLine) + 6
				- panelHeight / 21, paint);
		canvas.drawText("低", 0, (5 - secondLine) * panelHeight / (7 - secondLine) + 6
				- panelHeight / 21, paint);
		canvas.drawText("收", 0, (6 - secondLine) * panelHeight / (7 - secondLine) + 6
				- panelHeight / 21, paint);
		canvas.drawText("幅", 0, 6 + panelHeight - panelHeight / 21, paint);

		paint.setTextAlign(Paint.Align.RIGHT);

		// Each price takes its own trend colour. The change percentage keeps the close colour,
		// since none is set before it.
		ChartData.setColorByTrend(paint, kLineData.getOpenTrend(), context);
		// 每个commodityCode对应一个价格格式
		String scale = CacheManager.getInstance().getContractCache()
				.getPriceFormat(ChartConfig.commodityCode);
		String open = CommonUtils.formatDoubleWithScale(kLineData.getOpen(), scale);
		// 开盘
		canvas.drawText(open, ChartConfig.kdjXStart - 2,
				(3 - secondLine) * panelHeight / (7 - secondLine) + 6 - panelHeight / 21,
				paint);

		// 最高
		ChartData.setColorByTrend(paint, kLineData.getHighTrend(), context);
		String high = CommonUtils.formatDoubleWithScale(kLineData.getHigh(), scale);
		canvas.drawText(high, ChartConfig.kdjXStart - 2,
				(4 - secondLine) * panelHeight / (7 - secondLine) + 6 - panelHeight / 21,
				paint);

		// 最低
		ChartData.setColorByTrend(paint, kLineData.getLowTrend(), context);
		String low = CommonUtils.formatDoubleWithScale(kLineData.getLow(), scale);
		canvas.drawText(low, ChartConfig.kdjXStart - 2,
				(5 - secondLine) * panelHeight / (7 - secondLine) + 6 - panelHeight / 21,
				paint);

		// 收盘
		ChartData.setColorByTrend(paint, kLineData.getCloseTrend(), context);
		String close = CommonUtils.formatDoubleWithScale(kLineData.getClose(),
				scale);
		canvas.drawText(close, ChartConfig.kdjXStart - 2,
				(6 - secondLine) * panelHeight / (7 - secondLine) + 6 - panelHeight / 21,
				paint);

		// Placed panelHeight / 18 above the bottom, off the slot grid used above.
		canvas.drawText(kLineData.getChangePercent(), ChartConfig.kdjXStart - 2,
				6 + panelHeight - (panelHeight / 18), paint);
	}

	/**
	 * Binary search for the pointX entry nearest coordX, with pointX expected in ascending order;
	 * a null or empty array gives 0. Bounds move to middle, not past it, and once the span before
	 * narrowing is 2 or less the nearer of left and right wins, ties going left. With
	 * {10,20,30,40} and 27: left becomes 1, right 2, and (20+30)/2 = 25 < 27 returns 2.
	 */
	public static int indexAt(float coordX) {

		if (ChartDataBuilder.pointX == null
				|| ChartDataBuilder.pointX.length == 0) {
			return 0;
		} else {
			int right = ChartDataBuilder.pointX.length - 1;
			int left = 0;
			while (true) {
				if (left == right)
					return right;
				int middle = (left + right) / 2;
				// 缩小前的区间长度
				int size = right - left;

				if (coordX == ChartDataBuilder.pointX[middle]) {
					return middle;
				} else if (coordX > ChartDataBuilder.pointX[middle]) {
					left = middle;
				} else {
					right = middle;
				}

				if (size <= 2) {
					// 判断左右坐标，靠近哪个值
					middle = left;
					if ((ChartDataBuilder.pointX[right] + ChartDataBuilder.pointX[left]) / 2 < coordX) {
						middle = right;
					}
					return middle;
				}
			}
		}
	}

	/**
	 * lastTouchTime is set to now so the synthetic ACTION_UP falls inside the 1000 ms tap window
	 * and turns the crosshair off. It is dispatched only while the crosshair is on.
	 */
	public void simulateTap() {
		lastTouchTime = System.currentTimeMillis();
		MotionEvent event = MotionEvent.obtain(System.currentTimeMillis() + 100,
				System.currentTimeMillis() + 200,
				MotionEvent.ACTION_UP, 0, 0, 0);
		if (ChartConfig.isRefreshing) {
			onTouchEvent(event);
		}
		event.recycle();
	}

}
