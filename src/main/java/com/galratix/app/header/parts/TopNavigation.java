/*
 * A SlideView that inflates the top navigation background layout into itself and measures 800 dp
 * tall. Slide behavior and initial open state come from SlideView's XML attributes.
 */
package com.galratix.app.header.parts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.galratix.app.resources.DrawableResources;
import com.galratix.app.resources.LayoutResources;

public class TopNavigation extends SlideView {

    private final static int grayColor          = Color.parseColor("#a4a4a4");
    private final static int btnSelect          = DrawableResources.btn_select;
    private final static int btnServiceIcon     = DrawableResources.btn_topnav_service;
    private final static int btnServicePcIcon   = DrawableResources.btn_topnav_service_pc;
    private final static int btnServiceBlueIcon = DrawableResources.btn_topnav_service_blue;
    private final static int btnServicePcBlueIcon=DrawableResources.btn_topnav_service_pc_blue;

	private View navView;

	public TopNavigation(Context context){
		// With null attributes, SlideView falls back to its defaults: not opened, slide distance
		// 0, touch not consumed.
		this(context,null);
	}
	public TopNavigation(Context context,AttributeSet attributeSet) {
		super(context,attributeSet);

		navView=inflate(context,LayoutResources.bg_top_navigation,this);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Height is fixed at 800 dp whatever the parent offers, e.g. density 3.0 gives 2400 px.
		int height = (int) (getResources().getDisplayMetrics().density * 800.0F);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}
}
