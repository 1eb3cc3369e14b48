package diyi.book.bean;

import androidx.annotation.Keep;

/**
 * Answer of the map-url query: the url of the book map page.
 */
@Keep
public class MapUrlInfo {
    public String url;
}
