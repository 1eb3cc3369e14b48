/*
 * Data for the "my books" screen: a list of Items, each wrapping a stored BookListItem together
 * with its display text, order and recommendation flags and the action sent on click. Items sort
 * newest-opened first through compareTo.
 */
package jalrorix.booksdk.bean;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.jalrorix.greendao.entity.BookListItem;

import java.util.List;

/**
 * Desc: 用来提供给 我的绘本 界面使用的数据结构
 */
public class OwnBook {
    public List<Item> list;

    public OwnBook(List<Item> list) {
        this.list = list;
    }

    public static class Item implements Comparable<Item> {
        public BookListItem book;
        public JsonElement action;  // 点击之后传给服务器的action
        public String tag;
        public String text;    // 底部显示的文本
        public boolean isOrder; // 是否已订购
        public boolean isRecommend; // 是否智能推荐的列表
        public String progressText;
        public boolean hasUpdate;

        public Item() {
        }

        public Item(BookListItem book) {
            this.book = book;
        }

        // 按最近打开时间倒序排列
        @Override
        public int compareTo(@NonNull Item o) {
            // Uses explicit comparisons rather than subtraction, so large time gaps cannot
            // overflow the result. Example: times 200 and 100 return -1, which puts 200 first.
            // Both items must have a non-null book.
            if (book.openBookTime == o.book.openBookTime) {
                return 0;
            } else if (book.openBookTime > o.book.openBookTime) {
                return -1;
            } else {
                return 1;
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "Book{" + book + '}';
        }
    }
}
