/*
 * Last inbound stage on a quote channel: each decoded message goes to a single-thread executor
 * kept per message class, so messages of one class run in arrival order while different classes
 * run in parallel. It also tracks the channel's life on its QuoteConnection, marking it selected
 * when active and reporting a failed connect or a lost line to ConnectionManager.
 */
package com.midalin.mobilev3.quotation.socket;

import com.midalin.mobilev3.quotation.socket.model.InboundHandler;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Socket消息处理<br>
 * 职责：分发消息，处理网络异常<br>
 */
public class QuoteInboundHandler extends ChannelInboundHandlerAdapter {

	private QuoteConnection client;
	private Map<String, ExecutorService> executors = new ConcurrentHashMap<String, ExecutorService>();

	public QuoteInboundHandler(QuoteConnection client) {
		this.client = client;
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) {
		this.client.setSelected(true);
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) {
	}

	/**
	 * 对收到的消息进行分发
	 */
	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) {
		String fullClassName = msg.getClass().getName();
		InboundHandler handler = (InboundHandler) msg;

		if (executors.get(fullClassName) == null) {
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executors.put(fullClassName, executor);
		}
		executors.get(fullClassName).execute(new DispatchTask(this, handler));
	}

	@Override
	public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
		super.channelReadComplete(ctx);
	}

	@Override
	public void channelRegistered(ChannelHandlerContext ctx) {}

	@Override
	public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {

		super.channelUnregistered(ctx);
	}

	@Override
	public void channelWritabilityChanged(ChannelHandlerContext ctx) throws Exception {

		super.channelWritabilityChanged(ctx);
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {

		// super passes the exception on down the pipeline. Afterwards, a line that had become
		// active is reported lost, which ConnectionManager acts on only if it is the active line.
		super.exceptionCaught(ctx, cause);

		if (this.client.isSelected()) {
			ConnectionManager.getInstance().onConnectionLost(this.client);
		}
	}

	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
		super.userEventTriggered(ctx, evt);

	}

	@Override
	public void handlerAdded(ChannelHandlerContext ctx) throws Exception {
		super.handlerAdded(ctx);

	}

	@Override
	public void handlerRemoved(ChannelHandlerContext ctx) throws Exception {
		super.handlerRemoved(ctx);

		for (String fullClassName : executors.keySet()) {
			// The executors stop taking new tasks, but messages already queued still run.
			executors.get(fullClassName).shutdown();
		}

		if (!this.client.isSelected()) {
			ConnectionManager.getInstance().onConnectResult(client.getLineId() + client.getRetryFactor() * 10, true);
		}

		this.client.setSelected(false);
		this.client.setEnabled(false);
	}

	@Override
	public boolean isSharable() {
		return super.isSharable();
	}

}
