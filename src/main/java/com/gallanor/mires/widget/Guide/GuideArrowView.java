/*
 * Builds a vertical guide-mask element made of an arrow image, a large function label and a
 * smaller tip label, all in white text. The direction passed to the constructor chooses the arrow
 * image and size, and whether the arrow sits above or below the two labels. Callers fill the
 * labels through the two text setters after construction.
 */
package com.gallanor.mires.widget.Guide;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.mires.R;

/**
 * 用于教学引导遮罩上的箭头
 */
public class GuideArrowView extends LinearLayout {
    private ImageView mImgArrow;
    private TextView mTvFunction;
    private TextView mTvTips;
    /**
     * Read only in initView. If it is null, neither branch matches and no children are added, so
     * the text setters change views that are never shown.
     */
    private ArrowDirection mDirection;
    private Context mContext;

    /**
     * 箭头方向 枚举类
     */
    public enum ArrowDirection{
        TOP,
        BOTTOM
    }


    /**
     * 按箭头方向初始化
     */
    public GuideArrowView(Context context, ArrowDirection direction) {
        super(context, null);
        mContext = context;
        mDirection = direction;
        initView();
    }

    private void initView(){
        this.setOrientation(VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);

        mImgArrow = new ImageView(mContext);

        mTvFunction = new TextView(mContext);
        mTvFunction.setTextSize(18);
        mTvFunction.setTextColor(mContext.getResources().getColor(R.color.white,null));
        LayoutParams functionLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mTvFunction.setLayoutParams(functionLayoutParams);

        mTvTips = new TextView(mContext);
        mTvTips.setTextSize(13);
        mTvTips.setTextColor(mContext.getResources().getColor(R.color.white,null));
        LayoutParams tipsLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        tipsLayoutParams.setMargins(0, DisplayUtils.dp2px(mContext, 5),0,0);
        mTvTips.setLayoutParams(tipsLayoutParams);
        // TOP: the arrow (77x64dp) comes first and points up, with the labels underneath.
        if(mDirection == ArrowDirection.TOP){
            mImgArrow.setImageResource(R.mipmap.ic_guide_top_arrow);
            LayoutParams arrowLayoutParams = new LayoutParams(DisplayUtils.dp2px(mContext, 77), DisplayUtils.dp2px(mContext, 64));
            mImgArrow.setLayoutParams(arrowLayoutParams);
            this.addView(mImgArrow);
            this.addView(mTvFunction);
            this.addView(mTvTips);
        }else if(mDirection == ArrowDirection.BOTTOM){
            mImgArrow.setImageResource(R.mipmap.ic_guide_down_arrow);
            LayoutParams arrowLayoutParams = new LayoutParams(DisplayUtils.dp2px(mContext, 45), DisplayUtils.dp2px(mContext, 89));
            mImgArrow.setLayoutParams(arrowLayoutParams);
            // Margins are set on the same params object already handed to the ImageView, so they
            // still take effect, because addView runs afterwards.
            arrowLayoutParams.setMargins(DisplayUtils.dp2px(mContext, 70), DisplayUtils.dp2px(mContext, 5),0,0);
            this.addView(mTvFunction);
            this.addView(mTvTips);
            this.addView(mImgArrow);
        }
    }

    /**
     * 设置箭头所指的功能text
     */
    public void setFunctionText(String functionText){
        mTvFunction.setText(functionText);
    }

    /**
     * 设置箭头所指的功能的tip
     */
    public void setTipsText(String tipsText){
        mTvTips.setText(tipsText);
    }
}
