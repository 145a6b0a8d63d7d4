/*
 * Shows and edits four trade settings: deal reminder type, quote refresh frequency, trade reminder
 * and flash trade reminder. Each value is read from the private preferences with an AppConfig
 * default and shown as a label from a string array: the int settings as an index into their array,
 * the booleans as the first or second yes/no entry. All buttons share one click listener object,
 * which can call showPopupWindow to offer choices, and item picks go to a listener told which
 * button opened the popup.
 */
package com.midalin.trade.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.midalin.core.utils.AppConfig;
import com.midalin.trade.IdRes;
import com.midalin.trade.IntegerResources;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.StringArrayAdapter;

/**
 * Settings screen. Values are kept in the private "v3_midalin" preferences and shown as labels
 * picked from string arrays.
 */
public class V3SettingActivity extends BaseActivity
{
    private Button backButton, completeButton;
    Button remindButton, refreshHqButton, tradeRemindButton, flashTradeRemindButton;

    PopupWindow popupWindow;
    String[] refreshTimeItems;// 行情刷新频率值 
    String[] remindTypeItems;// 提示类型值
    String[] yesNoItems;// 是否
    
    private SharedPreferences prefs;
    /**
     * Opened once in initData and kept as a field so later writes can share the one editor.
     */
    SharedPreferences.Editor prefsEditor;

    /**
     * One adapter serves every popup; showPopupWindow swaps its values each time, so it holds the
     * values of whichever popup was opened last.
     */
    StringArrayAdapter adapter;
    
    // 默认值
    int dealRemindDefault = AppConfig.dealRemindDefault;
    int refreshHqDefault = AppConfig.refreshHqDefault;
    boolean tradeRemindDefault = AppConfig.tradeRemindDefault;
    boolean flashTradeRemindDefault = AppConfig.flashTradeRemindDefault;

    View.OnClickListener clickListener = new SettingClickListener(this);
	RelativeLayout flashSettingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.v3_setting);
        // initData must run before initViews, which reads prefs and the string arrays that
        // initData loads.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        unregisterActionReceiver();
        super.onDestroy();
    }
    
    private void initData()
    {
    	registerActionReceiver("v3_finish");
        prefs = getSharedPreferences("v3_midalin", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        refreshTimeItems = getResources().getStringArray(IntegerResources.v3_traderefreshtime);
        remindTypeItems = getResources().getStringArray(IntegerResources.v3_deal_remind_type);
        yesNoItems = getResources().getStringArray(IntegerResources.v3_yes_no);

        // Starts with the refresh-time labels, but showPopupWindow replaces them before every use.
        adapter = new StringArrayAdapter(this, refreshTimeItems);
    }

    private void initViews()
    {
    	flashSettingLayout = (RelativeLayout) findViewById(IdRes.rlayout_flash_setting);
    	// In the "VC" release type the flash setting row is hidden, though its button is still
    	// found and wired below.
    	if("VC".equals(AppConfig.releaseType))
    	{
    		flashSettingLayout.setVisibility(View.GONE);
    	}
    	
        backButton = (Button) findViewById(IdRes.back_btn);
        backButton.setOnClickListener(clickListener);

        completeButton = (Button) findViewById(IdRes.complete_btn);
        completeButton.setOnClickListener(clickListener);
        
        remindButton = (Button) findViewById(IdRes.remind_btn);
        // The stored int is used directly as an array index, so it must lie within
        // remindTypeItems; a stored 1 shows remindTypeItems[1].
        remindButton.setText(remindTypeItems[prefs.getInt("v3_dealRemind", dealRemindDefault)]);
        remindButton.setOnClickListener(clickListener);

        refreshHqButton = (Button) findViewById(IdRes.refresh_hq_btn);
        // Same index rule as above: the stored refresh value must be a valid position in
        // refreshTimeItems.
        refreshHqButton.setText(refreshTimeItems[prefs.getInt("v3_refreshHq", refreshHqDefault)]);
        refreshHqButton.setOnClickListener(clickListener);

        tradeRemindButton = (Button) findViewById(IdRes.trade_remind_btn);
        // true shows yesNoItems[0] and false shows yesNoItems[1], so index 0 of that array stands
        // for true.
        if (prefs.getBoolean("v3_isTradeRemind", tradeRemindDefault))
        {
            tradeRemindButton.setText(yesNoItems[0]);
        }
        else
        {
            tradeRemindButton.setText(yesNoItems[1]);
        }
        tradeRemindButton.setOnClickListener(clickListener);
        
        flashTradeRemindButton = (Button) findViewById(IdRes.flash_trade_remind_btn);
        if (prefs.getBoolean("v3_isFlashTradeRemind", flashTradeRemindDefault))
        {
        	flashTradeRemindButton.setText(yesNoItems[0]);
        }
        else
        {
        	flashTradeRemindButton.setText(yesNoItems[1]);
        }
        flashTradeRemindButton.setOnClickListener(clickListener);
    }

    /**
     * 显示PopupWindow
     * 
     * @param button 显示的位置
     * @param displayValues 显示的值
     * @param btnId 哪个button
     */
    final void showPopupWindow(Button button, String[] displayValues, int btnId)
    {
        View contentView = LayoutInflater.from(this).inflate(LayoutIds.v3_select_popupwindow, null);
        ListView listview = (ListView) contentView.findViewById(IdRes.listview);
        // Replacing the shared adapter's values here makes the list show this button's choices.
        adapter.setValues(displayValues);
        listview.setAdapter(adapter);
        // btnId tells the item listener which setting the picked row belongs to.
        listview.setOnItemClickListener(new SettingItemClickListener(this, btnId));

        // A new window is built only when none exists or the old one is hidden; it is as wide as
        // the button and three button heights tall, e.g. 200 by 240 pixels for a 200 by 80 button.
        if (popupWindow == null || !popupWindow.isShowing())
        {
            popupWindow = new PopupWindow(contentView, button.getWidth(), button.getHeight() * 3);
        }

        int[] button_pos = new int[2];
        button.getLocationOnScreen(button_pos);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so that touches outside the window can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // getLocationOnScreen gives the button's top-left corner, so adding its height places the
        // popup just below it: a button at (40, 600) with height 80 puts the popup at (40, 680).
        popupWindow.showAtLocation(button, Gravity.NO_GRAVITY, button_pos[0], button_pos[1] + button.getHeight());
    }
}
