/*
 * Callbacks the history-list presenter drives: a page of records flagged as first or later, and
 * confirmation that a delete succeeded.
 */
package com.garrora.monkey.lib_sdk.module.history;

import com.garrora.monkey.lib_sdk.common.ui.view.BaseRecyclerView;
import com.garrora.monkey.lib_sdk.module.correction.entity.PhotoSearchHistoryListWrapperBean;

public interface CorrectionHistoryListView extends BaseRecyclerView {
    void onDataResponse(boolean isFirstPageBoolean, PhotoSearchHistoryListWrapperBean bean);


    void deleteHistorySuccess();
}
