/*
 * Shows the team zones that the current user administers, so that a device can be shared with one
 * of them. initViews reads the device from the "intent_key_device" argument and binds the adapter
 * to `zones`. loadData runs loadTeams, which fetches the zone list and keeps zones with the admin
 * flag set and zone type 1. If any remain they replace the list, and if none do the empty layout
 * and a manage button leading to the team list are shown. Tapping a zone opens member management
 * for that zone and the device, and an activity result carrying request code 2000 triggers a
 * reload.
 */
package com.gallanor.deviceshare.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.common.CommonLazyFragment;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.enterprise.TeamZoneEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.deviceshare.R;
import com.gallanor.deviceshare.activity.TeamMemberManageActivity;
import com.gallanor.deviceshare.adapter.TeamShareAdapter;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.ZoneListEntity;
import com.gallanor.mibase.utils.MiRouterManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.ArrayList;
import java.util.List;

public class TeamShareFragment extends CommonLazyFragment implements View.OnClickListener,
        OnItemClickListener {

    private static final String LOG_TAG = "TeamShareFragment";
    /**
     * Compared against the code passed to onActivityResult; a matching result reloads the teams.
     */
    private final int requestCode = 2000;
    private Button manageButton;
    /**
     * Taken from the fragment arguments in initViews and handed unchanged to the member-management
     * screen.
     */
    private AbstractDevice device;
    private RecyclerView teamList;
    /**
     * Shared with the adapter, so it is only cleared and refilled in place.
     */
    private List<TeamZoneEntity> zones = new ArrayList<>();
    private TeamShareAdapter adapter;
    private RelativeLayout emptyLayout;
    private LoadingDialog loadingDialog;
    private TextView emptyDescView;

    /**
     * Expects fragment arguments to be set, because getArguments() is dereferenced directly when
     * the device is read.
     */
    private void initViews(View view) {
        teamList = (RecyclerView) view.findViewById(R.id.shared_team_list);
        teamList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new TeamShareAdapter(R.layout.share_team_item, zones);
        adapter.setOnItemClickListener(this);
        teamList.setAdapter(adapter);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_noting);
        emptyLayout.setVisibility(View.GONE);
        emptyDescView = (TextView) view.findViewById(R.id.tv_empty_desc);
        emptyDescView.setText(getString(R.string.no_team_empty_txt));
        manageButton = (Button) view.findViewById(R.id.btn_team_manage);
        // Shown only after a load finds no administered team zone.
        manageButton.setVisibility(View.GONE);
        manageButton.setOnClickListener(this);
        device = getArguments().getParcelable("intent_key_device");
        loadingDialog = new LoadingDialog(requireContext());
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(getString(R.string.toast_loading));
    }

    /**
     * A result that arrives after the fragment has been removed is dropped before any view or
     * dialog is touched.
     */
    private void loadTeams() {
        loadingDialog.show();
        EnterpriseManager.getZoneList(new HtCallback<ZoneListEntity<TeamZoneEntity>>() {
            @Override
            protected void onResult(ZoneListEntity<TeamZoneEntity> response) {
                // A result that arrives after the user left the screen finds the fragment removed
                // and is dropped.
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.cancel();
                        List<TeamZoneEntity> responseZones = response.getZone_list();
                        List<TeamZoneEntity> localZones = new ArrayList<>();
                        // Only team zones administered by the current user are listed
                        for (TeamZoneEntity zone : responseZones) {
                            // For example, from zones (admin, type 1), (admin, type 2) and (not
                            // admin, type 1), only the first is kept.
                            if (zone.is_admin() && zone.getZone_type() == 1) {
                                localZones.add(zone);
                            }
                        }
                        // Only a non-empty filtered result replaces `zones`, hides the empty
                        // layout and hides the manage button.
                        if (localZones.size() > 0) {
                            zones.clear();
                            zones.addAll(localZones);
                            adapter.notifyDataSetChanged();
                            emptyLayout.setVisibility(View.GONE);
                            manageButton.setVisibility(View.GONE);
                        } else {
                            // Here `zones` and the adapter are not changed; only the empty layout
                            // and the manage button become visible.
                            emptyLayout.setVisibility(View.VISIBLE);
                            manageButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed fetch only closes the dialog, leaving the list and the
                        // empty-state views as they were.
                        loadingDialog.cancel();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the manage button is registered with this listener, in initViews.
        if (v.getId() == R.id.btn_team_manage) {
            MiRouterManager.openTeamListActivity();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_team_share, null);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Uses the field adapter rather than the parameter, and both refer to the TeamShareAdapter
        // set up in initViews.
        TeamZoneEntity zoneEntity = this.adapter.getItem(position);
        startActivity(TeamMemberManageActivity.newIntent(requireContext(), zoneEntity, device));
    }

    @Override
    public String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public void loadData() {
        loadTeams();
    }
}
