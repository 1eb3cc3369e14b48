/*
 * Holds a single field, url, carrying a book preview link.
 */
package diyi.book.bean;

import androidx.annotation.Keep;

@Keep
public class PrintPreviewModel {
    /**
     * bookpreview的链接
     */
    public String url;
}
