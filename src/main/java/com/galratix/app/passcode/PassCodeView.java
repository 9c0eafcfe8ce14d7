/*
 * Four-digit passcode keypad. The constructor inflates the layout and wires ten digit buttons,
 * Cancel and Delete to small listener classes. Those listeners share this view's package-private
 * passCode string and callBack. They edit passCode and call updateInputIndicators, which masks one
 * indicator per entered digit. The fourth digit and Cancel are reported to the PassCodeCallback
 * set through setCallBackClass.
 */
package com.galratix.app.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galratix.app.resources.ColorResources;
import com.galratix.app.resources.DrawableResources;
import com.galratix.app.resources.IdResources;
import com.galratix.app.resources.LayoutResources;

public class PassCodeView extends RelativeLayout {

    /**
     * The listeners edit this directly and keep it at most four digits long.
     */
    String passCode = "";
    /**
     * Must be set through setCallBackClass before the fourth digit or Cancel is tapped, since the
     * listeners call it without a null check.
     */
    PassCodeCallback callBack = null;
    private TextView messageView;

    public PassCodeView(Context context) {
        this(context, null, 0);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(getResources().getColor(ColorResources.settingBGColor));
        inflate(context, LayoutResources.passcode_view, this);
        
        // ボタンへのリスナーの設定
        int[] ids = {
                IdResources.passcodeViewBtn1,
                IdResources.passcodeViewBtn2,
                IdResources.passcodeViewBtn3,
                IdResources.passcodeViewBtn4,
                IdResources.passcodeViewBtn5,
                IdResources.passcodeViewBtn6,
                IdResources.passcodeViewBtn7,
                IdResources.passcodeViewBtn8,
                IdResources.passcodeViewBtn9,
                IdResources.passcodeViewBtn0,
                IdResources.passcodeViewBtnCancel,
                IdResources.passcodeViewBtnDelete,
        };
        // A button's listener depends only on its position in ids: positions 0 to 9 are digits 1
        // to 9 then 0, 10 is Cancel and 11 is Delete. Reordering ids changes what each button
        // does.
        for(int i = 0; i < ids.length; ++i){
            ((Button) findViewById(ids[i])).setOnClickListener(createButtonListener(i));
        }
        messageView = (TextView) findViewById(IdResources.passcodeViewMessage);
    }

    private View.OnClickListener createButtonListener(int i) {
        // 数字ボタン
        if (i < 10) {
            return new DigitClickListener(this, i);
        }

        // キャンセルボタン
        if (i == 10) {
            return new CancelClickListener(this);
        }

        // デリートボタン
        if (i == 11) {
            return new DeleteClickListener(this);
        }
        // Reached only for an index of 12 or more, which the twelve ids never produce.
        return null;
    }

    /**
     * passCodeの文字数に合わせて、入力インジケータを更新する
     */
	final void updateInputIndicators() {
		ImageView[] viewArray = {
	            (ImageView) findViewById(IdResources.passcodeViewInput1),
	            (ImageView) findViewById(IdResources.passcodeViewInput2),
	            (ImageView) findViewById(IdResources.passcodeViewInput3),
	            (ImageView) findViewById(IdResources.passcodeViewInput4),
	    	};
		// The number of masked indicators equals the passcode length, filled from the left: for
		// "57" the first two are masked and the last two plain. Any other length leaves the images
		// unchanged.
		switch(passCode.length()){
		case 0:
			viewArray[0].setImageResource(DrawableResources.bg_locknumber);
			viewArray[1].setImageResource(DrawableResources.bg_locknumber);
			viewArray[2].setImageResource(DrawableResources.bg_locknumber);
			viewArray[3].setImageResource(DrawableResources.bg_locknumber);
			break;
		
		case 1:
			viewArray[0].setImageResource(DrawableResources.bg_locknumber_mask);
			viewArray[1].setImageResource(DrawableResources.bg_locknumber);
			viewArray[2].setImageResource(DrawableResources.bg_locknumber);
			viewArray[3].setImageResource(DrawableResources.bg_locknumber);
			break;
			
		case 2:
			viewArray[0].setImageResource(DrawableResources.bg_locknumber_mask);
			viewArray[1].setImageResource(DrawableResources.bg_locknumber_mask);
			viewArray[2].setImageResource(DrawableResources.bg_locknumber);
			viewArray[3].setImageResource(DrawableResources.bg_locknumber);
			break;
			
		case 3:
			viewArray[0].setImageResource(DrawableResources.bg_locknumber_mask);
			viewArray[1].setImageResource(DrawableResources.bg_locknumber_mask);
			viewArray[2].setImageResource(DrawableResources.bg_locknumber_mask);
			viewArray[3].setImageResource(DrawableResources.bg_locknumber);
			break;
			
		case 4:
			viewArray[0].setImageResource(DrawableResources.bg_locknumber_mask);
			viewArray[1].setImageResource(DrawableResources.bg_locknumber_mask);
			viewArray[2].setImageResource(DrawableResources.bg_locknumber_mask);
			viewArray[3].setImageResource(DrawableResources.bg_locknumber_mask);
			break;
		}
	}
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the offered height whatever the spec mode, e.g. an AT_MOST spec of 1200 px yields
        // 1200 px even when the keypad content is shorter.
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
    
    public void setCallBackClass(PassCodeCallback callBackClass){
    	callBack = callBackClass;
    }
}
