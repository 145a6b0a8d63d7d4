/*
 * Builds the pipeline for each quote socket: inbound bytes pass the idle timer, then
 * PacketDecoder, which frames them into InboundHandler messages for QuoteInboundHandler, while
 * outbound Packet objects leave through PacketEncoder.
 */
package com.midalin.mobilev3.quotation.socket;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

class ClientInitializer extends ChannelInitializer {
	final QuoteConnection connection;

	ClientInitializer(QuoteConnection connection) {
		this.connection = connection;
	}

	@Override
	protected void initChannel(Channel ch) {
		initPipeline((SocketChannel) ch);
	}

	/**
	 * 注册编码解码器以及Handler
	 * 
	 * @param ch
	 */
	protected void initPipeline(SocketChannel ch) {
		ChannelPipeline pipeline = ch.pipeline();
		// （读操作闲置时间，写操作闲置时间，读或写操作闲置时间）
		pipeline.addLast(new IdleStateHandler(1000, 1000, 1000, TimeUnit.SECONDS));
		pipeline.addLast(new PacketDecoder());
		pipeline.addLast(new PacketEncoder());
		// The handler receives this line's connection so that its error and removal callbacks can
		// report back to ConnectionManager for that line.
		pipeline.addLast(new QuoteInboundHandler(connection));
	}
}
