package diyi.book.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Pages handed to the print preview, and the print-only controls of a page (QR codes, practice
 * statistics) with their rect as fractions of the page.
 */
@Keep
public class BookPreViewBean implements Serializable {
    public List<PagesDTO> dybookPages;

    @Keep
    public static class BookPreViewControllInfo implements Serializable {
        public Map<String, String> control_detail;
        public float control_left;
        public float control_top;
        public float control_right;
        public float control_bottom;
    }
}
