/*
 * Holds integer IDs that name color resources, one public static final field per color, with no
 * methods and no instance state. Callers read these numbers straight off the class wherever a
 * color resource ID is expected. Every field but one is set by its initializer; settingBGColor
 * alone gets its value in the static block at the end, which runs once when the class is first
 * initialized.
 */
package com.galratix.app.resources;

// カラーリソースID
public final class ColorResources {

	public static final int bt_topnav_btn_txt = 2131558526;
	public static final int bt_topnav_service_txt_white = 2131558527;
	public static final int black = 2131558411;
	public static final int bottomNaviBack = 2131558412;
	public static final int leftNaviBack = 2131558439;
	public static final int leftNaviBlank = 2131558440;
	public static final int leftNaviText = 2131558441;
	public static final int libraryDetailBg = 2131558442;
	public static final int libraryDetailDownloadStateText = 2131558443;
	public static final int libraryDetailHeadLineBg = 2131558444;
	public static final int libraryDetailMyListCtrlBg = 2131558445;
	public static final int libraryDetailMyListCtrlText = 2131558446;
	public static final int libraryDetailPrayAreaText = 2131558447;
	public static final int libraryDetailPrayIconBgColor = 2131558448;
	public static final int libraryDetailProgressBg = 2131558449;
	public static final int libraryDetailText = 2131558450;
	public static final int libraryDetailTitleText = 2131558451;
	public static final int listText = 2131558452;
	public static final int listViewBack = 2131558453;
	public static final int listViewFont = 2131558454;
	public static final int marketDetailBack = 2131558455;
	public static final int marketDetailDiscriptionBg = 2131558456;
	public static final int marketDetailHeadLine = 2131558457;
	public static final int marketDetailImagesBg = 2131558458;
	public static final int marketDetailInformationBg = 2131558459;
	public static final int marketDetailText = 2131558460;
	public static final int marketSearchBack = 2131558461;
	public static final int mylistBgGray = 2131558474;
	public static final int mylistEditAddLayout = 2131558475;
	public static final int mylistEditEditLayout = 2131558476;
	public static final int mylistEditPositionListItem = 2131558477;
	public static final int mylistEditPositionTitle = 2131558478;
	public static final int navAdmissionBtn = 2131558479;
	public static final int navFloorBtnText = 2131558480;
	public static final int navHeadLineText = 2131558481;
	public static final int navLinkBtn = 2131558482;
	public static final int navServiceNameText = 2131558483;
	public static final int navSpaceBtn = 2131558484;
	public static final int notificationMain = 2131558485;
	public static final int notificationSub = 2131558486;
	public static final int red = 2131558497;
	public static final int searchNavBack = 2131558500;
	public static final int searchNaviKeyWord = 2131558501;
	/**
	 * Declared without an initializer, so it is not a compile-time constant. It cannot be a switch
	 * case label or an annotation value, and each read goes through this class instead of being
	 * copied into the caller. It must be assigned exactly once in the static block below, or the
	 * class will not compile.
	 */
	public static final int settingBGColor;
	public static final int titleBack = 2131558511;
	public static final int titleFont = 2131558512;
	public static final int topNaviBack = 2131558513;
	public static final int transparent = 2131558514;
	public static final int white = 2131558515;

	static {
		// This is the only assignment to settingBGColor; adding a second one or removing this one
		// is a compile error.
		settingBGColor = 2131558506;
	}
}
