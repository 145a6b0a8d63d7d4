/*
 * Keeps the process-wide set of quote lines, probes them with heartbeats and picks the one that
 * carries traffic. sendHeartbeat connects idle lines and sends each a timestamped request whose id
 * encodes line and round. onConnectResult takes that id back, records latency and, in round 1,
 * keeps the first line that answers as active and closes the others. sendMessage routes every
 * outbound packet to the active line, and onConnectionLost clears it. activeConnection and
 * pendingCount are shared across these calls, and of them only onConnectResult is synchronized.
 */
package com.midalin.mobilev3.quotation.socket;

import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.quotation.socket.model.OrderRequest;
import com.midalin.mobilev3.quotation.socket.model.Packet;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一管理所有的<code>QuoteConnection</code><br>
 * 包括切换连接、发送新的数据、处理网络异常等<br>
 */
public class ConnectionManager {

	/**
	 * 单例对象
	 */
	private static ConnectionManager instance = null;
	private List<QuoteConnection> connections = new ArrayList<QuoteConnection>();
	private QuoteConnection activeConnection = null;
	/**
	 * Counts round-1 results since the last complete round; it is reset once it reaches the number
	 * of lines.
	 */
	int pendingCount = 0;

	/**
	 * 私有构造方法 在构造方法中初始化内置的线路
	 */
	private ConnectionManager() {
		initConnections();
	}

	/**
	 * 清空当前选中的连接
	 */
	public void clearActive() {
		activeConnection = null;
	}

	/**
	 * 初始化IP地址，此处使用固定的（系统属性 quote.host 可替换）
	 */
	private void initConnections() {

		QuoteConnection lines;

		// 电信
		lines = new QuoteConnection();
		lines.setLineId((short) 1);
		// When the quote.host property is set, it replaces the host of both lines, so they then
		// differ only in id and carrier name.
		lines.setHost(System.getProperty("quote.host", "203.0.113.10"));
		lines.setPort(8003);
		// Lines start disabled, which lets sendHeartbeat connect them.
		lines.setEnabled(false);
		lines.setCarrierName("电信");
		connections.add(lines);

		// 联通
		lines = new QuoteConnection();
		lines.setLineId((short) 2);
		lines.setHost(System.getProperty("quote.host", "203.0.113.11"));
		lines.setPort(8003);
		lines.setEnabled(false);
		lines.setCarrierName("联通");
		connections.add(lines);
	}

	/** 断开所有线路并重新初始化 */
	public void reconnectAll() {
		for (int i = 0; i < connections.size(); i++) {
			connections.get(i).disconnect();
		}
		connections.clear();
		initConnections();
		pendingCount = 0;
		activeConnection = null;
	}

	/**
	 * 向连接的线路发送包含重发因子的心跳包，主要用于线路测速
	 * 
	 * @param retryFactor 重发因子
	 */
	public void sendHeartbeat(int retryFactor) {
		for (int i = 0; i < connections.size(); i++) {
			QuoteConnection lines = connections.get(i);

			// 重发因子在连接前设好: 连接失败的回报 (onConnectResult) 由它分辨测速轮次
			lines.setRetryFactor(retryFactor);

			// 未连接时尝试连接线路
			if (!lines.isEnabled() && !lines.isConnected()) {
				lines.connect();
			}

			// 生成时间戳
			long time = System.currentTimeMillis();
			lines.setLastSentTime(time);
			short reqId = (short) (lines.getLineId() + retryFactor * 10);

			// The timestamp goes as whole seconds plus the millisecond remainder, e.g. 5123 ms
			// becomes 5 and 123. send drops the packet if the line's channel is not active.
			lines.send(new OrderRequest(reqId, (int) (time / 1000), (short) (time % 1000)));
		}
	}

	/**
	 * Socket收到心跳回应 对QuoteConnection中的信息进行处理并回写
	 * 
	 * @param reqId 请求ID，个位为线路ID，十位为重发因子
	 * @param exception 是否由连接异常触发
	 */
	public synchronized void onConnectResult(int reqId, boolean exception) {

		int lineId = reqId % 10;

		long currentTime = System.currentTimeMillis();

		QuoteConnection machine = null;
		for (int i = 0; i < connections.size(); i++) {
			// Scans every line and keeps the last one whose id matches.
			machine = (lineId == connections.get(i).getLineId() ? connections.get(i) : machine);
		}

		if (!exception) {
			machine.recordReceive(currentTime);
		} else {
			// 连接错误时，将接收时间设为一个很大的值
			machine.recordReceive(machine.getLastSentTime() + 999999);
		}

		if ((reqId / 10) == 1) {
			pendingCount++;
			if (!exception) {
				if (activeConnection != null && activeConnection.isConnected()) {
					// 如果已有其他线路可用，多余的连接则断开
					machine.setEnabled(false);
					machine.disconnect();
				} else {
					// 首个可用线路，开始加载报价
					activeConnection = machine;
					machine.setEnabled(true);
					QuotationManager.getInstance().loadCodes();
					QuotationManager.getInstance().setPending(false);
				}
			} else {
				machine.setEnabled(false);
				machine.disconnect();
			}

			// With two lines, the second round-1 result completes the round, and if neither became
			// active, message 5 is posted.
			if (pendingCount == connections.size()) {
				pendingCount = 0;
				if (activeConnection == null) {
					QuotationManager.getInstance().postMessage(5);
				}
			}
		}
		else if ((reqId / 10) == 2) {
			QuotationManager.getInstance().postMessage(6);
		}
	}

	/**
	 * 断开所有连接 有可用的连接则跳过
	 */
	public void disconnectAll() {
		for (int i = 0; i < connections.size(); i++) {
			// Only lines that are not enabled are closed, so the enabled line stays connected.
			if (!connections.get(i).isEnabled()) {
				connections.get(i).setEnabled(false);
				connections.get(i).disconnect();
			}
		}
	}

	/**
	 * 手动选择线路
	 * 
	 * @param selection 用户选择的线路
	 */
	public void selectConnection(int selection) {
		for (int i = 0; i < connections.size(); i++) {
			QuoteConnection lines = connections.get(i);
			if (selection == connections.get(i).getLineId()) {
				activeConnection = lines;
				lines.setEnabled(true);
			} else {
				lines.setEnabled(false);
			}
		}
	}

	/**
	 * 获取实例
	 * 
	 * @return ConnectionManager
	 */
	public static ConnectionManager getInstance() {
		if (instance == null) {
			synchronized (ConnectionManager.class) {
				if (instance == null) {
					instance = new ConnectionManager();

				}
			}
		}
		return instance;
	}

	/**
	 * 对外统一发送数据的入口
	 * 
	 * @param packet
	 */
	public void sendMessage(Packet packet) {
		if (activeConnection != null) {
			activeConnection.send(packet);
		}
	}

	/**
	 * Socket连接断开处理方法 会在Handler的异常处理时调用<br>
	 * 断开当前的连接并清空当前选中的连接
	 * 
	 * @param lines
	 */
	public void onConnectionLost(QuoteConnection lines) {
		// Lines are compared by id, and the loss of a line that is not the active one changes
		// nothing here.
		if (activeConnection != null && lines.getLineId() == activeConnection.getLineId()) {
			lines.disconnect();
			activeConnection = null;

			QuotationManager.getInstance().postMessage(7);
		}
	}

	public List<QuoteConnection> getConnections() {
		return connections;
	}
}
