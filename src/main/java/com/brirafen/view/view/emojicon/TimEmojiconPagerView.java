/*
 * A ViewPager of emoji pages built from groups of emojis. setGroupPostion jumps to the first page
 * of a group by adding up the page counts of all groups before it. Normal groups hold rows times
 * columns minus one emojis per page, and big-expression groups hold bigRows times bigColumns.
 */
package com.brirafen.view.view.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.brirafen.view.view.emojicon.domain.EmojiconGroup;
import com.brirafen.view.view.emojicon.domain.TimEmojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情包view
 */
public class TimEmojiconPagerView extends ViewPager{

    private Context context;
    private List<TimEmojicon> emojicons = new ArrayList<TimEmojicon>();
    /**
     * Despite the comments on these two fields, the code only uses their product: 3 times 7 gives
     * 21 cells per page.
     */
    private int columns = 3;   //行 --》 每屏3行
    private int rows = 7;      //列 --》 每行7列
    private int bigRows = 2;        // 大表情行
    private int bigColumns = 4;     // 大表情列
    private List<EmojiconGroup> groups;

    private TimEmojiconPagerView.PagerViewListener pagerViewListener;

    public interface PagerViewListener {

    }

    public void setPagerViewListener(PagerViewListener pagerViewListener) {
        this.pagerViewListener = pagerViewListener;
    }

    public TimEmojiconPagerView(Context context) {
        this(context, null);
    }

    public TimEmojiconPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    /**
     * 滑动到指定的表情组
     * @param groupPostion
     */
    public void setGroupPostion(int groupPostion){
        // The call is ignored unless an adapter is set, groups is non-null and the index is within
        // the list.
        if(getAdapter() != null && groups != null && groupPostion >= 0 && groupPostion < groups.size()){
            int allCount = 0;
            for(int i = 0; i < groupPostion; i++) {
                EmojiconGroup itemGroupEntity = groups.get(i);

                // A normal page holds one fewer emoji than its grid, so 20 with the defaults. A
                // big-expression page holds 2 times 4, which is 8.
                int columnCount = rows * columns - 1;
                List<TimEmojicon> emojiconList = itemGroupEntity.emojicons;
                int emojiconCount = emojiconList.size();
                if(itemGroupEntity.type == TimEmojicon.Type.BIG_EXPRESSION){
                    columnCount = bigRows * bigColumns;
                }
                // This is ceiling division. For example, 45 emojis at 20 per page gives 45 % 20 =
                // 5 > 0, so 2 + 1 = 3 pages, while an empty group adds 0 pages.
                int pageCount = emojiconCount % columnCount > 0 ? emojiconCount / columnCount + 1 : emojiconCount / columnCount;
                allCount += pageCount;
            }
            // allCount is the number of pages in all earlier groups, which is the index of this
            // group's first page.
            setCurrentItem(allCount);
        }
    }
}
