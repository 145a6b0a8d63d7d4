/*
 * Draws the portrait time-share chart: price labels, a yellow line and a white line, and a
 * gradient-filled area under the curve. If ChartData's screen sizes are still 0, the first draw
 * sets the shared chart layout through ChartData and ChartDataBuilder. Drawing needs
 * ChartData.klineEntries to have points and MarketDataManager to flag the current instrument. The
 * line points come from ChartData, already prepared, and the area is traced from each quote's
 * getX/getPriceY. setContext must run before the first draw.
 */
package com.midalin.mobilev3.view.chat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobile.ColorResources;
import com.midalin.mobile.DimenResources;
import com.midalin.mobilev3.quotation.adapter.MarketDataManager;
import com.midalin.mobilev3.quotation.chart.model.QuoteInfo;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;
import com.midalin.mobilev3.quotation.chart.utils.ChartData;

import java.util.List;

/**
 * 竖屏分时图表
 */
public class V3TimeShareViewPortrait extends View
{

    public V3TimeShareViewPortrait(Context context)
    {
        super(context);
    }

    public V3TimeShareViewPortrait(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public V3TimeShareViewPortrait(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    private Resources resources;
    private Context context;

    /**
     * Keeps the Resources for colours and text size, and the Context for the layout setup in
     * onDraw.
     */
    public void setContext(Context context)
    {
        this.resources = context.getResources();
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Whichever portrait view draws first fills in the shared sizes. The view's width is
        // stored as screenHeight and its height as screenWidth, and the chart width is 65 dp less
        // than that screenWidth.
        if (ChartData.screenHeight == 0 || ChartData.screenWidth == 0)
        {
            ChartData.screenHeight = getWidth();
            ChartData.screenWidth = getHeight();
            ChartData.updateLayoutSizes(context);
            ChartDataBuilder.chartHeight = ChartData.screenHeight;;
            ChartDataBuilder.chartWidth = ChartData.screenWidth - ChartConfig.dpToPx(65 , context);
            ChartDataBuilder.initLayout(context);
        }

        List<QuoteInfo> quotes = ChartData.klineEntries;

        // With no points, or with the instrument not flagged, nothing is drawn.
        if (quotes != null && quotes.size() != 0 && MarketDataManager.getInstance().isFlagged(ChartConfig.exchangeCode, ChartConfig.commodityCode))
        {
            drawChart(canvas, quotes);
        }
    }

    /**
     * Draws only price labels, right-aligned at ChartConfig.mainXStart: rows 0 to 2 in green, row
     * 3 in white, rows 4 to 6 in red. Any row past 6 keeps the colour of the row before it.
     */
    private void drawAxisLabels(Canvas canvas, String[] lastValues, Paint paint)
    {
        paint.setTextSize(resources.getDimension(DimenResources.v3_text_size));
        paint.setTextAlign(Paint.Align.RIGHT);

        // Row i sits at mainBottom + (6 - i) sixths of the band, raised 3 px. With mainBottom 0
        // and mainTop 300, row 0 is at y=297 and row 6 at y=-3.
        float mainHeight = ChartConfig.mainTop - ChartConfig.mainBottom;

        for (int i = 0; i < lastValues.length; i++)
        {
            switch (i)
            {
            case 0:
            case 1:
            case 2:
                paint.setColor(resources.getColor(ColorResources.v3_green1));
                break;
            case 3:
                paint.setColor(resources.getColor(ColorResources.v3_white));
                break;
            case 4:
            case 5:
            case 6:
                paint.setColor(resources.getColor(ColorResources.v3_red2));
                break;
            default:
                break;
            }

            String decimalScale = CacheManager.getInstance().getContractCache().getPriceFormat((ChartConfig.commodityCode));
            // Each value is formatted with the contract's price format from the contract cache.
            canvas.drawText(CommonUtils.formatDecimalWithScale(lastValues[i], decimalScale), ChartConfig.mainXStart, ChartConfig.mainBottom + (6 - i) * mainHeight / 6 - 3, paint);
        }
    }

    /**
     * The labels are drawn first, then the white and yellow lines from ChartData.topLinePoints and
     * midLinePoints, and the fill last.
     */
    private void drawChart(Canvas canvas, List<QuoteInfo> quotes)
    {
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ChartConfig.candleLineWidth);

        // 绘制Y 轴坐标
        drawAxisLabels(canvas, MarketDataManager.getInstance().getLastValues(ChartConfig.exchangeCode, ChartConfig.commodityCode), linePaint);

        // 绘制分时数据
        linePaint.setColor(resources.getColor(ColorResources.v3_yellow1));
        float movePoint = quotes.get(ChartData.klineEntries.size() - 1).getX() + 5;
        //黄线和白线
        drawLinePair(ChartData.topLinePoints, ChartData.midLinePoints, canvas, movePoint);
        // 绘制分时数据的渐变色块
        drawGradientArea(canvas, quotes);
    }

    // 绘制白线和黄线
    private void drawLinePair(float[] whitePoints, float[] yellowPoints, Canvas canvas, float movePoint)
    {
        // Each array is read as x0,y0,x1,y1 segments. White is drawn after yellow, so it covers
        // yellow where they overlap.
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ChartConfig.candleLineWidth);
        // 黄线
        linePaint.setColor(resources.getColor(ColorResources.v3_yellow1));
        canvas.drawLines(yellowPoints, linePaint);
        // 白线
        linePaint.setColor(resources.getColor(ColorResources.v3_white));
        canvas.drawLines(whitePoints, linePaint);
    }

    // 绘制分时图片渐变块
    private void drawGradientArea(Canvas canvas, List<QuoteInfo> quotes)
    {
        // The gradient runs vertically from white at mainTop to blue at y=0, clamped outside that
        // range. The paint's alpha of 70 also dims the shader.
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(1);
        fillPaint.setColor(resources.getColor(ColorResources.v3_white));

        fillPaint.setAlpha(70);

        LinearGradient gradient = new LinearGradient(ChartConfig.mainXStart, ChartConfig.mainTop, ChartConfig.mainXStart, 0,
                resources.getColor(ColorResources.v3_white), Color.BLUE, Shader.TileMode.CLAMP);

        fillPaint.setShader(gradient);

        Path fillPath = buildAreaPath(quotes);
        if (fillPath != null)
        {
            canvas.drawPath(fillPath, fillPaint);
        }

    }

    /**
     * Traces the closed area under the curve: up from the baseline at the first x, through each
     * quote, then down at the last x. The list must not be empty.
     */
    private Path buildAreaPath(List<QuoteInfo> quotes)
    {
        Path path = new Path();
        float lastX = 0;
        if (quotes != null)
        {
            // ChartConfig.mainTop is the baseline here, the same y where the gradient is fully
            // white.
            path.moveTo(quotes.get(0).getX(), ChartConfig.mainTop);// 左下角数据
            for (int i = 0; i < quotes.size(); i++)
            {
                QuoteInfo point = quotes.get(i);
                path.lineTo(point.getX(), point.getPriceY());
                if (i == quotes.size() - 1)
                {
                    lastX = point.getX();
                }
            }
            // Repeats the last point before closing; lastX is that point's getX, so the right edge
            // drops straight to the baseline.
            QuoteInfo lastPoint = quotes.get(quotes.size() - 1);
            path.lineTo(lastX, lastPoint.getPriceY());
            path.lineTo(lastPoint.getX(), ChartConfig.mainTop); // 右下角数据
            path.close();
        }

        return path;
    }

}
