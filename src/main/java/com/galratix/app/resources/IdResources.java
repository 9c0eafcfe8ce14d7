/*
 * Gives integer IDs for views in the login, header, top navigation, update dialog and passcode
 * screens, as public static final int fields with no behavior. The header icons, header floor text
 * and every passcode view button, input slot and message field are blank finals filled by the
 * static block, so they are not compile-time constants. The remaining fields are compile-time
 * constants.
 */
package com.galratix.app.resources;

// ビューIDリソース
public final class IdResources {

	public static final int adjust_height = 2131623972;
	public static final int adjust_width = 2131623973;
	public static final int closebutton = 2131624032;
	public static final int dialogUpdateNow = 2131624062;
	public static final int dialogUpdateRemind = 2131624063;
	public static final int header = 2131624065;
	/**
	 * headerDmmIcon, the other header icons and headerFloorText are blank here, and their values
	 * come only from the static block.
	 */
	public static final int headerDmmIcon;
	public static final int headerFloorIcon;
	public static final int headerFloorText;
	public static final int headerIconLayout = 2131624086;
	public static final int headerLoginNaviIcon;
	public static final int headerLoginNaviSeparatorBar = 2131624092;
	public static final int headerSearchIcon;
	public static final int headerSearchSeparatorBar = 2131624090;
	public static final int loginAnnounce = 2131624033;
	public static final int loginAnnounceLine = 2131624035;
	public static final int loginAnnounceMain = 2131624036;
	public static final int loginAnnounceSubject = 2131624034;
	public static final int loginArea = 2131624041;
	public static final int loginButton = 2131624042;
	public static final int loginChkSaveId = 2131624038;
	public static final int loginChkSavePasswd = 2131624040;
	public static final int loginCopyright = 2131624045;
	public static final int loginGuest = 2131624046;
	public static final int loginId = 2131624037;
	public static final int loginIdPassForgot = 2131624043;
	public static final int loginLineShadow = 2131624044;
	public static final int loginPassword = 2131624039;
	public static final int loginWebView = 2131624047;
	public static final int mainView = 2131624064;
	public static final int none = 2131623955;
	public static final int passcodePassCodeView = 2131624094;
	public static final int passcodeSettingDiscription = 2131624096;
	public static final int passcodeSettingMainView = 2131624095;
	public static final int passcodeSettingPassCodeView = 2131624097;
	/**
	 * The digit, cancel and delete buttons, the four input slots and the message are all assigned
	 * in the static block, so none of them can be used as a switch case label.
	 */
	public static final int passcodeViewBtn0;
	public static final int passcodeViewBtn1;
	public static final int passcodeViewBtn2;
	public static final int passcodeViewBtn3;
	public static final int passcodeViewBtn4;
	public static final int passcodeViewBtn5;
	public static final int passcodeViewBtn6;
	public static final int passcodeViewBtn7;
	public static final int passcodeViewBtn8;
	public static final int passcodeViewBtn9;
	public static final int passcodeViewBtnCancel;
	public static final int passcodeViewBtnDelete;
	public static final int passcodeViewInput1;
	public static final int passcodeViewInput2;
	public static final int passcodeViewInput3;
	public static final int passcodeViewInput4;
	public static final int passcodeViewMessage;
	public static final int title = 2131623948;
	public static final int topNaviBtHelp = 2131624058;
	public static final int topNaviBtTotops = 2131624057;
	public static final int topNaviHeaderBtExcange = 2131624059;
	public static final int topNaviLlContBox = 2131624061;
	public static final int topNaviScrollView = 2131624060;
	public static final int topNavigation = 2131624066;

	static {
		headerDmmIcon = 2131624087;
		headerFloorIcon = 2131624093;
		headerFloorText = 2131624088;
		headerLoginNaviIcon = 2131624091;
		headerSearchIcon = 2131624089;
		// Btn0 gets a value above both Btn9 and Cancel, while Btn1 to Btn9 run consecutively from
		// 2131624103. An offset such as Btn1 + n - 1 gives Btn9 for n = 9 (2131624111) but fails
		// for 0, so map digit 0 through its own field.
		passcodeViewBtn0 = 2131624113;
		passcodeViewBtn1 = 2131624103;
		passcodeViewBtn2 = 2131624104;
		passcodeViewBtn3 = 2131624105;
		passcodeViewBtn4 = 2131624106;
		passcodeViewBtn5 = 2131624107;
		passcodeViewBtn6 = 2131624108;
		passcodeViewBtn7 = 2131624109;
		passcodeViewBtn8 = 2131624110;
		passcodeViewBtn9 = 2131624111;
		passcodeViewBtnCancel = 2131624112;
		passcodeViewBtnDelete = 2131624114;
		// Input1 to Input4 are consecutive, 2131624098 to 2131624101, and the message field
		// follows at 2131624102.
		passcodeViewInput1 = 2131624098;
		passcodeViewInput2 = 2131624099;
		passcodeViewInput3 = 2131624100;
		passcodeViewInput4 = 2131624101;
		passcodeViewMessage = 2131624102;
	}
}
