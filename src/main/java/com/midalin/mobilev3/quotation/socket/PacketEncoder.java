/*
 * Turns outbound Packets into the frame format PacketDecoder reads: a header byte with the end bit
 * and a type (9 for packet type 1, otherwise 2), then a little-endian 16-bit length, then up to
 * 8189 body bytes per frame.
 */
package com.midalin.mobilev3.quotation.socket;

import com.midalin.mobilev3.quotation.socket.model.Packet;
import com.midalin.mobilev3.quotation.socket.utils.GzipUtil;
import com.midalin.mobilev3.quotation.socket.utils.ZlibUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;
import java.nio.ByteOrder;

public class PacketEncoder extends MessageToByteEncoder {

	private int compressionMode = 1; //1=zlib, 2=gzip, 0=不压缩

	@Override
	protected void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) throws IOException {
		encodeMessage(ctx, (Packet) msg, out);
	}

	protected void encodeMessage(ChannelHandlerContext ctx, Packet packet, ByteBuf out) throws IOException {
		out = out.order(ByteOrder.LITTLE_ENDIAN);

		byte[] body = packet.toBytes();

		boolean isCompress = "1".equals("0");
		if (isCompress) {
			switch (compressionMode) {
				case 1:
					body = ZlibUtil.deflate(body);
					break;
				case 2:
					body = GzipUtil.compress(body);
					break;
				default:
					break;
			}
		}

		// 按每段最多 8189 字节切包
		int subPacnt = (int) Math.ceil(Double.valueOf(body.length) / (8 * 1024 - 3));
		for (int r = 1; r <= subPacnt; r++) {
			int eof = r == subPacnt ? (1 << 7) : 0;//using the high bit of the first byte as end sign
			out.writeByte(packet.getType() == 1 ? (eof | 9) : (eof | 2));
			byte[] piece = new byte[r < subPacnt ? (8 * 1024 - 3) : (body.length - (r - 1) * (8 * 1024 - 3))];
			System.arraycopy(body, (r - 1) * (8 * 1024 - 3), piece, 0, piece.length);

			out.writeShort(piece.length);//data length 
			out.writeBytes(piece);
		}
	}

}
