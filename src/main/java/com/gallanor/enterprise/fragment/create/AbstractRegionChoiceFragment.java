/*
 * Base for a one-level region picker. It lists the regions that EnterpriseManager.getRegions
 * returns for a parent id, marks the current selection, and reports the tapped region to an
 * OnChoiceListener. Subclasses set the header text through bindTypeView and may drop entries
 * through filterRegions before they are shown. The view must exist before loadRegions is called,
 * because the result handler writes into the adapter. setSelected may be called earlier, and its
 * value is applied when the next load result is shown.
 */
package com.gallanor.enterprise.fragment.create;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.enterprise.RegionResultEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.enterprise.BaseFragment;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.adapter.RegionChoiceAdapter;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.ResultExtraEntity;
import com.gallanor.log.LogUtils;

import java.util.List;

public abstract class AbstractRegionChoiceFragment extends BaseFragment implements OnItemClickListener {
    private TextView typeView;
    private RecyclerView listView;

    private RegionChoiceAdapter adapter;
    /**
     * Replaced on each successful load with the filtered list given to the adapter. onItemClick
     * maps tapped positions back through it.
     */
    private List<RegionResultEntity> regions;

    private OnChoiceListener listener;
    private LoadingDialog loadingDialog;
    /**
     * Kept so that a selection set before the adapter exists, or before a load finishes, is
     * reapplied when results arrive.
     */
    private RegionResultEntity selected;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.enterprise_fragment_region_choice, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(@NonNull View view) {
        typeView = view.findViewById(R.id.tv_region_type);
        listView = view.findViewById(R.id.rv_region_list);

        adapter = new RegionChoiceAdapter(R.layout.enterprise_item_region_choice);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // Subclasses receive the header view only after the list and adapter are wired up.
        bindTypeView(typeView);
    }

    public abstract void bindTypeView(TextView typeView);

    /**
     * The loading dialog is created once, reused on later calls and not closed by touches outside
     * it. It is shown before the request for the children of parentId starts.
     */
    public void loadRegions(String parentId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();

        EnterpriseManager.getRegions(parentId, new HtCallback<ResultExtraEntity<RegionResultEntity>>() {
            @Override
            protected void onResult(ResultExtraEntity<RegionResultEntity> body) {
                // Filtering runs in the callback before checking that the fragment is still
                // attached. If getActivity returns null, the list update is skipped.
                regions = filterRegions(body.getList());
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The selection is reapplied before the new data so that the refreshed
                        // rows show the current choice.
                        adapter.setSelectedRegion(selected);
                        adapter.setNewData(regions);
                        adapter.notifyDataSetChanged();
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                // On failure the old list stays as it was; the error is logged and a toast is
                // shown.
                LogUtils.e(" 获取地区列表失败:" + msg);
                showToast(R.string.toast_get_city_fail);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 过滤地区列表，默认不过滤，子类可重写
     *
     * @param body 过滤前列表
     * @return 过滤后列表
     */
    protected List<RegionResultEntity> filterRegions(List<RegionResultEntity> body) {
        return body;
    }

    /**
     * When the adapter is not created yet, only the field is set, and loadRegions applies it on
     * its next result.
     */
    public void setSelected(RegionResultEntity selected) {
        this.selected = selected;
        if (adapter != null) {
            adapter.setSelectedRegion(selected);
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnChoiceListener {
        void onChoice(RegionResultEntity region);
    }

    public void setOnChoiceListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // position indexes regions, the same filtered list the adapter shows.
            listener.onChoice(regions.get(position));
        }
    }
}
