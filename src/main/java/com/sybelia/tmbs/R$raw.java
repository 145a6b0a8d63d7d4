/*
 * Holds IDs of raw resource files; each is passed to Resources.openRawResource to read that file
 * as a stream.
 */
package com.sybelia.tmbs;

public final class R$raw {
    public static final int midalin_v3_memkey = 0x7f050000;
    public static final int envinfo = 0x7f050001;
    public static final int memberid = 0x7f050002;
    public static final int protocolversion = 0x7f050003;
    public static final int releasetype = 0x7f050004;
    public static final int sound = 0x7f050005;
}
