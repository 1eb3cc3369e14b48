package diyi.book.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The reader's membership state sent with a book's initialization.
 */
@Keep
public class UserInfo implements Serializable {
    public boolean is_vip;
}
