/*
 * Two int IDs share the upper half 0x7F05: memkey is 0x7F050000, sound 0x7F050005.
 */
package com.midalin.trade;

public final class MiscIds {

	public static final int midalin_v3_memkey  = 0b1111111000001010000000000000000;

	public static final int sound  = 0b1111111000001010000000000000101;

}
