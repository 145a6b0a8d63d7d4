/*
 * Draws a dashed crosshair and an open/high/low/close panel for one selected candle over the
 * landscape K-line chart, and turns touches into chart actions. A short tap toggles the crosshair
 * through the shared ChartConfig.isRefreshing flag and ChartConfig.previousIndex. While the
 * crosshair is shown, a move made after 300 ms carries it to the nearest candle position found by
 * findIndexByX. While it is hidden, one-finger drags shift the cached series and two-finger
 * pinches rescale it, each followed by ChartConfig.refreshChart. setContext must be called first,
 * with a context that implements IndexChangeListener.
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
import com.midalin.mobilev3.activity.V3QuotationDetailHorizontalActivity;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.chart.model.IndicatorGroup;
import com.midalin.mobilev3.quotation.chart.model.KLineData;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;
import com.midalin.mobilev3.view.listener.IndexChangeListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class V3KLineViewCrossLandscape extends View {

	private Context context;
	private Resources resources;

	/**
	 * Cached on the first draw where the view has a size; the crosshair lines span this width and
	 * height.
	 */
	private float viewWidth = 0; // view宽度
	private float viewHeight = 0; // view高度

	public V3KLineViewCrossLandscape(Context context) {
		super(context);
	}

	public V3KLineViewCrossLandscape(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public V3KLineViewCrossLandscape(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setContext(Context context) {
		this.context = context;
		this.resources = context.getResources();

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (viewWidth == 0 || viewHeight == 0) {
			viewWidth = this.getWidth();
			viewHeight = this.getHeight();
		}
		// Nothing is drawn unless the crosshair is on and a candle is selected; a tap that hides
		// it sets previousIndex to -1.
		if (!ChartConfig.isRefreshing || ChartConfig.previousIndex < 0) {
			return;
		}
		List<KLineData> list = ChartDataCache.getInstance().getVisibleKlines(
				ChartConfig.exchangeCode, ChartConfig.commodityCode,
				ChartDataBuilder.chartConfig);
		// previousIndex is assumed to be a valid index into this list and into
		// ChartDataBuilder.pointY.
		if (list == null || list.size() == 0) {
			return;
		}
		// 画 十字光标线
		drawCrossLines(canvas);
		// 画 数据面板
		drawInfoPanel(canvas, list);
	}

	/**
	 * Screen position of the crosshair; -1 marks no position, and then no lines are drawn.
	 */
	private float crossX = -1f; // 十字光标线
	private float crossY = -1.0F;

	/****
	 * 绘制十字叉
	 * 
	 **/
	private void drawCrossLines(Canvas canvas) {
		// 创建画笔
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(ChartConfig.candleLineWidth);
		paint.setColor(context.getResources().getColor(
				ColorResources.v3_cross_color));
		// 创建并设置PathEffect()
		DashPathEffect effect = new DashPathEffect(new float[] { 5, 5, 5, 5 },
				1);
		// 将调用线段路径效果
		paint.setPathEffect(effect);
		paint.setStyle(Paint.Style.STROKE);

		// x comes from ChartDataBuilder.pointY, the candle positions also searched by
		// findIndexByX. y is the close bar of the commodity's cached indicator item at the same
		// index.
		ArrayList<IndicatorGroup> itemList = ChartDataBuilder.candleCache
				.get(ChartConfig.commodityCode);
		if (itemList == null || itemList.size() == 0) {
			crossX = -1f;
			crossY = -1f;
		} else {
			crossX = ChartDataBuilder.pointY[ChartConfig.previousIndex];
			crossY = itemList.get(ChartConfig.previousIndex).getCloseBar();
		}

		if (!ChartConfig.isRefreshing || crossX == -1f || crossY == -1f) {
			return;
		}
		Path path = new Path();
		// 画 十字光标线
		// 竖
		path.moveTo(crossX, 0);
		path.lineTo(crossX, viewHeight);
		canvas.drawPath(path, paint);

		path = new Path();
		// 横
		path.moveTo(0, crossY);
		path.lineTo(viewWidth, crossY);
		canvas.drawPath(path, paint);
	}

	// 两指间距
	private float lastSpan;

	/**
	 * Time of the last ACTION_DOWN or simulateClick. It starts the 300 ms hold before the
	 * crosshair follows the finger and the 700 ms tap limit.
	 */
	long lastTouchTime = 0;
	/**
	 * Set once a drag has actually shifted the series, so the following release is not taken as a
	 * tap.
	 */
	boolean scrolled = false;

	/****
	 * touch事件监听
	 * 
	 **/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Until ChartDataBuilder.pointX exists, touches are consumed and ignored.
		if (ChartDataBuilder.pointX == null) {
			return true;
		}
		// getAction() keeps the pointer index in the upper bits, which is why raw pointer codes
		// are listed beside the named ones.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下
			lastTouchTime = System.currentTimeMillis();
			// With the crosshair shown, a down only starts the timing and does not arm dragging.
			if (!ChartConfig.isRefreshing) {
				downX = event.getX();
				touchMode = MODE_DRAG;
			}
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
		// 0x105 is ACTION_POINTER_DOWN (5) with pointer index 1 in bits 8 and up, meaning a second
		// finger has gone down.
		case 0x105:// hard code
			// The distance between the first two pointers becomes the baseline for the first zoom
			// step.
			lastSpan = (float) Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2)
							+ Math.pow(event.getY(0) - event.getY(1), 2));
			touchMode = MODE_ZOOM;
			break;

		case MotionEvent.ACTION_MOVE:// 移动
			// 十字光标显示时，移动光标
			if (ChartConfig.isRefreshing) {
				// Moves in the first 300 ms after the down are ignored, so a tap does not jump the
				// crosshair; after that it follows the finger to the nearest candle.
				if (System.currentTimeMillis() > lastTouchTime + 300) { //
					ChartConfig.previousIndex = findIndexByX(event.getX());
					invalidate();
					// 刷新界面
					V3QuotationDetailHorizontalActivity.getInstance().refreshChart(3);
				}
				// Breaking here keeps drags and zooms from changing the series while the crosshair
				// is shown.
				break;
			}
			if (touchMode == MODE_DRAG)
				onMouseDrag(event);
			else if (touchMode == MODE_ZOOM) {
				onMouseZooming(event);
			}
			break;

		case MotionEvent.ACTION_UP:// 抬起
			// A tap is a release within 700 ms with no drag shift. It reports index 0 to the
			// listener and toggles the crosshair, selecting the candle nearest the release point
			// when turning it on.
			if (System.currentTimeMillis() - lastTouchTime < 700
					&& !scrolled) {
				((IndexChangeListener) context).onIndexChanged(0);
				if (ChartConfig.isRefreshing) {
					ChartConfig.isRefreshing = false;
					ChartConfig.previousIndex = -1;
				} else {
					ChartConfig.isRefreshing = true;
					ChartConfig.previousIndex = findIndexByX(event.getX());
				}
				invalidate();
				// 刷新界面
				V3QuotationDetailHorizontalActivity.getInstance().refreshChart(3);
			}
			scrolled = false;
			break;

		case MotionEvent.ACTION_POINTER_UP:
		// 0x106 is ACTION_POINTER_UP with pointer index 1. Lifting that finger returns to drag
		// mode, measured from the earlier downX.
		case 0x106:// hard code
			touchMode = MODE_DRAG;
			break;
		}
		return true;
	}

	static final int MODE_DRAG = 1;
	static final int MODE_ZOOM = 2;
	/**
	 * 0 until the first down, MODE_DRAG after a down or a lifted second finger, and MODE_ZOOM
	 * after a second finger goes down.
	 */
	int touchMode = 0;

	/**
	 * 缩放事件
	 * */
	protected void onMouseZooming(MotionEvent event) {
		((IndexChangeListener) context).onIndexChanged(2);

		// 两指间距
		float span = (float) Math.sqrt(Math.pow(
				event.getX(0) - event.getX(1), 2)
				+ Math.pow(event.getY(0) - event.getY(1), 2));
		// Ratio of the previous to the current finger distance: spreading from 200 to 250 px gives
		// 0.8, pinching from 250 to 200 gives 1.25. The chart is redrawn only when rescaleSeries
		// returns true.
		float scale = lastSpan / span;
		if (ChartDataCache.getInstance().rescaleSeries(ChartConfig.exchangeCode,
				ChartConfig.commodityCode, ChartDataBuilder.chartConfig, scale, 0)) {
			try {
				ChartConfig.refreshChart(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The baseline moves on each step, so every scale is relative to the previous move, not to
		// the start of the pinch.
		lastSpan = span;
	}

	float downX = -1;

	/**
	 * 拖动事件
	 * */
	protected void onMouseDrag(MotionEvent event) {
		float dataX = event.getX();
		// Distance since the last shift, or since the down; ChartDataBuilder.stepY serves as the
		// width of one step.
		float offsetX = dataX - downX;
		// 通知 界面滑动了
		((IndexChangeListener) context).onIndexChanged(1);
		// Rightward moves of more than one step shift in direction 0 and leftward ones in
		// direction 1. Smaller moves do nothing and keep accumulating.
		if (offsetX > ChartDataBuilder.stepY) {
			int totalCount = 1;
			// Moves of up to four steps shift a single candle; beyond that the whole step count is
			// used. With stepY 10, an offset of 35 gives 1 and an offset of 57 gives 5.
			if (offsetX / ChartDataBuilder.stepY > 4) {
				totalCount = (int) (offsetX / ChartDataBuilder.stepY);
			}
			try {
				if (totalCount > 4) {
					// Counts above four are split into two shifts, each redrawn if shiftData
					// reports a change; 5 becomes 2 and then 3.
					int left = totalCount / 2;
					if (ChartDataCache.getInstance().shiftData(
							ChartConfig.exchangeCode,
							ChartConfig.commodityCode,
							ChartDataBuilder.chartConfig, 0, left, context)) {
						ChartConfig.refreshChart(context);
					}
					if (ChartDataCache.getInstance().shiftData(
							ChartConfig.exchangeCode,
							ChartConfig.commodityCode,
							ChartDataBuilder.chartConfig, 0, totalCount
									- left, context)) {
						ChartConfig.refreshChart(context);
					}
				} else {
					if (ChartDataCache.getInstance().shiftData(
							ChartConfig.exchangeCode,
							ChartConfig.commodityCode,
							ChartDataBuilder.chartConfig, 0, totalCount,
							context)) {
						ChartConfig.refreshChart(context);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only after a shift does the reference point move to the current x.
			downX = dataX;
			scrolled = true;
		} else if (offsetX < -ChartDataBuilder.stepY) {
			int totalCount = 1;
			if (-offsetX / ChartDataBuilder.stepY > 4) {
				totalCount = (int) (-offsetX / ChartDataBuilder.stepY);
			}
			try {
				if (totalCount > 4) {
					int left = totalCount / 2;
					if (ChartDataCache.getInstance().shiftData(
							ChartConfig.exchangeCode,
							ChartConfig.commodityCode,
							ChartDataBuilder.chartConfig, 1, left, context)) {
						ChartConfig.refreshChart(context);
					}
					if (ChartDataCache.getInstance().shiftData(
							ChartConfig.exchangeCode,
							ChartConfig.commodityCode,
							ChartDataBuilder.chartConfig, 1, totalCount
									- left, context)) {
						ChartConfig.refreshChart(context);
					}
				} else {
					if (ChartDataCache.getInstance().shiftData(
							ChartConfig.exchangeCode,
							ChartConfig.commodityCode,
							ChartDataBuilder.chartConfig, 1, totalCount,
							context)) {
						ChartConfig.refreshChart(context);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			downX = dataX;
			scrolled = true;
		}
	}

	/**
	 * 根据显示的 屏幕X坐标 定位数据对象 index
	 * 
	 * **/
	public static int findIndexByX(float x) {
		// Returns 0 when there are no positions; a single position also yields 0, because the loop
		// is skipped.
		int firstIndex = 0;
		if (ChartDataBuilder.pointY == null
				|| ChartDataBuilder.pointY.length == 0) {
			return firstIndex;
		}
		// Binary search over pointY, which must be ascending. It narrows the range between index
		// and firstIndex until an exact hit or a gap of at most two.
		firstIndex = ChartDataBuilder.pointY.length - 1;
		int index = 0;
		while (firstIndex != index) {
			int mid = (firstIndex + index) / 2;
			int d = firstIndex - index;
			if (x == ChartDataBuilder.pointY[mid]) {
				return mid;
			}
			if (x > ChartDataBuilder.pointY[mid]) {
				index = mid;
			} else {
				firstIndex = mid;
			}
			if (d <= 2) {
				break;
			}
		}
		// The nearer of the two remaining ends wins, and a tie goes to the lower one. With
		// positions 10, 20, 30, 40, 50 and x = 33: mid 2 moves index to 2, and mid 3 moves
		// firstIndex to 3 and stops at gap 2. Since 35 is not below 33, index 2 is returned.
		if (((ChartDataBuilder.pointY[firstIndex] + ChartDataBuilder.pointY[index])) / 2 < x) {
			return firstIndex;
		} else {
			return index;
		}
	}

	/**
	 * 绘制选中的k线数据 展示面板
	 * **/
	public void drawInfoPanel(Canvas canvas, List<KLineData> kLineDatas) {
		int index = ChartConfig.previousIndex;
		// Throws if previousIndex is outside the list; onDraw calls this only with previousIndex
		// at least 0.
		KLineData item = kLineDatas.get(index);
		/**
		 * 画K线详细数据框
		 * */
		float width = (ChartConfig.bollTop / 2f) + 6; // 左上K线详细数据框比例
		// The panel runs from x 0 to bollXStart and from y 6 down to 6 + width, so width here is
		// its vertical extent.
		float end = 6;
		// 没有第二时间格式时，数据框缩小，数据行上移一行
		int skippedRows;
		// Without a secondary time pattern the panel shrinks to 80% and the price rows move up one
		// row; e.g. bollTop 200 gives width 106, reduced to 84.8.
		if (ChartDataBuilder.chartConfig.getSecondaryPattern() == null
				|| ChartDataBuilder.chartConfig.getSecondaryPattern().equals("")) {
			width = (width * 8) / 10;
			skippedRows = 1;
		} else {
			skippedRows = 0;
		}
		// 创建画笔
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setAlpha(180);
		paint.setColor(resources.getColor(ColorResources.v3_black));
		Path path = new Path();
		path.moveTo(0, end);
		path.lineTo(ChartConfig.bollXStart, end);
		path.lineTo(ChartConfig.bollXStart, end + width);
		path.lineTo(0, end + width);
		path.close();
		canvas.drawPath(path, paint);
		// 画描边（上、右、下）
		float[] lines = new float[] { 0, end, ChartConfig.bollXStart, end,
				ChartConfig.bollXStart, end, ChartConfig.bollXStart, end + width,
				ChartConfig.bollXStart, end + width, 0, end + width };
		// Top, right and bottom edges are outlined in white; the left edge lies on x 0.
		paint.setColor(resources.getColor(ColorResources.v3_white));
		paint.setStrokeWidth(1f);
		canvas.drawLines(lines, paint);

		// 字段画笔
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(resources.getDimension(DimenResources.v3_time1_text_size)); // 时间号大小
		// Rows are width / recordNumber apart, and each baseline is lifted by width / 21. With
		// width 106 and seven rows, the open price sits at 3 * 106 / 7 + 6 - 106 / 21, about 46.4.
		int recordNumber = 7 - skippedRows;
		Date date = CommonUtils.parseDate(item.getTime(),
				"yyyy-MM-dd HH:mm:ss");
		String dateTimeStr = CommonUtils.formatDateWithPattern(date,
				ChartDataBuilder.chartConfig.getPrimaryPattern());
		canvas.drawText(dateTimeStr, 2, width / recordNumber + end - width / 21, paint);

		paint.setTextSize(resources.getDimension(DimenResources.v3_time2_text_size)); // 时间号大小
		date = CommonUtils.parseDate(item.getTime(),
				"yyyy-MM-dd HH:mm:ss");
		dateTimeStr = CommonUtils.formatDateWithPattern(date,
				ChartDataBuilder.chartConfig.getSecondaryPattern());
		// The secondary time is placed on row 2 of seven, regardless of skippedRows.
		canvas.drawText(dateTimeStr, 2, 2 * width / 7 + end - width / 21, paint);

		// 字段画笔
		paint.setTextSize(resources.getDimension(DimenResources.v3_point_text_size));
		canvas.drawText("开", 0, (3 - skippedRows) * width / recordNumber + end - width / 21, paint);
		canvas.drawText("高", 0, (4 - skippedRows) * width / recordNumber + end - width / 21, paint);
		canvas.drawText("低", 0, (5 - skippedRows) * width / recordNumber + end - width / 21, paint);
		canvas.drawText("收", 0, (6 - skippedRows) * width / recordNumber + end - width / 21, paint);
		// The change row always sits just above the panel's bottom edge, whatever recordNumber is.
		canvas.drawText("幅", 0, end + width - width / 21, paint);

		// 数据画笔
		paint.setTextAlign(Paint.Align.RIGHT);

		// Each value gets its own trend color; the change percent below reuses the close color.
		setTrendColor(paint, resources, item.getOpenTrend());

		// Prices use the commodity's price format from the contract cache and are right-aligned at
		// bollXStart, the panel's right edge.
		String priceFormat = CacheManager.getInstance().getContractCache().getPriceFormat(ChartConfig.commodityCode);
		canvas.drawText(CommonUtils.formatDoubleWithScale(
				item.getOpen(), priceFormat), ChartConfig.bollXStart,
				(3 - skippedRows) * width / recordNumber + end - width / 21, paint);
		setTrendColor(paint, resources, item.getHighTrend());
		canvas.drawText(CommonUtils.formatDoubleWithScale(item.getHigh(), priceFormat),
				ChartConfig.bollXStart, (4 - skippedRows) * width / recordNumber + end - width / 21, paint);
		setTrendColor(paint, resources, item.getLowTrend());
		canvas.drawText(CommonUtils.formatDoubleWithScale(
				item.getLow(), priceFormat), ChartConfig.bollXStart,
				(5 - skippedRows) * width / recordNumber + end - width / 21, paint);

		setTrendColor(paint, resources, item.getCloseTrend());
		canvas.drawText(CommonUtils.formatDoubleWithScale(
				item.getClose(), priceFormat), ChartConfig.bollXStart,
				(6 - skippedRows) * width / recordNumber + end - width / 21, paint);

		canvas.drawText(item.getChangePercent(), ChartConfig.bollXStart, end + width - width / 21, paint);
	}

	/**
	 * 设置颜色
	 * **/
	private void setTrendColor(Paint paint, Resources resources, int type) {
		// 1 gives red, 0 white and -1 green; any other value leaves the paint's current color.
		switch (type) {
		case 1:
			paint.setColor(resources.getColor(ColorResources.v3_red2));
			break;
		case 0:
			paint.setColor(resources.getColor(ColorResources.v3_white));
			break;
		case -1:
			paint.setColor(resources.getColor(ColorResources.v3_green1));
		}
	}

	/***
	 * 模拟触发一次点击事件
	 * 
	 **/
	public void simulateClick() {
		// Setting lastTouchTime now puts the synthetic release inside the 700 ms tap window.
		lastTouchTime = System.currentTimeMillis();
		MotionEvent eve = MotionEvent.obtain(
				System.currentTimeMillis() + 100, System.currentTimeMillis() + 200,
				MotionEvent.ACTION_UP, 0.0f, 0.0f, 0);
		// The event is dispatched only while the crosshair is shown, so the tap hides it and
		// clears previousIndex, unless a drag in the current gesture left scrolled set.
		if (ChartConfig.isRefreshing) {
			onTouchEvent(eve);
		}
		// The obtained event is returned to MotionEvent's pool after use.
		eve.recycle();
	}
}
