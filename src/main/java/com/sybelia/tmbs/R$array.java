/*
 * Holds eleven int ids for array resources. They are packed with type byte 0x06, and their entries
 * run from 0 through 0x0a in declaration order.
 */
package com.sybelia.tmbs;

/**
 * The decimal in each Javadoc is the same id written differently. For example,
 * v3_wraning_condition1 is 0x7f06000a: base 0x7f060000 (2131099648) plus entry 10 gives
 * 2131099658.
 */
public final class R$array {
	/** v3_traderefreshtime(2131099648) */
	public static final int v3_traderefreshtime = 0x7f060000;
	/** v3_deal_remind_type(2131099649) */
	public static final int v3_deal_remind_type = 0x7f060001;
	/** v3_yes_no(2131099650) */
	public static final int v3_yes_no = 0x7f060002;
	/** v3_wraning_type(2131099651) */
	public static final int v3_wraning_type = 0x7f060003;
	/** v3_wraning_time(2131099652) */
	public static final int v3_wraning_time = 0x7f060004;
	/** v3_wraning_chose1(2131099653) */
	public static final int v3_wraning_chose1 = 0x7f060005;
	/** v3_wraning_chose2(2131099654) */
	public static final int v3_wraning_chose2 = 0x7f060006;
	/** v3_wraning_chose3(2131099655) */
	public static final int v3_wraning_chose3 = 0x7f060007;
	/** v3_wraning_chose4(2131099656) */
	public static final int v3_wraning_chose4 = 0x7f060008;
	/** v3_wraning_condition0(2131099657) */
	public static final int v3_wraning_condition0 = 0x7f060009;
	/** v3_wraning_condition1(2131099658) */
	public static final int v3_wraning_condition1 = 0x7f06000a;
}
