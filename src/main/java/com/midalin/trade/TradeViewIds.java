/*
 * Holds hardcoded int view resource ids as compile-time constants, which Java inlines into every
 * class reading them, so a changed value needs those classes recompiled.
 */
package com.midalin.trade;

public final class TradeViewIds {
	public static final int v3_myDialog=2131361799;
	public static final int v3_Transparent=2131361792;
	public static final int v3_title_left=2131361793;
	public static final int v3_title_right=2131361794;


	public static final int v3_pwd_edittext=2131361795;
	public static final int v3_environment_text=2131361796;
	public static final int v3_price_diff_edit=2131361797;
	public static final int v3_checkBox=2131361798;
}
