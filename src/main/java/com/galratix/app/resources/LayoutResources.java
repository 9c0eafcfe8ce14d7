/*
 * Integer IDs of XML layout resources. bg_top_navigation, parts_header and passcode_view are
 * assigned in the static block, so, unlike the rest, they are not compile-time constants.
 */
package com.galratix.app.resources;

// XMLレイアウトリソースID
public final class LayoutResources {
	// =================== メンバ変数 ===================
	public static final int activity_login = 2130968601;
	public static final int bg_top_navigation;
	public static final int dialog_update = 2130968604;
	public static final int fragment_header = 2130968605;
	public static final int parts_header;
	public static final int passcode = 2130968623;
	public static final int passcode_setting = 2130968624;
	public static final int passcode_view;

	static {
		bg_top_navigation = 2130968603;
		parts_header = 2130968622;
		passcode_view = 2130968625;
	}
}
