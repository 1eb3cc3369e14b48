/*
 * A serializable record of one exercise unit: ids for grade, term, material version and subject, a
 * name, and a checked flag that the selection list reads and writes.
 */
package com.garrora.monkey.lib_sdk.module.module_pdf.entity;

import java.io.Serializable;

public class ExerciseUnitEntity implements Serializable {
    public int id;//单元id
    public String jyy_id;
    public int download_num;//下载次数
    public int grade_id;
    public int term_id;
    public int material_version_id;
    public int subject_id;
    public String name;
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
