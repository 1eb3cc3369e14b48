/*
 * Shows a paged list of correction history records with pull-to-refresh, load-more and a
 * multi-select delete mode. The presenter loads pages keyed by a last-index string, starting from
 * "0", and reports back through onDataResponse plus the refresh and load-more completion
 * callbacks. The title-right button toggles edit mode, in which card taps toggle a row's check
 * state and the bottom bar's select-all and delete buttons follow the adapter's check status. A
 * confirmed delete hands the rows to the presenter, and on success the checked rows are removed
 * and edit mode closes.
 */
package com.garrora.monkey.lib_sdk.module.history;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.arouter.CorrectionRouter;
import com.garrora.monkey.lib_sdk.common.ui.activity.BaseLoadingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.monkey.lib_sdk.module.correction.entity.PhotoSearchHistoryBean;
import com.garrora.monkey.lib_sdk.module.correction.entity.PhotoSearchHistoryListWrapperBean;
import com.garrora.monkey.lib_sdk.module.history.adapter.CorrectionHistoryListAdapter;

import java.util.List;

public class CorrectionHistoryListActivity extends BaseLoadingActivity<CorrectionHistoryListPresenter> implements CorrectionHistoryListView {
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerview;
    private CorrectionHistoryListAdapter mAdapter;
    private HistoryBottomView mHistoryBottomView;
    /**
     * Current edit-mode flag; it is passed to the adapter with each page so newly loaded rows
     * match the mode, and the title-right button flips it.
     */
    private Boolean isOpenEdit = false;


    /**
     * Wires the custom refresh header and footer and the bottom bar, sets the title texts, builds
     * the list, then requests the first page with index "0".
     */
    @Override
    public void initUIAndData(Bundle savedInstanceState) {
        mSmartRefreshLayout = findViewById(R.id.srl_refresh);

        HistoryRefreshHeaderView headerRefreshView = new HistoryRefreshHeaderView(this);
        HistoryRefreshFooterView footerRefreshView = new HistoryRefreshFooterView(this);
        mSmartRefreshLayout.setRefreshHeader(headerRefreshView);
        mSmartRefreshLayout.setRefreshFooter(footerRefreshView);
        mSmartRefreshLayout.setEnableRefresh(true);

        mRecyclerview = findViewById(R.id.recyclerview);
        mHistoryBottomView = findViewById(R.id.viewBottom);
        mHistoryBottomView.setItemClick(new HistoryBottomView.IItemClick() {
            @Override
            public void onClickSelect(boolean isAllSelectWhich) {
                // Forwards the bar's new select-all state to the adapter so the rows' check flags
                // follow it.
                if (mAdapter != null) {
                    mAdapter.updateByAllCheck(isAllSelectWhich);
                }
            }

            @Override
            public void onClickDelete(boolean isAllSelectWhich) {
                //删除逻辑
                if (mPresenter != null && mAdapter != null) {
                    // The whole backup list is handed over; the presenter filters it down to
                    // checked rows and sends nothing if none are checked.
                    mPresenter.deleteHistory(mAdapter.getDataBackUp());
                }
            }

            @Override
            public boolean onClickEdit(boolean isOpenEditWhich) {
                return false;
            }
        });
        tvTitleTitle.setText("检查记录");
        tvTitleRight.setText("管理");
        tvTitleRight.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        initRecyclerView();
        if (mPresenter != null) {
            // Index "0" marks a first-page load, which the presenter finishes with the refresh
            // callbacks.
            mPresenter.loadCorrectionHistoryList("0");
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapter = new CorrectionHistoryListAdapter();
        // In edit mode a card tap toggles that row's check state; otherwise it opens the result
        // screen for the row's image id. A tap on the checkbox itself always toggles.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.card_view) {
                if (((PhotoSearchHistoryBean) adapter.getItem(position)).isEditModel()) {
                    updateCheckStatus(adapter, position);
                } else {
                    CorrectionRouter.actionHistoryResult(CorrectionHistoryListActivity.this,
                            ((PhotoSearchHistoryBean) adapter.getItem(position)).getImage_id());
                }
            } else if (id == R.id.checkbox) {
                updateCheckStatus(adapter, position);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setAdapter(mAdapter);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    mPresenter.loadCorrectionHistoryList("0");
                }
            }
        });
        // Load-more continues from the adapter's last index, so the next request starts after the
        // rows already shown.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    mPresenter.loadCorrectionHistoryList(mAdapter.getLastIndex());
                }
            }
        });
    }

    /**
     * Flips one row's checked flag and swaps its checkbox icon in place rather than rebinding the
     * row. It then reads a pair from the adapter, first whether delete should be enabled and
     * second whether all rows are selected, and pushes both into the bottom bar so its buttons
     * match the list.
     */
    private void updateCheckStatus(BaseQuickAdapter adapter, int position) {
        //控制列表状态 并返回删除按钮和选择按钮的状态
        PhotoSearchHistoryBean item = ((PhotoSearchHistoryBean) adapter.getItem(position));
        item.setChecked(!item.isChecked());
        boolean checked = item.isChecked();
        ((ImageView) adapter.getViewByPosition(position, R.id.checkbox)).setImageResource(checked ?
                R.drawable.monkey_sdk_common_select_checked : R.drawable.monkey_sdk_common_select_normal);
        Pair<Boolean, Boolean> checkStatus = ((CorrectionHistoryListAdapter) adapter).getCheckStatus();
        Boolean isDeleteEnabled = checkStatus.first;
        Boolean isAllSelect = checkStatus.second;
        //更新删除按钮和全选按钮的状态
        mHistoryBottomView.switchDeleteView(isDeleteEnabled);
        mHistoryBottomView.switchViewStatus(isAllSelect);
    }

    /**
     * Enters or leaves edit mode: the adapter switches row presentation, the title button reads
     * cancel or manage, and the bottom bar resets to nothing selected with delete disabled and is
     * visible only while editing.
     */
    private void updateEdit(boolean isOpenEditWhich) {
        isOpenEdit = isOpenEditWhich;
        mAdapter.setEditModel(isOpenEditWhich);
        tvTitleRight.setText(isOpenEditWhich ? "取消" : "管理");
        mHistoryBottomView.switchViewStatus(false);
        mHistoryBottomView.switchDeleteView(false);
        mHistoryBottomView.setVisibility(isOpenEditWhich ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty first page shows the empty state and returns before the adapter is touched.
     * Otherwise the adapter records the page's rows, last index and edit flag, then the rows
     * replace the list on a first page or are appended on later ones.
     */
    @Override
    public void onDataResponse(boolean isFirstPageBoolean, PhotoSearchHistoryListWrapperBean bean) {
        //无数据的情况下，显示空图
        if (isFirstPageBoolean && bean.getData().size() == 0) {
            showEmpty("暂无检查记录", "", "");
            return;
        }

        if (mAdapter != null) {
            List<PhotoSearchHistoryBean> data = bean.getData();
            String last_index = bean.getLast_index();
            mAdapter.dealResult(data, last_index, isOpenEdit, isFirstPageBoolean);
        }

        if (isFirstPageBoolean) {
            mAdapter.setList(bean.getData());
        } else {
            mAdapter.addData(bean.getData());
        }
    }

    @Override
    public void enableLoadMore() {
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void noMoreData() {
        //显示没有更多数据
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void deleteHistorySuccess() {
        if (mAdapter != null) {
            List<PhotoSearchHistoryBean> data = mAdapter.removeDeletedData();
            mAdapter.setNewInstance(data);
        }
        updateEdit(false);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        int id = v.getId();
        if (id == R.id.ivTitleBack) {
            finish();
        } else if (id == R.id.tvTitleRight) {
            if (mAdapter != null && mAdapter.getData() != null &&
                    mAdapter.getData().size() > 0) {
                updateEdit(!isOpenEdit);
            }
        }
    }

    @Override
    public void onRetry() {
        if (mPresenter != null) {
            mPresenter.loadCorrectionHistoryList("0");
        }
    }

    @Override
    public void onLoadMoreComplete() {
        //加载更多完成
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefreshCompleted() {
        //刷新完成。
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void showRecycleContent() {

    }

    @Override
    public CorrectionHistoryListPresenter createPresenter() {
        return new CorrectionHistoryListPresenter();
    }

    @Override
    public int setLayoutId() {
        return R.layout.msdk_act_correction_history_list;
    }


}
