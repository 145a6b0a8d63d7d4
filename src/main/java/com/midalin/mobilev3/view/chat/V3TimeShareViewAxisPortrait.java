/*
 * Paints the frame of the portrait time-share chart and, on first use, seeds layout state that
 * other chart views share. While ChartData.screenHeight or screenWidth is zero, onDraw stores the
 * view width in screenHeight and the height in screenWidth. It then updates the ChartData layout
 * and copies sizes into ChartDataBuilder before initLayout runs. Once both ChartDataBuilder sizes
 * are non-zero, V3KLineViewPortrait.onDraw skips its own setup. Ticks, grid and labels are then
 * placed from ChartConfig's main fields and those static sizes, and setContext must be called
 * before drawing.
 */
package com.midalin.mobilev3.view.chat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.midalin.mobile.DimenResources;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;
import com.midalin.mobilev3.quotation.chart.utils.ChartData;

public class V3TimeShareViewAxisPortrait extends View
{
  private Context context;
  private Resources resources;
  private Paint axisPaint = new Paint();

  public V3TimeShareViewAxisPortrait(Context paramContext)
  {
    super(paramContext);
  }

  public V3TimeShareViewAxisPortrait(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public V3TimeShareViewAxisPortrait(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  private void drawAxisTicks(Canvas paramCanvas)
  {
    // Integer division runs before widening, so a width of 1082 gives 216, not 216.4.
    float f1 = getWidth() / 5;
    paramCanvas.drawLine(ChartConfig.mainXStart, 0.0F, ChartConfig.mainXStart, ChartConfig.mainTop, this.axisPaint);
    // The lower vertical lines stop 5 px short of ChartData.screenWidth, which holds the view
    // height.
    paramCanvas.drawLine(f1, ChartConfig.mainTop + 5.0F, f1, ChartData.screenWidth - 5, this.axisPaint);
    paramCanvas.drawLine(ChartConfig.mainXStart, ChartConfig.mainTop + 5.0F, ChartConfig.mainXStart, ChartData.screenWidth - 5, this.axisPaint);
    // Five more lines sit at f1 plus i fifths of the distance to mainXEnd, so the last one falls
    // exactly on mainXEnd.
    for (int i = 1; i < 6; i++)
    {
      float f2 = f1 + i * (ChartConfig.mainXEnd - f1) / 5.0F;
      float f3 = 6.0F + ChartConfig.mainTop;
      float f4 = f1 + i * (ChartConfig.mainXEnd - f1) / 5.0F;
      float f5 = ChartData.screenWidth - 6;
      paramCanvas.drawLine(f2, f3, f4, f5, this.axisPaint);
    }
  }

  /**
   * Labels are right-aligned. Label 0 ends at mainXStart and label 1 ends at screenHeight / 5,
   * which matches the first tick when screenHeight was filled from this view's width. Labels 2 to
   * 6 end on the following ticks, 2 px higher than the first two. Requires at least seven
   * timeLabels.
   */
  private void drawAxisLabels(Canvas paramCanvas)
  {
    Paint localPaint = new Paint();
    localPaint.setTextSize(this.resources.getDimension(DimenResources.v3_text_size));
    localPaint.setAntiAlias(true);
    localPaint.setColor(-7829368);
    localPaint.setStrokeWidth(1.0F);
    localPaint.setTextAlign(Paint.Align.RIGHT);
    paramCanvas.drawText(ChartConfig.timeLabels[0], ChartConfig.mainXStart, ChartData.screenWidth - 5, localPaint);
    paramCanvas.drawText(ChartConfig.timeLabels[1], ChartData.screenHeight / 5, ChartData.screenWidth - 5, localPaint);
    for (int i = 2; ; i++)
    {
      if (i >= 7)
        return;
      paramCanvas.drawText(ChartConfig.timeLabels[i], ChartData.screenHeight / 5 + (i - 1) * (ChartConfig.mainXEnd - ChartData.screenHeight / 5) / 5.0F, ChartData.screenWidth - 7, localPaint);
    }
  }

  /**
   * Uses the same layout as the landscape axis view, but with the main top and bottom values. The
   * lines reach ChartData.screenHeight, which holds the view width.
   */
  private void drawGridLines(Canvas paramCanvas)
  {
    float f1 = ChartConfig.mainTop + ChartConfig.mainBottom;
    float f2 = ChartConfig.mainTop - ChartConfig.mainBottom;
    paramCanvas.drawLine(0.0F, ChartConfig.mainTop, ChartData.screenHeight, ChartConfig.mainTop, this.axisPaint);
    paramCanvas.drawLine(0.0F, 0.5F * f1, ChartData.screenHeight, 0.5F * f1, this.axisPaint);
    DashPathEffect localDashPathEffect = new DashPathEffect(new float[] { 5.0F, 5.0F, 5.0F, 5.0F }, 1.0F);
    Paint localPaint = new Paint();
    localPaint.setAntiAlias(true);
    localPaint.setColor(-1);
    localPaint.setStrokeWidth(1.0F);
    localPaint.setPathEffect(localDashPathEffect);
    localPaint.setStyle(Paint.Style.STROKE);
    for (int i = 0; ; i++)
    {
      if (i >= 6)
        return;
      // the middle line is drawn solid above
      if (i != 3)
      {
        Path localPath = new Path();
        localPath.moveTo(0.0F, ChartConfig.mainBottom + i * f2 / 6.0F);
        localPath.lineTo(ChartData.screenHeight, ChartConfig.mainBottom + i * f2 / 6.0F);
        paramCanvas.drawPath(localPath, localPaint);
      }
    }
  }

  @Override
  public void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    if ((ChartData.screenHeight == 0) || (ChartData.screenWidth == 0))
    {
      ChartData.screenHeight = getWidth();
      ChartData.screenWidth = getHeight();
      // updateLayoutSizes and calcPointCount run in this order so that barWidthFactor is computed
      // after the layout update.
      ChartData.updateLayoutSizes(this.context);
      ChartData.barWidthFactor = ChartData.calcPointCount(ChartConfig.mainXStart, ChartConfig.mainXEnd);
      ChartDataBuilder.chartHeight = ChartData.screenHeight;
      // chartWidth is the view height less ChartConfig.dpToPx(65.0F) for this context, and
      // initLayout must come after both sizes are assigned.
      ChartDataBuilder.chartWidth = ChartData.screenWidth - ChartConfig.dpToPx(65.0F, this.context);
      ChartDataBuilder.initLayout(this.context);
    }
    this.axisPaint.setAntiAlias(true);
    this.axisPaint.setColor(-7829368);
    this.axisPaint.setStrokeWidth(1.0F);
    drawAxisTicks(paramCanvas);
    drawGridLines(paramCanvas);
    drawAxisLabels(paramCanvas);
  }

  public void setContext(Context paramContext)
  {
    // Both fields must be set before the first draw: context for the layout calls, resources for
    // the label text size.
    this.context = paramContext;
    this.resources = paramContext.getResources();
  }
}
