// Stand-in for TSnackbar (com.androidadvance:topsnackbar, not served): a message bar laid over the
// top of the given view's frame until it is dismissed. Its text view has the id snackbar_text.
package com.androidadvance.topsnackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView textView;

    private TSnackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        view = new LinearLayout(parent.getContext());
        view.setBackgroundColor(Color.DKGRAY);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        textView = new TextView(parent.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        view.addView(textView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        view.setLayoutParams(lp);
    }

    /**
     * The duration is ignored: TSnackbar hides itself after a short or long time, but this stub
     * stays until dismiss is called.
     */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        View root = view;
        while (!(root instanceof FrameLayout) && root.getParent() instanceof View) {
            root = (View) root.getParent();
        }
        return new TSnackbar((ViewGroup) root, text);
    }

    public View getView() {
        return view;
    }

    public TSnackbar setMaxWidth(int maxWidth) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (maxWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.width = maxWidth;
        } else {
            textView.setMaxWidth(maxWidth);
        }
        view.setLayoutParams(lp);
        return this;
    }

    public void show() {
        if (view.getParent() == null) parent.addView(view);
    }

    public void dismiss() {
        parent.removeView(view);
    }
}
