/*
 * Shows a book's chapter directory as a list whose rows are resized by their distance from the
 * list's vertical middle. initView loads the base row height and a slide-in layout animation and
 * attaches a scroll listener. Each scroll pass runs onItemBound over the attached rows, using
 * slideDistance, halfHeight, contentWidth and layoutManager from the base class.
 */
package diyi.book.componnet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.DyNewBook;

public final class ProDirectoryComponent extends DyDirectoryAbstractComponent {
    /**
     * Base row height in pixels, read from a dimension resource in initView; onItemBound adds up
     * to 10dp to it, so it must be loaded before any row is bound.
     */
    private float itemHeight;

    @Override
    public final int getLayoutId() {
        return R.layout.click_new_component_dir_pro;
    }

    public ProDirectoryComponent(Context context, DyNewBook newBook) {
        super(context);
        this.book = newBook;
    }

    @Override
    final int getItemLayoutRes() {
        return R.layout.item_directory_layout;
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        this.itemHeight = this.mContext.getResources().getDimension(R.dimen.clickread2_dir_item_height);
        LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(this.mContext, R.anim.layout_anim_slide_in_left);
        this.recyclerView.setLayoutAnimation(loadLayoutAnimation);
        // Row distances from the middle change on every scroll, so each pass re-scales the
        // attached children; the loop stops at the first null child.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View childAt = recyclerView.getChildAt(i);
                    if (childAt == null) {
                        return;
                    }
                    onItemBound(childAt);
                }
            }

            @Override
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public final void onItemBound(View view) {
        View findViewById;
        // Items shrink the farther they are from the list center
        float min = (((-Math.min(this.slideDistance, Math.abs(this.halfHeight - ((((float) layoutManager.getDecoratedTop(view)) + ((float) layoutManager.getDecoratedBottom(view))) / 2.0f)))) * 0.2f) / this.slideDistance) + 1.0f;
        if ((findViewById = view.findViewById(R.id.cl_content)) != null) {
            ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
            // Only the last 200dp of the width scales, so a row ranges from contentWidth-40dp at
            // factor 0.8 to the full contentWidth at the middle; with 0.9 it is 20dp narrower.
            layoutParams.width = (int) ((this.contentWidth - Utils.dp2px(this.mContext, 200.0f)) + Utils.dp2px(this.mContext, 200.0f * min));
            layoutParams.height = (int) (this.itemHeight + Utils.dp2px(this.mContext, min * 10.0f));
            findViewById.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void showDirectory() {
        super.showDirectory();
        // Replays the slide-in animation set in initView on the next layout pass, so rows animate
        // in each time the directory is shown.
        this.recyclerView.scheduleLayoutAnimation();
    }
}
