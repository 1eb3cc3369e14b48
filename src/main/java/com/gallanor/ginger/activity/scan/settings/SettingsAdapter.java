/*
 * Adapts a list of Setting objects to a ListView. Each row shows the setting's title, then either
 * a switch bound to a BooleanSetting or the text from getValueName. Row kinds are 1 boolean, 2
 * area and 0 other choices, each with its own layout, so a recycled view always matches the row it
 * is reused for.
 */
package com.gallanor.ginger.activity.scan.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.gallanor.ginger.R;

import java.util.ArrayList;
import java.util.List;

/** The rows of the scan settings page: a switch for on/off settings, the chosen value for the others. */
public class SettingsAdapter extends BaseAdapter {
    private List<Setting> settings = new ArrayList<>();

    public List<Setting> getSettings() {
        return settings;
    }

    public void setSettings(List<Setting> settings) {
        this.settings = settings;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return settings.size();
    }

    @Override
    public Setting getItem(int position) {
        return settings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Setting setting = settings.get(position);
        // Must agree with the layout chosen in getView and stay below getViewTypeCount, or a
        // recycled view of the wrong layout would be handed back.
        return setting instanceof BooleanSetting ? 1 : setting instanceof ScanAreaSetting ? 2 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Setting setting = settings.get(position);
        boolean isBoolean = setting instanceof BooleanSetting;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(isBoolean ? R.layout.boolean_setting_item
                    : setting instanceof ScanAreaSetting ? R.layout.scan_area_setting_item : R.layout.choice_setting_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.setting_name_view)).setText(setting.getTitle());
        if (isBoolean) {
            Switch switchView = view.findViewById(R.id.setting_switch_view);
            // Clearing the listener first stops setChecked on a recycled switch from writing this
            // row's value into the previous row's setting.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(Boolean.TRUE.equals(setting.getValue()));
            // Toggling writes straight into the setting, which notifies its listeners; the list
            // itself is not refreshed here.
            switchView.setOnCheckedChangeListener((button, checked) -> ((BooleanSetting) setting).setValue(checked));
        } else {
            ((TextView) view.findViewById(R.id.setting_value_view)).setText(setting.getValueName());
        }
        return view;
    }
}
