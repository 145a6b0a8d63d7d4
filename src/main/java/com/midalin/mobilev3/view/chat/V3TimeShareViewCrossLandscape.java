/*
 * Draws the landscape time-share crosshair and, next to it, a translucent box listing the selected
 * point's time, price, average, change and latest price. The view's own fields hold no chart data:
 * it reads the point list from ChartData.klineEntries and the chosen point from
 * ChartData.selectedPointIndex. It shows or hides everything through ChartConfig.needReload, which
 * other views can also read. onTouchEvent writes that shared state and calls invalidate(). onDraw
 * then reads it back and hands the chosen index to drawCrosshair and drawInfoBox. setContext must
 * run before the first draw, because drawing reads the Resources and Context it stores.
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
import com.midalin.mobilev3.quotation.adapter.MarketDataManager;
import com.midalin.mobilev3.quotation.chart.model.QuoteInfo;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartData;

import java.util.List;

/**
 * 横屏分时图十字线和浮层
 */
public class V3TimeShareViewCrossLandscape extends View
{

    public V3TimeShareViewCrossLandscape(Context context)
    {
        super(context);
    }

    public V3TimeShareViewCrossLandscape(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public V3TimeShareViewCrossLandscape(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    private Context context;

    /**
     * Stores both the Context, which ChartData.setColorByTrend needs, and its Resources, from
     * which onDraw and drawInfoBox look up colours and text size.
     */
    public void setContext(Context context)
    {
        this.context=context;
        this.resources = context.getResources();
    }

    // 十字线
    private float crossX = -1;
    /**
     * -1 means no position; drawCrosshair skips drawing while either coordinate is -1, and both
     * are reloaded from the selected quote on each draw.
     */
    private float crossY = -1;
    private Paint crossPaint = new Paint();
    /**
     * Width and height stay 0 until the first draw that sees a laid-out view; the crosshair and
     * box sizes all come from them.
     */
    private float viewWidth = 0;
    private float viewHeight = 0;
    private Resources resources;

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // A view that is still 0 by 0 is measured again on the next draw, so the cache only takes
        // once real sizes exist.
        if (viewWidth == 0 || viewHeight == 0)
        {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
        crossPaint.setAntiAlias(true);
        crossPaint.setStrokeWidth(ChartConfig.candleLineWidth);
        crossPaint.setColor(resources.getColor(ColorResources.v3_cross_color));
        // Dashes are 5 px on and 5 px off, shifted by a phase of 1, so both crosshair lines are
        // dotted.
        DashPathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
        crossPaint.setPathEffect(effects);
        crossPaint.setStyle(Paint.Style.STROKE);

        java.util.List<QuoteInfo> quotes = ChartData.klineEntries;
        // Drawing happens only while the crosshair is switched on and the index falls inside the
        // current list, which may have shrunk since the index was chosen.
        if (ChartConfig.needReload && ChartData.selectedPointIndex != -1)
        {
            if (quotes != null && quotes.size() != 0 && ChartData.selectedPointIndex < quotes.size())
            {
                drawCrosshair(canvas, ChartData.selectedPointIndex, quotes);
                drawInfoBox(canvas, ChartData.selectedPointIndex, quotes);
            }
        }

    }

    private void drawCrosshair(Canvas canvas, int selectedPointIndex, List<QuoteInfo> quotes)
    {
        // Uses the landscape coordinates (getX2/getPriceY2), so the lines pass through the plotted
        // point and not through the finger.
        crossX = quotes.get(selectedPointIndex).getX2();
        crossY = quotes.get(selectedPointIndex).getPriceY2();
        if (crossX != -1 && crossY != -1)
        {
            Path verticalLine = new Path();
            verticalLine.moveTo(crossX, 0);
            verticalLine.lineTo(crossX, viewHeight);
            canvas.drawPath(verticalLine, crossPaint);

            Path horizontalLine = new Path();
            horizontalLine.moveTo(0, crossY);
            horizontalLine.lineTo(viewWidth, crossY);
            canvas.drawPath(horizontalLine, crossPaint);
        }
    }

    /**
     * Finds the quote whose getX2 lies closest to x, assuming getX2 rises with the index. It
     * returns -1 for an empty list and 0 for a single quote, and an x beyond either end gives the
     * first or last index.
     */
    private int findNearestIndex(float x)
    {
        java.util.List<QuoteInfo> quotes = ChartData.klineEntries;

        if (quotes == null || quotes.size() <= 0)
        {
            return -1;
        }

        int left = 0;
        int right = quotes.size() - 1;

        // 二分查找
        while (left != right)
        {
            // mid becomes the new left or right bound, not mid±1, so the neighbour on each side
            // stays in range for the final closest-of-two choice.
            int mid = (left + right) / 2;
            // The span is taken before narrowing, so the loop ends once the span shrinks to 1 or
            // less. Without the break, a span of 1 gives mid == left and x > tmp, which would loop
            // forever.
            int tmpCurrent = right - left;

            float tmp = quotes.get(mid).getX2();
            if (x == tmp)
            {
                return mid;
            }
            else if (x > tmp)
            {
                left = mid;
            }
            else
            {
                right = mid;
            }

            // 如果已经查找到尽头
            if (tmpCurrent <= 2)
            {
                break;
            }
        }

        // 计算离x最接近的index
        float tmp1 = quotes.get(right).getX2();
        float tmp2 = quotes.get(left).getX2();
        // Picks whichever bound is nearer. For x values 0,10,20,30,40 and x = 27, the search ends
        // with left=2 (20) and right=3 (30); the midpoint 25 < 27, so it returns 3.
        if ((tmp1 + tmp2) / 2 < x)
        {
            return right;
        }
        else
        {
            return left;
        }

    }

    /**
     * Press start time. It gates move redraws after 300 ms and decides whether a release counts as
     * a tap (under 1000 ms).
     */
    private long downTime = 0;
    private long upTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returns true even with no data, so the view keeps getting this gesture's events and does
        // nothing with them.
        if (ChartData.klineEntries == null || ChartData.klineEntries.size() == 0)
        {
            return true;
        }

        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        {
            downTime = System.currentTimeMillis();
            break;
        }

        case MotionEvent.ACTION_MOVE:
        {
            if (ChartConfig.needReload)
            {
                long currentTime = System.currentTimeMillis();
                crossX = event.getX();
                ChartData.selectedPointIndex = findNearestIndex(crossX);

                // The index follows the finger on every move, but a redraw happens only once more
                // than 300 ms have passed since the press.
                if (currentTime > downTime + 300)
                {
                    invalidate();
                }

            }

            break;
        }

        case MotionEvent.ACTION_UP:
        {
            upTime = System.currentTimeMillis();
            // A release within 1000 ms of the press toggles the crosshair; a longer press leaves
            // it as it was.
            if ((upTime - downTime) < 1 * 1000)
            {

                crossX = event.getX();
                crossY = event.getY();
                if (ChartConfig.needReload)
                {
                    // 取消十字线
                    ChartConfig.needReload = false;
                }
                else
                {
                    // 首次手势操作，显示十字线
                    ChartConfig.needReload = true;
                    // Turning the crosshair on snaps to the quote nearest the tap. Turning it off
                    // keeps the old index, which onDraw then ignores.
                    ChartData.selectedPointIndex = findNearestIndex(crossX);
                }

                invalidate();
            }
            break;
        }
        }
        return true;
    }

    private void drawInfoBox(Canvas canvas, int selectedPointIndex, List<QuoteInfo> quotes)
    {
        // Draws the box in the top-right corner, from ChartConfig.rsiXEnd to the view's right
        // edge, with five rows: labels on the left and values on the right.
        Paint boxPaint = new Paint();

        // 设置背景颜色和样式
        boxPaint.setAntiAlias(true);
        boxPaint.setAlpha(180);
        boxPaint.setColor(resources.getColor(ColorResources.v3_black));

        // The box height is half of ChartConfig.rsiTop minus 60 px; for example, rsiTop = 540
        // gives a 210 px box.
        float rsiTop = ChartConfig.rsiTop / 2.0f - 60;

        Path boxPath = new Path();
        boxPath.moveTo(ChartConfig.rsiXEnd, 0);
        boxPath.lineTo(viewWidth, 0);
        boxPath.lineTo(viewWidth, rsiTop);
        boxPath.lineTo(ChartConfig.rsiXEnd, rsiTop);
        boxPath.close();
        canvas.drawPath(boxPath, boxPaint);
        // Two segments in drawLines' x0,y0,x1,y1 form, giving the box a left edge and a bottom
        // edge, both white.
        float boxLines[] = new float[] { ChartConfig.rsiXEnd, 0, ChartConfig.rsiXEnd, rsiTop, ChartConfig.rsiXEnd, rsiTop, viewWidth, rsiTop };
        boxPaint.setColor(resources.getColor(ColorResources.v3_white));
        boxPaint.setStrokeWidth(1);
        canvas.drawLines(boxLines, boxPaint);

        // 浮层文字信息
        boxPaint.setTextSize(resources.getDimension(DimenResources.v3_text_size));
        boxPaint.setTextAlign(Paint.Align.LEFT);
        // Row k (1 to 5) sits at k/5 of the box height, raised by 1/21 of it. With a 210 px box,
        // the baselines are 32, 74, 116, 158 and 200.
        canvas.drawText("时", ChartConfig.rsiXEnd, rsiTop / 5f - rsiTop / 21f, boxPaint);
        canvas.drawText("价", ChartConfig.rsiXEnd, 2f * rsiTop / 5f - rsiTop / 21f, boxPaint);
        canvas.drawText("均", ChartConfig.rsiXEnd, 3f * rsiTop / 5f - rsiTop / 21f, boxPaint);
        canvas.drawText("幅", ChartConfig.rsiXEnd, 4f * rsiTop / 5f - rsiTop / 21f, boxPaint);
        canvas.drawText("开", ChartConfig.rsiXEnd, 5f * rsiTop / 5f - rsiTop / 21f, boxPaint);

        boxPaint.setTextAlign(Paint.Align.RIGHT);
        // Values are right-aligned to the view's edge. The time row is drawn while the paint is
        // still white, before any trend colour is set.
        QuoteInfo quote = quotes.get(selectedPointIndex);
        canvas.drawText(ChartConfig.extractHourMinute(quote.getTime()), viewWidth, rsiTop / 5f - rsiTop / 21f, boxPaint);
        // Colours the last row by the instrument's overall trend from MarketDataManager, not by
        // the selected quote.
        ChartData.setColorByTrend(boxPaint,MarketDataManager.getInstance().getTrend(ChartConfig.exchangeCode, ChartConfig.commodityCode), context);

        String decimalScale = CacheManager.getInstance().getContractCache().getPriceFormat((ChartConfig.commodityCode));
        // The bottom row shows the instrument's latest price from MarketDataManager, whichever
        // point is selected.
        canvas.drawText(MarketDataManager.getInstance().getLatestPrice(ChartConfig.exchangeCode, ChartConfig.commodityCode), viewWidth, 5f * rsiTop / 5f - rsiTop / 21f,
                boxPaint);
        if (quote != null)
        {
            // The average price is always yellow. The paint is then recoloured by this quote's own
            // trend for the price and change rows.
            boxPaint.setColor(resources.getColor(ColorResources.v3_yellow1));
            canvas.drawText(quote.getAveragePriceLabel(), viewWidth, 3f * rsiTop / 5f - rsiTop / 21f, boxPaint);
            ChartData.setColorByTrend(boxPaint, quote.getTrend(),context);
            // The price is formatted with the contract's price format from the contract cache, so
            // it has the same number of decimals as the axis labels.
            canvas.drawText(CommonUtils.formatDecimalWithScale(quote.getPriceLabel(), decimalScale), viewWidth, 2f * rsiTop / 5f - rsiTop / 21f, boxPaint);
            canvas.drawText(quote.getChangePercent(), viewWidth, 4f * rsiTop / 5f - rsiTop / 21f, boxPaint);
        }
    }
}
