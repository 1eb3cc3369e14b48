/*
 * Builds and runs a slide-in table-of-contents panel for a book reader. initView registers a
 * one-shot global layout listener. Once the list has real dimensions, it measures it, calls
 * setupAdapter (which copies the book's sections via initSections and works out the highlighted
 * row) and then showDirectory. Each row is coloured, labelled and locked according to the
 * controller's engine type, the per-page trial flag in the book's page map and the purchase state.
 * hideDirectory is the single closing path, reached from the close button, the shadow, the back
 * key or an item tap, and the component is removed from the controller when the fade-out ends.
 */
package diyi.book.componnet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.tools.utils.CommonLogger;
import com.melvonix.listenbook.floatView.ListenBookFloatViewController;
import com.google.gson.Gson;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.DyNewBook;
import diyi.book.bean.PagesDTO;
import diyi.book.bean.SectionsDto;
import diyi.book.views.DyComponentClickReadActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.bean.BookOpenEngineBean.EngineType;

/**
 * Subclasses only supply the row layout through getItemLayoutRes and may override onItemBound;
 * list building, binding and show/hide logic live here.
 */
public abstract class DyDirectoryAbstractComponent extends DyBaseComponent {

    protected final float scaleStart = 0.2f;
    protected final float scaleEnd = 0.9f;
    /**
     * Swapped for a tablet-specific drawable in initView before any row is bound, so every lock
     * icon uses the same resource.
     */
    private int lockIconRes;
    /**
     * Row text colours; normalColor, selectedColor and selectedSubColor are replaced by another
     * palette in initView when the controller reports the pro experience engine, while lockedColor
     * stays fixed.
     */
    private int normalColor;
    private int selectedColor;
    private final int lockedColor;
    private final String comingSoonText = "即将上线";
    private int selectedSubColor;
    private List<Integer> pageIndexes = new ArrayList<>();

    protected LinearLayoutManager layoutManager;
    /**
     * Geometry set once in the global layout callback from the list's measured size; it stays zero
     * until the first layout, and subclasses read it.
     */
    protected float slideDistance;
    protected List<SectionsDto> sections;
    protected BaseQuickAdapter<SectionsDto, DirectoryItemVH> adapter;
    /**
     * Adapter position of the section containing the controller's current page, or -1 when no
     * section range contains it; used for highlighting and for the initial scroll.
     */
    protected int currentIndex = -1;
    protected float contentWidth;
    protected int contentHeight;
    protected float halfHeight;
    protected ConstraintLayout directoryLayout;
    protected RecyclerView recyclerView;
    protected View shadowView;
    protected ImageView closeButton;
    protected DyNewBook book;
    /**
     * Both fades share one 500 ms duration set in the constructor; hideDirectory hangs the removal
     * callback on fadeOutAnimation.
     */
    protected AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    protected AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    protected Animation slideInAnimation;
    protected Animation slideOutAnimation;
    /**
     * The slide animations are loaded through mContext, so the base constructor must have set it
     * before these lines run.
     */
    public DyDirectoryAbstractComponent(Context context) {
        super(context);
        normalColor = 0xff1f2b42;
        selectedColor = 0xff3f9611;
        lockedColor = 0xffb5b7bc;
        selectedSubColor = 0xff8bc76b;
        lockIconRes = R.drawable.icon_dir_lock;
        fadeInAnimation.setDuration(500);
        fadeOutAnimation.setDuration(500);
        slideInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_left);
        slideOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_left);
    }

    /**
     * Fills sections, which must already be a fresh list, from the book, skipping entries with a
     * null id. Each kept entry is deep-copied by a Gson round trip, so blanking level1 here never
     * changes the book's own data.
     */
    private void initSections() {
        Gson gson = new Gson();
        if (book != null) {
            String cacheLevel1 = "";
            for (int i = 0; i < book.dyBookSections.size(); i++) {
                if (book.dyBookSections.get(i).id != null) {
                    SectionsDto sectionsDto = gson.fromJson(gson.toJson(book.dyBookSections.get(i)), SectionsDto.class);
                    // Only the first row of a run with the same level1 keeps its unit header: A,
                    // A, B, A becomes A, "", B, A, because each value is compared with the last
                    // one kept, not with all earlier ones.
                    if (!TextUtils.equals(cacheLevel1, sectionsDto.level1)) {
                        cacheLevel1 = sectionsDto.level1;
                    }else {
                        sectionsDto.level1 = "";//去除课次(第几课的显示)
                    }
                    sections.add(sectionsDto);
                }
            }
        }
        // Runs even when book is null, so an empty list still leaves currentIndex at -1.
        updateCurrentIndex();
    }

    @Override
    public void initView(View view) {
        if (mController.isProExpEngine()) {
            normalColor = 0xff4a3b34;
            selectedColor = 0xff3f9611;
            selectedSubColor = 0xff8bc76b;
        }
        if (DensityUtils.isPad(view.getContext())) {
            lockIconRes = R.drawable.icon_dir_lock_pad;//平板特殊处理
        }
        directoryLayout = view.findViewById(R.id.cl_dir);
        shadowView = view.findViewById(R.id.view_shadow);
        recyclerView = view.findViewById(R.id.rv_directory);
        closeButton = view.findViewById(R.id.iv_close);
        // Tapping the dimmed area outside the panel closes it the same way the close button does.
        shadowView.findViewById(R.id.view_shadow).setOnClickListener(v -> onShadowClick(v));
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Waits for the first layout so the list reports real width and height. The listener
        // removes itself at the end; otherwise every later layout pass would rebuild the adapter
        // and replay the opening animations.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentHeight = recyclerView.getHeight();
                // Example: a list 800 px high and 1000 px wide gives halfHeight 400, slideDistance
                // 360 and contentWidth 910.
                halfHeight = contentHeight / 2.0f;
                slideDistance = halfHeight * 0.9f;
                contentWidth = recyclerView.getWidth() * 0.91f;

                // The panel starts hidden, and showDirectory then makes it visible together with
                // the slide-in animation.
                directoryLayout.setVisibility(View.GONE);
                setupAdapter();
                showDirectory();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * Hook called at the start of every full row bind with the row's root view; it does nothing
     * here.
     */
    public void onItemBound(View itemView) {
    }

    /**
     * Caches the row's child views once per holder; every subclass layout must contain all of
     * these ids.
     */
    public static class DirectoryItemVH extends BaseViewHolder {
        public Group unitGroup;
        public TextView unitText;
        public ConstraintLayout itemLayout;
        public TextView contentText;
        public TextView pageText;
        public ImageView lockIcon;
        public ImageView finishIcon;

        public DirectoryItemVH(@NonNull View itemView) {
            super(itemView);
            unitGroup = itemView.findViewById(R.id.group_unit);
            unitText = itemView.findViewById(R.id.tv_unit);
            itemLayout = itemView.findViewById(R.id.cl_item);
            contentText = itemView.findViewById(R.id.tv_content);
            pageText = itemView.findViewById(R.id.tv_page);
            lockIcon = itemView.findViewById(R.id.iv_lock);
            finishIcon = itemView.findViewById(R.id.iv_finish);
        }
    }

    /**
     * Builds a new section list and adapter on every call, replacing any earlier ones.
     */
    final void setupAdapter() {
        sections = new ArrayList<>();
        initSections();//处理section中数据
        adapter = new BaseQuickAdapter<SectionsDto, DirectoryItemVH>(getItemLayoutRes(), sections) {
            @Override
            public void convert(@NonNull DirectoryItemVH baseViewHolder, SectionsDto item, @NonNull List<?> payloads) {
                // A non-empty payload is a partial rebind whose first element must be a Boolean
                // selection flag; only the two text colours change, and titles, labels and icons
                // stay as they are.
                if (payloads.isEmpty()) {
                    bindItem(baseViewHolder, item);
                } else {
                    Boolean isSelected = (Boolean) payloads.get(0);
                    if (isSelected) {
                        baseViewHolder.contentText.setTextColor(selectedColor);
                        baseViewHolder.pageText.setTextColor(selectedSubColor);
                    } else {
                        baseViewHolder.contentText.setTextColor(normalColor);
                        baseViewHolder.pageText.setTextColor(lockedColor);
                    }
                }
            }

            @Override
            public void onViewAttachedToWindow(@NonNull DirectoryItemVH holder) {
                super.onViewAttachedToWindow(holder);
                if (holder.itemView.getTag() != null && mContext instanceof DyComponentClickReadActivity) {
                    jalrorix.booksdk.ClickSoundPlayer.getInstance().playClickIfEnabled("6_目录滚动音效.mp3");
                } else {
                    holder.itemView.setTag(true);
                }
            }

            // Full bind: title (with a fallback text), page label and colours, unit header, then
            // lock and page-label visibility. Every view is set explicitly on the paths that reach
            // it, so recycled rows do not keep stale state from an earlier item.
            private void bindItem(@NonNull DirectoryItemVH holder, SectionsDto item) {
                onItemBound(holder.itemView);
                if (!TextUtils.isEmpty(item.title)) {
                    holder.contentText.setText(item.title);//content
                } else {
                    holder.contentText.setText("未配置");//content
                }
                // A startPageId above zero means the section points at a real page, for example
                // page_no 5 labelled as page 5. Otherwise the row shows comingSoonText in
                // lockedColor.
                if (item.startPageId > 0) {
                    holder.pageText.setText("第" + item.page_no + "页");
                    if (currentIndex == holder.getAdapterPosition()) {
                        holder.contentText.setTextColor(selectedColor);
                        holder.pageText.setTextColor(selectedSubColor);
                    } else {
                        // Outside the pro experience engine every unselected row uses normalColor.
                        // Inside it, the page's trial flag decides whether the page label is
                        // greyed; if the map or the page entry is missing, no colour is set.
                        if (mController.getCurrentEngineType() != EngineType.ENGINE_V2_PRO_EXP) {
                            holder.contentText.setTextColor(normalColor);//content
                            holder.pageText.setTextColor(normalColor);
                        } else {
                            if (mController.getNewBook().map != null) {
                                //校验解锁字段
                                PagesDTO pagesDTO = mController.getNewBook().map.get(item.startPageId);
                                if (pagesDTO != null) {
                                    if (pagesDTO.isExp) {
                                        holder.contentText.setTextColor(normalColor);//content
                                        holder.pageText.setTextColor(normalColor);
                                    } else {
                                        holder.contentText.setTextColor(normalColor);//content
                                        holder.pageText.setTextColor(lockedColor);//page
                                    }
                                }
                            }
                        }
                    }
                } else {
                    holder.pageText.setText(comingSoonText);
                    holder.contentText.setTextColor(lockedColor);//content
                    holder.pageText.setTextColor(lockedColor);
                }

                // The unit header shows only for rows whose level1 survived the de-duplication in
                // initSections.
                holder.unitGroup.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.level1)) {
                    //显示单元item，展示文本
                    holder.unitGroup.setVisibility(View.VISIBLE);
                    holder.unitText.setText(String.valueOf(item.level1));
                } else {
                    //隐藏单元item，清空文本》解决item复用问题
                    holder.unitGroup.setVisibility(View.GONE);
                    holder.unitText.setText("");
                }

                //默认先隐藏掉锁
                holder.lockIcon.setVisibility(View.GONE);
                //默认先隐藏掉页码
                holder.pageText.setVisibility(View.GONE);
                // Outside the pro experience engine, the page label is shown unless its text is
                // the page 0 label, so the coming-soon text also stays visible, and no lock is
                // ever shown.
                if (mController.getCurrentEngineType() != EngineType.ENGINE_V2_PRO_EXP) {//非prop
                    if (!holder.pageText.getText().equals("第0页")) {
                        holder.pageText.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {//proExp
                    // In the pro experience engine: trial pages show the label (except page 0) and
                    // no lock; non-trial pages get the lock icon with the label hidden; unmapped
                    // pages show the label only if the book is paid. If the map is null, both stay
                    // hidden.
                    if (mController.getNewBook().map != null) {
                        PagesDTO pagesDTO = mController.getNewBook().map.get(item.startPageId);
                        if (pagesDTO != null) {
                            if (pagesDTO.isExp) {
                                //试读页，且当前目录位已解锁；
                                if (!holder.pageText.getText().equals("第0页")) {
                                    holder.pageText.setVisibility(View.VISIBLE);
                                    return;
                                }
                                return;
                            } else {
                                //非试读页，且当前目录位未解锁；
                                holder.lockIcon.setImageResource(lockIconRes);
                            }
                        } else {
                            if (mController.getNewBook().isPay()) {
                                holder.pageText.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        // Reached for non-trial pages and for unmapped pages of an unpaid book.
                        holder.lockIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void convert(@NonNull DirectoryItemVH holder, SectionsDto item) {
                bindItem(holder, item);
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> onDirectoryItemClick(adapter, view, position));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Ignores taps outside the current list and shows a toast for coming-soon rows. A non-trial
     * page in an unbought book calls the controller's page-changed hook with 3 instead of jumping;
     * otherwise it jumps to the page position without a callback. With no map or no page entry
     * nothing happens and the panel stays open.
     */
    private void onDirectoryItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (sections == null || sections.size() <= position) {
            return;
        }
        ClickTrackUtil.getInstance().trackButtonSimple(mContext, mController.getBookId(), "点击目录");
        SectionsDto item = sections.get(position);
        if (item.startPageId == 0) {
            Utils.showToast(mContext, comingSoonText + ",敬请期待");
            return;
        }
        if (mController.getNewBook().map != null) {
            PagesDTO pagesDTO = mController.getNewBook().map.get(item.startPageId);
            if (pagesDTO == null) {
                return;
            }
            if (mController != null && mController.isNotBought() && !pagesDTO.isExp) {
                mController.onPageChangedHook(3);
                hideDirectory();
            } else {
                //跳转到对应位置
                mController.setPageWithoutCallback(pagesDTO.pagePosition, false);
                hideDirectory();
            }
        }
    }

    private void onCloseClick(View v) {
        jalrorix.booksdk.ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
        ClickTrackUtil.getInstance().trackButtonSimple(mContext, mController.getBookId(), "关闭目录");
        hideDirectory();
    }

    /**
     * Calling this on a panel that is already hidden does nothing, so the close button, shadow,
     * back key and item taps can all call it without double removal.
     */
    private void hideDirectory() {
        if (directoryLayout.getVisibility() == View.GONE) {
            //目录已经关闭，直接返回
            return;
        }
        //目录弹窗关闭打开小能量条
        CommonLogger.INSTANCE.commonLogger("关闭目录弹窗");
        // Reverses what showDirectory did to the floating view and the energy flag.
        ListenBookFloatViewController.getInstance().visibleFloatView(mContext);
        mController.setEnergyVisible(false);
        directoryLayout.startAnimation(slideOutAnimation);
        shadowView.startAnimation(fadeOutAnimation);
        directoryLayout.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);
        // The component stays attached until the fade-out finishes, and only then asks the
        // controller to remove it.
        fadeOutAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mController.removeComponent2(DyDirectoryAbstractComponent.this);
            }
        });
    }


    /**
     * Counterpart of hideDirectory. The scroll is posted so it runs after the list has laid out
     * the new adapter's rows.
     */
    public void showDirectory() {
        //目录弹窗打开，影藏小能量条
        CommonLogger.INSTANCE.commonLogger("打开目录弹窗");
        ListenBookFloatViewController.getInstance().goneFloatView(mContext);
        mController.setEnergyVisible(true);
        ClickTrackUtil.getInstance().trackButtonSimple(mContext, mController.getBookId(), "打开目录");
        directoryLayout.startAnimation(slideInAnimation);
        shadowView.startAnimation(fadeInAnimation);

        directoryLayout.setVisibility(View.VISIBLE);
        shadowView.setVisibility(View.VISIBLE);
        recyclerView.post(() -> scrollToCurrentItem());
    }

    private void scrollToCurrentItem() {
        recyclerView.scrollToPosition(currentIndex);
    }

    /**
     * Picks the first section whose inclusive range startPagePosition to endPagePosition holds the
     * current position. Example: ranges [0,3] and [4,9] with position 4 give 1; position 12 gives
     * -1; with overlapping ranges the earlier one wins.
     */
    private void updateCurrentIndex() {
        int currentIndex = -1;
        int currentPosition = mController.getCurrentPosition();
        for (int i = 0; i < sections.size(); i++) {
            if (currentPosition >= sections.get(i).startPagePosition && currentPosition <= sections.get(i).endPagePosition) {
                currentIndex = i;
                break;
            }
        }
        this.currentIndex = currentIndex;
    }

    /**
     * Row layout for the adapter; it must contain every view id that DirectoryItemVH looks up.
     */
    abstract int getItemLayoutRes();

    private void onShadowClick(View v) {
        hideDirectory();
    }

    @Override
    public void onBookStateChanged(int state) {

    }

    @Override
    public void release() {
        // Hides the whole component view using the controller's fade-out animation rather than
        // this panel's own slide.
        onVisibilityChanged(false, mController.fadeOutAnimation);
    }

    @Override
    public boolean onBackPressed() {
        // While the panel is visible, back closes it and returns false; otherwise the base class
        // decides.
        if (directoryLayout.getVisibility() == View.VISIBLE) {
            hideDirectory();
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void onVisibilityChanged(boolean visible, Animation animation) {
        if (visible) {
            if (getView().getVisibility() == View.GONE) {
                getView().setVisibility(View.VISIBLE);
                if (animation != null) {
                    getView().startAnimation(animation);
                }
            }
        } else {
            if (getView().getVisibility() == View.VISIBLE) {
                getView().setVisibility(View.GONE);
                if (animation != null) {
                    getView().startAnimation(animation);
                }
            }
        }
    }

    /**
     * Empty implementations so listeners, such as the one in hideDirectory, override only the
     * callback they need.
     */
    public abstract static class SimpleAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
