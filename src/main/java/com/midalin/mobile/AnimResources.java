/*
 * Holds fourteen animation identifiers as public static final int constants. Their values run one
 * apart in name order, from 2130968576 for hyperspace_out to 2130968589 for zoom_out. Because each
 * is a compile-time constant, Java copies its value into every class that reads it, so changing a
 * value means rebuilding those classes.
 */
package com.midalin.mobile;

/**
 * Container class for all animation related resources.<br>
 * 
 *
 */
public final class AnimResources {

	public static final int hyperspace_out = 2130968576;
	public static final int in_from_left = 2130968577;
	public static final int in_from_right = 2130968578;
	public static final int out_to_left = 2130968579;
	public static final int out_to_right = 2130968580;
	public static final int push_left_in = 2130968581;
	public static final int push_left_out = 2130968582;
	public static final int push_right_in = 2130968583;
	public static final int push_right_out = 2130968584;
	public static final int refresh_rotate = 2130968585;
	public static final int umeng_socialize_slide_in_from_bottom = 2130968586;
	public static final int umeng_socialize_slide_out_from_bottom = 2130968587;
	public static final int zoom_in = 2130968588;
	public static final int zoom_out = 2130968589;
}
