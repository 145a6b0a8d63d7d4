/*
 * Paints the portrait candlestick chart. On the first draw where ChartDataBuilder.chartHeight or
 * chartWidth is zero, onDraw seeds the layout, then looks up the candle list for
 * ChartConfig.commodityCode in candleCache. If that list has entries, drawChart paints candles,
 * then moving-average lines, then one sub chart, then axis labels, so each layer covers the ones
 * before it. setContext must run before the first draw, because every color, text size and layout
 * call goes through the context and resources it stores. drawBarChart writes the baseY field, and
 * drawAxisLabels reads it in the same pass when selectedKpiIndex is 0.
 */
package com.midalin.mobilev3.view.chat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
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
 * Draws the portrait K-line chart: candles, moving-average lines, one sub chart chosen by
 * ChartDataBuilder.selectedKpiIndex, and axis labels. All data and geometry come from static fields
 * of ChartDataBuilder and ChartConfig; this view only paints them.
 */
public class V3KLineViewPortrait extends View
{
  /**
   * Whatever ChartDataBuilder.toScreenY returns for 0.0F. Only drawBarChart sets it, and
   * drawAxisLabels places the middle volume label beside it; for other indicator indexes it keeps
   * its last value.
   */
  float baseY;
  /**
   * Only onDraw reads it, passing it to ChartDataBuilder.initLayout; it stays null until
   * setContext is called.
   */
  private Context context;
  /**
   * Every color and dimension lookup goes through this, so a draw before setContext throws a
   * NullPointerException.
   */
  private Resources resources;

  public V3KLineViewPortrait(Context paramContext)
  {
    super(paramContext);
  }

  public V3KLineViewPortrait(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public V3KLineViewPortrait(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  /**
   * Every label is right-aligned, so its right edge sits at ChartConfig.kdjXStart. The loop spaces
   * seven axisLabels evenly between macdTop and macdBottom, with f one sixth of that span.
   * Example: with macdBottom 40 and macdTop 640, f is 100, label 0 lands at y 637, label 3 at 337
   * and label 6 at 37. Requires at least seven axisLabels.
   */
  private void drawAxisLabels(Canvas paramCanvas)
  {
    Paint localPaint = new Paint();
    localPaint.setAntiAlias(true);
    localPaint.setStrokeWidth(1.0F);
    localPaint.setTextSize(this.resources.getDimension(DimenResources.v3_text_size));
    localPaint.setTextAlign(Paint.Align.RIGHT);
    localPaint.setColor(-1);
    float f = (ChartConfig.macdTop - ChartConfig.macdBottom) / 6.0F;
    // price labels are laid out from the bottom of the main chart upwards
    for (int i = 0; ; i++)
    {
      // Once the seven labels are done, index 0 draws its three labels here and returns; any other
      // index breaks out to the branches below.
      if (i >= 7)
      {
        if (ChartDataBuilder.selectedKpiIndex != 0)
          break;
        // The top label sits 17 px below macdTop, the middle one 8 px below baseY (the zero line
        // drawn by drawBarChart), and the bottom one 5 px above unusedSubChartValue. Requires at
        // least three priceLabels.
        paramCanvas.drawText(ChartDataBuilder.priceLabels[0], ChartConfig.kdjXStart, ChartConfig.macdTop + 17.0F, localPaint);
        paramCanvas.drawText(ChartDataBuilder.priceLabels[1], ChartConfig.kdjXStart, this.baseY + 8.0F, localPaint);
        paramCanvas.drawText(ChartDataBuilder.priceLabels[2], ChartConfig.kdjXStart, ChartConfig.unusedSubChartValue - 5.0F, localPaint);
        return;
      }
      paramCanvas.drawText(ChartDataBuilder.axisLabels[i], ChartConfig.kdjXStart, ChartConfig.macdBottom + f * (6 - i) - 3.0F, localPaint);
    }
    // Indexes 1 and 2 use a fixed 0/50/100 scale, with "50" 8 px below the midpoint of macdTop and
    // unusedSubChartValue, where their sub charts draw the dashed middle line.
    if (ChartDataBuilder.selectedKpiIndex == 1)
    {
      paramCanvas.drawText("100", ChartConfig.kdjXStart, ChartConfig.macdTop + 15.0F, localPaint);
      paramCanvas.drawText("50", ChartConfig.kdjXStart, 8.0F + (ChartConfig.unusedSubChartValue + ChartConfig.macdTop) / 2.0F, localPaint);
      paramCanvas.drawText("0", ChartConfig.kdjXStart, ChartConfig.unusedSubChartValue - 5.0F, localPaint);
      return;
    }
    if (ChartDataBuilder.selectedKpiIndex == 2)
    {
      paramCanvas.drawText("100", ChartConfig.kdjXStart, ChartConfig.macdTop + 15.0F, localPaint);
      paramCanvas.drawText("50", ChartConfig.kdjXStart, 8.0F + (ChartConfig.unusedSubChartValue + ChartConfig.macdTop) / 2.0F, localPaint);
      paramCanvas.drawText("0", ChartConfig.kdjXStart, ChartConfig.unusedSubChartValue - 5.0F, localPaint);
      return;
    }
    if (ChartDataBuilder.selectedKpiIndex == 3)
    {
      // The top label is fieldLabels[0], the middle one is fieldLabels[2] and the bottom one is
      // fieldLabels[1]. For indexes outside 0 to 3, only the seven axis labels appear.
      paramCanvas.drawText(String.valueOf(ChartDataBuilder.fieldLabels[0]), ChartConfig.kdjXStart, ChartConfig.macdTop + 15.0F, localPaint);
      paramCanvas.drawText(String.valueOf(ChartDataBuilder.fieldLabels[2]), ChartConfig.kdjXStart, 8.0F + (ChartConfig.unusedSubChartValue + ChartConfig.macdTop) / 2.0F, localPaint);
      paramCanvas.drawText(String.valueOf(ChartDataBuilder.fieldLabels[1]), ChartConfig.kdjXStart, ChartConfig.unusedSubChartValue - 5.0F, localPaint);
    }
  }

  /**
   * Each bar is a closed rectangle from baseY to quoteVolumeLine[i]. pointX must be at least as
   * long as quoteVolumeLine, because both are read with the same index.
   */
  private void drawBarChart(Canvas paramCanvas)
  {
    this.baseY = ChartDataBuilder.toScreenY(0.0F, 0, 1);
    Paint localPaint = new Paint();
    localPaint.setAntiAlias(true);
    localPaint.setStrokeWidth(ChartConfig.candleLineWidth);
    for (int i = 0; ; i++)
    {
      if (i >= ChartDataBuilder.quoteVolumeLine.length)
      {
        localPaint.setColor(this.resources.getColor(ColorResources.v3_white));
        // The two overlay lines are drawn after every bar so they stay on top. drawLines takes
        // each group of four floats as one segment.
        paramCanvas.drawLines(ChartDataBuilder.quoteOpenInterestLine, localPaint);
        localPaint.setColor(this.resources.getColor(ColorResources.v3_yellow1));
        paramCanvas.drawLines(ChartDataBuilder.quoteTurnoverLine, localPaint);
        Path localPath = new Path();
        localPath.moveTo(0.0F, this.baseY);
        // The dashed line runs from x 0 to ChartDataBuilder.chartHeight, which onDraw fills with
        // the view width, so it spans the full view.
        localPath.lineTo(ChartDataBuilder.chartHeight, this.baseY);
        // Five pixels on and five off, with phase 1; every dashed line in these views uses the
        // same pattern.
        DashPathEffect localDashPathEffect = new DashPathEffect(new float[] { 5.0F, 5.0F, 5.0F, 5.0F }, 1.0F);
        Paint localPaint2 = new Paint();
        localPaint2.setColor(-7829368);
        localPaint2.setStrokeWidth(1.0F);
        localPaint2.setPathEffect(localDashPathEffect);
        localPaint2.setStyle(Paint.Style.STROKE);
        paramCanvas.drawPath(localPath, localPaint2);
        return;
      }
      Path localPath1 = new Path();
      // Each bar is stepX minus 2 wide, leaving 1 px of gap on each side. Example: pointX 100 and
      // stepX 10 give x from 96 to 104.
      localPath1.moveTo(ChartDataBuilder.pointX[i] - ChartDataBuilder.stepX / 2.0F + 1.0F, this.baseY);
      localPath1.lineTo(ChartDataBuilder.pointX[i] - ChartDataBuilder.stepX / 2.0F + 1.0F, ChartDataBuilder.quoteVolumeLine[i]);
      localPath1.lineTo(ChartDataBuilder.pointX[i] + ChartDataBuilder.stepX / 2.0F - 1.0F, ChartDataBuilder.quoteVolumeLine[i]);
      localPath1.lineTo(ChartDataBuilder.pointX[i] + ChartDataBuilder.stepX / 2.0F - 1.0F, this.baseY);
      localPath1.close();
      // bars above the zero line are red, below it green
      if (ChartDataBuilder.quoteVolumeLine[i] < this.baseY)
        localPaint.setColor(this.resources.getColor(ColorResources.v3_red2));
      else
        localPaint.setColor(this.resources.getColor(ColorResources.v3_green1));
      paramCanvas.drawPath(localPath1, localPaint);
    }
  }

  /**
   * Candle i uses the list's i-th IndicatorGroup and pointX[i], so pointX needs at least as many
   * entries as the list. The getter values are used directly as screen y coordinates. When the
   * open y is greater than the close y, the candle gets an outlined red body, with wicks from high
   * to close and from open to low. When the open y is smaller, the candle gets a filled green
   * body. When they are equal, red wicks and one horizontal tick at the close y replace the body.
   */
  private void drawCandles(Canvas paramCanvas, ArrayList<IndicatorGroup> paramArrayList)
  {
    Paint localPaint = new Paint();
    localPaint.setAntiAlias(true);
    localPaint.setStrokeWidth(ChartConfig.candleLineWidth);
    for (int i = 0; ; i++)
    {
      if (i >= paramArrayList.size())
        return;
      IndicatorGroup localIndicatorGroup = paramArrayList.get(i);
      if (localIndicatorGroup.getOpenLine() > localIndicatorGroup.getCloseLine())
      {
        localPaint.setColor(this.resources.getColor(ColorResources.v3_k_red));
        localPaint.setStyle(Paint.Style.STROKE);
        paramCanvas.drawLine(ChartDataBuilder.pointX[i], localIndicatorGroup.getHighLine(), ChartDataBuilder.pointX[i], localIndicatorGroup.getCloseLine(), localPaint);
        paramCanvas.drawLine(ChartDataBuilder.pointX[i], localIndicatorGroup.getOpenLine(), ChartDataBuilder.pointX[i], localIndicatorGroup.getLowLine(), localPaint);
        // The body spans pointX[i] minus stepX/2 plus 1 to pointX[i] plus stepX/2 minus 1, the
        // same width as the volume bars.
        paramCanvas.drawRect(new RectF(ChartDataBuilder.pointX[i] - ChartDataBuilder.stepX / 2.0F + 1.0F, localIndicatorGroup.getCloseLine(), ChartDataBuilder.pointX[i] + ChartDataBuilder.stepX / 2.0F - 1.0F, localIndicatorGroup.getOpenLine()), localPaint);
      }
      else if (localIndicatorGroup.getOpenLine() < localIndicatorGroup.getCloseLine())
      {
        localPaint.setColor(this.resources.getColor(ColorResources.v3_k_green));
        localPaint.setStyle(Paint.Style.FILL);
        paramCanvas.drawLine(ChartDataBuilder.pointX[i], localIndicatorGroup.getHighLine(), ChartDataBuilder.pointX[i], localIndicatorGroup.getOpenLine(), localPaint);
        paramCanvas.drawLine(ChartDataBuilder.pointX[i], localIndicatorGroup.getCloseLine(), ChartDataBuilder.pointX[i], localIndicatorGroup.getLowLine(), localPaint);
        paramCanvas.drawRect(new RectF(ChartDataBuilder.pointX[i] - ChartDataBuilder.stepX / 2.0F + 1.0F, localIndicatorGroup.getOpenLine(), ChartDataBuilder.pointX[i] + ChartDataBuilder.stepX / 2.0F - 1.0F, localIndicatorGroup.getCloseLine()), localPaint);
      }
      else
      {
        localPaint.setColor(this.resources.getColor(ColorResources.v3_k_red));
        localPaint.setStyle(Paint.Style.STROKE);
        paramCanvas.drawLine(ChartDataBuilder.pointX[i], localIndicatorGroup.getHighLine(), ChartDataBuilder.pointX[i], localIndicatorGroup.getOpenLine(), localPaint);
        paramCanvas.drawLine(ChartDataBuilder.pointX[i], localIndicatorGroup.getCloseLine(), ChartDataBuilder.pointX[i], localIndicatorGroup.getLowLine(), localPaint);
        paramCanvas.drawLine(ChartDataBuilder.pointX[i] - ChartDataBuilder.stepX / 2.0F + 1.0F, localIndicatorGroup.getCloseLine(), ChartDataBuilder.pointX[i] + ChartDataBuilder.stepX / 2.0F - 1.0F, localIndicatorGroup.getCloseLine(), localPaint);
      }
    }
  }

  /**
   * Candles go first so the moving-average lines cover them, and labels go last so no line covers
   * them.
   */
  private void drawChart(Canvas paramCanvas, ArrayList<IndicatorGroup> paramArrayList)
  {
    drawCandles(paramCanvas, paramArrayList);
    drawMaLines(paramCanvas);
    // the sub chart depends on the selected indicator
    if (ChartDataBuilder.selectedKpiIndex == 0)
      drawBarChart(paramCanvas);
    else if (ChartDataBuilder.selectedKpiIndex == 1)
      drawDashedLineChart(paramCanvas);
    else if (ChartDataBuilder.selectedKpiIndex == 2)
      drawPriceLines(paramCanvas);
    else if (ChartDataBuilder.selectedKpiIndex == 3)
      drawOpenCloseBars(paramCanvas);
    drawAxisLabels(paramCanvas);
  }

  /**
   * Draws three polylines (highLineXs in white, lowLineXs and closeLineXs in the MA colors) and a
   * dashed middle line. That line runs from x 0 to kdjXEnd at the midpoint of unusedSubChartValue
   * and macdTop, the height of the "50" label.
   */
  private void drawDashedLineChart(Canvas paramCanvas)
  {
    Paint localPaint = new Paint();
    localPaint.setAntiAlias(true);
    localPaint.setStrokeWidth(ChartConfig.candleLineWidth);
    localPaint.setColor(this.resources.getColor(ColorResources.v3_white));
    paramCanvas.drawLines(ChartDataBuilder.highLineXs, localPaint);
    localPaint.setColor(this.resources.getColor(ColorResources.v3_ma_ten));
    paramCanvas.drawLines(ChartDataBuilder.lowLineXs, localPaint);
    localPaint.setColor(this.resources.getColor(ColorResources.v3_ma_twenty));
    paramCanvas.drawLines(ChartDataBuilder.closeLineXs, localPaint);
    Path localPath = new Path();
    localPath.moveTo(0.0F, (ChartConfig.unusedSubChartValue + ChartConfig.macdTop) / 2.0F);
    localPath.lineTo(ChartConfig.kdjXEnd, (ChartConfig.unusedSubChartValue + ChartConfig.macdTop) / 2.0F);
    DashPathEffect localDashPathEffect = new DashPathEffect(new float[] { 5.0F, 5.0F, 5.0F, 5.0F }, 1.0F);
    Paint localPaint2 = new Paint();
    localPaint2.setColor(-7829368);
    localPaint2.setStrokeWidth(1.0F);
    localPaint2.setPathEffect(localDashPathEffect);
    localPaint2.setStyle(Paint.Style.STROKE);
    paramCanvas.drawPath(localPath, localPaint2);
  }

  /**
   * Draws four flat segment arrays, one per average, each read as x0, y0, x1, y1 groups. drawChart
   * calls this after drawCandles, so the lines run over the candle bodies.
   */
  private void drawMaLines(Canvas paramCanvas)
  {
    Paint localPaint = new Paint();
    localPaint.setAntiAlias(true);
    localPaint.setStrokeWidth(ChartConfig.candleLineWidth);
    localPaint.setColor(this.resources.getColor(ColorResources.v3_white));
    paramCanvas.drawLines(ChartDataBuilder.ma5XPoints, localPaint);
    localPaint.setColor(this.resources.getColor(ColorResources.v3_ma_ten));
    paramCanvas.drawLines(ChartDataBuilder.ma10XPoints, localPaint);
    localPaint.setColor(this.resources.getColor(ColorResources.v3_ma_twenty));
    paramCanvas.drawLines(ChartDataBuilder.ma20XPoints, localPaint);
    localPaint.setColor(this.resources.getColor(ColorResources.v3_ma_thirty));
    paramCanvas.drawLines(ChartDataBuilder.ma30XPoints, localPaint);
  }

  /**
   * For each macdValue1 entry, draws a vertical line at pointX[i] from macdValue1[i] to
   * macdValue2[i], plus a tick from pointX[i] to the right edge of the slot at macdValue3[i]. The
   * three macdLine polylines and the dashed middle line follow. macdValue2 to macdValue4 and
   * pointX must each be at least as long as macdValue1.
   */
  private void drawOpenCloseBars(Canvas paramCanvas)
  {
    Paint localPaint = new Paint();
    localPaint.setAntiAlias(true);
    localPaint.setStrokeWidth(ChartConfig.candleLineWidth);
    for (int i = 0; ; i++)
    {
      if (i >= ChartDataBuilder.macdValue1.length)
      {
        localPaint.setColor(this.resources.getColor(ColorResources.v3_white));
        paramCanvas.drawLines(ChartDataBuilder.macdLine1Points, localPaint);
        localPaint.setColor(this.resources.getColor(ColorResources.v3_ma_ten));
        paramCanvas.drawLines(ChartDataBuilder.macdLine2Points, localPaint);
        localPaint.setColor(this.resources.getColor(ColorResources.v3_ma_twenty));
        paramCanvas.drawLines(ChartDataBuilder.macdLine3Points, localPaint);
        Path localPath = new Path();
        localPath.moveTo(0.0F, (ChartConfig.unusedSubChartValue + ChartConfig.macdTop) / 2.0F);
        localPath.lineTo(ChartConfig.kdjXEnd, (ChartConfig.unusedSubChartValue + ChartConfig.macdTop) / 2.0F);
        DashPathEffect localDashPathEffect = new DashPathEffect(new float[] { 5.0F, 5.0F, 5.0F, 5.0F }, 1.0F);
        Paint localPaint2 = new Paint();
        localPaint2.setColor(-7829368);
        localPaint2.setStrokeWidth(1.0F);
        localPaint2.setPathEffect(localDashPathEffect);
        localPaint2.setStyle(Paint.Style.STROKE);
        paramCanvas.drawPath(localPath, localPaint2);
        return;
      }
      // Both sides are unboxed and compared numerically: green when macdValue3[i] is greater than
      // macdValue4[i], red otherwise, including when they are equal.
      if (Double.valueOf(ChartDataBuilder.macdValue3[i]) > Double.valueOf(ChartDataBuilder.macdValue4[i]))
        localPaint.setColor(this.resources.getColor(ColorResources.v3_green1));
      else
        localPaint.setColor(this.resources.getColor(ColorResources.v3_red2));
      paramCanvas.drawLine(ChartDataBuilder.pointX[i], ChartDataBuilder.macdValue1[i], ChartDataBuilder.pointX[i], ChartDataBuilder.macdValue2[i], localPaint);
      // Example: pointX 100 and stepX 10 give a tick from x 100 to 104.
      paramCanvas.drawLine(ChartDataBuilder.pointX[i], ChartDataBuilder.macdValue3[i], ChartDataBuilder.pointX[i] + ChartDataBuilder.stepX / 2.0F - 1.0F, ChartDataBuilder.macdValue3[i], localPaint);
    }
  }

  /**
   * Draws the three band polylines (upper, middle, lower) in the same colors as the moving-average
   * lines, then the dashed middle line used by the other sub charts.
   */
  private void drawPriceLines(Canvas paramCanvas)
  {
    Paint localPaint = new Paint();
    localPaint.setAntiAlias(true);
    localPaint.setStrokeWidth(ChartConfig.candleLineWidth);
    localPaint.setColor(this.resources.getColor(ColorResources.v3_white));
    paramCanvas.drawLines(ChartDataBuilder.bandUpperLinePoints, localPaint);
    localPaint.setColor(this.resources.getColor(ColorResources.v3_ma_ten));
    paramCanvas.drawLines(ChartDataBuilder.bandMiddleLinePoints, localPaint);
    localPaint.setColor(this.resources.getColor(ColorResources.v3_ma_twenty));
    paramCanvas.drawLines(ChartDataBuilder.bandLowerLinePoints, localPaint);
    Path localPath = new Path();
    localPath.moveTo(0.0F, (ChartConfig.unusedSubChartValue + ChartConfig.macdTop) / 2.0F);
    localPath.lineTo(ChartConfig.kdjXEnd, (ChartConfig.unusedSubChartValue + ChartConfig.macdTop) / 2.0F);
    DashPathEffect localDashPathEffect = new DashPathEffect(new float[] { 5.0F, 5.0F, 5.0F, 5.0F }, 1.0F);
    Paint localPaint2 = new Paint();
    localPaint2.setColor(-7829368);
    localPaint2.setStrokeWidth(1.0F);
    localPaint2.setPathEffect(localDashPathEffect);
    localPaint2.setStyle(Paint.Style.STROKE);
    paramCanvas.drawPath(localPath, localPaint2);
  }

  @Override
  public void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    // chartHeight and chartWidth are static and shared. V3TimeShareViewAxisPortrait may already
    // have set them, in which case this block is skipped. Here the view width goes into
    // chartHeight and the view height into chartWidth, and initLayout must follow these
    // assignments.
    if ((ChartDataBuilder.chartHeight == 0) || (ChartDataBuilder.chartWidth == 0))
    {
      ChartDataBuilder.chartHeight = getWidth();
      ChartDataBuilder.chartWidth = getHeight();
      ChartDataBuilder.initLayout(this.context);
    }
    ArrayList<IndicatorGroup> localArrayList = ChartDataBuilder.candleCache.get(ChartConfig.commodityCode);
    // With no list, or an empty one, for the current code, the view stays blank.
    if ((localArrayList == null) || (localArrayList.size() == 0))
      return;
    drawChart(paramCanvas, localArrayList);
  }

  public void setContext(Context paramContext)
  {
    // Must run before the first draw, because onDraw and every paint helper read these fields.
    this.context = paramContext;
    this.resources = this.context.getResources();
  }
}
