/*
 * Holds fourteen int constants, one for each animation resource. Each value packs a package byte
 * (0x7f), a type byte (0x04) and a 16-bit entry index. The entries run without gaps from 0 to
 * 0x0d, in the same order as the declarations.
 */
package com.sybelia.tmbs;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it,
 * and renumbering one means recompiling those readers. For example, refresh_rotate is 0x7f040009,
 * entry 9, which is 2130968585 in decimal.
 */
public final class R$anim {
	/** hyperspace_out(2130968576) */
	public static final int hyperspace_out = 0x7f040000;
	/** in_from_left(2130968577) */
	public static final int in_from_left = 0x7f040001;
	/** in_from_right(2130968578) */
	public static final int in_from_right = 0x7f040002;
	/** out_to_left(2130968579) */
	public static final int out_to_left = 0x7f040003;
	/** out_to_right(2130968580) */
	public static final int out_to_right = 0x7f040004;
	/** push_left_in(2130968581) */
	public static final int push_left_in = 0x7f040005;
	/** push_left_out(2130968582) */
	public static final int push_left_out = 0x7f040006;
	/** push_right_in(2130968583) */
	public static final int push_right_in = 0x7f040007;
	/** push_right_out(2130968584) */
	public static final int push_right_out = 0x7f040008;
	/** refresh_rotate(2130968585) */
	public static final int refresh_rotate = 0x7f040009;
	/** umeng_socialize_slide_in_from_bottom(2130968586) */
	public static final int umeng_socialize_slide_in_from_bottom = 0x7f04000a;
	/** umeng_socialize_slide_out_from_bottom(2130968587) */
	public static final int umeng_socialize_slide_out_from_bottom = 0x7f04000b;
	/** zoom_in(2130968588) */
	public static final int zoom_in = 0x7f04000c;
	/** zoom_out(2130968589) */
	public static final int zoom_out = 0x7f04000d;
}
