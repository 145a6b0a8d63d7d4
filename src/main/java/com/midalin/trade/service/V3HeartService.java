/*
 * Background service whose Timer runs HeartTask every 5 seconds to decide whether to send a
 * heartbeat, then reacts to the parsed HeartState in onResponse. Each request goes out with a
 * numeric code that onResponse switches on, and some replies chain a follow-up: notices lead to
 * trade limits and then status, and positions lead to orders. A logout or forced-out reply
 * broadcasts v3_finish, stops both services and clears CacheManager. Notice counters are loaded
 * from SharedPreferences per environment and account in onCreate and saved in onDestroy.
 */
package com.midalin.trade.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.HeartState;
import com.midalin.core.model.http.PushMessage;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.control.TradeStatusTimer;
import com.midalin.trade.utils.TradeUiUtils;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class V3HeartService extends Service implements ResponseListener {
	/**
	 * Static flag shared with HeartTask. It is true from a heartbeat send until its reply is
	 * handled, and while it is set HeartTask sends again only after 30 seconds.
	 */
	public static boolean running = false;
	private Timer timer;

	public SharedPreferences prefs;

	RequestSender sender;

	protected static final CacheManager cache = CacheManager.getInstance();

	/**
	 * Named codes for 4, 5 and 6. Codes 0 to 3 appear as literals, and code 3 (account query) has
	 * no case, so its reply falls to default.
	 */
	private final int codeTradeLimit = 4;
	private final int codeOrders = 5;
	private final int codePositions = 6;

	/**
	 * Sent as a byte with the first heartbeat. HeartTask then resets it to 0, so only the first
	 * ping carries 1.
	 */
	int pingType = 1;
	long lastSendTime = System.currentTimeMillis();

	private HeartState heartState = null;
	private String envId;
	private String tradeAccount;
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that constructs
	 * the service.
	 */
	Handler handler = new HeartHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sender = new RequestSender(this);
		prefs = getSharedPreferences("v3_broadId", 0);
		if (timer != null) {
			try {
				timer.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		HeartState state = cache.getHeartState();

		envId = cache.getUserInfo().getEnvironmentId();
		tradeAccount = cache.getUserInfo().getAccount();

		// Keys join prefix, environment id and account, so environment E1 and account A7 read
		// numE1A7 and newoneE1A7. A key that was never saved yields -1.
		long s = prefs.getLong("num" + envId + tradeAccount, -1);
		long m = prefs.getLong("newone" + envId + tradeAccount, -1);
		state.setBroadNum(s);
		state.setNewestBroadId(m);
		timer = new Timer();
		// Delay 0 makes the first check run at once, and later checks follow every 5000 ms.
		timer.scheduleAtFixedRate(new HeartTask(this), 0, 5000);
	}

	/**
	 * 发送广播
	 * 
	 * @param action
	 *            广播标识名
	 */
	public void broadcastAction(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
	}

	private void queryAccountInfo() {
		sender.send(OrderProtocol.buildAccountQuery(),
				AppConfig.tradeUrl, 3);
	}

	private void requestNotice() {
		sender.send(OrderProtocol.buildNoticeQuery("",
				"", "10000"), AppConfig.tradeUrl, 1);
	}

	private void requestTradeLimit() {
		sender.send(OrderProtocol.buildTradeLimitQuery("",
				"10000"), AppConfig.tradeUrl, 4);
	}

	private void requestStatus() {
		sender.send(OrderProtocol.buildStatusQuery(),
				AppConfig.tradeUrl, 2);
	}

	private void requestOrders() {
		sender.send(OrderProtocol.buildOrderQuery(""),
				AppConfig.tradeUrl, 5);
	}

	private void requestPositions() {
		sender.send(OrderProtocol.buildPositionQuery(""),
				AppConfig.tradeUrl, 6);
	}

	private void pushMessages(List<PushMessage> messages) {
		new PushThread(this, messages).start();
	}

	@Override
	public void onResponse(boolean success, byte[] data, int code) {
		switch (code) {
		case 0:
			if (success) {
				try {
					heartState = ResponseParser3.parseHeartState(data);
					// Logout and forced-out end the session the same way. The value 0 or 1
					// in reloginReason records which one happened. The return skips the running reset below;
					// onDestroy clears it instead.
					if (heartState.isLoggedOut()) {
						HeartState.reloginReason = 0;
						broadcastAction("v3_finish");
						queryAccountInfo();
						stopService(new Intent(V3HeartService.this,
								V3TradeQuotationService.class));
						stopService(new Intent(V3HeartService.this,
								V3HeartService.class));
						CacheManager.getInstance().clear();
						return;
					}
					// All the state handling below runs only when the heartbeat reply code is 0.
					if (heartState.getCode() == 0) {
						TradeStatusTimer.setStatus(heartState.getTradeStatus());
						// Restarts TradeStatusTimer only when the reply flags a new timer value,
						// then clears that flag on this state object.
						if (heartState.isTimerChanged()) {
							TradeStatusTimer.startTimer(heartState.getTimerValue());
							heartState.setTimerChanged(false);
						}
						if (heartState.isForcedOut()) {
							HeartState.reloginReason = 1;
							broadcastAction("v3_finish");
							queryAccountInfo();
							stopService(new Intent(V3HeartService.this,
									V3TradeQuotationService.class));
							stopService(new Intent(V3HeartService.this,
									V3HeartService.class));
							CacheManager.getInstance().clear();
							return;
						}
						if (heartState.hasNewNotice()) {
							DialogUtils.showShortToast(this, "您有新的公告  请注意查收");
							TradeUiUtils.playAlert(this);
							heartState.setHasNewNotice(false);
							broadcastAction("v3HaveBraod");

							// The stored set is copied into a new HashSet, and the copy is changed
							// and saved, never the set read back. For environment E1 and account
							// A7 it adds "E1;A7", and adding it again leaves the set unchanged.
							Set<String> newSet = PreferenceUtils.getStringSet(V3HeartService.this, "spkey_notice_have_broad",
									new HashSet<String>());
							Set<String> s = new HashSet<String>();
							for (String l : newSet) {
								s.add(l);
							}
							UserInfo info = CacheManager.getInstance().getUserInfo();
							String user = info.getEnvironmentId() + ";" + info.getAccount();
							s.add(user);
							PreferenceUtils.putStringSet(V3HeartService.this, "spkey_notice_have_broad", s);
						}
						// Needs both the flag and a non-empty list. requestNotice starts the
						// notice, trade limit, status chain while PushThread shows each message.
						if (heartState.getNewMessageFlag() == 1 && heartState.getMessages().size() != 0) {
							requestNotice();
							pushMessages(heartState.getMessages());
							heartState.setNewMessageFlag(0);
							heartState.setMessages(new ArrayList<PushMessage>());
						}

						if (heartState.isStatusChanged()) {
							requestStatus();
						}
						// Positions are refetched when the server's update time is newer than the
						// local one. If the local time still equals the sentinel 1262275200000, it
						// is set to the server time with no fetch. Otherwise the positions reply
						// requests orders, and a successful orders reply moves the local time
						// forward.
						if (heartState.getServerUpdateTime() > heartState.getLocalUpdateTime()) {
							if (heartState.getLocalUpdateTime() != 1262275200000l) {
								requestPositions();
							} else {
								heartState.setLocalUpdateTime(heartState.getServerUpdateTime());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Also reached after a failed reply or a parse error, so HeartTask can send on its
			// next tick.
			running = false;
			break;
		case 1:
			if (success) {
				try {
					ResponseParser.parseNoticeList(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Sent whether or not the notice list parsed, so the chain always moves on to trade
			// limits and then status.
			requestTradeLimit();
			break;
		case codeTradeLimit:
			if (success) {
				try {
					ResponseParser3.parseTradeLimit(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			requestStatus();
			break;
		case 2:
			if (success) {
				try {
					ResponseParser3.parseStatus(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case codeOrders:
			try {
				if (success) {
					ContractCache message = null;
					message = (ContractCache) ResponseParser3
							.parseOrders(data);
					long result = message.getCode();
					// heartState is the one parsed from the latest code-0 reply. This case ends
					// the refresh chain and sends no further request.
					if (result == 0 && heartState.getServerUpdateTime() > heartState.getLocalUpdateTime()) {
						if (heartState.getLocalUpdateTime() != 1262275200000l) {
							heartState.setLocalUpdateTime(heartState.getServerUpdateTime());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case codePositions:
			try {
				if (success) {
					ProductListResponse message = ResponseParser3
							.parsePositions(data);
					long result = message.getCode();
					// Orders are requested only when the positions reply parses with code 0.
					// Otherwise the local update time is left unchanged.
					if (result == 0) {
						requestOrders();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Saves the counters only if onCreate read a login and at least one heartbeat was parsed.
		// The keys match the ones onCreate reads.
		if (envId != null && tradeAccount != null && heartState != null) {
			prefs.edit()
					.putLong("num" + envId + tradeAccount, heartState.getBroadNum())
					.commit();
			prefs.edit()
					.putLong("newone" + envId + tradeAccount,
							heartState.getNewestBroadId()).commit();
		}
		// Cleared so that a new instance's first HeartTask tick sends at once.
		running = false;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		TradeStatusTimer.stopTimer();
		super.onDestroy();
	}

}
