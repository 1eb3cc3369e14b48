/*
 * Holds a book's id, kind, grade text, name, icon and share data, and picks which grade to use by
 * matching the locally configured grade against the book's grade list.
 */
package diyi.book.bean;

import com.google.gson.JsonObject;
import com.jalrorix.tools.ActivityTracker;
import com.jalrorix.tools.StringCheckUtils;

public class UpDataBookItem {
    //bookid
    public String bookid;

    //"untitled" ,"韵文" ,"古诗"
    public String book_kind;

    public JsonObject wxshare;

    //英语 - (1级,2级,3级,4级,5级,6级)
    public String grade;

    //一年级上学期(B)
    public String grade_letter;
    //教材名
    public String bookname;

    //图标
    public String icon;

    /**
     * 根据本地配置的年级和书本的年级来获得最终的年级
     */
    public String getSelfGradeFromBook() {
        // Starts from the local grade key. It is replaced by the first comma-separated entry of
        // grade_letter only when grade_letter is non-empty, does not contain the key as a
        // substring, and that first entry is non-empty. Example: "3,4" with local "5" gives "3",
        // while local "4" is kept.
        String itemGrade = ActivityTracker.getGradeItem(ActivityTracker.getApplication()).key;
        //如果同一个书本的年级周里面没有包括本地的年级，就选择，第一个
        if (StringCheckUtils.isNotEmpty(grade_letter) && !grade_letter.contains(itemGrade)) {
            String[] golist = grade_letter.split(",");
            if (golist.length > 0 && StringCheckUtils.isNotEmpty(golist[0])) {
                itemGrade = golist[0];
            }
        }
        return itemGrade;
    }

    @Override
    public String toString() {
        return "UpDataBookItem{" +
                "bookid='" + bookid + '\'' +
                ", book_kind='" + book_kind + '\'' +
                ", wxshare=" + wxshare +
                ", grade='" + grade + '\'' +
                ", bookname='" + bookname + '\'' +
                '}';
    }
}
