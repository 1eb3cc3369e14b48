/*
 * Lets the user pick a region in three levels (province, city, area), one level at a time, and
 * returns the picks to the caller. The caller's earlier picks arrive as a parcelable list under
 * "intent_key_selected_region". In selectedRegions, index 0 is the province, 1 the city and 2 the
 * area. Each fragment's choice listener overwrites its own slot, asks the next fragment to load
 * the children of the chosen id, and updates the radio-button breadcrumb. Choosing an area puts
 * the list back under the same key with RESULT_OK and leaves the screen.
 */
package com.gallanor.enterprise.activity.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallanor.communication.entity.enterprise.RegionResultEntity;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.fragment.create.AbstractRegionChoiceFragment;
import com.gallanor.enterprise.fragment.create.RegionAreaFragment;
import com.gallanor.enterprise.fragment.create.RegionCityFragment;
import com.gallanor.enterprise.fragment.create.RegionProvinceFragment;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;

public class RegionChoiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Breadcrumb strip. It is scrolled fully right when the area level is shown, so the last tab
     * stays visible, and fully left when the province tab is checked.
     */
    private HorizontalScrollView regionScroll;
    private RadioGroup radioGroup;
    private RadioButton provinceRadio;
    private RadioButton cityRadio;
    private RadioButton countyRadio;
    private TextView citySeparator;
    private TextView countySeparator;

    private RegionProvinceFragment provinceFragment;
    private RegionCityFragment cityFragment;
    private RegionAreaFragment areaFragment;

    /**
     * Chosen regions by level: index 0 province, 1 city, 2 area. It is never null after
     * loadSelectedRegions. A list of exactly three entries counts as a complete earlier choice,
     * and every level is restored from it.
     */
    private ArrayList<RegionResultEntity> selectedRegions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_region_choice);
        setFragmentContainer(R.id.fragment_layout);

        // Must run before initFragments, which reads selectedRegions. If the caller sent no list,
        // selectedRegions starts empty.
        loadSelectedRegions();
        initTitleBar();
        initView();
        initFragments();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When a complete three-level choice was restored, the breadcrumb is scrolled to its right
        // end each time the window gains focus, so the area tab is in view.
        if (hasFocus && selectedRegions!=null && selectedRegions.size() == 3) {
            regionScroll.fullScroll(View.FOCUS_RIGHT);
        }
    }

    /**
     * All three fragments are registered up front so each listener can reach the next one. After
     * that, the method either restores a full earlier choice or starts at the province level.
     */
    private void initFragments() {
        provinceFragment = addFragment(RegionProvinceFragment.class);
        cityFragment = addFragment(RegionCityFragment.class);
        areaFragment = addFragment(RegionAreaFragment.class);

        provinceFragment.setOnChoiceListener(new AbstractRegionChoiceFragment.OnChoiceListener() {
            @Override
            public void onChoice(RegionResultEntity entity) {
                // Replaces the province slot if it exists, or else adds it at index 0. Later slots
                // stay as they were until the city and area are picked again. For example, with
                // [P1, C1, A1], picking P2 gives [P2, C1, A1].
                if (selectedRegions.size() > 0) {
                    selectedRegions.set(0, entity);
                } else {
                    selectedRegions.add(0, entity);
                }

                provinceFragment.setSelected(entity);
                // Moves on to the city level and loads the cities under the chosen province's id.
                // The city tab goes back to its prompt text, and the area tab and its separator
                // are hidden until a city is picked.
                changeFragment(RegionCityFragment.class);
                cityFragment.loadRegions(entity.getId());

                provinceRadio.setText(entity.getName());
                cityRadio.setText(R.string.enterprise_please_select_city);
                cityRadio.setVisibility(View.VISIBLE);
                citySeparator.setVisibility(View.VISIBLE);
                countyRadio.setVisibility(View.GONE);
                countySeparator.setVisibility(View.GONE);
                // Checking this radio also fires the group's listener, which calls changeFragment
                // for the city class again.
                cityRadio.setChecked(true);
            }
        });

        cityFragment.setOnChoiceListener(new AbstractRegionChoiceFragment.OnChoiceListener() {
            @Override
            public void onChoice(RegionResultEntity entity) {
                // Same slot rule as the province listener, applied at index 1.
                if (selectedRegions.size() > 1) {
                    selectedRegions.set(1, entity);
                } else {
                    selectedRegions.add(1, entity);
                }

                cityFragment.setSelected(entity);
                changeFragment(RegionAreaFragment.class);
                areaFragment.loadRegions(entity.getId());

                cityRadio.setText(entity.getName());
                countyRadio.setVisibility(View.VISIBLE);
                countyRadio.setText(R.string.enterprise_please_select_area);
                countySeparator.setVisibility(View.VISIBLE);
                countyRadio.setChecked(true);
                // Scrolls right so the newly shown area tab is visible.
                regionScroll.fullScroll(View.FOCUS_RIGHT);
            }
        });

        areaFragment.setOnChoiceListener(new AbstractRegionChoiceFragment.OnChoiceListener() {
            @Override
            public void onChoice(RegionResultEntity entity) {
                // Same slot rule at index 2. With a province and a city already chosen, the list
                // now holds three entries.
                if (selectedRegions.size() > 2) {
                    selectedRegions.set(2, entity);
                } else {
                    selectedRegions.add(2, entity);
                }
                areaFragment.setSelected(entity);
                countyRadio.setText(entity.getName());
                // 返回
                LogUtils.d("选择完毕,返回");
                // The result goes under the same key the input is read from. A caller that passes
                // it back on the next launch gets all three levels restored.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("intent_key_selected_region", selectedRegions);
                setResult(RESULT_OK, intent);
                RegionChoiceActivity.this.onBackPressed();

            }
        });

        // Restore path. Each fragment is marked with its earlier pick and loads the list it would
        // show: the province fragment with "0", the city fragment under the province id, the area
        // fragment under the city id. The breadcrumb shows all three names, with the area tab
        // checked.
        if (selectedRegions != null && selectedRegions.size() == 3) {
            changeFragment(RegionAreaFragment.class);
            provinceFragment.setSelected(selectedRegions.get(0));
            cityFragment.setSelected(selectedRegions.get(1));
            areaFragment.setSelected(selectedRegions.get(2));

            provinceFragment.loadRegions("0");
            cityFragment.loadRegions(selectedRegions.get(0).getId());
            areaFragment.loadRegions(selectedRegions.get(1).getId());

            provinceRadio.setText(selectedRegions.get(0).getName());
            cityRadio.setText(selectedRegions.get(1).getName());
            cityRadio.setVisibility(View.VISIBLE);
            citySeparator.setVisibility(View.VISIBLE);
            countyRadio.setText(selectedRegions.get(2).getName());
            countyRadio.setVisibility(View.VISIBLE);
            countySeparator.setVisibility(View.VISIBLE);
            countyRadio.setChecked(true);
        } else {
            // No complete earlier choice, so the screen starts at the province level. A list
            // holding one or two entries is kept, but its names are not shown.
            changeFragment(RegionProvinceFragment.class);
            provinceFragment.loadRegions("0");
        }
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView textView = findViewById(R.id.title_bar_title);
        textView.setText(R.string.team_base_title);

        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        regionScroll = findViewById(R.id.hsv_region);
        radioGroup = findViewById(R.id.rg_region);

        provinceRadio = findViewById(R.id.rb_province);
        cityRadio = findViewById(R.id.rb_city);
        countyRadio = findViewById(R.id.rb_county);
        // Switching tabs only changes the shown fragment and the scroll position. selectedRegions
        // is not touched, so the user can go back to an earlier level and pick it again.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_province) {
                    regionScroll.fullScroll(View.FOCUS_LEFT);
                    changeFragment(RegionProvinceFragment.class);
                } else if (checkedId == R.id.rb_city) {
                    changeFragment(RegionCityFragment.class);
                } else {
                    regionScroll.fullScroll(View.FOCUS_RIGHT);
                    changeFragment(RegionAreaFragment.class);
                }
            }
        });

        citySeparator = findViewById(R.id.tv_city_separator);
        countySeparator = findViewById(R.id.tv_county_separator);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    /**
     * Reads the caller's earlier choice. It falls back to an empty list so the listeners can call
     * size() and add() without a null check.
     */
    private void loadSelectedRegions() {
        selectedRegions = getIntent().getParcelableArrayListExtra("intent_key_selected_region");
        if (selectedRegions == null) {
            selectedRegions = new ArrayList<>();
        }
    }
}
