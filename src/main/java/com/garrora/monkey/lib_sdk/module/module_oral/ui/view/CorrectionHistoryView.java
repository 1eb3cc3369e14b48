/*
 * Callbacks for a correction history list, adding setters for the list of history entries and for
 * the total topic count.
 */
package com.garrora.monkey.lib_sdk.module.module_oral.ui.view;

import com.garrora.monkey.lib_sdk.common.ui.view.BaseRecyclerView;
import com.garrora.monkey.lib_sdk.module.module_oral.entity.HistoryEntity;

import java.util.List;

public interface CorrectionHistoryView extends BaseRecyclerView {
    void setCorrectionList(List<HistoryEntity> histories);

    void setTotalTopicNumber(int total);
}
