/*
 * Fixed-height header bar that inflates its own layout of logo, search, floor and login-navigation
 * buttons plus a floor label. The owner attaches click listeners to those children through the
 * listener setters. Child references are taken once in the constructor. The listener setters act
 * on the stored references, while the view setters only swap those references.
 */
package com.galratix.app.header.parts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galratix.app.resources.DrawableResources;
import com.galratix.app.resources.IdResources;
import com.galratix.app.resources.LayoutResources;

public class HeaderView extends RelativeLayout {

	private ImageView logoBtn;
	private Button floorBtn;
	private Button loginNaviBtn;
	private Button searchBtn;
	
	private TextView floorText;
	
	private boolean showingMenu  = false;
	private boolean showingFloor = false;
	private boolean logoR18;

	public HeaderView(Context context) {
		this(context,null);
	}
	/**
	 * The layout must be inflated into this view before findViewById, or every child lookup
	 * returns null. The floor label starts GONE until the owner shows it.
	 */
	@SuppressLint("Recycle")
	public HeaderView(Context context,AttributeSet attrs){
		super(context,attrs);

		//add bg_header
		setBackgroundResource(DrawableResources.bg_header);
        //add parts_header layout
        inflate(context,LayoutResources.parts_header,this);

        //make references
        logoBtn     = (ImageView)findViewById(IdResources.headerDmmIcon);
        searchBtn   = (Button)findViewById(IdResources.headerSearchIcon);
        floorBtn    = (Button)findViewById(IdResources.headerFloorIcon);
        loginNaviBtn= (Button)findViewById(IdResources.headerLoginNaviIcon);

        floorText   = (TextView)findViewById(IdResources.headerFloorText);
        floorText.setVisibility(View.GONE);

	}
	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // Height is always 45 dp whatever the parent's spec, e.g. density 2.0 gives 90 px; width
        // takes the spec size.
        int height = (int) (getResources().getDisplayMetrics().density * 45.0F);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),height);
	}
	
	public Button getFloorBtn() {
		return floorBtn;
	}
	public TextView getFloorText(){
		return floorText;
	}
	public Button getLoginNaviBtn(){
		return loginNaviBtn;
	}
	public ImageView getLogoBtn() {
		return logoBtn;
	}
	public Button getSearchBtn() {
		return searchBtn;
	}
	/**
	 * Replaces only the stored reference. The new button is not added to the layout, but later
	 * setFloorBtnListener calls target it.
	 */
	public void setFloorBtn(Button floorBtn) {
		this.floorBtn = floorBtn;
	}
	public void setFloorBtnListener(OnClickListener listener){
		floorBtn.setOnClickListener(listener);
	}	
	public void setFloorText(TextView floorText) {
		this.floorText = floorText;
	}
	/**
	 * Looks the label up by id each time, so it colors the inflated label even after setFloorText
	 * has swapped the field.
	 */
	public void setFloorTextColor(int color){
		((TextView)findViewById(IdResources.headerFloorText)).setTextColor(color);
	}
	public void setLoginNavi(Button loginNavi) {
		this.loginNaviBtn = loginNavi;
	}
	public void setLoginNaviBtnListener(OnClickListener listener){
		loginNaviBtn.setOnClickListener(listener);		
	}
	public void setLogoBtn(ImageView logoBtn) {
		this.logoBtn = logoBtn;
	}
	public void setLogoBtnListener(OnClickListener listener){
		logoBtn.setOnClickListener(listener);
	}	
	public void setLogoR18(boolean logoR18) {
		this.logoR18 = logoR18;
	}	
	public void setSearchBtn(Button searchBtn) {
		this.searchBtn = searchBtn;
	}
	public void setSearchBtnListener(OnClickListener listener){
		searchBtn.setOnClickListener(listener);
	}	
	public void setShowingFloor(boolean showingFloor) {
		this.showingFloor = showingFloor;
	}
	public void setShowingMenu(boolean showingMenu) {
		this.showingMenu = showingMenu;
	}
	
}
