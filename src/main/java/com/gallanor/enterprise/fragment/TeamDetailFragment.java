/*
 * Displays a team's detail record, read from the "intent_key_team_detail" argument in onCreateView
 * and bound into text fields in onViewCreated. The scale number becomes a range label through
 * TeamTransformer.getScaleLabel. Province, city and county are joined into one hyphen-separated
 * region line.
 */
package com.gallanor.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.enterprise.BaseFragment;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.entity.TeamDetailEntity;
import com.gallanor.enterprise.utils.TeamTransformer;

public class TeamDetailFragment extends BaseFragment {
    private TextView nameView;
    private TextView scaleView;
    private TextView regionView;
    private TextView adminView;

    private TeamDetailEntity teamDetail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        teamDetail = getArguments().getParcelable("intent_key_team_detail");
        return inflater.inflate(R.layout.enterprise_fragment_team_detail, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(@NonNull View view) {
        nameView = view.findViewById(R.id.tv_name);
        scaleView = view.findViewById(R.id.tv_scale);
        regionView = view.findViewById(R.id.tv_region);
        adminView = view.findViewById(R.id.tv_admin);

        nameView.setText(teamDetail.getEnterpriseName());
        // A scale index outside the known options falls back to the largest range label inside
        // getScaleLabel.
        scaleView.setText(TeamTransformer.getScaleLabel(teamDetail.getScale()));
        adminView.setText(teamDetail.getAdminName());

        String province = teamDetail.getProvince();
        String city = teamDetail.getCity();
        String area = teamDetail.getCounty();
        // The province is always appended, and city and county get a leading hyphen only when
        // non-empty. For example, province A, city B and an empty county give "A-B". City and
        // county must be non-null, since isEmpty is called on them.
        StringBuilder sb = new StringBuilder();
        sb.append(province);
        if (!city.isEmpty())
            sb.append("-").append(city);
        if (!area.isEmpty())
            sb.append("-").append(area);
        regionView.setText(sb.toString());
    }
}
