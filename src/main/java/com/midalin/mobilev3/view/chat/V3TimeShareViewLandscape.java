/*
 * Draws the landscape time-share chart: axis labels, a yellow line and a white line, and a
 * gradient-filled area under the price curve. onDraw caches the view's size and also writes its
 * height to ChartData.defaultPadding. It draws only when ChartData.klineEntries has points and
 * MarketDataManager flags the current instrument. Axis values and change rates come from
 * MarketDataManager. The two lines come from point arrays that ChartData prepares in advance, and
 * the filled area is traced from each quote's getX2/getPriceY2.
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
import com.midalin.mobilev3.quotation.chart.utils.ChartData;

import java.util.List;

/**
 * 横屏分时图表
 */
public class V3TimeShareViewLandscape extends View
{

    public V3TimeShareViewLandscape(Context context)
    {
        super(context);
    }

    public V3TimeShareViewLandscape(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public V3TimeShareViewLandscape(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    private Resources resources;
    private float viewWidth = 0;
    private float viewHeight = 0;

    /**
     * Only the Resources are kept. They must be set before drawing, because the line colours and
     * text size come from them.
     */
    public void setContext(Context context)
    {
        this.resources = context.getResources();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Sizes are cached on the first draw with a non-zero size, and the view height is shared
        // as ChartData.defaultPadding at that point.
        if (viewWidth == 0 || viewHeight == 0)
        {
            viewWidth = getWidth();
            viewHeight = getHeight();
            ChartData.defaultPadding = getHeight();
        }

        java.util.List<QuoteInfo> quotes = ChartData.klineEntries;

        // With no points, or with the instrument not flagged, the view stays blank.
        if (quotes != null && quotes.size() != 0 && MarketDataManager.getInstance().isFlagged(ChartConfig.exchangeCode, ChartConfig.commodityCode))
        {
            drawChart(canvas, quotes);
        }

    }

    /**
     * Draws one row per entry in lastValues: the change rate left-aligned at ChartConfig.rsiXEnd
     * and the price right-aligned at rsiXStart. changeRates must have at least as many entries as
     * lastValues.
     */
    private void drawAxisLabels(Canvas canvas, String[] lastValues, String[] changeRates, Paint paint)
    {
        paint.setTextSize(resources.getDimension(DimenResources.v3_text_size));

        // The band from rsiBottom to rsiTop is split into six steps. Row i sits at rsiBottom + (6
        // - i) sixths, raised 5 px. With rsiBottom 0 and rsiTop 600, row 0 is at y=595, row 3 at
        // 295 and row 6 at -5.
        float rsiHeight = ChartConfig.rsiTop - ChartConfig.rsiBottom;

        for (int i = 0; i < lastValues.length; i++)
        {
            // Rows 0 to 2 are green, row 3 is white and rows 4 to 6 are red. Any row past 6 keeps
            // the colour of the row before it.
            switch (i)
            {
            case 0:
            case 1:
            case 2:
                paint.setColor(Color.GREEN);
                break;

            case 3:
                paint.setColor(Color.WHITE);
                break;
            case 4:
            case 5:
            case 6:
                paint.setColor(Color.RED);
                break;
            default:
                break;
            }
            paint.setTextAlign(Paint.Align.LEFT); // 左边
            canvas.drawText(changeRates[i], ChartConfig.rsiXEnd, ChartConfig.rsiBottom + (6 - i) * rsiHeight / 6 - 5, paint);
            paint.setTextAlign(Paint.Align.RIGHT); // 右边
            String decimalScale = CacheManager.getInstance().getContractCache().getPriceFormat((ChartConfig.commodityCode));
            // Each price is rounded with the contract's price format from the contract cache.
            canvas.drawText(CommonUtils.formatDecimalWithScale(lastValues[i], decimalScale), ChartConfig.rsiXStart, ChartConfig.rsiBottom + (6 - i) * rsiHeight / 6 - 5, paint);
        }
    }

    /**
     * The axis labels are drawn first, then the white and yellow lines from
     * ChartData.bottomLinePoints and bottomLinePoints2, and the translucent fill last.
     */
    private void drawChart(Canvas canvas, List<QuoteInfo> quotes)
    {
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ChartConfig.candleLineWidth);// 设置线宽

        // 绘制Y轴坐标
        drawAxisLabels(canvas, MarketDataManager.getInstance().getLastValues(ChartConfig.exchangeCode, ChartConfig.commodityCode),
                MarketDataManager.getInstance().getChangeRates(ChartConfig.exchangeCode, ChartConfig.commodityCode), linePaint);

        linePaint.setColor(Color.YELLOW);

        float movePoint = quotes.get(ChartData.klineEntries.size() - 1).getX2() + 5;

        // 绘制白线和黄线
        drawLinePair(ChartData.bottomLinePoints, ChartData.bottomLinePoints2, canvas, movePoint);

        // 绘制渲染层(浅色背景)
        drawGradientArea(canvas, quotes);

    }

    /**
     * The fill runs from white at ChartConfig.mainTop to blue at y=0, clamped outside that range.
     * The paint's alpha of 70 still dims the shader's colours.
     */
    private void drawGradientArea(Canvas canvas, List<QuoteInfo> quotes)
    {
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(ChartConfig.candleLineWidth);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAlpha(70);
        LinearGradient gradient = new LinearGradient(ChartConfig.mainXStart, ChartConfig.mainTop,

        ChartConfig.mainXStart, 0,

        Color.WHITE, Color.BLUE, Shader.TileMode.CLAMP);

        fillPaint.setShader(gradient);

        Path fillPath = buildAreaPath(quotes);
        if (fillPath != null)
        {
            canvas.drawPath(fillPath, fillPaint);
        }
    }

    /**
     * Builds a closed outline: up from the baseline at the first x, through every quote, then down
     * to the baseline at the last x. The list must not be empty, because quotes.get(0) is read
     * first.
     */
    private Path buildAreaPath(List<QuoteInfo> quotes)
    {
        Path path = new Path();
        float lastX = 0;
        if (quotes != null)
        {
            // ChartConfig.rsiTop serves as the baseline, so the area is filled between the curve
            // and that line.
            path.moveTo(quotes.get(0).getX2(), ChartConfig.rsiTop);// 左下角数据
            for (int i = 0; i < quotes.size(); i++)
            {
                QuoteInfo point = quotes.get(i);
                path.lineTo(point.getX2(), point.getPriceY2());
                if (i == quotes.size() - 1)
                {
                    lastX = point.getX2();
                }
            }
            // Repeats the last point before dropping to the baseline; lastX equals that point's
            // getX2.
            QuoteInfo lastPoint = quotes.get(quotes.size() - 1);
            path.lineTo(lastX, lastPoint.getPriceY2());
            path.lineTo(lastPoint.getX2(), ChartConfig.rsiTop); // 右下角数据
            path.close();
        }

        return path;
    }


    /**
     * Each array holds segments in drawLines' x0,y0,x1,y1 form. Yellow is drawn first so that
     * white shows on top where the two cross.
     */
    private void drawLinePair(float[] whitePoints, float[] yellowPoints, Canvas canvas, float movePoint)
    {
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

}
