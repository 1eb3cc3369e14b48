/*
 * Keeps one process-wide QoptEntity and opens the quality screens from the current activity in
 * ActivityStack. Each start method stores the given entity first and then launches its activity,
 * so the opened screen can read the entity back through getInstance().getEntity() or isOobe().
 */
package com.gallanor.qualityoptimization;

import android.content.Intent;

import com.gallanor.comres.entity.arguments.QoptEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.qualityoptimization.activity.QualityHomeActivity;
import com.gallanor.qualityoptimization.activity.alignment.AutoAlignmentPrintReportActivity;

public class QoptController {
    /**
     * The volatile field, together with the second null check inside the lock, keeps two threads
     * from each creating an instance.
     */
    private static volatile QoptController instance;
    /**
     * Until a start method runs, getEntity and isOobe use this default entity.
     */
    private QoptEntity entity = new QoptEntity();

    private QoptController() {
    }

    public static QoptController getInstance() {
        if (instance == null) {
            synchronized (QoptController.class) {
                if (instance == null) {
                    instance = new QoptController();
                }
            }
        }
        return instance;
    }

    public void startAutoAlignmentReport(QoptEntity entity) {
        this.entity = entity;
        ActivityStack.getCurrentActivity().startActivity(new Intent(ActivityStack.getCurrentActivity(), AutoAlignmentPrintReportActivity.class));
    }

    public void startQualityHome(QoptEntity entity) {
        this.entity = entity;
        ActivityStack.getCurrentActivity().startActivity(new Intent(ActivityStack.getCurrentActivity(), QualityHomeActivity.class));
    }

    public QoptEntity getEntity() {
        return entity;
    }

    public boolean isOobe() {
        return entity.isOobe();
    }
}
