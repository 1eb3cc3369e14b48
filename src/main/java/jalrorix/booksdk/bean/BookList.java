/*
 * Holds the parsed book list: sections, each with named groups of BookListItem entries, plus a
 * recommend holder for publisher and tag lists. BookSection decides equality by name and icon, and
 * sorts by its order value with higher values first.
 */
package jalrorix.booksdk.bean;

import androidx.annotation.NonNull;

import com.jalrorix.greendao.entity.BookListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 图书列表的解析类
 */
public class BookList {

    public List<BookSection> sections;

    //存在的话就解析，不存在不解析。如果存在的话，就显示右下角的钟表，点击之后是提示。并且要重新请求数据接口
    public static class BookSection implements Comparable<BookSection>{
        public String sectionname;
        public String tip;
        public String icon;//左下角的图标，要去换一个小的图标。不用每次都加载大图
        public ArrayList<BookSectionItem> section;
        public String requestUrl;
        public int order;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BookSection that = (BookSection) o;
            return Objects.equals(sectionname, that.sectionname) &&
                    Objects.equals(icon, that.icon);
        }

        @Override
        public int compareTo(@NonNull BookSection o) {
            if (order > o.order){
                return -1;
            }else if (order < o.order){
                return 1;
            }else {
                return 0;
            }
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so equal sections hash alike in sets and maps.
            return Objects.hash(sectionname, icon);
        }
    }

    public static class BookSectionItem{
        public String itemname;
        public ArrayList<BookListItem> item;
    }

    public static class Recommend {
        public ArrayList<String> publisher;//出版社推荐列表
        public ArrayList<String> references;//目录参考tags列表
    }

}
