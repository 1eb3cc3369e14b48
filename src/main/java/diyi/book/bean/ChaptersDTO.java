/*
 * Describes one chapter or content item of a book as read by Gson: its ids, catalog levels, title,
 * media URLs with size and duration, free and trial flags, start page, pages and progress. Wrapper
 * types such as Integer and Boolean stay null when a key is absent. The primitive bookpageid
 * defaults to 0 instead.
 */
package diyi.book.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@Keep
public class ChaptersDTO implements Serializable {

    /**
     * This field has no SerializedName, so Gson matches it by its own name. The same holds for
     * pageNo and control_kinds.
     */
    public Integer progress;

    @SerializedName("audio_id")
    public Integer audioId;

    @SerializedName("book_config")
    public Integer bookConfig;

    @SerializedName("book_page_id")
    public int bookpageid;

    public Integer pageNo;

    @SerializedName("content_id")
    public Integer contentId;

    @SerializedName("content_type")
    public String contentType;

    @SerializedName("duration")
    public Integer duration;

    @SerializedName("file_size")
    public Integer fileSize;

    @SerializedName("file_url")
    public String fileUrl;

    @SerializedName("first_catalog")
    public String firstCatalog;

    @SerializedName("id")
    public Integer id;

    @SerializedName("is_first")
    public Boolean isFirst;

    @SerializedName("is_free")
    public Boolean isFree;

    @SerializedName("is_exp")
    public Boolean is_exp;

    @SerializedName("level1")
    public String level1;

    @SerializedName("mp3_url")
    public String mp3Url;

    /**
     * Because the field is declared as Object, Gson fills it with whatever JSON type arrives, such
     * as a string or a number.
     */
    @SerializedName("open_date")
    public Object openDate;

    @SerializedName("order")
    public String order;

    @SerializedName("pages")
    public List<PagesDTO> pages;

    @SerializedName("second_catalog")
    public String secondCatalog;

    @SerializedName("start_page")
    public Integer startPage;

    @SerializedName("study_num")
    public String studyNum;

    @SerializedName("title")
    public String title;

    public HashMap<String, Integer> control_kinds;

}
