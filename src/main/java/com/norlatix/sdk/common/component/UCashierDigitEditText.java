/*
 * Amount input field that rewrites typed text as grouped text with at most two decimals and
 * reports the parsed value. Each edit reaches afterTextChanged. It parses with getInputValue,
 * rebuilds the text with a pattern chosen from the typed decimals, writes it back with the cursor
 * at the end, and notifies OnInputChangeListener. Amounts above mMaxAmount, counted in hundredths,
 * restore the last accepted text and trigger onExceedMax.
 */
package com.norlatix.sdk.common.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.norlatix.sdk.common.data.UCashierConfig;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

@SuppressLint("AppCompatCustomView")
public class UCashierDigitEditText extends EditText {
    private OnInputChangeListener mListener;
    /**
     * Limit in hundredths of a unit: the default 1000000000 allows up to 10,000,000.00.
     */
    private long mMaxAmount = 1000000000L;
    /**
     * Last text that passed the limit; written back when new input is rejected.
     */
    private String mCurrentInputText;

    public UCashierDigitEditText(Context context) {
        this(context, null);
    }

    public UCashierDigitEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCashierDigitEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                UCashierConfig.getDigitFontName()));
        setTextDirection(View.TEXT_DIRECTION_LTR);
        setIncludeFontPadding(false);
        addTextChangedListener(mTextWatcher);
    }

    public double getInputValue() {
        double result = 0;
        try {
            String inputStr = getText().toString().trim().replace(",", "");
            int dotPos = inputStr.indexOf(".");
            if (dotPos != -1) {
                // Counts the dot as well, so 3 means two decimals. Example: "1,234.567" becomes
                // "1234.567", dotPos 4, 8 - 4 = 4, cut to "1234.56", which parses to 1234.56.
                int valueDigits = inputStr.length() - dotPos;
                if (valueDigits >= 3) { // keep 2 digits after dot
                    inputStr = inputStr.substring(0, dotPos + 3);
                }
            }
            // Empty text or a lone dot fails to parse and yields 0.
            result = Double.parseDouble(inputStr);
        } catch (Exception ignore) {
        }

        return result;
    }

    public void setMaxAmount(long maxAmount) {
        this.mMaxAmount = maxAmount;
    }

    public void setOnInputChangeListener(OnInputChangeListener listener) {
        this.mListener = listener;
    }

    public interface OnInputChangeListener {
        void onChanged(double value);

        void onExceedMax();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!isEnabled()) { // skip formatting while disabled
                return;
            }

            // Detached before setText so the rewrite does not re-enter this watcher; it is
            // reattached afterwards.
            removeTextChangedListener(this);
            double inputValue = getInputValue();
            // Example: 10000000.01 rounds to 1000000001, over the default limit, so onExceedMax
            // fires and the previous text is restored.
            if (Math.round(inputValue * 100) <= mMaxAmount) {
                DecimalFormat decimalFormat = getDecimalFormat();
                mCurrentInputText = decimalFormat.format(inputValue);
            } else if (mListener != null) {
                mListener.onExceedMax();
            }

            setText(mCurrentInputText);
            // setText puts the cursor at the start, so it is moved back to the end for continued
            // typing.
            setSelection(getText().length());
            addTextChangedListener(this);

            if (mListener != null) {
                mListener.onChanged(inputValue);
            }
        }

        private DecimalFormat getDecimalFormat() {
            // Reads the raw text before it is replaced, so the user's own decimal count picks the
            // pattern: "12." keeps a trailing dot, "1234.5" gives "1,234.5", and three or more
            // decimals give two.
            String inoutStr = getText().toString().trim().replace(",", "");
            int dotPos = inoutStr.indexOf(".");
            DecimalFormat decimalFormat;
            if (dotPos != -1) {
                int valueDigits = inoutStr.length() - dotPos - 1;
                if (valueDigits == 0) {
                    decimalFormat = new DecimalFormat("#,###.");
                } else if (valueDigits == 1) {
                    decimalFormat = new DecimalFormat("#,##0.0");
                } else {
                    decimalFormat = new DecimalFormat("#,##0.00");
                }
            } else {
                decimalFormat = new DecimalFormat("#,###");
            }
            // US symbols keep comma grouping and a dot separator on any device locale, matching
            // what getInputValue strips and searches for.
            decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
            return decimalFormat;
        }
    };
}
