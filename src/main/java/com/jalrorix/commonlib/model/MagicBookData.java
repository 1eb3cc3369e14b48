package com.jalrorix.commonlib.model;

import androidx.annotation.Keep;

/**
 * Per-book data of a magic book: the reader's energy ranking and the medals of the newer medal
 * list (kept by the controller; the reader reads none of their fields).
 */
@Keep
public class MagicBookData {

    @Keep
    public static class EnergyRankBean {
    }

    @Keep
    public static class MagicMedalBeanNew {
    }
}
