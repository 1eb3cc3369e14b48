// Stand-in for the BRVAH 2.x BaseMultiItemQuickAdapter (repackaged here, not served): one layout
// per item type.
package extra.com.chad.library.adapter.base.base;

import android.util.SparseIntArray;

import java.util.List;

import extra.com.chad.library.adapter.base.base.entity.MultiItemEntity;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        // A null item gives type 0 here, whereas BRVAH 2.x gives its default view type.
        return item == null ? 0 : item.getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
