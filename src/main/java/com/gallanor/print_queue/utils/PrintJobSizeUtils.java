/*
 * Maps a numeric paper-size code to a display name. Some codes share a name: 3004 and 1038 both
 * give B6, and 1040 and 3005 both give B5. Two names come from string resources, and any unlisted
 * code yields an empty string.
 */
package com.gallanor.print_queue.utils;

import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.print_queue.R;

public class PrintJobSizeUtils {
    public static String getPaperSizeName(int code) {
        switch (code){
            case 3004:
            case 1038: return "B6";
            case 1040: return "B5";
            case 1007:
                return "A4";
            case 1005: return "A5";
            case 1004: return "A6";
            case 2021: return "Letter";
            case 3005: return "B5";
            case 2004: return ApplicationKt.getApplication().getString(R.string.set_region_6_inch);
            case 2009: return ApplicationKt.getApplication().getString(R.string.set_region_7_inch);
        }
        return "";
    }
}
