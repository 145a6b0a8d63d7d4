/*
 * Paints the fixed frame of the landscape time-share chart: vertical tick lines, solid and dashed
 * horizontal grid lines, and the time labels. Everything is placed from ChartConfig's rsi fields
 * and the view's cached size. On the first draw where either cached size is zero, onDraw stores
 * the view size and also writes the height into the static ChartData.defaultPadding. It then
 * resets axisPaint and draws ticks, grid and labels in that order, so the labels end up on top.
 * setContext must be called before drawing, because the labels read their text size through it.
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
import com.midalin.mobilev3.quotation.chart.utils.ChartData;

public class V3TimeShareViewAxisLandscape extends View
{
  private Resources resources;
  /**
   * Shared by the tick and grid methods; onDraw sets its color, width and anti-aliasing before
   * they run.
   */
  private Paint axisPaint = new Paint();
  /**
   * Set only in onDraw while one of the two sizes is zero, so the first non-zero size is kept for
   * later draws.
   */
  private float viewWidth = 0.0F;
  private float viewHeight = 0.0F;

  public V3TimeShareViewAxisLandscape(Context paramContext)
  {
    super(paramContext);
  }

  public V3TimeShareViewAxisLandscape(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public V3TimeShareViewAxisLandscape(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  /**
   * Draws two vertical segments at rsiXStart: one from y 0 to rsiTop and one from 3 px above the
   * bottom edge up to rsiTop plus 3. The loop adds six vertical lines spaced evenly from the
   * time-axis origin to rsiXEnd. Example: viewWidth 1280 and rsiXEnd 1231 put the origin at 181
   * and the step at 210, giving lines at 181, 391, 601, 811, 1021 and 1231.
   */
  private void drawAxisTicks(Canvas paramCanvas)
  {
    paramCanvas.drawLine(ChartConfig.rsiXStart, 0.0F, ChartConfig.rsiXStart, ChartConfig.rsiTop, this.axisPaint);
    paramCanvas.drawLine(ChartConfig.rsiXStart, this.viewHeight - 3.0F, ChartConfig.rsiXStart, 3.0F + ChartConfig.rsiTop, this.axisPaint);
    // the time axis starts at 181/1280 of the view width
    for (int i = 0; i < 6; i++)
    {
      float f1 = 181.0F * this.viewWidth / 1280.0F;
      float f2 = i * (ChartConfig.rsiXEnd - 181.0F * this.viewWidth / 1280.0F) / 5.0F;
      float f3 = this.viewHeight - 3.0F;
      float f4 = 181.0F * this.viewWidth / 1280.0F;
      float f5 = i * (ChartConfig.rsiXEnd - 181.0F * this.viewWidth / 1280.0F) / 5.0F;
      float f6 = 3.0F + ChartConfig.rsiTop;
      paramCanvas.drawLine(f2 + f1, f3, f5 + f4, f6, this.axisPaint);
    }
  }

  /**
   * Labels are right-aligned, so label 0 ends at rsiXStart, label 1 ends at the origin, and label
   * i from 2 on ends 2 px left of tick i minus 1. Label 6 therefore lines up with rsiXEnd.
   * Requires at least two timeLabels.
   */
  private void drawAxisLabels(Canvas paramCanvas)
  {
    Paint localPaint = new Paint();
    localPaint.setTextSize(this.resources.getDimension(DimenResources.v3_text_size));
    localPaint.setAntiAlias(true);
    localPaint.setColor(-7829368);
    localPaint.setStrokeWidth(1.0F);
    localPaint.setTextAlign(Paint.Align.RIGHT);
    paramCanvas.drawText(ChartConfig.timeLabels[0], ChartConfig.rsiXStart, this.viewHeight - 2.0F, localPaint);
    paramCanvas.drawText(ChartConfig.timeLabels[1], this.viewWidth * 181.0F / 1280.0F, this.viewHeight - 2.0F, localPaint);
    for (int i = 2; ; i++)
    {
      if (i >= ChartConfig.timeLabels.length)
        return;
      paramCanvas.drawText(ChartConfig.timeLabels[i], this.viewWidth * 181.0F / 1280.0F + (i - 1) * (ChartConfig.rsiXEnd - this.viewWidth * 181.0F / 1280.0F) / 5.0F - 2.0F, this.viewHeight - 3.0F, localPaint);
    }
  }

  /**
   * Draws solid lines at rsiTop and at the midpoint of rsiTop and rsiBottom. Dashed lines sit at
   * rsiBottom plus i sixths of the span, for i from 0 to 5. Example: rsiBottom 100 and rsiTop 400
   * give dashes at 100, 150, 200, 300 and 350, and solid lines at 250 and 400.
   */
  private void drawGridLines(Canvas paramCanvas)
  {
    float f1 = ChartConfig.rsiTop + ChartConfig.rsiBottom;
    float f2 = ChartConfig.rsiTop - ChartConfig.rsiBottom;
    paramCanvas.drawLine(0.0F, ChartConfig.rsiTop, this.viewWidth, ChartConfig.rsiTop, this.axisPaint);
    paramCanvas.drawLine(0.0F, 0.5F * f1, this.viewWidth, 0.5F * f1, this.axisPaint);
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
        localPath.moveTo(0.0F, ChartConfig.rsiBottom + i * f2 / 6.0F);
        localPath.lineTo(this.viewWidth, ChartConfig.rsiBottom + i * f2 / 6.0F);
        paramCanvas.drawPath(localPath, localPaint);
      }
    }
  }

  @Override
  public void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    if ((this.viewWidth == 0.0F) || (this.viewHeight == 0.0F))
    {
      this.viewWidth = getWidth();
      this.viewHeight = getHeight();
      // ChartData.defaultPadding is static, so the view height stored here is visible to any other
      // code that reads ChartData.
      ChartData.defaultPadding = getHeight();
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
    // Only resources is kept; it must be set before onDraw reaches drawAxisLabels.
    this.resources = paramContext.getResources();
  }
}
