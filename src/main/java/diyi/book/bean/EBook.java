/*
 * Describes a book as read by Gson: its ids and kind, name and images, print settings, background
 * style, video URL, and nested lists of sections, role configurations and pages. @Keep shields the
 * reflectively mapped fields from code shrinking.
 */
package diyi.book.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class EBook implements Serializable {

    /**
     * Fields without SerializedName are matched by their own names, so JSON keys must equal them
     * exactly, for example book_name.
     */
    public String img_url;

    @SerializedName("book_id")
    public String bookId;
    @SerializedName("book_kind")
    public String bookKind;
    @SerializedName("kind")
    public String kind;

    public String book_name;
    public int content_id;
    public String book_top_image;
    public String book_bottom_image;
    public int exp_end_page_id;  //预览到某页结束

    @SerializedName("print_judge")
    public boolean printJudge;

    @SerializedName("print_mode")
    public int printMode;

    @SerializedName("book_bg_style")
    public DyBookBgStyle bookBgStyle;

    @SerializedName("mp4_url")
    public String mp4Url;

    @SerializedName("sections")
    public List<SectionsDto> sections;

    @SerializedName("book_role_config")
    public List<BookRoleConfigDTO> bookRoleConfig;

    @SerializedName("pages")
    public List<PagesDTO> pages;

}
