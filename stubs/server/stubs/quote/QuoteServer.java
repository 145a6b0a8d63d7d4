package stubs.quote;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.concurrent.GlobalEventExecutor;

import stubs.osp.TradeOps;

import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in quote server on 127.0.0.1:8003. Reads the client's frames (u8 header, u16LE length, body; bit 7 = last
 * fragment, low nibble = message type) with its own code, answers in message type 2 with the payloads the client
 * decodes (10101 probe, 10214 markets, 10002 commodities, 10020 quotes, 10302 time-share, 10402 K-lines), and keeps
 * per-commodity prices that move from their last value (a listing of the trade stand-in stays at its listing price),
 * a minute record and bars built from it.
 */
public class QuoteServer {
    static final Charset GBK = Charset.forName("GBK");
    static final ZoneId ZONE = ZoneId.systemDefault();

    /** One commodity: ids, the price record and its last value. */
    public static class Commodity {
        public final int market, contractId, requestId;
        public final String name;
        final float reference;
        float open, last, high, low;
        /** minute record: epoch seconds -> price */
        final Map<Long, Float> minutes = new LinkedHashMap<>();
        /** bar record per period code */
        final Map<Integer, List<double[]>> bars = new ConcurrentHashMap<>();

        Commodity(int market, int contractId, int requestId, String name, float price) {
            this.market = market; this.contractId = contractId; this.requestId = requestId; this.name = name;
            reference = open = last = high = low = price;
        }

        public synchronized float last() { return last; }

        synchronized void move(Random random, long second) {
            // a listing the trade stand-in holds is quoted at its listing (delist) price: one market, one price
            TradeOps.Listing listing = TradeOps.LISTINGS.get(String.valueOf(contractId));
            last = listing != null ? (float) listing.buy : Math.round(last * (1 + (random.nextInt(21) - 10) / 1000f) * 100) / 100f;
            high = Math.max(high, last);
            low = Math.min(low, last);
            minutes.put(second - second % 60, last);
        }
    }

    public final Map<Integer, List<Commodity>> markets = new LinkedHashMap<>();
    /** request ids each channel asked to be pushed (type 204) */
    public final Map<Channel, Set<Integer>> subscriptions = new ConcurrentHashMap<>();
    /** packet types in arrival order, with the user name of each login (type 20) */
    public final List<Integer> received = new CopyOnWriteArrayList<>();
    public final List<String> logins = new CopyOnWriteArrayList<>();
    /** (period, anchor, count) of each K-line request */
    public final List<long[]> klineRequests = new CopyOnWriteArrayList<>();
    private final Random random = new Random(7);
    private final ChannelGroup channels = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    private EventLoopGroup boss, workers;

    public QuoteServer() {
        long now = System.currentTimeMillis() / 1000;
        String[][] names = {{"白糖", "100"}, {"棉花", "250"}, {"红枣", "9800"}};
        for (int m = 1; m <= 2; m++) {
            List<Commodity> list = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                Commodity c = new Commodity(m, m * 1000 + i + 1, m * 100 + i + 1, names[i][0], Float.parseFloat(names[i][1]) / m);
                // the morning's minutes, each price moved from the one before
                for (long s = now - 240 * 60; s <= now; s += 60) {
                    c.move(random, s);
                }
                list.add(c);
            }
            markets.put(m, list);
        }
    }

    public Commodity find(int requestId) {
        for (List<Commodity> list : markets.values()) {
            for (Commodity c : list) {
                if (c.requestId == requestId) {
                    return c;
                }
            }
        }
        return null;
    }

    public QuoteServer start(int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(2);
        Channel server = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new FrameReader());
                    }
                }).bind("127.0.0.1", port).sync().channel();
        channels.add(server);
        workers.scheduleAtFixedRate(this::pushAll, 1, 1, TimeUnit.SECONDS);
        return this;
    }

    /** Drops every client line at once (reset), as a failing network would. */
    public void dropClients() {
        for (Channel ch : channels) {
            if (ch instanceof SocketChannel) {
                try {
                    ch.config().setOption(ChannelOption.SO_LINGER, 0);
                } catch (io.netty.channel.ChannelException closedMeanwhile) {
                    // the client closed it first
                }
                ch.close();
            }
        }
    }

    public void stop() {
        dropClients();
        channels.close().awaitUninterruptibly();
        boss.shutdownGracefully(0, 1, TimeUnit.SECONDS).awaitUninterruptibly();
        workers.shutdownGracefully(0, 1, TimeUnit.SECONDS).awaitUninterruptibly();
    }

    /** Moves every price and pushes the subscribed ones. */
    public void pushAll() {
        long now = System.currentTimeMillis() / 1000;
        for (List<Commodity> list : markets.values()) {
            for (Commodity c : list) {
                c.move(random, now);
            }
        }
        for (Map.Entry<Channel, Set<Integer>> e : subscriptions.entrySet()) {
            push(e.getKey(), e.getValue());
        }
    }

    void push(Channel ch, Set<Integer> ids) {
        ByteBuf b = payload(10020);
        List<Commodity> found = new ArrayList<>();
        for (int id : ids) {
            if (find(id) != null) {
                found.add(find(id));
            }
        }
        b.writeShort(found.size());
        for (Commodity c : found) {
            synchronized (c) {
                b.writeInt(c.requestId).writeByte(c.market).writeInt((int) (System.currentTimeMillis() / 1000));
                b.writeInt(10).writeShort(1);
                b.writeFloat(c.open).writeFloat(c.last).writeFloat(c.reference).writeFloat(c.last + 1).writeFloat(c.last - 1);
                b.writeFloat((c.high + c.low) / 2).writeFloat(0).writeInt(500).writeFloat(c.high).writeFloat(c.low);
            }
        }
        send(ch, b);
    }

    static ByteBuf payload(int type) {
        return Unpooled.buffer().order(ByteOrder.LITTLE_ENDIAN).writeShort(type);
    }

    static void text(ByteBuf b, String s, int width) {
        byte[] bytes = s.getBytes(GBK);
        b.writeBytes(bytes, 0, Math.min(width, bytes.length)).writeZero(Math.max(0, width - bytes.length));
    }

    /** Writes one message of type 2 in fragments of at most 8189 bytes. */
    static void send(Channel ch, ByteBuf body) {
        ByteBuf out = Unpooled.buffer().order(ByteOrder.LITTLE_ENDIAN);
        do {
            int n = Math.min(8189, body.readableBytes());
            out.writeByte((n == body.readableBytes() ? 0x80 : 0) | 2).writeShort(n).writeBytes(body, n);
        } while (body.readableBytes() > 0);
        ch.writeAndFlush(out);
    }

    /** Splits the stream into frames and joins fragments into messages. */
    class FrameReader extends ChannelInboundHandlerAdapter {
        final ByteBuf pending = Unpooled.buffer().order(ByteOrder.LITTLE_ENDIAN);
        final ByteBuf message = Unpooled.buffer().order(ByteOrder.LITTLE_ENDIAN);

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            channels.add(ctx.channel());
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            subscriptions.remove(ctx.channel());
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            ByteBuf in = (ByteBuf) msg;
            pending.writeBytes(in);
            in.release();
            while (pending.readableBytes() >= 3) {
                pending.markReaderIndex();
                int header = pending.readUnsignedByte();
                int length = pending.readUnsignedShortLE();
                if (pending.readableBytes() < length) {
                    pending.resetReaderIndex();
                    break;
                }
                message.writeBytes(pending, length);
                if ((header & 0x80) != 0) {
                    answer(ctx.channel(), message.order(ByteOrder.LITTLE_ENDIAN));
                    message.clear();
                }
            }
            pending.discardReadBytes();
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }

    void answer(Channel ch, ByteBuf in) {
        int type = in.readShort();
        received.add(type);
        ByteBuf b;
        switch (type) {
            case 2: // line probe: echo the request id and time
                b = payload(10101).writeShort(in.readShort()).writeInt(in.readInt()).writeShort(in.readShort());
                send(ch, b);
                break;
            case 20: {
                byte[] user = new byte[32];
                in.readBytes(user);
                logins.add(new String(user, GBK).trim());
                break;
            }
            case 80:
                send(ch, marketList());
                break;
            case 101:
                send(ch, commodityList(in.readUnsignedByte()));
                break;
            case 204: {
                Set<Integer> ids = ConcurrentHashMap.newKeySet();
                for (int i = in.readShort(); i > 0; i--) {
                    ids.add(in.readInt());
                }
                subscriptions.put(ch, ids);
                push(ch, ids);
                break;
            }
            case 303:
                send(ch, trend(in.readUnsignedByte(), in.readInt(), in.skipBytes(2).readShort()));
                break;
            case 403: {
                int market = in.readUnsignedByte(), requestId = in.readInt(), period = in.readShort();
                long anchor = in.skipBytes(2).readLong();
                int count = in.readShort();
                klineRequests.add(new long[] {period, anchor, count});
                send(ch, kline(market, requestId, period, anchor, count));
                break;
            }
            default: // 1 ping, 205 market subscription: nothing to answer
                break;
        }
    }

    ByteBuf marketList() {
        ByteBuf b = payload(10214).writeShort(markets.size());
        for (Map.Entry<Integer, List<Commodity>> e : markets.entrySet()) {
            b.writeByte(0).writeByte(e.getKey());
            text(b, "M" + e.getKey(), 8);
            text(b, "市场" + e.getKey(), 32);
            b.writeInt(20260101).writeByte(1).writeZero(40).writeInt(e.getValue().size()).writeInt(0).writeInt(0);
            text(b, "", 7);
            text(b, "", 32);
            b.writeShort(900).writeZero(8).writeShort(1500).writeZero(8);
        }
        return b;
    }

    ByteBuf commodityList(int market) {
        List<Commodity> list = markets.getOrDefault(market, new ArrayList<>());
        ByteBuf b = payload(10002).writeShort(list.size());
        for (Commodity c : list) {
            b.writeInt(c.requestId).writeByte(market);
            text(b, String.valueOf(c.contractId), 7);
            b.writeByte(0).writeShort(0).writeFloat(0);
            text(b, c.name, 65);
            text(b, "1", 5);
            b.writeByte(0).writeByte(2).writeInt(0);
            text(b, "S" + c.contractId, 7);
            text(b, "C" + c.contractId, 65);
            // trade attribute = direction 2 (deliver), trade flag, cancel flag = buy-back flag 1, as the trade stand-in lists them
            b.writeByte(2).writeByte(c.contractId % 2).writeByte(1).writeFloat(c.reference * 1.1f).writeFloat(c.reference * 0.9f);
            text(b, c.name + "挂牌", 65);
            b.writeInt(0).writeZero(17).writeInt(c.contractId).writeInt(0).writeInt(0);
            text(b, "", 17);
            b.writeFloat(c.reference).writeFloat(c.open);
        }
        return b;
    }

    /** Time-share points from the minute record; from = -1 gives the whole day, else points from HHmm on. */
    ByteBuf trend(int market, int requestId, int from) {
        ByteBuf b = payload(10302).writeByte(market).writeInt(requestId).writeShort(0);
        Commodity c = find(requestId);
        List<long[]> points = new ArrayList<>();
        float sum = 0;
        if (c != null) {
            synchronized (c) {
                for (Map.Entry<Long, Float> e : c.minutes.entrySet()) {
                    LocalDateTime t = LocalDateTime.ofEpochSecond(e.getKey(), 0, ZONE.getRules().getOffset(java.time.Instant.ofEpochSecond(e.getKey())));
                    sum += e.getValue();
                    if (from == -1 || t.getHour() * 100 + t.getMinute() >= from) {
                        points.add(new long[] {e.getKey(), Float.floatToIntBits(e.getValue()), Float.floatToIntBits(sum / (points.size() + 1))});
                    }
                }
            }
        }
        b.writeShort(points.size());
        for (long[] p : points) {
            b.writeInt((int) p[0]).writeFloat(Float.intBitsToFloat((int) p[1])).writeFloat(Float.intBitsToFloat((int) p[2])).writeInt(0).writeInt(0);
        }
        return b;
    }

    /** Bar length in seconds per period code 1..9 (5m, 15m, 30m, 60m, day, week, month≈30d, year≈365d, 4h). */
    static final long[] PERIOD_SECONDS = {0, 300, 900, 1800, 3600, 86400, 7 * 86400, 30 * 86400L, 365 * 86400L, 4 * 3600};

    /**
     * The bar record of a commodity per period: 400 bars made once, each moving from its neighbour and ending at the
     * price of that moment; later the last bar takes each new price and a new bar opens when its period starts.
     */
    public synchronized List<double[]> bars(Commodity c, int period) {
        long step = PERIOD_SECONDS[period], now = System.currentTimeMillis() / 1000, start = now - now % step;
        List<double[]> bars = c.bars.get(period);
        float last = c.last();
        if (bars == null) {
            bars = new ArrayList<>();
            double close = last;
            for (int i = 0; i < 400; i++) {
                double open = Math.round(close * (1 + (random.nextInt(41) - 20) / 1000d) * 100) / 100d;
                bars.add(0, new double[] {start - i * step, open, Math.max(open, close) + 5, Math.min(open, close) - 5, close});
                close = open;
            }
            c.bars.put(period, bars);
        }
        double[] bar = bars.get(bars.size() - 1);
        if (bar[0] < start) {
            bars.add(bar = new double[] {start, bar[4], bar[4], bar[4], bar[4]});
        }
        bar[2] = Math.max(bar[2], last);
        bar[3] = Math.min(bar[3], last);
        bar[4] = last;
        return bars;
    }

    static long key(long second, int period) {
        LocalDateTime t = LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(second), ZONE);
        return Long.parseLong(t.format(DateTimeFormatter.ofPattern(period >= 5 && period <= 8 ? "yyyyMMdd" : "yyyyMMddHHmm")));
    }

    ByteBuf kline(int market, int requestId, int period, long anchor, int count) {
        ByteBuf b = payload(10402).writeByte(market).writeInt(requestId).writeShort(period).writeShort(0);
        Commodity c = find(requestId);
        List<double[]> all = c == null ? new ArrayList<>() : bars(c, period);
        int at = all.size() - 1;
        if (anchor != -1) {
            at = -1;
            for (int i = 0; i < all.size(); i++) {
                if (key((long) all.get(i)[0], period) == anchor) {
                    at = i;
                }
            }
        }
        List<double[]> out = new ArrayList<>();
        if (at >= 0) {
            int from = count < 0 ? Math.max(0, at + count + 1) : at, to = count < 0 ? at : Math.min(all.size() - 1, at + count - 1);
            out = all.subList(from, to + 1);
        }
        b.writeShort(out.size());
        for (double[] bar : out) {
            b.writeInt((int) bar[0]).writeFloat((float) bar[1]).writeFloat((float) bar[2]).writeFloat((float) bar[3]).writeFloat((float) bar[4]).writeInt(100).writeFloat((float) bar[4] * 100);
        }
        return b;
    }

    public static void main(String[] args) throws InterruptedException {
        new QuoteServer().start(8003);
        System.out.println("quote stand-in on 127.0.0.1:8003");
    }
}
