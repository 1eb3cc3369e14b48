// Stand-in for the BRVAH 2.x MultiItemEntity (repackaged here, not served): an item that names its
// view type.
package extra.com.chad.library.adapter.base.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
