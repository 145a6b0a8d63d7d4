/*
 * Holds one quote line: its address, state flags and heartbeat timings, plus the Netty channel and
 * event loop group it opens. connect blocks until the socket is up and installs ClientInitializer
 * with this object, so the handlers can report back on this line, and disconnect closes the
 * channel and shuts down the group. ConnectionManager sets the timings and flags, while
 * QuoteInboundHandler sets selected and enabled as the channel opens and goes away.
 */
package com.midalin.mobilev3.quotation.socket;

import com.midalin.mobilev3.quotation.socket.model.Packet;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * 封装Socket<br>
 * 一条线路对应一个Connection对象<br>
 *
 */
public class QuoteConnection {

	private Channel channel;

	private EventLoopGroup group;

	/**
	 * 线路ID，用于区分线路的一个标记，会和重发因子做简单的组合，最终会在用作reqId
	 */
	private short lineId;

	private String host;

	private int port;

	/**
	 * Set true when the channel becomes active and false when the handler is removed; still false
	 * at removal means the line never came up.
	 */
	private boolean selected;

	/**
	 * sendHeartbeat only connects a line that is neither enabled nor connected, and sendMessage
	 * traffic goes to the line made active alongside this flag.
	 */
	private boolean enabled;

	/**
	 * 心跳包最后发送时间
	 */
	private long lastSentTime;

	/**
	 * 最后接收到心跳包的时间
	 */
	private long lastReceivedTime;

	/**
	 * 到服务器的网络延时
	 */
	private long latency;

	/**
	 * 重发因子
	 */
	private int retryFactor;

	private String latencyText = "--";

	private String carrierName;

	public QuoteConnection() {
		retryFactor = 1;
		channel = null;
		group = null;
	}

	/**
	 * 发包
	 * 
	 * @param packet
	 */
	public synchronized void send(Packet packet) {
		if (null != channel && channel.isActive()) {
			channel.writeAndFlush(packet);
		}
	}

	/**
	 * 初始化连接
	 */
	public synchronized void connect() {

		// Any old channel and its group are released first, so each connect works with a freshly
		// created group.
		if (channel != null) {
			disconnect();
		}

		try {
			group = new NioEventLoopGroup();
			Bootstrap bootstrap = new Bootstrap();
			bootstrap.group(group);
			bootstrap.channel(NioSocketChannel.class);
			bootstrap.option(ChannelOption.TCP_NODELAY, true);
			bootstrap.option(ChannelOption.SO_KEEPALIVE, true);

			bootstrap.option(ChannelOption.SO_RCVBUF, 32 * 1024); // 32KB
			bootstrap.option(ChannelOption.SO_SNDBUF, 32 * 1024);

			bootstrap.handler(new ClientInitializer(this));
			// sync() blocks the caller until the connect finishes and throws on failure, which
			// lands in the catch with channel still null.
			channel = bootstrap.connect(host, port).sync().channel();
		} catch (Exception e) {
			shutdownGroup();
			group = null;
		}
	}

	/**
	 * 检查网络连接状态
	 * 
	 * @return
	 */
	public boolean isConnected() {
		return (channel != null && channel.isActive());
	}

	/**
	 * 关闭当前Socket连接
	 */
	public synchronized void disconnect() {
		if (channel != null) {
			channel.close();
		}
		shutdownGroup();

		channel = null;
		group = null;
	}

	private void shutdownGroup() {
		if (group != null) {
			group.shutdownGracefully();
		}
	}

	public short getLineId() {
		return lineId;
	}

	public void setLineId(short lineId) {
		this.lineId = lineId;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public long getLastSentTime() {
		return lastSentTime;
	}

	public void setLastSentTime(long lastSentTime) {
		this.lastSentTime = lastSentTime;
	}

	/**
	 * 记录接收到心跳包的时间，用于计算服务器与客户端之间的时间差
	 * 
	 * @param receiveTime
	 */
	public void recordReceive(long receiveTime) {
		lastReceivedTime = receiveTime;
		// Latency is receive time minus send time, e.g. sent at 5000 and received at 5040 gives 40
		// and the text "40ms".
		latency = lastReceivedTime - lastSentTime;
		latencyText = latency + "ms";
	}

	public long getLatency() {
		return latency;
	}

	public String getLatencyText() {
		return latencyText;
	}

	public int getRetryFactor() {
		return retryFactor;
	}

	public void setRetryFactor(int retryFactor) {
		this.retryFactor = retryFactor;
	}
}
