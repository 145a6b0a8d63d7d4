/*
 * Compresses a byte array into GZIP format by streaming it in 1024-byte chunks through a
 * GZIPOutputStream into an in-memory buffer. compress wraps the array in streams and delegates to
 * compressStream.
 */
package com.midalin.mobilev3.quotation.socket.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * java使用gzip压缩
 *
 */
public class GzipUtil {

    /**
     * gzip压缩
     */
    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // 压缩
        compressStream(bais, baos);

        // The output is already complete here, because compressStream called finish and wrote the
        // GZIP trailer.
        byte[] output = baos.toByteArray();

        baos.flush();
        baos.close();

        bais.close();

        return output;
    }

    /**
     * gzip压缩
     */
    public static void compressStream(InputStream is, OutputStream os) throws IOException {
        // Closing the GZIPOutputStream also closes os, so callers cannot write to os after this
        // method returns.
        GZIPOutputStream gos = new GZIPOutputStream(os);

        int count;
        byte data[] = new byte[1024];
        while ((count = is.read(data, 0, 1024)) != -1) {
            gos.write(data, 0, count);
        }

        gos.finish();

        gos.flush();
        gos.close();
    }
}
