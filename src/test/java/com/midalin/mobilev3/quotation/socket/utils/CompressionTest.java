/*
 * Checks the compression helpers. Bytes deflated by ZlibUtil must inflate back to the same GBK
 * bytes, and inflate must return null for bytes that are not zlib data. The output of
 * GzipUtil.compress must be a complete gzip stream that the JDK's GZIPInputStream reads to the
 * end.
 */
package com.midalin.mobilev3.quotation.socket.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import org.junit.Test;

public class CompressionTest {

    /**
     * GBK-encoded Chinese text mixed with repeated ASCII, so the round trip covers multi-byte
     * characters.
     */
    private final byte[] text = "行情数据 quote 1234567890 行情数据 quote 1234567890".getBytes(Charset.forName("GBK"));

    @Test
    public void zlibRoundTripAndCorruptInput() {
        assertArrayEquals(text, ZlibUtil.inflate(ZlibUtil.deflate(text)));
        assertNull(ZlibUtil.inflate(new byte[] {1, 2, 3, 4, 5}));
    }

    @Test
    public void gzipOutputIsAWholeStream() throws Exception {
        byte[] packed = GzipUtil.compress(text);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(packed))) {
            assertArrayEquals(text, in.readAllBytes());
        }
    }
}
