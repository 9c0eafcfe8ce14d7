/*
 * Holds custom attribute ID arrays for HeaderView, LoadingImageView and SlideView, plus each
 * attribute's index into its own array.
 */
package com.galratix.app.resources;

// スタイルアブル（カスタム属性）リソース
public final class StyleableResources {

	public static final int SlideView_distance;
	public static final int SlideView_duration;
	public static final int SlideView_init_opened;
	public static final int SlideView_location;

	public static final int[] HeaderView;

	public static final int HeaderView_r18 = 0;
	public static final int HeaderView_floor = 1;

	public static final int[] LoadingImageView;

	public static final int LoadingImageView_imageAspectRatioAdjust = 0;
	public static final int LoadingImageView_imageAspectRatio = 1;
	public static final int LoadingImageView_circleCrop = 2;
	public static final int[] SlideView;

	static {
		// The SlideView indices run in a different order from their declarations: init_opened is
		// 0, location 1, duration 2 and distance 3, which is the last entry of the four-element
		// SlideView array.
		SlideView_distance = 3;
		SlideView_duration = 2;
		SlideView_init_opened = 0;
		SlideView_location = 1;
		HeaderView = new int[] {
			0x7f010039, 0x7f01003a
		};
		LoadingImageView = new int[] {
			0x7f01003e, 0x7f01003f, 0x7f010040
		};
		SlideView = new int[] {
			0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b
		};
	}
}
