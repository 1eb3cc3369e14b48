/*
 * Shows a menu list in a drop-down popup that dims the host window while it is open. The
 * constructor inflates the list and its MenuListAdapter, setData fills the adapter, and show
 * anchors the popup. An item click reports the adapter position to the listener from
 * setOnItemClickListener and then dismisses the popup, which runs the dismiss listener that
 * restores the window alpha. The context must be an Activity, because showing the popup casts it
 * to reach its window.
 */
package com.norlatix.sdk.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norlatix.sdk.adapter.MenuListAdapter;
import com.norlatix.sdk.app.MenuData;
import com.norlatix.sdk.web.R;

import java.util.List;

/**
 * 沉浸式菜单弹窗
 */
public class ImmersionListPopupWindow extends PopupWindow {
    private static final String TAG = "ImmersionPopupWindow";

    private Context mContext;

    private MenuListAdapter mAdapter;
    private ListView mListView;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * The window alpha saved before dimming, so that dismiss can put it back.
     */
    private float mAlpha;
    private final int mWidth;

    public ImmersionListPopupWindow(Context context) {
        super(context);
        mContext = context;
        setContentView(createView(context));
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWidth = context.getResources()
                .getDimensionPixelSize(R.dimen.norlatix_sdk_web_immersion_window_width);
        setWidth(mWidth);
        setAnimationStyle(R.style.ImmersionPopWindowAnim);
    }

    private View createView(Context context) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.norlatix_sdk_web_immersion_window, null);
        mListView = (ListView) view.findViewById(R.id.lv_list_immersion_window);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header views, so subtracting them gives the adapter index.
                // Clicks on headers or beyond the data are not forwarded, but they still close the
                // popup.
                int realPos = position - mListView.getHeaderViewsCount();
                if (realPos >= 0 && realPos < mAdapter.getCount()) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(parent, view, realPos, id);
                    }
                }
                dismiss();
            }
        });
        mAdapter = new MenuListAdapter(context);
        mListView.setAdapter(mAdapter);
        return view;
    }

    private void showWithAnchor(View anchor) {
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        mAlpha = lp.alpha;
        // The listener is replaced on every show, so each dismiss restores the alpha captured by
        // the latest show.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = mAlpha;
                window.setAttributes(lp);
            }
        });
        lp.alpha = 0.75f;
        window.setAttributes(lp);
        // The x offset moves the popup left so that its right edge sits at the anchor's centre: a
        // width of 300 and an anchor of 100 give -250.
        showAsDropDown(anchor, -(mWidth - anchor.getWidth() / 2), 0);
    }

    public void show(View anchor) {
        if (anchor == null) {
            return;
        }
        // Set before showing, because the focusable state takes effect from the next show.
        setFocusable(true);
        showWithAnchor(anchor);
    }

    public void setData(List<MenuData> data) {
        mAdapter.setData(data);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
