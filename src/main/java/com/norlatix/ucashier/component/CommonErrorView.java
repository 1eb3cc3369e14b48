/*
 * Shows either a loading state (spinner plus text) or an error message in one summary text view.
 * `showLoading` turns the spinner on and uses the text from `setLoadingString` or a default
 * string. `showError` hides the spinner, sets the message and makes the whole view visible.
 * `hideError` clears both, but leaves the view's own visibility as it was.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlatix.ucashier.R;

public class CommonErrorView extends LinearLayout {
    private TextView summaryView;
    private ProgressBar progressBar;
    private String loadingText;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Hiding the spinner leaves only the message; `setVisibility` makes sure the view appears even
     * if it was hidden before.
     */
    public void showError(String errorMessage, View.OnClickListener click) {
        progressBar.setVisibility(View.GONE);
        summaryView.setText(errorMessage);
        setVisibility(VISIBLE);
    }

    /**
     * Only the spinner and text are cleared; the view itself keeps its current visibility.
     */
    public void hideError() {
        progressBar.setVisibility(View.GONE);
        summaryView.setText("");
    }

    public void showErrorMessage(String message) {
        showError(message, null);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // An empty or null custom text falls back to the default loading string.
        if (TextUtils.isEmpty(loadingText)) {
            summaryView.setText(getResources().getString(R.string.ucashier_loading));
        } else {
            summaryView.setText(loadingText);
        }
    }

    protected void initView(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children, which the lookups below
        // need.
        inflater.inflate(R.layout.ucashier_common_error_view, this);

        progressBar = findViewById(R.id.progress);
        summaryView = findViewById(R.id.summary);
    }

    public void setLoadingString(String loadingString) {
        loadingText = loadingString;
    }
}
