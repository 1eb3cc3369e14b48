/*
 * A RelativeLayout that inflates a bar holding a horizontal scroll view, a tab container and a
 * send button. It looks these up by id and routes send-button clicks to a listener that can be set
 * later. It also keeps a tab-click listener, a list of tab icons that starts empty, and a tab
 * width of 60.
 */
package com.brirafen.view.view.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import diyi.book.R;

import java.util.ArrayList;
import java.util.List;

/**
 * emoji 表情滑动tab控件
 */
public class TimEmojiconScrollTabBar extends RelativeLayout{

    private Context context;

    private HorizontalScrollView scrollView;

    private LinearLayout tabContainer;

    private TextView sendButton;

    private List<ImageView> tabIcons = new ArrayList<ImageView>();

    private int tabWidth = 60;

    public interface TabBarItemClickListener{
    }
    private OnClickListener sendBtnListener;

    private TabBarItemClickListener tabBarItemClickListener;

    public TimEmojiconScrollTabBar(Context context) {
        this(context, null);
    }

    /**
     * defStyleAttr is ignored, and construction goes through the two-argument constructor.
     */
    public TimEmojiconScrollTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public TimEmojiconScrollTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        //初始化View组成部分
        LayoutInflater.from(context).inflate(R.layout.common_emoj_widget_emojicon_tab_bar, this);

        scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);
        sendButton = (TextView) findViewById(R.id.send_btn);

        //发送按钮点击事件
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sendBtnListener != null){
                    sendBtnListener.onClick(v);
                }
            }
        });
    }

    /**
     * 设置发送按钮点击监听器
     *
     * @param sendBtnListener
     */
    public void setSendBtnListener(OnClickListener sendBtnListener) {
        this.sendBtnListener = sendBtnListener;
    }

    /**
     * 设置tab项选中监听器
     *
     * @param tabBarItemClickListener
     */
    public void setTabBarItemClickListener(TabBarItemClickListener tabBarItemClickListener) {
        this.tabBarItemClickListener = tabBarItemClickListener;
    }

}
