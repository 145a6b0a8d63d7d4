/*
 * Reassembles the server's framed byte stream into InboundHandler messages. Each frame is a header
 * byte, a little-endian unsigned 16-bit length and that many body bytes. Bodies pile up in buffer
 * until a frame carrying the end bit arrives, and then buildMessage inflates them if needed and
 * picks a handler by type. pendingBuffer keeps unconsumed bytes across decode calls, and both
 * buffers are created per channel in channelActive, which must run before decode.
 */
package com.midalin.mobilev3.quotation.socket;

import com.midalin.mobilev3.quotation.socket.model.CommodityListHandler;
import com.midalin.mobilev3.quotation.socket.model.InboundHandler;
import com.midalin.mobilev3.quotation.socket.model.KlineHistoryHandler;
import com.midalin.mobilev3.quotation.socket.model.NoOpAckHandler;
import com.midalin.mobilev3.quotation.socket.model.NoOpHandler;
import com.midalin.mobilev3.quotation.socket.model.QuoteListPacket;
import com.midalin.mobilev3.quotation.socket.model.QuoteUpdateExHandler;
import com.midalin.mobilev3.quotation.socket.model.QuoteUpdateHandler;
import com.midalin.mobilev3.quotation.socket.model.StatusPacket;
import com.midalin.mobilev3.quotation.socket.model.TrendHistoryPacket;
import com.midalin.mobilev3.quotation.socket.utils.ZlibUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.nio.ByteOrder;
import java.util.List;

public class PacketDecoder extends ByteToMessageDecoder {

	private ByteBuf buffer = null;
	private ByteBuf pendingBuffer = null;
	private final int headerLength = 1;

	private final int bodyLengthFlag = 2;

	private int compressed = 0;
	private int messageType = 0;

	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		buffer = ctx.alloc().buffer().order(ByteOrder.LITTLE_ENDIAN);
		pendingBuffer = ctx.alloc().buffer().order(ByteOrder.LITTLE_ENDIAN);
		super.channelActive(ctx);
	}

	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
		in = in.order(ByteOrder.LITTLE_ENDIAN);
		pendingBuffer.writeBytes(in);
		
		 while (pendingBuffer.readableBytes() > 0) {
	        if (pendingBuffer.readableBytes() <= headerLength) { //仅部分有效数据
				break;
			}

	        byte h = pendingBuffer.readByte();
	        // Header bits: bit 7 marks the last frame, bit 5 compression, and the low four bits
	        // the type, so 0xA2 gives end 1, compressed 1, type 2. A type of 0 keeps the type and
	        // compression of the earlier frame, so continuation frames can carry 0.
	        int eof = (h & 0x80) >> 7;
	        int ct = h & 0xF;
	        if (ct != 0) {
				messageType = ct;
				compressed = (h & 0x20) >> 5;
			}

			if (pendingBuffer.readableBytes() <= bodyLengthFlag) { //仅部分有效数据
				// resetReaderIndex returns to the mark at 0, which is where this frame starts
				// because each pass compacts leftovers to the front, so the header is read again
				// once more bytes arrive.
				pendingBuffer.resetReaderIndex();
				break;
			}

			int length = pendingBuffer.readUnsignedShort();
			if (pendingBuffer.readableBytes() < length) { //仅部分有效数据
				pendingBuffer.resetReaderIndex();
				break;
			}

			if (length != 0) {
				byte[] data = new byte[length];
				pendingBuffer.readBytes(data);
				buffer.writeBytes(data);
			}

			if (eof == 1) {
				InboundHandler message = buildMessage(messageType, compressed);
				if (message != null) {
					out.add(message);
				}
			}

			// Copying the remaining bytes to the front keeps the next frame at index 0.
			byte[] pendingData = new byte[pendingBuffer.readableBytes()];
			pendingBuffer.readBytes(pendingData);

			pendingBuffer.clear();
			pendingBuffer.writeBytes(pendingData);
		}
	}

	private InboundHandler buildMessage(int messageType, int compressed) {

		InboundHandler handler = null;
		if (compressed == 1) {
			byte[] compressedMessage = new byte[buffer.readableBytes()];
			buffer.readBytes(compressedMessage);
			byte[] dst = ZlibUtil.inflate(compressedMessage);
			buffer.clear();
			buffer.writeBytes(dst);
		}

		// Type 2 bodies start with a 16-bit payload id that selects the handler, and unknown ids
		// get NoOpHandler. Type 10 goes whole to NoOpAckHandler, and any other type yields null,
		// which decode drops.
		if (messageType == 2) {
			int payloadType = buffer.readShort();
			switch (payloadType) {
				case 10002:
					handler = new CommodityListHandler();
					break;
				case 10020:
					handler = new QuoteUpdateHandler();
					break;
				case 10080:
					handler = new QuoteUpdateExHandler();
					break;
				case 10101:
					handler = new StatusPacket();
					break;
				case 10214:
				case 10215:
					handler = new QuoteListPacket();
					break;
				case 10302:
					handler = new TrendHistoryPacket();
					break;
				case 10402:
					handler = new KlineHistoryHandler();
					break;
				default:
					handler = new NoOpHandler();
					break;
			}

			byte[] data = new byte[buffer.readableBytes()];
			buffer.readBytes(data);
			// The handler gets its own little-endian copy of the rest of the body, so buffer can
			// be cleared for the next message.
			handler.setBuffer(Unpooled.buffer().order(ByteOrder.LITTLE_ENDIAN).writeBytes(data));
		} else if (messageType == 10) {
			handler = new NoOpAckHandler();
			byte[] data = new byte[buffer.readableBytes()];
			buffer.readBytes(data);
			handler.setBuffer(Unpooled.buffer().order(ByteOrder.LITTLE_ENDIAN).writeBytes(data));
		}

		buffer.clear();
		return handler;
	}

}
