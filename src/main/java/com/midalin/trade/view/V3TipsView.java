/*
 * A TextView that, when clicked, opens a full-screen popup over a dimmed background. The popup
 * holds an arc image above a scrollable box, and the box contains TipsTextView content and a
 * confirm button that closes the popup. Every constructor builds this whole tree through
 * initViews. Callers then fill the content with setContentTextHtml, which parses HTML and hands it
 * to TipsTextView.setNBText. isPopupShowing and dismissPopup let owners check or close the popup
 * from outside.
 */
package com.midalin.trade.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import com.midalin.trade.DrawableResources;

public class V3TipsView extends TextView {

	PopupWindow popup;

	private TipsTextView tipsText;
	private TextView confirmButton;
	LinearLayout.LayoutParams arcParams;
	private ScrollView contentScroll;
	int screenWidth;

	public V3TipsView(Context context) {
		super(context);
		initViews(context);
	}

	public V3TipsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public V3TipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		// The default display's width in pixels, read once at construction.
		screenWidth = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		LinearLayout tipsLayout = new LinearLayout(context);
		
		// This is 10dp in device pixels; the left padding below uses a raw 10 px instead.
		int p10dp = dp2px(context, 10);
		tipsLayout.setPadding(10, p10dp, 0, p10dp);
		tipsLayout.setOrientation(LinearLayout.VERTICAL);
		tipsText = new TipsTextView(context);
		LinearLayout.LayoutParams tipTextParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tipsText.setLayoutParams(tipTextParams);
		tipsLayout.addView(tipsText);

		confirmButton = new TextView(context);
		LinearLayout.LayoutParams confirmButtonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		confirmButtonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		confirmButton.setLayoutParams(confirmButtonParams);
		tipsLayout.addView(confirmButton);

		tipsLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The scroll view lets long tips scroll inside the popup. It must exist before
		// setTipsBackground runs, since that method sets the background on contentScroll.
		contentScroll = new ScrollView(context);
		contentScroll.addView(tipsLayout);
		contentScroll.setVerticalScrollBarEnabled(false);
		setTipsBackground(DrawableResources.v3_tips_bg);

		// The arc image is added to contentLayout first, so it sits directly above the scroll
		// view.
		ImageView arcView = new ImageView(context);
		arcParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arcView.setLayoutParams(arcParams);
		arcView.setImageResource(DrawableResources.v3_tips_arc);
		
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setPadding(p10dp, 0, p10dp, p10dp);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		
		contentLayout.addView(arcView);
		contentLayout.addView(contentScroll);
		

		tipsText.setText("");
		
		tipsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		tipsText.setTextColor(Color.parseColor("#333333"));

		confirmButton.setText("知道了");
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		confirmButton.setTextColor(Color.parseColor("#007Aff"));

		// The popup covers the whole screen and is focusable so it receives input, and the
		// translucent black background dims whatever is behind it.
		popup = new PopupWindow(contentLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
		// Each click shows the popup centred in the window this view belongs to; update applies
		// any changed popup state.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.showAtLocation(V3TipsView.this, Gravity.CENTER, 0, 0);
				popup.update();
			}
		});
		// The confirm button is the popup's own close control.
		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
	}

	public void setContentTextHtml(String html) {
		// Each call resets line spacing to 1.3x, replacing any values set earlier through
		// setContentLineSpacing.
		setContentLineSpacing(0, 1.3f);
		Spanned text = Html.fromHtml(html);
		tipsText.setNBText(text);
	}

	public void setContentLineSpacing(float add, float multiplier) {
		tipsText.setLineSpacing(add, multiplier);
	}

	public void setTipsBackground(int id) {
		contentScroll.setBackgroundResource(id);
	}

	public boolean isPopupShowing() {
		return popup.isShowing();
	}

	private int dp2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 0.75 gives 7.5
		// + 0.5 = 8 px.
		return (int) (dp * scale + 0.5f);
	}

	public void dismissPopup() {
		popup.dismiss();
	}
}
