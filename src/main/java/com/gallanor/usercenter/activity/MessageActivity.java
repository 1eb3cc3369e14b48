/*
 * Shows a paged list of the user's messages and sends a tapped message to the screen that fits its
 * type. onCreate builds the views and adapter, then initData requests page 1 and hooks up
 * pull-to-refresh. The adapter's load-more module calls onLoadMore, which advances the shared page
 * field. Every request goes through loadMessages, whose callback resets or appends to the messages
 * list the adapter also holds, moves page back when a response is empty or fails, and stops the
 * refresh spinner. Tapping an item marks it read locally, sends its id to
 * UserInterfaceUtils.fetchMessage, then opens device sharing, a web view or MessageDetailActivity.
 */
package com.gallanor.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.gallanor.communication.entity.user.MessageBean;
import com.gallanor.communication.entity.user.MessageListBean;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;
import com.gallanor.usercenter.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/usercenter/MessageActivity")
public class MessageActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnItemClickListener {

    private TextView titleView;
    private TextView emptyDescView;
    private RecyclerView messageList;
    private DelayedClickListener clickListener;

    /**
     * The adapter is built on this list in initViews. loadMessages clears and appends to it, and
     * onItemClick indexes it by adapter position, so the list and the adapter must stay in the
     * same order.
     */
    private List<MessageBean> messages = new ArrayList<>();

    /**
     * Number of items requested per page; loadMessages also compares the list size to it to decide
     * whether more pages may follow.
     */
    private int pageSize = 20;
    /**
     * 1-based number of the last requested page. onLoadMore pre-increments it, and the callbacks
     * decrement it when a page comes back empty or fails, so the next load-more asks for that page
     * again.
     */
    private int page = 1;
    private RelativeLayout emptyLayout;
    private MessageAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private BaseLoadMoreModule loadMoreModule;
    /**
     * Both action constants are compared only against the part of a message URL before the first
     * '&'.
     */
    private static final String SHARE_ACTION_URL = "local://device_share?action=share";
    private static final String ACCEPT_ACTION_URL = "local://device_share?action=accept";

    private void initViews() {
        clickListener = new DelayedClickListener(this);
        setImmersionBar(findViewById(R.id.title_bar));
        ((LinearLayout) findViewById(R.id.title_bar)).setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        findViewById(R.id.title_bar_return).setOnClickListener(clickListener);

        emptyLayout = findViewById(R.id.layout_noting);

        refreshLayout = findViewById(R.id.swipeRefresh);

        messageList = findViewById(R.id.message_list);

        // The adapter gets the same list instance, so changes to messages appear after a notify
        // call.
        adapter = new MessageAdapter(R.layout.layout_message, messages);
        loadMoreModule = adapter.getLoadMoreModule();
        // With this set to false, load-more is not triggered while the first page doesn't fill the
        // screen.
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        loadMoreModule.setOnLoadMoreListener(this);
        messageList.setAdapter(adapter);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);

        titleView = (TextView) findViewById(R.id.title_bar_title);
        titleView.setText(getString(R.string.news_sub));

        emptyDescView = (TextView) findViewById(R.id.tv_empty_desc);
        emptyDescView.setText(getString(R.string.no_news_txt));
    }


    private void openMessageDetail(MessageBean messageBean) {
        Intent intent = new Intent(this, MessageDetailActivity.class);
        intent.putExtra(MessageDetailActivity.INTENT_KEY_MESSAGE_BEAN, messageBean);
        startActivity(intent);
    }


    private void initData() {

        // The initial load appends rather than clears, since the list is still empty here.
        loadMessages(page, false);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and passes clearList true, so the old items are
                // dropped only once the new page arrives.
                page = 1;
                loadMessages(page, true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views, and initViews must run
        // before initData, which uses refreshLayout.
        setContentView(R.layout.user_activity_user_message);
        initViews();
        initData();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes messages directly because the adapter was built on this same list.
        MessageBean messageBean = messages.get(position);
        // The status changes locally and the list redraws right away; the server call below only
        // logs its outcome, so a failed call still leaves the item shown as read.
        messageBean.setStatus("read");
        this.adapter.notifyDataSetChanged();
        UserInterfaceUtils.fetchMessage(messageBean.getId(), new HtCallback<MessageBean>() {
            @Override
            protected void onResult(MessageBean response) {
                LogUtils.e("setMessageRead success messageBean = " + response);
            }

            @Override
            protected void onFailure(int code, String error) {
                LogUtils.e("setMessageRead failed code = " + code + " error = " + error);
            }
        });

        if (messageBean.getMsg_type().equals("page")) {
            // Only the text before the first '&' is matched, so a URL equal to SHARE_ACTION_URL
            // followed by '&id=5' still opens the share list.
            String pageUrl = messageBean.getUrl().split("&")[0];
            if (pageUrl.equals(SHARE_ACTION_URL)) {
                ARouter.getInstance().build("/deviceshare/activity/ShareDeviceListActivity")
                        .navigation();
            } else if (pageUrl.equals(ACCEPT_ACTION_URL)) {
                // The accept case opens the same route as the share case, but adds the int extra
                // set to 1.
                ARouter.getInstance().build("/deviceshare/activity/ShareDeviceListActivity")
                        .withInt("SHARE_PREFERENCES_KEY_DEVICE_SHARE_TYPE", 1)
                        .navigation();
            } else {
                openMessageDetail(messageBean);
            }
        } else if (messageBean.getMsg_type().equals("url")) {
            // url messages open the web view, passing the message's URL and title under these two
            // extra keys.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("intent_key_web_url", messageBean.getUrl());
            intent.putExtra("intent_key_web_title", messageBean.getTitle());
            startActivity(intent);
        } else if (messageBean.getMsg_type().equals("note")) {
            // note messages and any unrecognised type both fall back to the detail screen.
            openMessageDetail(messageBean);
        } else {
            openMessageDetail(messageBean);
        }
    }

    @Override
    public void onLoadMore() {
        // The field is advanced before the call, so the request and the field refer to the same
        // page.
        loadMessages(++page, false);
    }

    /**
     * The parameter page is the one sent, while the callbacks adjust the field
     * MessageActivity.this.page; keep the two apart when editing.
     */
    private void loadMessages(int page, boolean clearList) {
        UserInterfaceUtils.fetchMessageList(pageSize, page, new HtCallback<MessageListBean>() {
            @Override
            protected void onResult(MessageListBean messageListBean) {
                LogUtils.e("messageListBean = " + messageListBean);
                // Clearing happens in the callback rather than before the request, so the old list
                // stays visible until a refresh succeeds.
                if (clearList) {
                    messages.clear();
                    MessageActivity.this.adapter.notifyDataSetChanged();
                }
                // Empty page: step the page field back, show the empty view only if no messages
                // remain, and end load-more.
                if (messageListBean.getData().size() == 0) {
                    MessageActivity.this.page--;
                    if (MessageActivity.this.messages.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    loadMoreModule.loadMoreEnd(true);
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    return;
                }
                emptyLayout.setVisibility(View.GONE);
                MessageActivity.this.messages.addAll(messageListBean.getData());
                MessageActivity.this.adapter.setList(MessageActivity.this.messages);
                // This checks the total list size, not the size of this page. With pageSize 20, a
                // first page of 12 items ends load-more, while 20 or more items lets it continue.
                if (MessageActivity.this.messages.size() < pageSize) {
                    loadMoreModule.loadMoreEnd(true);
                } else if (MessageActivity.this.messages.size() == 0) {
                    MessageActivity.this.page--;
                    loadMoreModule.loadMoreEnd(true);
                } else {
                    // Otherwise the module is told this page finished and more may follow.
                    loadMoreModule.loadMoreComplete();
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            protected void onFailure(int code, String error) {
                LogUtils.e("code = " + code + " error = " + error);
                // A failure also steps page back and stops the spinner, so the next load-more
                // requests the failed page again.
                MessageActivity.this.page--;
                loadMoreModule.loadMoreEnd();
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
