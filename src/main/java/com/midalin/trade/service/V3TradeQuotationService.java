/*
 * Polling service whose Timer runs QuotationTask every interval milliseconds to request quotations
 * through this service's sender. A successful quotation reply broadcasts v3_quotationUpdate,
 * requests status, and every few replies asks WarningController to check alerts. A code-1 reply
 * that lists an exchange missing from the contract cache triggers an orders request, and a
 * successful orders reply leads to a positions request.
 */
package com.midalin.trade.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.control.WarningController;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class V3TradeQuotationService extends Service implements ResponseListener {

	/**
	 * Static flag that is true from onCreate until onDestroy, so other code can tell whether
	 * polling is active.
	 */
	public static boolean running = false;
	private Timer timer;
	private TimerTask task;
	RequestSender sender;
	/**
	 * Static and read when onCreate schedules the timer, so a change takes effect at the next
	 * service start. onResponse also reads it to decide how many replies pass between alert
	 * checks.
	 */
	public static long interval = 1000;
	private final int codeQuotes = 2;
	private final int codeAccount = 3;
	private final int codeStatus = 4;
	/**
	 * Counts quotation replies with result 0 since the last alert check. It goes back to 0
	 * whenever a check is due.
	 */
	int emptyPollCount = 0;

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
		if (task != null) {
			try {
				task.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (timer != null) {
			try {
				timer.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The last quotation time is reset to 0 both on start and in onDestroy.
		CacheManager.getInstance().setLastQuotationTime(0);
		timer = new Timer();
		task = new QuotationTask(this);
		// First poll runs at once, then every interval ms. At a fixed rate, runs that start late
		// are caught up back to back.
		timer.scheduleAtFixedRate(task, 0, interval);
		running = true;
	};

	@Override
	public void onDestroy() {
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		running = false;
		CacheManager.getInstance().setLastQuotationTime(0);
		super.onDestroy();
	};

	public void broadcastQuotationUpdate() {
		Intent intent = new Intent();
		intent.setAction("v3_quotationUpdate");
		LocalBroadcastManager.getInstance(
				getApplicationContext())
				.sendBroadcast(intent);
	}

	private void requestQuotes() {
		sender
				.send(OrderProtocol.buildOrderQuery(""),
						AppConfig.tradeUrl, codeQuotes);
	}

	private void requestAccount() {
		sender.send(OrderProtocol.buildPositionQuery(""),
				AppConfig.tradeUrl, codeAccount);
	}

	private void requestStatus() {
		sender.send(OrderProtocol.buildStatusQuery(),
				AppConfig.tradeUrl, codeStatus);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int code) {
		switch (code) {
		case 0:
			// The requesting flag is cleared for every quotation reply, failed or not, before any
			// parsing.
			QuoteSubscriptionRegistry.getInstance()
					.setRequesting(false);
			if (success) {
				long result = -1;
				try {
					result = ResponseParser3.parseQuotation(data).getCode();
					if (result == 0) {
						emptyPollCount++;
						broadcastQuotationUpdate();
						requestStatus();
						// At 1000 ms alerts are checked every 5th reply, and at 3000 ms every 2nd
						// reply. Any other interval checks on every reply. For example, at 3000
						// the count goes 1, then 2, which calls checkWarnings and resets it to 0.
						if (interval == 1000) {
							if (emptyPollCount == 5) {
								emptyPollCount = 0;
								if (WarningController.getInstance() != null) {
									WarningController.getInstance()
											.checkWarnings();
								}
							}
						} else if (interval == 3000) {
							if (emptyPollCount == 2) {
								emptyPollCount = 0;
								if (WarningController.getInstance() != null) {
									WarningController.getInstance()
											.checkWarnings();
								}
							}
						} else {
							emptyPollCount = 0;
							if (WarningController.getInstance() != null) {
								WarningController.getInstance()
										.checkWarnings();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 1:
			// Read before parsing. The first exchange not in this list triggers one orders request
			// and ends the loop, so several missing exchanges still send a single request.
			List<String> subscribedExchanges = CacheManager.getInstance().getContractCache()
					.getCodeList();

			if (success) {
				try {
					List<String> exchanges = ResponseParser3
							.parseCodeList(data);
					if (exchanges.size() > 0) {
						String msg = "";
						for (String exchange : exchanges) {
							msg += "," + exchange;
							if (!subscribedExchanges.contains(exchange)) {
								requestQuotes();
								break;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case codeQuotes:
			try {
				if (success) {
					ContractCache message = null;
					message = (ContractCache) ResponseParser3
							.parseOrders(data);
					long result = message.getCode();
					// Only a result code of 0 from the parsed orders moves on to the positions
					// request.
					if (result == 0) {
						requestAccount();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case codeAccount:
			if (success) {
				try {
					ProductListResponse message = ResponseParser3
							.parsePositions(data);
					message.getCode();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case codeStatus:
			if (success) {
				try {
					// Parsed only for what parseStatus stores. No follow-up request is sent.
					ResponseParser3.parseStatus(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}
}
