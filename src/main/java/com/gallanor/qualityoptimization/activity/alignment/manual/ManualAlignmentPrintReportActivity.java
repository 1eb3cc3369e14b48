/*
 * Manual-alignment variant of the print-report screen, which identifies itself with print type 1.
 */
package com.gallanor.qualityoptimization.activity.alignment.manual;

import com.gallanor.qualityoptimization.base.AbstractAlignmentPrintReportActivity;

public class ManualAlignmentPrintReportActivity extends AbstractAlignmentPrintReportActivity {
    @Override
    public int getPrintType() {
        return 1;
    }
}
