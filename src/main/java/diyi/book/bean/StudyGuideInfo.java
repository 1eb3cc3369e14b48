package diyi.book.bean;

import androidx.annotation.Keep;

/**
 * Answer of the study-before-class query: the url of the guide page.
 */
@Keep
public class StudyGuideInfo {
    public String guide_url;
}
