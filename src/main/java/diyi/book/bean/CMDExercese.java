package diyi.book.bean;

import androidx.annotation.Keep;

/**
 * The web page's open_exercise_camera command (the reader reads none of its fields).
 */
@Keep
public class CMDExercese {
}
