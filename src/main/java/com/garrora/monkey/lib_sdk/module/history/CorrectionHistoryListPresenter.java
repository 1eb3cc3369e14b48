/*
 * Loads correction history pages and deletes selected records through the correction service,
 * reporting to the attached list view. The service is created in attachView, so loads and deletes
 * depend on the view being attached first. A last index of "0" means a first page: it stops with a
 * network error when offline and ends with the refresh callbacks, while any other index ends with
 * the load-more callbacks. A server last index of "-1" switches the view to no-more-data.
 */
package com.garrora.monkey.lib_sdk.module.history;

import androidx.annotation.NonNull;

import com.garrora.monkey.lib_sdk.common.entity.EmptyEntity;
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.HttpCallback;
import com.garrora.monkey.lib_sdk.module.correction.api.CorrectionServiceNewApi;
import com.garrora.monkey.lib_sdk.module.correction.entity.PhotoSearchHistoryBean;
import com.garrora.monkey.lib_sdk.module.correction.entity.PhotoSearchHistoryListWrapperBean;
import com.garrora.monkey.lib_sdk.utils.NetworkUtil;

import java.util.List;

public class CorrectionHistoryListPresenter extends BasePresenter<CorrectionHistoryListView> {

    /**
     * Created in attachView with the base presenter's tag; null until then.
     */
    private CorrectionServiceNewApi correctionService;

    public void loadCorrectionHistoryList(String last_index) {
        view.showLoading();
        // Only first-page loads check connectivity; a load-more while offline still reaches the
        // service call.
        if (!NetworkUtil.isNetAvailable() && last_index.equals("0")) {
            view.showNetError();
            return;
        }
        // The fixed "7" is passed to the service on every page request, first or later.
        correctionService.getCorrectionHistoryNew(last_index, "7", new HttpCallback<PhotoSearchHistoryListWrapperBean>() {
            @Override
            public void onSuccess(ResultEntity<PhotoSearchHistoryListWrapperBean> wrapperBeanResultEntity) {
                if (view != null) {
                    view.hideFloatLoading();
                    if (last_index.equals("0")) {
                        view.onDataResponse(true, wrapperBeanResultEntity.getData());
                        view.onRefreshCompleted();
                    } else {
                        view.onDataResponse(false, wrapperBeanResultEntity.getData());
                        view.onLoadMoreComplete();
                    }

                    // Each successful page, first or later, sets the footer state from its last
                    // index: "-1" ends paging, any other value keeps load-more enabled.
                    if (wrapperBeanResultEntity.getData().getLast_index().equals("-1")) {
                        view.noMoreData();
                    } else {
                        view.enableLoadMore();
                    }
                }
            }

            @Override
            public void onError(String message, int code, String result) {
                // On error the floating loader is hidden and the pending refresh or load-more ends;
                // a failed first page shows the server error.
                if (view != null) {
                    view.hideFloatLoading();
                    // Only a failed first page shows the server error; a failed load-more just
                    // ends the footer's loading state.
                    if (last_index.equals("0")) {
                        view.onRefreshCompleted();
                        view.showServerError();
                    } else {
                        view.onLoadMoreComplete();
                    }
                }
            }
        });
    }

    /**
     * Returns without a request for a null or empty list, or when no row is checked; on success
     * the view drops the checked rows locally.
     */
    public void deleteHistory(List<PhotoSearchHistoryBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        String ids = getCheckedItemList(list);
        if (ids == null) {
            return;
        }
        correctionService.submitCorrectionRecordsDeleteNew(ids, new HttpCallback<EmptyEntity>() {
            @Override
            public void onSuccess(ResultEntity<EmptyEntity> emptyEntityResultEntity) {
                if (view != null) {
                    view.deleteHistorySuccess();
                }
            }

            @Override
            public void onError(String message, int code, String result) {
            }
        });
    }

    /**
     * Joins the image ids of checked rows with commas, for example checked ids a and c out of a,
     * b, c give "a,c"; returns null when nothing is checked.
     */
    private String getCheckedItemList(List<PhotoSearchHistoryBean> list) {
        StringBuilder idListStr = new StringBuilder();
        for (PhotoSearchHistoryBean item : list) {
            if (item.isChecked()) {
                idListStr.append(item.getImage_id()).append(",");
            }
        }
        if (idListStr.toString().length() < 1) {
            return null;
        }
        // Drops the trailing comma the loop leaves after the last id.
        return idListStr.deleteCharAt(idListStr.length() - 1).toString();
    }

    @Override
    public void attachView(@NonNull CorrectionHistoryListView view) {
        super.attachView(view);
        correctionService = new CorrectionServiceNewApi(tag);
    }
}
