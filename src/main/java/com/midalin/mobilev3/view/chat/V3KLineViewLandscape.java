/*
 * Draws a landscape candlestick chart from coordinates that ChartDataBuilder and ChartConfig have
 * already turned into screen positions; the view itself only picks colours and styles. On each
 * draw it reads the candle list cached for ChartConfig.commodityCode and stops if that list is
 * empty. Otherwise it draws the candles, then the moving-average lines, then one of four
 * lower-panel indicators chosen by ChartDataBuilder.selectedKpiIndex, and last the axis labels.
 * setContext must be called before the first draw, because every colour and the text size are read
 * through resources. drawVolumeBars stores zeroLineY, which drawAxisLabels reads later in the same
 * pass.
 */
package com.midalin.mobilev3.view.chat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.midalin.mobile.ColorResources;
import com.midalin.mobile.DimenResources;
import com.midalin.mobilev3.quotation.chart.model.IndicatorGroup;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;

import java.util.ArrayList;

/**
 * 横屏k线
 *
 */
public class V3KLineViewLandscape extends View {
    private Context context;
    /**
     * Set only by setContext; none of the constructors fill it, so it is null until that call.
     */
    private Resources resources;
    /**
     * Captured on the first draw where either size is still zero; once both are nonzero they are
     * not read again, and viewWidth sets the length of the volume zero line.
     */
    private float viewWidth = 0f;
    private float viewHeight = 0f;
    /**
     * Screen y of the value zero in the volume panel; drawVolumeBars writes it and drawAxisLabels
     * uses it for the middle volume label, so its value is only current after drawVolumeBars runs.
     */
    float zeroLineY;
    public V3KLineViewLandscape(Context context) {
        super(context);

    }

    public V3KLineViewLandscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public V3KLineViewLandscape(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before the view draws; every draw method calls resources.getColor, and
     * drawAxisLabels also reads the text size through it.
     */
    public void setContext(Context context) {
        this.context = context;
        this.resources = this.context.getResources();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // The size is read lazily here rather than in a size-change callback, so a zero width
            // or height is simply read again on the next draw.
            if (viewWidth == 0f || viewHeight == 0f) {
                viewWidth = getWidth();
                viewHeight = getHeight();
            }
            // All drawing data lives in static ChartDataBuilder fields, so this view shows
            // whatever commodity ChartConfig.commodityCode currently names.
            ArrayList<IndicatorGroup> candles = ChartDataBuilder.candleCache.get(ChartConfig.commodityCode);
            // With no candles nothing is drawn, not even labels, so an empty or missing cache
            // leaves the view blank.
            if (candles == null || candles.size() == 0) {
                return;
            }
            // Any exception thrown while drawing is printed by the catch below, and that frame
            // stops wherever it failed.
            drawChartContent(canvas, candles);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Order matters: candles go first so that the lines drawn later sit on top of them, and labels
     * go last so that they sit above everything else.
     */
    private void drawChartContent(Canvas canvas, ArrayList<IndicatorGroup> candles) {
        drawCandles(canvas, candles);
        drawMovingAverages(canvas);
        // 根据副图指标类型绘制
        if (ChartDataBuilder.selectedKpiIndex == 0) {
            // Index 0 also sets zeroLineY, which the index 0 branch of drawAxisLabels needs.
            drawVolumeBars(canvas);
        } else if (ChartDataBuilder.selectedKpiIndex == 1) {
            drawIndicatorLines(canvas);
        } else if (ChartDataBuilder.selectedKpiIndex == 2) {
            drawSecondaryLines(canvas);
        } else if (ChartDataBuilder.selectedKpiIndex == 3) {
            drawOpenCloseBars(canvas);
        }
        // Any selectedKpiIndex outside 0 to 3 draws no lower panel, and drawAxisLabels then draws
        // only the upper axis labels.
        drawAxisLabels(canvas);
    }

    private void drawAxisLabels(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
        paint.setTextSize(resources.getDimension(DimenResources.v3_text_size));
        // Right alignment makes each label end at bollXStart, so the text sits to the left of that
        // x.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(Color.WHITE);
        // One sixth of the span between bollTop and bollBottom; label k lands at bollTop minus k
        // sixths of that span, so with bollTop 300 and bollBottom 0, label 0 is at 297, label 2 at
        // 197 and label 6 at -3.
        float sectionHeight = (ChartConfig.bollTop - ChartConfig.bollBottom) / 6f;
        for (int axisIndex = 0; axisIndex < ChartDataBuilder.axisLabels.length; axisIndex++) {
            String label = ChartDataBuilder.axisLabels[axisIndex];
            // The 3 pixel lift puts the text baseline just above each grid position.
            canvas.drawText(label, ChartConfig.bollXStart, ChartConfig.bollBottom + (6 - axisIndex) * sectionHeight - 3f, paint);
        }

        // Each lower-panel branch places three labels: one near bollTop, one in the middle and one
        // near chartBodyHeight.
        if (ChartDataBuilder.selectedKpiIndex == 0) {
            canvas.drawText(ChartDataBuilder.priceLabels[0], ChartConfig.bollXStart, ChartConfig.bollTop + 18f, paint);
            // For volume the middle label follows the computed zero line, not the panel midpoint,
            // and it is 8 pixels below that line.
            canvas.drawText(ChartDataBuilder.priceLabels[1], ChartConfig.bollXStart, zeroLineY + 8f, paint);
            canvas.drawText(ChartDataBuilder.priceLabels[2], ChartConfig.bollXStart, ChartConfig.chartBodyHeight - 3f, paint);
        } else if (ChartDataBuilder.selectedKpiIndex == 1) {
            canvas.drawText("100", ChartConfig.bollXStart, ChartConfig.bollTop + 15f, paint);
            canvas.drawText("50", ChartConfig.bollXStart, (ChartConfig.chartBodyHeight + ChartConfig.bollTop) / 2f + 8f, paint);
            canvas.drawText("0", ChartConfig.bollXStart, ChartConfig.chartBodyHeight - 3f, paint);
        } else if (ChartDataBuilder.selectedKpiIndex == 2) {
            canvas.drawText("100", ChartConfig.bollXStart, ChartConfig.bollTop + 15f, paint);
            canvas.drawText("50", ChartConfig.bollXStart, (ChartConfig.chartBodyHeight + ChartConfig.bollTop) / 2f + 8f, paint);
            canvas.drawText("0", ChartConfig.bollXStart, ChartConfig.chartBodyHeight - 3f, paint);
        } else if (ChartDataBuilder.selectedKpiIndex == 3) {
            // The order here is fieldLabels[0] at the top, [2] in the middle and [1] at the
            // bottom.
            canvas.drawText(String.valueOf(ChartDataBuilder.fieldLabels[0]), ChartConfig.bollXStart, ChartConfig.bollTop + 15f, paint);
            canvas.drawText(String.valueOf(ChartDataBuilder.fieldLabels[2]), ChartConfig.bollXStart, (ChartConfig.chartBodyHeight + ChartConfig.bollTop) / 2f + 8f, paint);
            canvas.drawText(String.valueOf(ChartDataBuilder.fieldLabels[1]), ChartConfig.bollXStart, ChartConfig.chartBodyHeight - 5f, paint);
        }

    }

    /**
     * The values from pointY are used as x positions, and the bar getters give y positions; each
     * candle is a wick plus a body that is stepY wide minus 1 pixel on each side, so with stepY 10
     * and x 100 the body spans 96 to 104.
     */
    private void drawCandles(Canvas canvas, ArrayList<IndicatorGroup> candles) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ChartConfig.candleLineWidth);
        for (int candleIndex = 0; candleIndex < candles.size(); candleIndex++) {
            IndicatorGroup currentCandle = candles.get(candleIndex);
            // A larger y is lower on screen, so in this branch the open sits below the close; the
            // body is a hollow red rectangle from close (top) to open (bottom).
            if (currentCandle.getOpenBar() > currentCandle.getCloseBar()) {
                paint.setColor(resources.getColor(ColorResources.v3_k_red));
                paint.setStyle(Paint.Style.STROKE);
                // The two wick segments run from high to the body's top edge and from its bottom
                // edge to low, so they do not cross the hollow body.
                canvas.drawLine(ChartDataBuilder.pointY[candleIndex], currentCandle.getHighBar(), ChartDataBuilder.pointY[candleIndex], currentCandle.getCloseBar(), paint);
                canvas.drawLine(ChartDataBuilder.pointY[candleIndex], currentCandle.getOpenBar(), ChartDataBuilder.pointY[candleIndex], currentCandle.getLowBar(), paint);
                RectF candleRect = new RectF(ChartDataBuilder.pointY[candleIndex] - ChartDataBuilder.stepY / 2f + 1f, currentCandle.getCloseBar(), ChartDataBuilder.pointY[candleIndex] + ChartDataBuilder.stepY / 2f - 1f, currentCandle.getOpenBar());
                canvas.drawRect(candleRect, paint);
            } else if (currentCandle.getOpenBar() < currentCandle.getCloseBar()) {
                paint.setColor(resources.getColor(ColorResources.v3_k_green));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawLine(ChartDataBuilder.pointY[candleIndex], currentCandle.getHighBar(), ChartDataBuilder.pointY[candleIndex], currentCandle.getOpenBar(), paint);
                canvas.drawLine(ChartDataBuilder.pointY[candleIndex], currentCandle.getCloseBar(), ChartDataBuilder.pointY[candleIndex], currentCandle.getLowBar(), paint);
                RectF candleRect = new RectF(ChartDataBuilder.pointY[candleIndex] - ChartDataBuilder.stepY / 2f + 1f, currentCandle.getOpenBar(), ChartDataBuilder.pointY[candleIndex] + ChartDataBuilder.stepY / 2f - 1f, currentCandle.getCloseBar());
                canvas.drawRect(candleRect, paint);
            } else {
                // When open equals close there is no body height, so the candle is a red wick with
                // a horizontal tick across the body width at the close level.
                paint.setColor(resources.getColor(ColorResources.v3_k_red));
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(ChartDataBuilder.pointY[candleIndex], currentCandle.getHighBar(), ChartDataBuilder.pointY[candleIndex], currentCandle.getOpenBar(), paint);
                canvas.drawLine(ChartDataBuilder.pointY[candleIndex], currentCandle.getCloseBar(), ChartDataBuilder.pointY[candleIndex], currentCandle.getLowBar(), paint);
                canvas.drawLine(ChartDataBuilder.pointY[candleIndex] - ChartDataBuilder.stepY / 2f + 1f, currentCandle.getCloseBar(), ChartDataBuilder.pointY[candleIndex] + ChartDataBuilder.stepY / 2f - 1f, currentCandle.getCloseBar(), paint);
            }
        }
    }

    /**
     * drawLines reads each array as groups of four floats (x0, y0, x1, y1), so each array is a
     * list of separate segments that form one line in one colour.
     */
    private void drawMovingAverages(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ChartConfig.candleLineWidth);
        paint.setColor(resources.getColor(ColorResources.v3_white));
        canvas.drawLines(ChartDataBuilder.ma5YPoints, paint);
        paint.setColor(resources.getColor(ColorResources.v3_ma_ten));
        canvas.drawLines(ChartDataBuilder.ma10YPoints, paint);
        paint.setColor(resources.getColor(ColorResources.v3_ma_twenty));
        canvas.drawLines(ChartDataBuilder.ma20YPoints, paint);
        paint.setColor(resources.getColor(ColorResources.v3_ma_thirty));
        canvas.drawLines(ChartDataBuilder.ma30YPoints, paint);
    }
    /**
     * Bars and the two lines come from ChartDataBuilder; bars are grouped into one red path and
     * one green path so that each colour takes a single draw call.
     */
    private void drawVolumeBars(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ChartConfig.candleLineWidth);
        // The zero value is mapped through ChartDataBuilder.toScreenY to a screen y, and every bar
        // starts at that y.
        zeroLineY = ChartDataBuilder.toScreenY(0f, 0, 3);

        Path redPath = new Path();//红色柱线
        Path greenPath = new Path();//绿色柱线
        for (int barIndex = 0; barIndex < ChartDataBuilder.quoteVolumeBar.length; barIndex++) {
            // A bar whose end is above the zero line on screen (a smaller y) goes in red, and
            // anything at or below it goes in green.
            if (ChartDataBuilder.quoteVolumeBar[barIndex] < zeroLineY) {
                redPath.moveTo(ChartDataBuilder.pointY[barIndex] - ChartDataBuilder.stepY / 2f + 1f, zeroLineY);
                redPath.lineTo(ChartDataBuilder.pointY[barIndex] - ChartDataBuilder.stepY / 2f + 1f, ChartDataBuilder.quoteVolumeBar[barIndex]);
                redPath.lineTo(ChartDataBuilder.pointY[barIndex] + ChartDataBuilder.stepY / 2f - 1f, ChartDataBuilder.quoteVolumeBar[barIndex]);
                redPath.lineTo(ChartDataBuilder.pointY[barIndex] + ChartDataBuilder.stepY / 2f - 1f, zeroLineY);
                // Each bar is a closed rectangle from the zero line to the bar's y, with the same
                // inset width as a candle body, and the paint's default fill style fills it.
                redPath.close();
            } else {
                greenPath.moveTo(ChartDataBuilder.pointY[barIndex] - ChartDataBuilder.stepY / 2f + 1f, zeroLineY);
                greenPath.lineTo(ChartDataBuilder.pointY[barIndex] - ChartDataBuilder.stepY / 2f + 1f, ChartDataBuilder.quoteVolumeBar[barIndex]);
                greenPath.lineTo(ChartDataBuilder.pointY[barIndex] + ChartDataBuilder.stepY / 2f - 1f, ChartDataBuilder.quoteVolumeBar[barIndex]);
                greenPath.lineTo(ChartDataBuilder.pointY[barIndex] + ChartDataBuilder.stepY / 2f - 1f, zeroLineY);
                greenPath.close();
            }
        }
        // Both paths are drawn after the loop, so all bars of one colour appear at once.
        paint.setColor(resources.getColor(ColorResources.v3_red2));
        canvas.drawPath(redPath, paint);
        paint.setColor(resources.getColor(ColorResources.v3_green1));
        canvas.drawPath(greenPath, paint);
        paint.setColor(resources.getColor(ColorResources.v3_white));
        // The open-interest and turnover lines are drawn after the bars so that they stay visible
        // above them.
        canvas.drawLines(ChartDataBuilder.quoteOpenInterestBarPoints, paint);
        paint.setColor(resources.getColor(ColorResources.v3_yellow1));
        canvas.drawLines(ChartDataBuilder.quoteTurnoverBar, paint);

        // The pattern is 5 pixels on and 5 pixels off, repeated, with a phase of 1.
        float[] dashIntervals = new float[]{5f, 5f, 5f, 5f};
        DashPathEffect dashEffect = new DashPathEffect(dashIntervals, 1);
        Paint dashPaint = new Paint();
        dashPaint.setColor(Color.GRAY);
        dashPaint.setStrokeWidth(1f);
        dashPaint.setPathEffect(dashEffect);
        dashPaint.setStyle(Paint.Style.STROKE);
        Path zeroLine = new Path();
        zeroLine.moveTo(0f, zeroLineY);
        // This dashed zero line spans the whole measured view width, while the other panels stop
        // their midline at bollXEnd.
        zeroLine.lineTo(viewWidth, zeroLineY);
        canvas.drawPath(zeroLine, dashPaint);
    }
    /**
     * 绘制指标
     *
     * @param canvas
     */
    private void drawIndicatorLines(Canvas canvas) {
        // The three lines share one paint, and only the colour changes between arrays.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ChartConfig.candleLineWidth);
        paint.setColor(resources.getColor(ColorResources.v3_white));
        canvas.drawLines(ChartDataBuilder.highLineYs, paint);
        paint.setColor(resources.getColor(ColorResources.v3_yellow1));
        canvas.drawLines(ChartDataBuilder.lowLineYs, paint);
        paint.setColor(resources.getColor(ColorResources.v3_purple1));
        canvas.drawLines(ChartDataBuilder.closeLineYs, paint);

        float[] dashIntervals = new float[]{5f, 5f, 5f, 5f};
        DashPathEffect dashEffect = new DashPathEffect(dashIntervals, 1);
        Paint dashPaint = new Paint();
        dashPaint.setColor(Color.GRAY);
        dashPaint.setStrokeWidth(1f);
        dashPaint.setPathEffect(dashEffect);
        dashPaint.setStyle(Paint.Style.STROKE);
        Path zeroLine = new Path();
        // The dashed guide is at the midpoint between bollTop and chartBodyHeight, which is where
        // drawAxisLabels puts its "50" label for this panel.
        zeroLine.moveTo(0f, (ChartConfig.chartBodyHeight + ChartConfig.bollTop) / 2f);
        zeroLine.lineTo(ChartConfig.bollXEnd, (ChartConfig.chartBodyHeight + ChartConfig.bollTop) / 2f);
        canvas.drawPath(zeroLine, dashPaint);
    }

    /**
     * This is drawn like drawIndicatorLines but with the three band arrays and the moving-average
     * colours; the same midpoint dashed line matches the "50" label.
     */
    private void drawSecondaryLines(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ChartConfig.candleLineWidth);
        paint.setColor(resources.getColor(ColorResources.v3_white));
        canvas.drawLines(ChartDataBuilder.bandUpperBarPoints, paint);
        paint.setColor(resources.getColor(ColorResources.v3_ma_ten));
        canvas.drawLines(ChartDataBuilder.bandMiddleBarPoints, paint);
        paint.setColor(resources.getColor(ColorResources.v3_ma_twenty));
        canvas.drawLines(ChartDataBuilder.bandLowerBarPoints, paint);

        float[] dashIntervals = new float[]{5f, 5f, 5f, 5f};
        DashPathEffect dashEffect = new DashPathEffect(dashIntervals, 1);
        Paint dashPaint = new Paint();
        dashPaint.setColor(Color.GRAY);
        dashPaint.setStrokeWidth(1f);
        dashPaint.setPathEffect(dashEffect);
        dashPaint.setStyle(Paint.Style.STROKE);
        Path zeroLine = new Path();
        zeroLine.moveTo(0f, (ChartConfig.chartBodyHeight + ChartConfig.bollTop) / 2f);
        zeroLine.lineTo(ChartConfig.bollXEnd, (ChartConfig.chartBodyHeight + ChartConfig.bollTop) / 2f);
        canvas.drawPath(zeroLine, dashPaint);
    }

    /**
     * The loop runs over the length of macdValue5, so macdValue6, macdValue7, macdValue8 and
     * pointY must be at least that long.
     */
    private void drawOpenCloseBars(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ChartConfig.candleLineWidth);
        for (int barIndex = 0; barIndex < ChartDataBuilder.macdValue5.length; barIndex++) {
            // When macdValue7 is greater than macdValue8 (lower on screen, since these values are
            // drawn as y), the bar is green, and otherwise it is red, including when they are
            // equal.
            if (Double.valueOf(ChartDataBuilder.macdValue7[barIndex]) > Double.valueOf(ChartDataBuilder.macdValue8[barIndex])) {
                paint.setColor(resources.getColor(ColorResources.v3_green1));
            } else {
                paint.setColor(resources.getColor(ColorResources.v3_red2));
            }
            // A vertical stroke at the bar's x runs between macdValue5 and macdValue6.
            canvas.drawLine(ChartDataBuilder.pointY[barIndex], ChartDataBuilder.macdValue5[barIndex], ChartDataBuilder.pointY[barIndex], ChartDataBuilder.macdValue6[barIndex], paint);
            // A short tick runs right from the bar's x to the body's right edge at the macdValue7
            // level; no left tick is drawn.
            canvas.drawLine(ChartDataBuilder.pointY[barIndex], ChartDataBuilder.macdValue7[barIndex], ChartDataBuilder.pointY[barIndex] + ChartDataBuilder.stepY / 2f - 1f, ChartDataBuilder.macdValue7[barIndex], paint);
        }
        paint.setColor(resources.getColor(ColorResources.v3_white));
        canvas.drawLines(ChartDataBuilder.macdBar1Points, paint);
        paint.setColor(resources.getColor(ColorResources.v3_ma_ten));
        canvas.drawLines(ChartDataBuilder.macdBar2Points, paint);
        paint.setColor(resources.getColor(ColorResources.v3_ma_twenty));
        canvas.drawLines(ChartDataBuilder.macdBar3Points, paint);

        // The dashed line sits midway between bollTop and chartBodyHeight, which is where
        // fieldLabels[2] is drawn by drawAxisLabels.
        Path zeroLine = new Path();
        zeroLine.moveTo(0f, (ChartConfig.chartBodyHeight + ChartConfig.bollTop) / 2f);
        zeroLine.lineTo(ChartConfig.bollXEnd, (ChartConfig.chartBodyHeight + ChartConfig.bollTop) / 2f);

        float[] dashIntervals = new float[]{5f, 5f, 5f, 5f};
        DashPathEffect dashEffect = new DashPathEffect(dashIntervals, 1);
        Paint dashPaint = new Paint();
        dashPaint.setColor(Color.GRAY);
        dashPaint.setStrokeWidth(1f);
        dashPaint.setPathEffect(dashEffect);
        dashPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(zeroLine, dashPaint);
    }

}
