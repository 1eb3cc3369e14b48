package com.jalrorix.commonlib.event;

import com.jalrorix.commonlib.model.SysConfig;

/** The user's grade changed; fromUser tells whether the user picked it on a native screen. */
public class GradeChangeEvent {
    public SysConfig.GradeItem gradeItem;
    public boolean fromUser;

    public GradeChangeEvent(SysConfig.GradeItem gradeItem, boolean fromUser) {
        this.gradeItem = gradeItem;
        this.fromUser = fromUser;
    }
}
