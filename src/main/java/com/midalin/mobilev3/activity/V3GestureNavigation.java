/*
 * Shows a gesture guide over a target region described by the intent extras "type", "width",
 * "height", "left" and "top". A simulated button covers the region, a gesture icon is placed from
 * the region's computed centre, and a hint text sits above it. onCreate must find the views and
 * read the intent before layoutViews uses those numbers. GestureNavigationLauncher's launched flag
 * is true while the screen lives and false on destroy. Both buttons use
 * GestureConfirmClickListener, and back is ignored.
 */
package com.midalin.mobilev3.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DensityUtils;

public class V3GestureNavigation extends BaseActivity {
	/**
	 * Alias of this, used where an Activity reference is needed.
	 */
	Activity activity = this;	
	private Button simulatorButton;
	private Button gestureButton;	
	private TextView hintText;
	
	private int targetWidth;
	private int targetHeight;
	private int targetLeft;
	private int targetTop;
	private int iconSize;
	private int centerX;
	private int centerY;

	/**
	 * Only type 1 changes the button background and the hint text; the other valid types keep the
	 * layout's defaults.
	 */
	int navType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_navigation_page);
		findViews();
		parseIntent();
		layoutViews();
	}
	
	/** 获取页面组件 */
	private void findViews(){
		hintText = (TextView) findViewById(ViewIds.txv_gesturetext);
		simulatorButton = (Button) findViewById(ViewIds.btn_simulator);
		gestureButton = (Button) findViewById(ViewIds.btn_gesture);
	}
	
	/** 获取传递过来的参数*/
	private void parseIntent(){
		GestureNavigationLauncher.setGestureLaunched(true);
		Intent intent = this.getIntent();
		//引导类型，有效值为1到4
		navType = intent.getIntExtra("type", 0);
		// finish doesn't stop this method, so an invalid type still runs the rest of parsing and
		// layoutViews before the activity closes.
		if(navType<=0 || navType>=5 ){
			activity.finish();
		}
		//目标区域宽度
		targetWidth = intent.getIntExtra("width", 0);
		//高度
		targetHeight = intent.getIntExtra("height", 0);
		//目标区域向左移动距离
		targetLeft = intent.getIntExtra("left", 0);
		//目标区域向上移动距离
		targetTop = intent.getIntExtra("top", 0);
		// 注：上述数据还是以原点为左上角，与目标位置有差别
		// 手势、提示的位置暂时以中央位置为基础，进行偏移。
		iconSize = DensityUtils.dpToPx(activity, 50); // 图标，这里取了一个宽高都是50dp
		
		// Example: left 100 and width 200 give centerX 200, the region's horizontal middle.
		centerX = targetLeft + targetWidth/2; // 非常粗暴, 按照点击区域的中央画图
		// Example: top 300 and height 80 give centerY 260, which is above the region's top edge
		// rather than at its middle.
		centerY = targetTop - targetHeight/2;
	}
	
	private void layoutViews() {
		// 绘制模拟按钮
		if (simulatorButton != null) {
			// Sized width by height at margins (left, top), so the button lies exactly over the
			// target region.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(targetWidth,targetHeight);
			params.setMargins(targetLeft, targetTop, 0, 0);
			simulatorButton.setLayoutParams(params);
			//切换横竖屏
			if(1 == navType ){
				simulatorButton.setBackgroundResource(DrawableIds.v3_screen_rotation);
			}
			simulatorButton.setOnClickListener(clickListener);
			
		}
		
		// 绘制手势
		if (gestureButton != null) {
			// 使用图片
			gestureButton.setBackgroundResource(DrawableIds.v3_ic_gesture_white_click_1);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconSize);
			// The icon's top-left corner, not its centre, lands on (centerX, centerY).
			params.setMargins(centerX, centerY, 0, 0);
			gestureButton.setLayoutParams(params);
			gestureButton.setOnClickListener(clickListener);
		}
		
		// 绘制提示文字
		if (hintText != null) {
			// 计算文字宽度
			Paint p = new Paint();
			p.setTextSize(hintText.getTextSize());
			// Stays 0 for any type other than 1, and the hint then keeps its layout text.
			float width = 0;
			//横竖屏切换
			if (1 == navType) {
				width = p.measureText(activity.getResources().getString(ResourceIds.v3_nav_quo_switch_hor));
				hintText.setText(this.getString(ResourceIds.v3_nav_quo_switch_hor));
			}

			// 居中，并偏上显示
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Left margin is centerX minus half of |text width − target width|; e.g. centerX 200,
			// text 260 and target 200 give 200 − 30 = 170. The top sits 24 dp above centerY.
			params.setMargins((int)(centerX - Math.abs((int)width - targetWidth) / 2), centerY -DensityUtils.dpToPx(this, 24), 0, 0);// 向上偏移
			hintText.setLayoutParams(params);
		}
	}
	
	@Override
	protected void onResume() {
		// Set again on every resume, not only when the intent is read.
		GestureNavigationLauncher.setGestureLaunched(true);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		GestureNavigationLauncher.setGestureLaunched(false);
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
        super.onStop();
    }
	
	@Override
	public void onBackPressed() {
		//控制只能按确定才能关闭
	}
	
	View.OnClickListener clickListener = new GestureConfirmClickListener(this);
}
