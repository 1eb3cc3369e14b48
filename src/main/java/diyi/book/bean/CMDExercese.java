package diyi.book.bean;

import androidx.annotation.Keep;

/**
 * The web page's open_exercise_camera command.
 */
@Keep
public class CMDExercese {
    public String command;
    public String bookid;
    public int page_id;
}
