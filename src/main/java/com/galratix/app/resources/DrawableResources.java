/*
 * Maps each drawable image to an integer resource ID, held as public static final int fields and
 * nothing else. Most images come in pairs: a base name and an _on variant. The passcode keypad has
 * two digit sets, bt_passlock00 to 09 and btn_passcode_0 to 9, and each set has its own cancel and
 * delete keys. Eight fields have no initializer and are filled by the static block at the end. All
 * the other fields are constants that the compiler can copy into callers.
 */
package com.galratix.app.resources;

// ドローアブルリソースID
public final class DrawableResources {

	// =================== メンバ変数 ===================
	public static final int bg_box_dmannounce = 2130837584;
	/**
	 * Left blank here and assigned in the static block, which makes it a non-constant final. It
	 * cannot appear as a switch case label, and callers read it at run time.
	 */
	public static final int bg_header;
	public static final int bg_hl = 2130837586;
	public static final int bg_lineshadow = 2130837587;
	/**
	 * bg_locknumber and the mask below it are both set in the static block, and each blank final
	 * must be assigned there exactly once.
	 */
	public static final int bg_locknumber;
	public static final int bg_locknumber_mask;
	public static final int bg_loginarea = 2130837590;
	public static final int bg_loginnav_head = 2130837591;
	public static final int bg_loginnav_logout = 2130837592;
	public static final int bg_title_view = 2130837593;
	public static final int bg_topnav_blue = 2130837594;
	public static final int bg_topnav_header = 2130837595;
	public static final int bt_login = 2130837596;
	public static final int bt_login_on = 2130837597;
	public static final int bt_loginnav_one = 2130837598;
	/**
	 * Each passlock digit image from 00 to 09 is paired with an _on variant whose ID is one
	 * greater. Nothing enforces that spacing, so pick a state by its field rather than by adding
	 * one to the base ID.
	 */
	public static final int bt_passlock00 = 2130837599;
	public static final int bt_passlock00_on = 2130837600;
	public static final int bt_passlock01 = 2130837601;
	public static final int bt_passlock01_on = 2130837602;
	public static final int bt_passlock02 = 2130837603;
	public static final int bt_passlock02_on = 2130837604;
	public static final int bt_passlock03 = 2130837605;
	public static final int bt_passlock03_on = 2130837606;
	public static final int bt_passlock04 = 2130837607;
	public static final int bt_passlock04_on = 2130837608;
	public static final int bt_passlock05 = 2130837609;
	public static final int bt_passlock05_on = 2130837610;
	public static final int bt_passlock06 = 2130837611;
	public static final int bt_passlock06_on = 2130837612;
	public static final int bt_passlock07 = 2130837613;
	public static final int bt_passlock07_on = 2130837614;
	public static final int bt_passlock08 = 2130837615;
	public static final int bt_passlock08_on = 2130837616;
	public static final int bt_passlock09 = 2130837617;
	public static final int bt_passlock09_on = 2130837618;
	public static final int bt_passlockcancel = 2130837619;
	public static final int bt_passlockcancel_on = 2130837620;
	public static final int bt_passlockdelete = 2130837621;
	public static final int bt_passlockdelete_on = 2130837622;
	public static final int btn_acount = 2130837623;
	public static final int btn_acount_on = 2130837624;
	public static final int btn_exchange = 2130837627;
	public static final int btn_exchange_on = 2130837628;
	public static final int btn_global_navi = 2130837629;
	public static final int btn_login = 2130837632;
	public static final int btn_login_navi = 2130837633;
	public static final int btn_maintenance = 2130837634;
	/**
	 * The normal and select button families each carry plain, disable and rollover states, plus
	 * pc-suffixed copies of all three.
	 */
	public static final int btn_normal = 2130837639;
	public static final int btn_normal_disable = 2130837640;
	public static final int btn_normal_pc = 2130837641;
	public static final int btn_normal_pc_disable = 2130837642;
	public static final int btn_normal_pc_rollover = 2130837643;
	public static final int btn_normal_rollover = 2130837644;
	/**
	 * btn_passcode_0 through 9 hold consecutive IDs in digit order, with cancel and delete right
	 * after. Nothing in the class declares that order, so any code that relies on it must be
	 * checked whenever these values change.
	 */
	public static final int btn_passcode_0 = 2130837645;
	public static final int btn_passcode_1 = 2130837646;
	public static final int btn_passcode_2 = 2130837647;
	public static final int btn_passcode_3 = 2130837648;
	public static final int btn_passcode_4 = 2130837649;
	public static final int btn_passcode_5 = 2130837650;
	public static final int btn_passcode_6 = 2130837651;
	public static final int btn_passcode_7 = 2130837652;
	public static final int btn_passcode_8 = 2130837653;
	public static final int btn_passcode_9 = 2130837654;
	public static final int btn_passcode_cancel = 2130837655;
	public static final int btn_passcode_delete = 2130837656;
	public static final int btn_pickup = 2130837657;
	public static final int btn_pickup_on = 2130837658;
	public static final int btn_search = 2130837661;
	/**
	 * btn_select is blank here and set in the static block, unlike its disable, pc and rollover
	 * siblings, which keep inline constants.
	 */
	public static final int btn_select;
	public static final int btn_select_disable = 2130837663;
	public static final int btn_select_pc = 2130837664;
	public static final int btn_select_pc_disable = 2130837665;
	public static final int btn_select_pc_rollover = 2130837666;
	public static final int btn_select_rollover = 2130837667;
	public static final int btn_topnav_exchange = 2130837668;
	public static final int btn_topnav_pickup = 2130837669;
	/**
	 * All four topnav service variants (plain, blue, pc and pc blue) are blank finals assigned in
	 * the static block.
	 */
	public static final int btn_topnav_service;
	public static final int btn_topnav_service_blue;
	public static final int btn_topnav_service_pc;
	public static final int btn_topnav_service_pc_blue;
	public static final int chk_bg_mylibrary = 2130837674;
	public static final int common_full_open_on_phone = 2130837675;
	public static final int dmm_cojp_halfprice = 2130837694;
	public static final int dmm_com_halfprice = 2130837695;
	public static final int ic_launcher = 2130837698;
	public static final int ico_acount = 2130837700;
	public static final int ico_acount_on = 2130837701;
	public static final int ico_announce_red = 2130837702;
	public static final int ico_circlearrow = 2130837703;
	public static final int ico_circlearrow_on = 2130837704;
	public static final int ico_globalnav = 2130837705;
	public static final int ico_globalnav_on = 2130837706;
	public static final int ico_help = 2130837707;
	public static final int ico_home = 2130837708;
	public static final int ico_search = 2130837709;
	public static final int ico_search_on = 2130837710;
	public static final int line_header_ico = 2130837712;
	public static final int line_list = 2130837713;
	public static final int list_checkbox = 2130837714;
	public static final int list_checkbox_on = 2130837715;
	public static final int logo_com = 2130837716;
	public static final int logo_r18 = 2130837717;
	public static final int txt_copyright = 2130837729;
	public static final int txt_passforget = 2130837730;

	static {
		// Gives each of the eight blank fields above its only value. Adding a blank field above
		// without an assignment here fails compilation.
		bg_header = 2130837585;
		bg_locknumber = 2130837588;
		bg_locknumber_mask = 2130837589;
		btn_select = 2130837662;
		btn_topnav_service = 2130837670;
		btn_topnav_service_blue = 2130837671;
		btn_topnav_service_pc = 2130837672;
		btn_topnav_service_pc_blue = 2130837673;
	}
}
