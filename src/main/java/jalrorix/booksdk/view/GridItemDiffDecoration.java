/*
 * Sets grid item spacing for a RecyclerView from the adapter position: the column is position
 * modulo spanCount, and the horizontal gap is split between the left and right offsets of
 * neighbouring items. With includeEdge the outer edges also get the full gap and rows get top and
 * bottom space; without it only the inner gaps are filled.
 */
package jalrorix.booksdk.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDiffDecoration extends RecyclerView.ItemDecoration {

    private int hSpace;//水平间距
    private int vSpace;//垂直间距

    private int spanCount; // 一排多少列

    private boolean includeEdge; // 第一列是否填充

    public GridItemDiffDecoration(int hSpace,int vSpace, int spanCount, boolean includeEdge){
        this.hSpace = hSpace;
        this.vSpace = vSpace;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获取当前 item 的 position
        int position = parent.getChildAdapterPosition(view);

        // item 的列号
        int column = position % spanCount;

        // Worked with hSpace 30 and spanCount 3: the left/right offsets for columns 0, 1 and 2 are
        // 30/10, 20/20 and 10/30, so every inner gap and both outer edges come to 30.
        if (includeEdge) {
            // 不减掉边距的情况下将边距按照 column 比例分配到每个 item 上
            outRect.left = hSpace - hSpace * column / spanCount;
            outRect.right = hSpace * (column + 1) / spanCount;

            if (position < spanCount) {
                //如果position<spanCount 说明是第一行
                outRect.top = vSpace;
            }

            outRect.bottom = vSpace;
        } else {
            // 不填充第一列
            outRect.left = hSpace * column / spanCount;

            outRect.right = hSpace - hSpace * (column + 1) / spanCount;


            // Only rows after the first get top space, and no bottom space is set, so vertical
            // gaps appear only between rows.
            if (position >= spanCount) {
                outRect.top = vSpace;
            }
        }
    }
}
