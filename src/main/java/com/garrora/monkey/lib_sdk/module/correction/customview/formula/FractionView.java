/*
 * Shows one formula term: a prefix text, optionally followed by a stacked fraction made of a
 * numerator, a divider line and a denominator inside one container. init inflates the layout into
 * this view and then looks up the child views. The setText overloads decide whether the fraction
 * container is shown. setTextColor and setTextSize restyle all three texts, and the colour is also
 * applied to the divider.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview.formula;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.module.correction.entity.Fraction;

public class FractionView extends LinearLayout {


    private TextView text_prefix;
    private TextView text_numerator;
    private View view_divider;
    private TextView text_denominator;
    private View fraction_container;


    public FractionView(Context context) {
        super(context);
        init();
    }

    public FractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views become children of this LinearLayout, and
        // initView can find them only after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.monkey_sdk_correction_view_fraction, this, true);
        initView();
    }

    private void initView() {
        text_prefix = (TextView) findViewById(R.id.text_prefix);
        text_numerator = (TextView) findViewById(R.id.text_numerator);
        view_divider = findViewById(R.id.view_divider);
        text_denominator = (TextView) findViewById(R.id.text_denominator);
        fraction_container = findViewById(R.id.fraction_container);
    }

    public void setText(Fraction fraction) {
        text_prefix.setText(fraction.getPrefix());
        // Both parts must be non-empty. For example, numerator "1" with denominator "" hides the
        // whole container, and only the prefix is shown.
        if (!TextUtils.isEmpty(fraction.getNumerator()) && !TextUtils.isEmpty(fraction.getDenominator())) {
            fraction_container.setVisibility(VISIBLE);
            text_numerator.setText(fraction.getNumerator());
            text_denominator.setText(fraction.getDenominator());
        } else {
            fraction_container.setVisibility(GONE);
        }
    }

    public void setText(String text) {
        text_prefix.setText(text);
        fraction_container.setVisibility(GONE);
    }

    public void setTextColor(int textColor) {
        try {
            text_prefix.setTextColor(textColor);
            text_numerator.setTextColor(textColor);
            text_denominator.setTextColor(textColor);
            // The divider is drawn with the text colour so that the fraction bar matches the
            // digits.
            view_divider.setBackgroundColor(textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTextSize(float size) {
        try {
            // The size is taken as raw pixels, not sp, so callers must pass a pixel value.
            text_prefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            text_numerator.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            text_denominator.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
