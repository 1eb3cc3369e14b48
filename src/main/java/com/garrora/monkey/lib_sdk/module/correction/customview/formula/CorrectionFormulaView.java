/*
 * Renders a formula string as a horizontal, centred row of FractionView children, one for each
 * Fraction that Fraction.parseContent returns. The text size and colour are read once at
 * construction, from XML attributes or from defaults, and are then applied to every child built
 * later. setContent rebuilds the row on each call. If parsing or building throws, the row falls
 * back to one FractionView that shows the raw string with its fraction part hidden.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview.formula;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.module.correction.entity.Fraction;
import com.garrora.monkey.lib_sdk.utils.DeviceUtil;

import java.util.ArrayList;

public class CorrectionFormulaView extends LinearLayout {

    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 文字颜色
     */
    private int textColor;

    public CorrectionFormulaView(Context context) {
        super(context);
        init(null);
    }

    public CorrectionFormulaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CorrectionFormulaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Without attrs, the default color and size are used. The default size is 16dp converted to pixels,
     * which matches the pixel unit FractionView uses.
     */
    private void init(AttributeSet attrs) {
        // The defaults are set before the attributes are read, so they stay in effect when attrs
        // is null or obtainStyledAttributes throws.
        this.textColor = getResources().getColor(R.color.monkey_sdk_color_333);
        this.textSize = DeviceUtil.dip2px(getContext(), 16f);
        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CorrectionFormulaView, 0, 0);
                this.textColor = typedArray.getColor(R.styleable.CorrectionFormulaView_correction_fv_color, getResources().getColor(R.color.monkey_sdk_color_333));
                this.textSize = typedArray.getDimension(R.styleable.CorrectionFormulaView_correction_fv_textSize, DeviceUtil.dip2px(getContext(), 16f));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (typedArray != null) {
                    // Runs in finally so the TypedArray is released even when reading an attribute
                    // throws.
                    typedArray.recycle();
                }
            }
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        initView();
    }

    private void initView() {
    }


    /**
     * 设置显示内容
     */
    public void setContent(String content) {
        try {
            // Clearing the old children makes each call replace the previous formula instead of
            // adding to it.
            if (getChildCount() > 0) {
                removeAllViews();
            }
            ArrayList<Fraction> listFraction = Fraction.parseContent(content);
            // A null or empty parse result leaves the view with no children and no fallback.
            if (listFraction != null && listFraction.size() > 0) {
                for (Fraction fraction : listFraction) {
                    // Every child is given the same size and colour, so the whole formula reads as
                    // one line of uniform text.
                    FractionView fractionView = new FractionView(getContext());
                    fractionView.setTextSize(textSize);
                    fractionView.setTextColor(textColor);
                    fractionView.setText(fraction);
                    addView(fractionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (Exception e) {
            // Any children added before the failure are dropped, so the fallback is never mixed
            // with a partial formula.
            removeAllViews();
            FractionView fractionView = new FractionView(getContext());
            fractionView.setTextSize(textSize);
            fractionView.setTextColor(textColor);
            // The String overload puts the whole content into the prefix text and hides the
            // numerator, divider and denominator.
            fractionView.setText(content);
            addView(fractionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            e.printStackTrace();
        }
    }
}
