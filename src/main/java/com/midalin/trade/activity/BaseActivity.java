/*
 * Supplies shared behaviour for the trade screens that extend it. Each instance is added to a
 * static registry on create and removed on destroy, and a restore of saved state into a fresh
 * process ends that process instead of rebuilding the screen. The release type, checked in
 * onCreate, decides whether onResume and onPause report to MobclickAgent. A subclass can show and
 * dismiss one progress dialog per instance, and can subscribe a local broadcast receiver to a
 * single action that is routed to the empty hook methods it overrides.
 */
package com.midalin.trade.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.midalin.core.utils.AppConfig;
import com.midalin.trade.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base for trade screens. It keeps every live instance in a shared registry, handles restores
 * after process death, switches analytics per channel, and routes local broadcasts to overridable
 * hooks.
 */
public abstract class BaseActivity extends Activity {

	/**
	 * Keyed by each instance's random UUID, so two instances of one activity class get separate
	 * entries. An entry is added in onCreate and removed in onDestroy.
	 */
	public static Map<String, Activity> activityRegistry = new ConcurrentHashMap<String, Activity>();
	/**
	 * Set in onCreate immediately before the process exits, when a restore is found to follow a
	 * system kill.
	 */
	public static boolean killedBySystem = false;
	/**
	 * Static, so it outlives single activity instances but starts as false in every new process.
	 * The first onCreate that gets past the restore check sets it.
	 */
	private static boolean processStarted = false;
	public Dialog progressDialog = null;
	/**
	 * Generated per object, so it stays unique even when the same subclass has several live
	 * instances. It is the key for this instance's registry entry.
	 */
	private String instanceId = UUID.randomUUID().toString();
	/**
	 * Read in onResume and onPause, and overwritten in onCreate from the release type. A subclass
	 * that wants a different value must call setAnalyticsEnabled after super.onCreate.
	 */
	private boolean anyticsEnabled = true;
	/**
	 * True from registerActionReceiver until a successful unregisterActionReceiver.
	 */
	private boolean receverRegisted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Recreated after the system killed the process: exit instead of restoring
		if (savedInstanceState != null && savedInstanceState.containsKey("systemkill") && !processStarted) {

			// onSaveInstanceState always writes this key. The static flag is still false only in a
			// new process, so a recreation within the same process does not reach this exit.
			killedBySystem = true;
			finish();

			// System.exit does not return, so this instance is never put into the registry below.
			System.exit(0);
		}
		processStarted = true;
		// Only the "VC" release type turns analytics off. Any other value, null included, turns it
		// on, because equals is called on the literal.
		if("VC".equals(AppConfig.releaseType)){
			setAnalyticsEnabled(false);
		}else{
			setAnalyticsEnabled(true);
		}
		
		activityRegistry.put(instanceId, this);
	}

	@Override
	protected void onDestroy() {
		// Removes by this instance's own key, so destroying one instance leaves other instances of
		// the same class in the registry.
		activityRegistry.remove(instanceId);
		super.onDestroy();

	}

	public void setAnalyticsEnabled(boolean enabled) {
		anyticsEnabled = enabled;
	}

	public void showProgressDialog() {

		// Does nothing while the activity is finishing or while a dialog is already showing, so
		// repeated calls keep a single dialog.
		if (!isFinishing() && (progressDialog == null || !progressDialog.isShowing())) {

			progressDialog = DialogUtils.showProgressDialog(this);
		}
	}

	public void dismissProgressDialog() {

		// If dismiss throws, the reference is still cleared, so the next show creates a fresh
		// dialog.
		try {

			if (progressDialog != null && progressDialog.isShowing()) {

				progressDialog.dismiss();
				progressDialog = null;

			}

		} catch (Exception e) {
			progressDialog = null;
		}

	}

	protected void showSystemBusy() {

		DialogUtils.showToast(BaseActivity.this, "系统繁忙，请重试！");
	}

	protected void showNetworkBusy() {

		DialogUtils.showToast(BaseActivity.this, "网络繁忙，请重试！");
	}

	public void onQuotationUpdated() {

	}

	/**
	 * Called by ActionReceiver for its finish action. A subclass can override it to do work before
	 * or instead of finish.
	 */
	public void finishActivity() {

		finish();
	}

	public void onBroadcastReceived() {

	}

	/**
	 * Passes the three known actions to onQuotationUpdated, finishActivity and
	 * onBroadcastReceived.
	 */
	private BroadcastReceiver actionReceiver = new ActionReceiver(BaseActivity.this);

	protected void registerActionReceiver(String filterAction) {

		IntentFilter filter = new IntentFilter();
		filter.addAction(filterAction);

		// Uses the application context, so every activity shares the same LocalBroadcastManager
		// instance.
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(actionReceiver, filter);
		receverRegisted = true;
	}

	protected void unregisterActionReceiver() {

		try {

			// The flag keeps this from unregistering a receiver that was never registered.
			if (actionReceiver != null && receverRegisted) {
				LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(actionReceiver);
				receverRegisted = false;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pause and resume check the same flag, so their reports stay paired while the flag is
		// unchanged.
		if (anyticsEnabled) {
			MobclickAgent.onPause(this);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		if (anyticsEnabled) {
			MobclickAgent.onResume(this);
		}
	}

	protected View findView(int id) {
		return findViewById(id);
	}

	protected ImageView findImageView(int id) {
		// Casts without a check, so an id that belongs to some other view type throws
		// ClassCastException. An id that is not found gives null.
		return (ImageView) this.findView(id);
	}
	
	protected Button findButton(int id) {
		return (Button) this.findView(id);
	}
	protected View findViewIn(int id, View parentView) {
		return parentView.findViewById(id);
	}

	protected ImageView findImageViewIn(int id, View parentView) {
		return (ImageView) this.findViewIn(id, parentView);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Marks every saved state so onCreate can tell a restore from a fresh launch.
		outState.putBoolean("systemkill", true);
	}
	
	public void goBack(View view) {
		finish();
	}
}
