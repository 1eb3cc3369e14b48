/*
 * Shows a slide-up panel listing quick-jump entries for one book category, with a stroked title
 * above a vertical list. newInstance stores the category; initView then finds the views and calls
 * bindData, which picks the title text and entry list from the controller's book for that category
 * and marks the entry matching the current page. The list goes to an adapter that gets this
 * component as its QuickEnterListener, so onQuickEnter receives the chosen entry. dismiss closes
 * the panel with two chained animations that end with the controller removing this component.
 */
package diyi.book.componnet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.tools.HandlerUtils;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.adapter.DyQuickEnterAdapter;
import diyi.book.bean.QuickEnterBean;
import diyi.book.listener.QuickEnterListener;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import diyi.book.componnet.DyDirectoryAbstractComponent.SimpleAnimationListener;
import jalrorix.booksdk.view.StrokeTextView;

public final class DyQuickEnterComponent extends DyBaseComponent implements QuickEnterListener {

    private View bgView;
    private StrokeTextView titleView;
    private ViewGroup rootLayout;
    private ViewGroup contentLayout;

    private DyQuickEnterAdapter adapter;
    /**
     * Stays null when the category matches no case in bindData or the book has no list for it, and
     * is passed to the adapter as it is.
     */
    List<QuickEnterBean> quickEnters = null;
    /**
     * Index of the selected entry, used to scroll the list; it keeps its default 0 when no entry
     * matches.
     */
    private int selectedIndex;

    /**
     * Set only by newInstance; a null value makes the string switch in bindData throw
     * NullPointerException.
     */
    public String category;

    public final String tag = "DyQuickEnterComponent";
    private ImageView topImage;

    /**
     * Needs titleView, so it runs only after initView has found the views.
     */
    private void bindData() {
        quickEnters = null;
        boolean isPad = Utils.isPad(mContext);
        titleView.setBackground(ContextCompat.getDrawable(mContext, isPad ? R.drawable.word_title_table_normal : R.drawable.word_title_phone_normal));
        // An unmatched category changes only the title background and leaves quickEnters null.
        switch (category) {
            case "周周练":
                titleView.setText("同步周周练");
                quickEnters = mController.getNewBook().zhouzhoulianQuickList;
                break;
            case "阅读思考":
                titleView.setText("阅读思考");
                quickEnters = mController.getNewBook().yuedusikaoQuickList;
                break;
            case "小试身手":
                if (mController.isCubeMagicVersion()) {
                    titleView.setText("同步课课练");
                } else {
                    titleView.setText("小试身手");
                }
                quickEnters = mController.getNewBook().xiaoshishenshoulianQuickList;
                break;
            case "词汇表":
                titleView.setText("词汇表");
                quickEnters = mController.getNewBook().cihuibiaoQuickList;
                break;
            case "口算闯关":
                if (mController.isEnglishCategory()) {
                    titleView.setText("天天背单词");
                } else if (mController.isChineseCategory()) {
                    titleView.setText("开心记语文");
                } else {
                    titleView.setText("口算大闯关");
                }
                quickEnters = mController.getNewBook().kousuanQuickList;
                break;
            case "魔法课堂":
                titleView.setText("魔法小课堂");
                quickEnters = mController.getNewBook().xiaoketangQuickList;
                break;
        }
        if (quickEnters != null && quickEnters.size() != 0) {
            boolean isSelect = false;
            int id = mController.getCurrentPage().id;
            mController.getCurrentPage();
            // only the first entry on the current page or chapter is selected
            for (int i = 0; i < quickEnters.size(); i++) {
                // Objects.equals also counts two null chapter ids as equal. For example, with
                // entry page ids 5, 7, 7, no chapter match and a current page id of 7, index 1 is
                // selected, index 2 is cleared and selectedIndex becomes 1.
                if (!isSelect && (quickEnters.get(i).pageId == id
                        || Objects.equals(quickEnters.get(i).chaperId, mController.getCurrentPage().chaperId))) {
                    quickEnters.get(i).isSelect = true;
                    isSelect = true;
                    selectedIndex = i;
                } else {
                    quickEnters.get(i).isSelect = false;
                }
            }
        }
    }

    /**
     * The constructor is private, so this is the only way to build the component.
     */
    public static DyQuickEnterComponent newInstance(Context context, String data) {
        DyQuickEnterComponent component = new DyQuickEnterComponent(context);
        component.category = data;
        return component;
    }

    private DyQuickEnterComponent(Context context) {
        super(context);
    }

    /**
     * Every back press returns false, and the panel stays open.
     */
    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final void release() {

    }

    /**
     * Marks the book-order float as showing, slides the content out and, when that ends, fades the
     * root and removes the component 300 ms later so the fade can play first.
     */
    private void dismiss() {
        mController.setBookOrderFloatShowing(true);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.up_to_bottom);
        animOut.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                rootLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
                // this::dismiss refers to the listener's own dismiss, which only removes the
                // component, not to the outer method that would restart the animation.
                HandlerUtils.postDelayed(this::dismiss, 300L);
            }

            private void dismiss() {
                mController.removeComponent2(DyQuickEnterComponent.this);
            }
        });
        contentLayout.startAnimation(animOut);

    }

    @Override
    public final void onQuickEnter(QuickEnterBean data) {
        // Status 1 closes the panel, jumps to pageIndex and saves pageId under this category and
        // book id. Status 2 closes the panel and calls onPageChangedHook(3) only when the book is
        // not bought and pageIndex is at or past the max experience page. Status 3 shows a toast.
        // Status 0 and any other value do nothing.
        switch (data.status) {
            case 0:
                break;
            case 1:
                dismiss();
                mController.setPageWithoutCallback(data.pageIndex, true);
                PreferenceUtil.setQuickEnter(mContext, category, mController.getBookId(), data.pageId);
                break;
            case 2:
                dismiss();
                if (mController != null && mController.isNotBought() && data.pageIndex >= mController.getMaxExpPage()) {
                    mController.onPageChangedHook(3);
                }
                break;
            case 3:
                Utils.showToast(mContext, "即将上线，敬请期待");
                break;
        }
        // Runs after every status, including the ones that do nothing above.
        HashMap map = ThinkingAnalyticsHelper.createMap();
        map.put("page","快捷导航_" + category);
        map.put("button",data.title);
        map.put("page_id",data.pageId);
        ThinkingAnalyticsHelper.setup();
    }

    @Override
    public final void initView(View view) {
        rootLayout = view.findViewById(R.id.word_root_layout);
        contentLayout = view.findViewById(R.id.word_content_layout);
        bgView = view.findViewById(R.id.bg_view);
        RecyclerView recyclerView = view.findViewById(R.id.word_recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        topImage = view.findViewById(R.id.top_img);

        titleView = view.findViewById(R.id.word_title_tv);
        //重新设置描边的颜色
        titleView.setStrokeColor(ContextCompat.getColor(mContext, R.color.word_component_normal_color));
        // Any tap that reaches the root layout closes the panel.
        rootLayout.setOnClickListener(this::onRootClick);
        // Runs before the adapter is created so the adapter gets the chosen list and selectedIndex
        // is set before the scroll.
        bindData();
        adapter = new DyQuickEnterAdapter(quickEnters, this);
        recyclerView.setAdapter(adapter);
        recyclerView.smoothScrollToPosition(selectedIndex);
        // Entry animation that mirrors the up_to_bottom exit in dismiss.
        contentLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bottom_to_up));
    }

    private void onRootClick(View view) {
        dismiss();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dy_quick_enter_component;
    }
}
