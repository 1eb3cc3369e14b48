/*
 * Checks page indexes against two bounds its owner sets, showing a limit toast and returning false
 * when an index fails.
 */
package com.gallanor.orion.vm;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.orion.utils.ExamPaperUtils;

public class ExamPaperScannedViewModel extends BaseViewModel {

    public int warnPageIndex;

    public int maxPageIndex;

    /**
     * With warnPageIndex 5 and maxPageIndex 10: index 3 passes; index 7 shows the photo-limit
     * toast; index 10 shows the remove-pages toast.
     */
    public boolean isValidPageIndex(int index) {
        if (index < maxPageIndex) {
            if (index >= warnPageIndex) {
                ExamPaperUtils.showChoosePhotosLimitToast();
                return false;
            }
            return true;
        }
        ExamPaperUtils.showRemovePagesLimitToast();
        return false;
    }

    /**
     * The bound is inclusive: with maxPageIndex 10, index 10 passes and 11 fails.
     */
    public boolean isWithinPageLimit(int index) {
        if (index <= maxPageIndex) {
            return true;
        }
        ExamPaperUtils.showRemovePagesLimitToast();
        return false;
    }
}
