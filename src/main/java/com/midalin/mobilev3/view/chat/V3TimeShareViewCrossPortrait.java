/*
 * Draws the portrait time-share crosshair and turns it on and off by touch. Drawing and touch
 * handling share state through ChartData.klineEntries, ChartData.selectedPointIndex and
 * ChartConfig.needReload. If the shared screen sizes are still 0, the first draw also sets the
 * chart layout in ChartData and ChartDataBuilder. Every touch that changes the selection calls
 * invalidate() and then V3QuotationDetailActivity.getInstance().refreshTimeShare(), so the
 * activity's time-share display updates too. setContext must be called before drawing, because
 * onDraw reads colours through the stored Context.
 */
package com.midalin.mobilev3.view.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.midalin.mobile.ColorResources;
import com.midalin.mobilev3.activity.V3QuotationDetailActivity;
import com.midalin.mobilev3.quotation.chart.model.QuoteInfo;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;
import com.midalin.mobilev3.quotation.chart.utils.ChartData;

import java.util.List;

/**
 * 竖屏分时图十字线
 */
public class V3TimeShareViewCrossPortrait extends View
{

    public V3TimeShareViewCrossPortrait(Context context)
    {
        super(context);
    }

    public V3TimeShareViewCrossPortrait(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public V3TimeShareViewCrossPortrait(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    private Context context;

    /**
     * Stores the Context that onDraw needs for the layout setup, dp conversion and the crosshair
     * colour.
     */
    public void setContext(Context context)
    {
        this.context = context;
    }

    // 十字线
    private float crossX = -1;
    private float crossY = -1;
    private Paint crossPaint = new Paint();

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Runs only while either shared size is 0, so whichever portrait view draws first sets the
        // layout for both.
        if (ChartData.screenHeight == 0 || ChartData.screenWidth == 0)
        {
            // The view's width goes into ChartData.screenHeight and its height into
            // ChartData.screenWidth. The chart width is then the stored screenWidth minus 65 dp.
            ChartData.screenHeight = getWidth();
            ChartData.screenWidth = getHeight();
            ChartData.updateLayoutSizes(context);
            ChartDataBuilder.chartHeight = ChartData.screenHeight;;
            ChartDataBuilder.chartWidth = ChartData.screenWidth - ChartConfig.dpToPx(65 , context);
            ChartDataBuilder.initLayout(context);
        }
        crossPaint.setAntiAlias(true);
        crossPaint.setStrokeWidth(ChartConfig.candleLineWidth);
        crossPaint.setColor(context.getResources().getColor(ColorResources.v3_cross_color));
        DashPathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
        crossPaint.setPathEffect(effects);
        crossPaint.setStyle(Paint.Style.STROKE);

        java.util.List<QuoteInfo> quotes = ChartData.klineEntries;
        // Nothing is drawn unless the crosshair is on and the shared index points inside the
        // current list.
        if (ChartConfig.needReload && ChartData.selectedPointIndex != -1)
        {
            if (quotes != null && quotes.size() != 0 && ChartData.selectedPointIndex < quotes.size())
            {
                drawCrosshair(canvas, ChartData.selectedPointIndex, quotes);
            }
        }

    }

    private void drawCrosshair(Canvas canvas, int selectedPointIndex, List<QuoteInfo> quotes)
    {
        // Uses the portrait coordinates (getX/getPriceY) of the selected quote.
        crossX = quotes.get(selectedPointIndex).getX();
        crossY = quotes.get(selectedPointIndex).getPriceY();
        if (crossX != -1 && crossY != -1 && ChartConfig.needReload)
        {
            Path verticalLine = new Path();
            verticalLine.moveTo(crossX, 0);
            // Given the swapped fields in onDraw, screenWidth holds the view's height, so this
            // vertical line spans the full height and the horizontal line spans the full width.
            verticalLine.lineTo(crossX, ChartData.screenWidth);
            canvas.drawPath(verticalLine, crossPaint);

            Path horizontalLine = new Path();
            horizontalLine.moveTo(0, crossY);
            horizontalLine.lineTo(ChartData.screenHeight, crossY);
            canvas.drawPath(horizontalLine, crossPaint);
        }
    }

    /**
     * Closest-of-two binary search over getX, the same as the landscape version. For x values
     * 0,10,20,30,40 and x = 27, it narrows to left=2 and right=3, and returns 3 because 27 is past
     * the midpoint 25.
     */
    private int findNearestIndex(float x)
    {
        java.util.List<QuoteInfo> quotes = ChartData.klineEntries;
        if (quotes == null || quotes.size() <= 0)
        {
            // An empty list gives 0 here, not -1; onTouchEvent returns before calling this when
            // the list is empty.
            return 0;
        }

        int left = 0;
        int right = quotes.size() - 1;

        // 二分查找
        while (left != right)
        {
            // Bounds move to mid itself, and the break ends the loop once the span has shrunk to
            // 1, where mid == left would otherwise stall.
            int mid = (left + right) / 2;
            int tmpCurrent = right - left;

            float tmp = quotes.get(mid).getX();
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
        float tmp1 = quotes.get(right).getX();
        float tmp2 = quotes.get(left).getX();
        if ((tmp1 + tmp2) / 2 < x)
        {
            return right;
        }
        else
        {
            return left;
        }

    }

    private long downTime = 0;
    private long upTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Consumes every event even without data, so the view keeps getting the rest of the
        // gesture.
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
                // During a drag, the selection and the activity refresh update only after 300 ms
                // from the press, so a quick tap does not move the crosshair before ACTION_UP.
                if (currentTime > downTime + 300)
                {
                    ChartData.selectedPointIndex = findNearestIndex(event.getX());
                    invalidate();
                    V3QuotationDetailActivity.getInstance().refreshTimeShare();
                }

            }

            break;
        }

        case MotionEvent.ACTION_UP:
        {
            upTime = System.currentTimeMillis();
            // Releases within 1000 ms toggle the crosshair; longer holds change nothing.
            if ((upTime - downTime) < 1 * 1000)
            {

                crossX = event.getX();
                crossY = event.getY();
                if (ChartConfig.needReload)
                {
                    // 取消十字线
                    ChartConfig.needReload = false;
                    if (ChartData.klineEntries != null && ChartData.klineEntries.size() != 0)
                    {
                        // Turning the crosshair off resets the selection to the newest quote, so
                        // the activity's refresh shows the latest point again.
                        ChartData.selectedPointIndex = ChartData.klineEntries.size() - 1;
                    }
                }
                else
                {
                    // 首次手势操作，显示十字线
                    ChartConfig.needReload = true;
                    // Turning the crosshair on selects the quote nearest the tap's x.
                    ChartData.selectedPointIndex = findNearestIndex(crossX);
                }

                invalidate();
                // Both toggle directions refresh the activity, so its time-share display matches
                // the new selection.
                V3QuotationDetailActivity.getInstance().refreshTimeShare();
            }
            break;
        }
        }
        return true;
    }

}
