/*
 * Holds eleven int ids as public static final fields for callers to read. Ten are blank finals set
 * in the static block, and only v3_wraning_time is a compile-time constant that callers inline.
 * The values cover 2131099648 to 2131099658, each used once.
 */
package com.midalin.trade;

/** Array resource ids. */
public final class IntegerResources {
	public static final int v3_yes_no;
	public static final int v3_wraning_type;
	public static final int v3_deal_remind_type;
	public static final int v3_traderefreshtime;
	
	public static final int v3_wraning_condition0;
	public static final int v3_wraning_condition1;
	
	public static final int v3_wraning_chose1;
	public static final int v3_wraning_chose2;
	public static final int v3_wraning_chose3;
	public static final int v3_wraning_chose4;
	
	public static final int v3_wraning_time = 2131099652;

	static {
		v3_yes_no = 2131099650;
		v3_wraning_type = 2131099651;
		v3_deal_remind_type = 2131099649;
		v3_traderefreshtime = 2131099648;
		
		v3_wraning_condition0 = 2131099657;
		v3_wraning_condition1 = 2131099658;
		
		v3_wraning_chose1 = 2131099653;
		v3_wraning_chose2 = 2131099654;
		v3_wraning_chose3 = 2131099655;
		v3_wraning_chose4 = 2131099656;
	}
}
