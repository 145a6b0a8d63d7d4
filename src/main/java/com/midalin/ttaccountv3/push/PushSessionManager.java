/*
 * A process-wide singleton that makes sure the push session is ready before a link push is
 * handled. register stores one callback. If the session is ready, it calls onSuccess at once. If
 * not, it loads the app version, member code and release type into AppConfig and sends a device
 * report, and the reply decides between success and failure. A new register replaces any callback
 * still pending.
 */
package com.midalin.ttaccountv3.push;

import android.content.Context;
import android.text.TextUtils;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.SystemVersionResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.RequestBuilder;
import com.midalin.core.utils.procotol.ResponseParser2;
import com.midalin.trade.utils.ResourceUtils;
import com.midalin.trade.utils.PreferenceUtils;

public class PushSessionManager implements ResponseListener {

	/**
	 * Built with the first context passed in and kept for the life of the process. Later contexts
	 * are ignored.
	 */
	private static PushSessionManager instance;
	private static byte[] lock = new byte[0];

	private Context context;
	private PushReadinessState state;
	private PushResultCallback callback;
	private RequestSender reporter;

	private PushSessionManager(Context context) {
		this.state = new PushReadinessState();
		this.context = context;
		this.reporter = new RequestSender(this);
	}

	public static PushSessionManager getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new PushSessionManager(context);
				}
			}
		}
		return instance;
	}

	public void register(PushResultCallback callback) {
		this.callback = callback;

		// When the session is not ready, the three loads run on the calling thread before the
		// report is sent. Only the report's reply produces a callback.
		if (isReady()) {
			callback.onSuccess();
		} else {
			loadAppVersion();
			loadMemberId();
			loadReleaseType();
			reportDevice();
		}
	}

	private boolean isUserReady() {
		// Also counts as ready when a cached system version reply has code 1 and a user id is
		// stored, even if no state flag was ever set.
		return CacheManager.getInstance().getSystemVersionResponse().getCode() == 1L
				&& !TextUtils.isEmpty(PreferenceUtils.getUserId(context));
	}

	public boolean isReady() {
		return this.state.isReady() || isUserReady();
	}

	private void loadAppVersion() {
		try {
			AppConfig.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			this.state.setTokenReceived(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadMemberId() {
		try {
			// Reads the member code from a raw resource in one package. If that text is empty, it
			// reads from a second package. The state flag is set only when nothing throws.
			int resourceId = getResourceId("memberid", "raw", "com.midalin.tmbs");
			AppConfig.memberCode = ResourceUtils.readRawText(resourceId, context);
			if (TextUtils.isEmpty(AppConfig.memberCode)) {
				resourceId = getResourceId("memberid", "raw", "com.sybelia.tmbs");
				AppConfig.memberCode = ResourceUtils.readRawText(resourceId, context);
			}
			this.state.setAlarmSet(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadReleaseType() {
		try {
			int id = getResourceId("releasetype", "raw", "com.midalin.tmbs");
			AppConfig.releaseType = ResourceUtils.readRawText(id, context);
			if (TextUtils.isEmpty(AppConfig.releaseType)) {
				id = getResourceId("releasetype", "raw", "com.sybelia.tmbs");
				AppConfig.releaseType = ResourceUtils.readRawText(id, context);
			}
			this.state.setChannelReady(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int getResourceId(String name, String defType, String packageName) {
		// Returns -1 if the lookup throws. getIdentifier itself returns 0 when the name is not
		// found.
		int resId = -1;
		try {
			resId = context.getResources().getIdentifier(name, defType, packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}

	public void reportDevice() {
		String url = "http://z.report-server.example:10811/ospinterface/httpReportServlet";
		int requestType = 2;
		byte[] xml = RequestBuilder.buildEnvironmentalLinkRequest();
		this.reporter.send(xml, url, requestType);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestType) {
		switch (requestType) {
		case 2:
			if (success) {
				try {
					SystemVersionResponse response = ResponseParser2.parseSystemVersions(data);
					// Only code 1 caches the reply, and that makes isUserReady true on later calls
					// once a user id exists.
					if (response.getCode() == 1L) {
						CacheManager.getInstance().setSystemVersion(response);
						this.state.setNotifyReady(true);
						notifySuccess();
					} else {
						notifyFailure();
					}
				} catch (Exception e) {
					e.printStackTrace();
					notifyFailure();
				}
			} else {
				notifyFailure();
			}
			break;
		default:
			break;
		}
	}

	private void notifySuccess() {
		if (this.callback != null) {
			this.callback.onSuccess();
			// Cleared after the call, so a late or repeated reply cannot notify the same callback
			// again.
			this.callback = null;
		}
	}

	private void notifyFailure() {
		if (this.callback != null) {
			this.callback.onFailure();
			this.callback = null;
		}
	}
}
