/*
 * Builds the screen for creating or editing one price or account warning, filled from a positional
 * string list in the intent when editing. onCreate stops at once unless the contract cache holds
 * contracts. Next, initData reads the intent, resource arrays and current date, and initContracts
 * turns contracts into display names. initViews then fills every control from the edit data or
 * from defaults. The click, picker-item and time-set listeners are built with this activity, which
 * keeps the choice state in package-visible fields they can reach; the static forwarders expose
 * buildFlags, showChoicePopup and hasChanged to them.
 */
package com.midalin.trade.activity;

import android.app.TimePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.trade.DrawableResources;
import com.midalin.trade.IntegerResources;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.IdRes;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** 预警设置/预警修改页面 */
public class V3WarningAddActivity extends BaseActivity {
	/** 缓存管理 */
	static final com.midalin.core.model.cache.CacheManager cacheManager = com.midalin.core.model.cache.CacheManager
			.getInstance();

	private TextView titleText;
	private Button backButton;
	Button typeButton; // 预警类型按钮
	Button choiceButton; // 按钮选项
	Button conditionButton; // 条件按钮
	private android.widget.Button confirmButton;
	private android.widget.Button cancelButton;
	TextView startTimeText; // 有效时段
	TextView stopTimeText;
	EditText limitEdit; // 条件输入框
	TextView percentText;
	TextView openWindowText;
	TextView openVoiceText; // 声音提醒
	TextView isValidText; // 该条预警是否有效
	TextView vibrativeText;
	String[] warningTypes; // 预警类型
	public com.midalin.trade.db.WarningManager tradeDb;
	PopupWindow popupWindow; // 各种选择的弹框
	private com.midalin.trade.adapter.StringArrayAdapter choiceAdapter; // 选择列表适配器

	/**
	 * The start and stop calendars seed the time pickers; in edit mode their time of day comes
	 * from the saved HH:mm strings, otherwise from 09:00 and 18:00.
	 */
	Calendar startCalendar = Calendar.getInstance(); // 时段开始时间Calendar
	Calendar stopCalendar = Calendar.getInstance(); // 时段结束时间Calendar
	/**
	 * These hour and minute fields mirror the period start and end; initData fills them from the
	 * current time and initViews overwrites them with the edit data or defaults.
	 */
	int startHour; // 时段开始时间小时
	int startMinute; // 时段开始时间分钟
	int endHour; // 时段结束时间小时
	int endMinute = 0; // 时段结束时间分钟
	/** 当前时间 */
	private Calendar currentDate = com.midalin.core.model.cache.CacheManager.getInstance().getCurrentDate();
	// 选中和未选中图片
	Drawable checkedDrawable;
	/**
	 * Both drawables are shared by all four toggle views, so their bounds are set before each
	 * setCompoundDrawables call.
	 */
	Drawable uncheckedDrawable;
	private com.midalin.core.model.http.ContractCache queryResult = null;
	List<com.midalin.core.model.http.ContractInfo> contractList = null; // 合约列表
	/**
	 * Placeholder until initContracts sizes it to contractList.
	 */
	String[] contractNames = { "" }; // 合约显示名称数组
	/**
	 * These built-in arrays are replaced by resource arrays in initData before any view reads
	 * them.
	 */
	String[] riskValueChoices = { "\u98ce\u9669\u503c" }; // 风险值预警的选择
	String[] currentRightsChoices = { "\u5f53\u524d\u6743\u76ca" }; // 当前权益预警的选择
	String[] availableFundsChoices = { "\u53ef\u7528\u8d44\u91d1" }; // 可用资金预警的选择
	String[] totalFloatProfitChoices = { "\u603b\u6d6e\u52a8\u76c8\u4e8f" }; // 总浮动盈亏预警的选择
	String[] conditionChoices = { "\u6302\u724c\u4ef7>", "\u6302\u724c\u4ef7=", "\u6302\u724c\u4ef7<", "\u56de\u8d2d\u4ef7>", "\u56de\u8d2d\u4ef7=",
			"\u56de\u8d2d\u4ef7<" }; // 合约预警中的条件
	String[] comparisonChoices = { ">", "=", "<" }; // 其它预警中的条件
	/**
	 * 0 is the contract warning; 1 to 4 select among the four account choice arrays, as initViews
	 * shows.
	 */
	int warningType = 0; // 预警类型标识
	/**
	 * For type 0 an index into contractList and contractNames; for the other types an index into
	 * that type's choice array.
	 */
	int contractIndex = 0; // 合约或预警选择标识
	/**
	 * Index into conditionChoices for type 0 and into comparisonChoices otherwise; on a new
	 * warning, conditions 0 to 2 prefill from the buy price and higher ones from the sell price.
	 */
	int conditionIndex = 0; // 条件标识
	int intervalIndex = 0; // 重复扫描间隔标识
	/**
	 * Holds fixed interval values filled in initData; intervalIndex is a position in this list.
	 */
	List<String> intervalList = new ArrayList<String>(); // 重复扫描间隔列表
	private final int modeNone = 0;
	private final int modeEdit = 1;
	private final int modeCopy = 2;
	Boolean openWindowOn = false; // 打开窗口提醒
	Boolean openVoiceOn = false; // 打开声音提醒
	Boolean vibrateOn = false; // 以下状态默认为关闭状态false
	Boolean isValidOn = false;
	int pageType = 0; // 0预警设置页面；1预警修改页面
	/**
	 * Positional edit data from the intent: 0 id, 2 type, 3 choice, 4 condition, 5 limit, 7 start
	 * and 8 end as HH:mm, 9 interval, 11 three reminder flags, 12 validity; it is null when the
	 * intent carries no such list.
	 */
	ArrayList<String> warnMessage = new ArrayList<String>(); // 修改预警需要的数据
	View.OnClickListener clickListener = new WarningAddClickListener(this);

	/**
	 * Static forwarders give the listeners access to buildFlags, showChoicePopup and hasChanged.
	 */
	static String access$3200(V3WarningAddActivity activity, boolean openWindowOn,
			boolean openVoiceOn, boolean vibrateOn) {
		return activity.buildFlags(openWindowOn, openVoiceOn, vibrateOn);
	}

	static void access$3300(V3WarningAddActivity activity, Button button,
			String[] contents, int choiceType) {
		activity.showChoicePopup(button, contents, choiceType);
	}

	static boolean access$3400(V3WarningAddActivity activity,
			com.midalin.trade.db.Warning warning) {
		return activity.hasChanged(warning);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_warning_add);
		// Without a contract cache the screen shows a message and closes; the return keeps the
		// rest of onCreate from running on a finishing activity.
		queryResult = cacheManager.getContractCache();
		if (queryResult == null) {
			DialogUtils.showToast(this, "\u724c\u4fe1\u606f\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u52a0\u8f7d\u9884\u8b66\uff01");
			this.finish();
			return;
		}
		contractList = queryResult.getContracts();
		// initData and initViews index contractList from position 0, so they run only when at
		// least one contract exists.
		if (contractList != null && contractList.size() > 0) {
			initData();
			initViews();
		} else {
			DialogUtils.showToast(this, "\u724c\u4fe1\u606f\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u52a0\u8f7d\u9884\u8b66\uff01");
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	/** 加载数据 */
	private void initData() {
		registerActionReceiver("v3_finish");
		// getExtras must be non-null, so the intent has to carry extras even for a new warning; a
		// missing warnpageType gives 0, the new-warning mode.
		pageType = getIntent().getExtras().getInt("warnpageType", 0);
		warnMessage = getIntent().getExtras().getStringArrayList("warnmessage");
		warningTypes = getResources().getStringArray(
				IntegerResources.v3_wraning_type);
		riskValueChoices = getResources().getStringArray(
				IntegerResources.v3_wraning_chose1);
		currentRightsChoices = getResources().getStringArray(
				IntegerResources.v3_wraning_chose2);
		availableFundsChoices = getResources()
				.getStringArray(IntegerResources.v3_wraning_chose3);
		totalFloatProfitChoices = getResources()
				.getStringArray(IntegerResources.v3_wraning_chose4);
		conditionChoices = getResources().getStringArray(
				IntegerResources.v3_wraning_condition0);
		comparisonChoices = getResources().getStringArray(
				IntegerResources.v3_wraning_condition1);
		// initContracts reads pageType and warnMessage, so it must run after both are read.
		initContracts();
		// Only the date part is set; the time of day stays as Calendar.getInstance left it, so the
		// hour and minute below are the current time until initViews replaces them.
		startCalendar.set(currentDate.get(Calendar.YEAR),
				currentDate.get(Calendar.MONTH),
				currentDate.get(Calendar.DATE));
		stopCalendar.set(currentDate.get(Calendar.YEAR),
				currentDate.get(Calendar.MONTH),
				currentDate.get(Calendar.DATE));
		startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
		startMinute = startCalendar.get(Calendar.MINUTE);
		// The end hour and minute are also taken from startCalendar, so start and end begin equal.
		endHour = startCalendar.get(Calendar.HOUR_OF_DAY);
		endMinute = startCalendar.get(Calendar.MINUTE);
		checkedDrawable = (Drawable) getResources().getDrawable(
				DrawableResources.v3_choice_press);
		uncheckedDrawable = (Drawable) getResources().getDrawable(
				DrawableResources.v3_choice);
		// One adapter is shared by every choice popup; showChoicePopup swaps its values on each
		// call.
		choiceAdapter = new com.midalin.trade.adapter.StringArrayAdapter(this,
				new String[] {});
		tradeDb = com.midalin.trade.db.WarningManager.getInstance(this);
		// The order fixes the meaning of intervalIndex: 0 is "10" and 7 is "3600".
		intervalList.add("10");
		intervalList.add("30");
		intervalList.add("60");
		intervalList.add("180");
		intervalList.add("300");
		intervalList.add("900");
		intervalList.add("1800");
		intervalList.add("3600");
	}

	/** 加载合约选择 */
	private void initContracts() {
		// Builds one display name per contract. In edit mode, a type "0" warning selects the
		// contract whose code equals warnMessage field 3; the last match wins, and position 0
		// stays when none matches.
		contractNames = new String[contractList.size()];
		for (int i = 0; i < contractList.size(); i++) {
			contractNames[i] = formatContract(contractList.get(i));
			if (pageType == 1 && warnMessage != null) {
				if (("0".equals(warnMessage.get(2)))
						&& !TextUtils.isEmpty(warnMessage.get(3))
						&& warnMessage.get(3).equals(
								contractList.get(i).getCode()))
					contractIndex = i;
			}
		}
	}

	/** 加载视图 */
	private void initViews() {
		V3TipsView tips = (V3TipsView) this.findView(IdRes.tv_help);
		tips.setContentTextHtml(getString(TradeStringIds.v3_tip_warning_add));
		titleText = (TextView) this.findViewById(IdRes.warnpage);
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		typeButton = (Button) findViewById(IdRes.warning_type_btn);
		typeButton.setOnClickListener(clickListener);
		choiceButton = (Button) findViewById(IdRes.warning_chose_btn);
		choiceButton.setOnClickListener(clickListener);
		conditionButton = (Button) findViewById(IdRes.condition_btn);
		conditionButton.setOnClickListener(clickListener);
		confirmButton = (android.widget.Button) findViewById(IdRes.confirm_btn);
		confirmButton.setOnClickListener(clickListener);
		cancelButton = (android.widget.Button) findViewById(IdRes.cancel_btn);
		cancelButton.setOnClickListener(clickListener);
		startTimeText = (TextView) findViewById(IdRes.start_time_text);
		startTimeText.setOnClickListener(clickListener);
		stopTimeText = (TextView) findViewById(IdRes.stop_time_text);
		stopTimeText.setOnClickListener(clickListener);
		limitEdit = (EditText) findViewById(IdRes.limit_text);
		percentText = (TextView) findViewById(IdRes.percent_text);
		openWindowText = (TextView) findViewById(IdRes.open_window_text);
		openWindowText.setOnClickListener(clickListener);
		openVoiceText = (TextView) findViewById(IdRes.open_voice_text);
		openVoiceText.setOnClickListener(clickListener);
		vibrativeText = (TextView) findViewById(IdRes.vibrative_text);
		vibrativeText.setOnClickListener(clickListener);
		isValidText = (TextView) findViewById(IdRes.is_valid_text);
		isValidText.setOnClickListener(clickListener);
		// Edit mode restores every control from warnMessage; the else branch applies the
		// new-warning defaults.
		if (pageType == 1) {
			titleText.setText(getResources().getString(
					TradeStringIds.v3_warning_setmodify));
			// A bad number or out-of-range index in the type, choice or condition fields only
			// prints a stack trace. Controls set before the failure keep their values, and the
			// code goes on to the limit and time fields.
			try {
				// 预警类型
				warningType = Integer.valueOf(warnMessage.get(2));
				typeButton.setText(warningTypes[warningType]);
				// 预警选择
				if (warningType == 0) {
					// Only the risk-value type (1) shows the percent label.
					percentText.setVisibility(android.view.View.GONE);
					// 合约预警
					if (!TextUtils.isEmpty(warnMessage.get(3)))
						choiceButton.setText(contractNames[contractIndex]);
					else
						choiceButton.setText("");
					// 预警条件
					conditionIndex = Integer.valueOf(warnMessage.get(4));
					conditionButton.setText(conditionChoices[conditionIndex]);
				} else if (warningType == 1) {
					percentText.setVisibility(android.view.View.VISIBLE);
					// 风险值预警
					contractIndex = Integer.valueOf(warnMessage.get(3));
					choiceButton.setText(riskValueChoices[contractIndex]);
					// 预警条件
					conditionIndex = Integer.valueOf(warnMessage.get(4));
					conditionButton.setText(comparisonChoices[conditionIndex]);
				} else if (warningType == 2) {
					percentText.setVisibility(android.view.View.GONE);
					// 当前权益预警
					contractIndex = Integer.valueOf(warnMessage.get(3));
					choiceButton.setText(currentRightsChoices[contractIndex]);
					// 预警条件
					conditionIndex = Integer.valueOf(warnMessage.get(4));
					conditionButton.setText(comparisonChoices[conditionIndex]);
				} else if (warningType == 3) {
					percentText.setVisibility(android.view.View.GONE);
					// 可用资金预警
					contractIndex = Integer.valueOf(warnMessage.get(3));
					choiceButton.setText(availableFundsChoices[contractIndex]);
					// 预警条件
					conditionIndex = Integer.valueOf(warnMessage.get(4));
					conditionButton.setText(comparisonChoices[conditionIndex]);
				} else if (warningType == 4) {
					percentText.setVisibility(android.view.View.GONE);
					// 总浮动盈亏预警
					contractIndex = Integer.valueOf(warnMessage.get(3));
					choiceButton.setText(totalFloatProfitChoices[contractIndex]);
					// 预警条件
					conditionIndex = Integer.valueOf(warnMessage.get(4));
					conditionButton.setText(comparisonChoices[conditionIndex]);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// 条件输入框
			limitEdit.setText(warnMessage.get(5));
			limitEdit.setSelection(limitEdit.getText().toString().length());
			// 有效时段
			startTimeText.setText(warnMessage.get(7));
			// These substrings expect zero-padded HH:mm, so "09:30" gives hour 9 and minute 30;
			// they sit outside the try, so a shorter string throws here.
			startHour = Integer.valueOf(warnMessage.get(7).substring(0, 2));
			startMinute = Integer.valueOf(warnMessage.get(7).substring(3, 5));
			stopTimeText.setText(warnMessage.get(8));
			endHour = Integer.valueOf(warnMessage.get(8).substring(0, 2));
			endMinute = Integer.valueOf(warnMessage.get(8).substring(3, 5));
			// Parsing with HH:mm sets each calendar to that time on the formatter's default date,
			// replacing the date set in initData; the pickers read hour and minute from these
			// calendars.
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			Date date1 = null;
			Date date2 = null;
			try {
				date1 = sdf.parse(warnMessage.get(7));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			try {
				date2 = sdf.parse(warnMessage.get(8));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			startCalendar.setTime(date1);
			stopCalendar.setTime(date2);
			// 重复扫描间隔
			intervalIndex = intervalList.indexOf(warnMessage.get(9));
			// 提示设置
			// 三位标志依次为打开窗口提醒、打开声音提醒、震动，"1"为开启
			String tip = warnMessage.get(11);
			// 打开窗口提醒
			if ("1".equals(tip.substring(0, 1))) {
				// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
				// to its minimum size first.
				checkedDrawable.setBounds(0, 0,
						checkedDrawable.getMinimumWidth(),
						checkedDrawable.getMinimumHeight());
				openWindowText.setCompoundDrawables(checkedDrawable, null, null,
						null);
				openWindowOn = true;
			} else {
				uncheckedDrawable.setBounds(0, 0,
						uncheckedDrawable.getMinimumWidth(),
						uncheckedDrawable.getMinimumHeight());
				openWindowText.setCompoundDrawables(uncheckedDrawable, null,
						null, null);
				openWindowOn = false;
			}
			// 打开声音提醒
			if ("1".equals(tip.substring(1, 2))) {
				checkedDrawable.setBounds(0, 0,
						checkedDrawable.getMinimumWidth(),
						checkedDrawable.getMinimumHeight());
				openVoiceText.setCompoundDrawables(checkedDrawable, null, null,
						null);
				openVoiceOn = true;
			} else {
				uncheckedDrawable.setBounds(0, 0,
						uncheckedDrawable.getMinimumWidth(),
						uncheckedDrawable.getMinimumHeight());
				openVoiceText.setCompoundDrawables(uncheckedDrawable, null,
						null, null);
				openVoiceOn = false;
			}
			// 震动
			if ("1".equals(tip.substring(2, 3))) {
				checkedDrawable.setBounds(0, 0,
						checkedDrawable.getMinimumWidth(),
						checkedDrawable.getMinimumHeight());
				vibrativeText.setCompoundDrawables(checkedDrawable, null, null,
						null);
				vibrateOn = true;
			} else {
				uncheckedDrawable.setBounds(0, 0,
						uncheckedDrawable.getMinimumWidth(),
						uncheckedDrawable.getMinimumHeight());
				vibrativeText.setCompoundDrawables(uncheckedDrawable, null,
						null, null);
				vibrateOn = false;
			}
			// 设置是否有效
			if ("1".equals(warnMessage.get(12))) {
				checkedDrawable.setBounds(0, 0,
						checkedDrawable.getMinimumWidth(),
						checkedDrawable.getMinimumHeight());
				isValidText.setCompoundDrawables(checkedDrawable, null, null,
						null);
				isValidOn = true;
			} else {
				uncheckedDrawable.setBounds(0, 0,
						uncheckedDrawable.getMinimumWidth(),
						uncheckedDrawable.getMinimumHeight());
				isValidText.setCompoundDrawables(uncheckedDrawable, null, null,
						null);
				isValidOn = false;
			}

		} else {
			// New-warning defaults: first type, first contract, first condition and first
			// interval.
			warningType = 0;
			contractIndex = 0;
			conditionIndex = 0;
			intervalIndex = 0;
			// The defaults 09:00 and 18:00 are parsed into the calendars, and the hour and minute
			// fields are read back from them so both stay in step.
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
			Date date1 = null;
			Date date2 = null;
			try {
				date1 = sdf.parse("09:00");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			try {
				date2 = sdf.parse("18:00");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			startCalendar.setTime(date1);
			stopCalendar.setTime(date2);
			startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
			endHour = stopCalendar.get(Calendar.HOUR_OF_DAY);
			startMinute = startCalendar.get(Calendar.MINUTE);
			endMinute = stopCalendar.get(Calendar.MINUTE);
			titleText.setText(getResources().getString(
					TradeStringIds.v3_warning_set));
			// 预警类型
			typeButton.setText(warningTypes[warningType]);
			// 预警选择
			choiceButton.setText(formatContract(contractList
					.get(contractIndex)));
			// 预警条件
			conditionButton.setText(conditionChoices[conditionIndex]);
			// 有效时段
			startTimeText.setText("09:00");
			stopTimeText.setText("18:00");
			// 初始化图片
			checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(),
					checkedDrawable.getMinimumHeight());
			isValidText.setCompoundDrawables(checkedDrawable, null, null, null);
			isValidOn = true;
			openWindowText.setCompoundDrawables(checkedDrawable, null, null,
					null);
			openWindowOn = true;
			uncheckedDrawable.setBounds(0, 0,
					uncheckedDrawable.getMinimumWidth(),
					uncheckedDrawable.getMinimumHeight());
			openVoiceText.setCompoundDrawables(uncheckedDrawable, null, null,
					null);
			vibrativeText.setCompoundDrawables(uncheckedDrawable, null, null,
					null);
			vibrateOn = false;
			openVoiceOn = false;
			// Prefills the limit from the first contract's cached quote; conditionIndex is 0 here,
			// so the buy price is used.
			if (contractList.get(contractIndex) != null) {
				if (cacheManager.getQuoteCache().getQuote(
						contractList.get(contractIndex).getCode()) != null) {
					if (conditionIndex < 3) {
						limitEdit.setText(cacheManager.getQuoteCache()
								.getQuote(contractList.get(contractIndex).getCode())
								.getBuyPrice());
					} else {
						limitEdit.setText(cacheManager.getQuoteCache()
								.getQuote(contractList.get(contractIndex).getCode())
								.getSellPrice());
					}
					limitEdit
							.setSelection(limitEdit.getText().toString().length());
				} else {
					// With no cached quote, a non-empty contract code is registered with
					// QuoteSubscriptionRegistry and the limit is left blank.
					if (!TextUtils.isEmpty(contractList.get(contractIndex).getCode())) {
						com.midalin.core.control.QuoteSubscriptionRegistry.getInstance().register(
								contractList.get(contractIndex).getCode());
					}
					limitEdit.setText("");
				}
			} else {
				limitEdit.setText("");
			}
		}

	}

	/** 点击预警类型、预警选择、条件时弹出选择框 */
	void showChoicePopup(Button button, String[] contents, int choiceType) {
		// Inflates a fresh list, points the shared adapter at contents and attaches a picker
		// listener tagged with choiceType.
		View contentView = LayoutInflater.from(this).inflate(
				LayoutIds.v3_select_popupwindow, null);
		ListView choiceList = (ListView) contentView
				.findViewById(IdRes.listview);
		choiceAdapter.setValues(contents);
		choiceList.setAdapter(choiceAdapter);
		choiceList.setOnItemClickListener(new WarningPickerItemListener(this, choiceType));
		// A new window is created only when none is showing, sized from the button; for example, a
		// 200x60 button gives a 200x180 popup placed just below it.
		if (popupWindow == null || !popupWindow.isShowing()) {
			popupWindow = new PopupWindow(contentView, button.getWidth(),
					button.getHeight() * 3);
		}
		int[] location = new int[2];
		button.getLocationOnScreen(location);
		// Focusable and outside-touchable with a background drawable, so a touch outside or the
		// back key dismisses it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(button, 0, location[0],
				location[1] + button.getHeight());
	}

	/** 显示系统时间picker对话框 */
	public void showTimePicker(TextView view) {
		// The start and stop views use their own calendars; any other view falls back to the
		// cached current date.
		Calendar calendar = currentDate;
		int viewId = view.getId();
		if (viewId == IdRes.start_time_text) {
			calendar = startCalendar;
		} else if (viewId == IdRes.stop_time_text) {
			calendar = stopCalendar;
		}
		// 取对应时间的小时和分钟
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// The final true selects 24-hour mode, matching the HH:mm text.
		TimePickerDialog pickerDialog = new TimePickerDialog(this,
				new WarningTimeSetListener(this, view), hourOfDay, minute, true);
		// Any view other than the start view gets the end-time title.
		if (viewId == IdRes.start_time_text) {
			pickerDialog.setTitle(getResources().getString(
					TradeStringIds.v3_warning_starttime));
		} else {
			pickerDialog.setTitle(getResources().getString(
					TradeStringIds.v3_warning_endtime));
		}
		pickerDialog.show();
	}

	/** 判断预警与修改前的数据是否不同 */
	boolean hasChanged(com.midalin.trade.db.Warning warning) {
		// Edit mode only: pairs seven warning getters with warnMessage fields 0, 2, 3, 4, 5, 7 and
		// 8 and counts mismatches; interval, flags and validity are not compared. For example,
		// equal data except a limit of "100" against "105" gives one mismatch and true.
		int j = 0;
		ArrayList<String> warnMess = new ArrayList<String>();
		warnMess.add(String.valueOf(warning.getId()));
		warnMess.add(warning.getWType());
		warnMess.add(warning.getWChose());
		warnMess.add(warning.getCondition());
		warnMess.add(warning.getLimitData());
		warnMess.add(warning.getStartTime());
		warnMess.add(warning.getEndTime());
		ArrayList<String> warningMess = new ArrayList<String>();
		warningMess.add(warnMessage.get(0));
		warningMess.add(warnMessage.get(2));// 预警类型id
		warningMess.add(warnMessage.get(3));// 预警选择id
		warningMess.add(warnMessage.get(4));// 预警条件
		warningMess.add(warnMessage.get(5));// 条件输入框内容
		warningMess.add(warnMessage.get(7));// 有效时段开始时间
		warningMess.add(warnMessage.get(8));// 有效时段结束时间
		for (int i = 0; i < warningMess.size(); i++) {
			if (!warningMess.get(i).equals(warnMess.get(i))) {
				j++;
			}
		}
		return (j > 0 ? true : false);
	}

	/** 打开窗口提醒、打开声音提醒、震动提醒对应至flags */
	String buildFlags(boolean openWindowOn, boolean openVoiceOn,
			boolean vibrateOn) {
		// Appends one digit per reminder in window, voice, vibrate order, the positions initViews
		// reads from field 11; for example, true, false, true gives "101".
		String flags = "";
		// 打开窗口提醒
		if (openWindowOn) {
			flags = flags + "1";
		} else {
			flags = flags + "0";
		}
		// 打开声音提醒
		if (openVoiceOn) {
			flags = flags + "1";
		} else {
			flags = flags + "0";
		}
		// 震动
		if (vibrateOn) {
			flags = flags + "1";
		} else {
			flags = flags + "0";
		}
		return flags;

	}

	/** 格式化合约名称 */
	private String formatContract(com.midalin.core.model.http.ContractInfo contract) {
		// A null contract shows as an empty string. Otherwise it is name, listing code and
		// brand separated by spaces.
		if (contract == null) {
			return "";
		}
		return contract.getName() + " " + contract.getCode() + " "
				+ com.midalin.trade.utils.TradeUiUtils.format(contract.getBrand());
	}

}
