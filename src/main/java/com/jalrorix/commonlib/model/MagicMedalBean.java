package com.jalrorix.commonlib.model;

import androidx.annotation.Keep;

/**
 * A medal of a magic book that the reader can earn on a page (kept in the controller's medal
 * lists; the reader reads none of its fields).
 */
@Keep
public class MagicMedalBean {
}
