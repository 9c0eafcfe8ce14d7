/*
 * Container that shows its children either in place or scrolled off by a set distance. Direction,
 * duration and initial state come from XML attributes. The constructor computes the target scroll
 * offset from location and distance. animateSlide starts a Scroller from (0,0) toward that target,
 * and computeScroll applies its positions frame by frame. A view created closed does not consume
 * touches.
 */
package com.galratix.app.header.parts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.galratix.app.resources.StyleableResources;

/**
 * Viewのスライド表示
 * 
 * 呼び出し元のXMLでパラメータを設定することでスライド表示を制御することができる
 * 
 * @param init_opened	初期状態の設定		true or false
 * @param location		スライド開始位置	right, bottom, left (それ以外は上から)
 * @param duration		スライドアニメーションにかかる時間
 * @param distance		スライドする距離
 * 
 */
public class SlideView extends RelativeLayout {

    // 初期設定
    private boolean initOpened = false;
    private String location = DIRECTION_RIGHT;            // right, bottom, left or other
    /**
     * Slide time in milliseconds; distance is in pixels after dimension conversion.
     */
    private int duration = 1000;                          // 1秒
    private int distance = 0;

    private boolean touchEnabled = true;

    private Scroller scroller;
    private int startX = 0;
    private int startY = 0;
    private int endX = 0;
    private int endY = 0;

    private final static String DIRECTION_RIGHT  = "right";
    private final static String DIRECTION_BOTTOM = "bottom";
    private final static String DIRECTION_LEFT   = "left";

    public SlideView(Context context, AttributeSet attrs) {
        super(context,attrs);
        scroller = new Scroller(context);

        // スタイルから中の属性を制御
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.SlideView);
        initOpened = typedArray.getBoolean(StyleableResources.SlideView_init_opened, initOpened);
        String locationAttr = typedArray.getString(StyleableResources.SlideView_location);
        if (locationAttr != null) {
            location = locationAttr;
        }
        duration = typedArray.getInt(StyleableResources.SlideView_duration, duration);
        distance = (int) typedArray.getDimension(StyleableResources.SlideView_distance, distance);
        typedArray.recycle();

        // 終点設定
        if(location.equals(DIRECTION_RIGHT)){
            endX = -distance;           // 右から
        }else if(location.equals(DIRECTION_BOTTOM)){
            endY = -distance;          // 下から
        }else if(location.equals(DIRECTION_LEFT)){
            endX = distance;          // 左から
        }else{
            endY = distance;
        }
        if (!initOpened){
            // Duration 0 jumps straight to the end offset, so a view created closed appears
            // already slid out, without animating.
            animateSlide(false);
            touchEnabled = false;
        }
    }

    private void animateSlide(boolean mode){
        int delta = (mode) ? duration : 0;
        scroller.startScroll(startX, startY, endX - startX, endY - startY, delta);
        invalidate();
    }


    @Override
    public void computeScroll(){
        if (scroller.computeScrollOffset()){
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Posting another invalidate keeps computeScroll running each frame until the Scroller
            // reports it has finished.
            this.postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        super.onTouchEvent(event);
        return touchEnabled;
    }
}
