/*
 * Automatic-alignment variant of the print-report screen, which identifies itself with print type
 * 2.
 */
package com.gallanor.qualityoptimization.activity.alignment;

import com.gallanor.qualityoptimization.base.AbstractAlignmentPrintReportActivity;

public class AutoAlignmentPrintReportActivity extends AbstractAlignmentPrintReportActivity {

    @Override
    public int getPrintType() {
        return 2;
    }
}
