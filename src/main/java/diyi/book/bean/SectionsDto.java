/*
 * Describes one lesson section of a book as Gson reads it; the JSON keys page_id and page_no fill
 * its start-page fields. The position, lock and progress fields after the JSON ones are filled
 * locally, and getpageSize counts pages from the two stored positions.
 */
package diyi.book.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class SectionsDto implements Serializable {
    @SerializedName(value="id")
    public Integer id;
    @SerializedName(value="title")
    public String title;
    @SerializedName(value="duration")
    public Integer duration;//课时时长
    @SerializedName(value="mp3_url")
    public String mp3Url;
    @SerializedName(value="level1")
    public String level1;//课别，如：精读课 代表是哪种课
    @SerializedName(value="page_id")
    public int startPageId;//起始页id
    @SerializedName(value="page_no")
    public int page_no;//起始页序号
    @SerializedName(value="order")
    public String order;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives here.
     */
    @SerializedName(value="open_date")
    public Object openDate;
    public int startPagePosition;//起始页在全书的位置
    public int endPageId;//中止页id
    public int endPagePosition;//中止页在全书的位置
    public boolean isLock;//课时是否已解锁
    public String studyNum;//课时已学人数
    public boolean isFirst;//暂时用来判断 当前是否以第一次加载
    public Integer progress;
    public List<LearnSessionInfo> section_tasks;//课时任务列表
    /**
     * 返回本课时包含的页面数目
     * @return 本课时包含的页面数目
     */
    public int getpageSize() {
        // Example: start position 3 and end position 5 give 3 pages.
        return endPagePosition - startPagePosition + 1;//因为两边都包含
    }
}
