package diyi.book.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Image urls of a book's own top and bottom bars (phone and pad), of its print preview and of its
 * purchase bar.
 */
@Keep
public class DyBookBgStyle implements Serializable {
    public String book_top_image;
    public String book_top_image_ipad;
    public String book_top_image_printer;
    public String book_top_image_printer_ipad;
    public String book_top_image_answer_tag_high;
    public String book_bottom_image;
    public String book_bottom_image_ipad;
    public String book_bottom_image_buy_bg;
    public String book_bottom_image_buy_bg_high;
    public String book_bottom_image_buy_bg_ipad;
    public String book_bottom_image_buy_btn;
}
