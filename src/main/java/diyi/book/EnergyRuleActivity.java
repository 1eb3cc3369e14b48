/*
 * Shows the energy rules screen from an EnergyInfo passed as the intent extra "data". It fills
 * today's study time and energy texts and a check-in progress view, and lists the rule entries in
 * a height-capped RecyclerView. Screen density is adapted in onCreate before the base activity
 * runs. Closing through the confirm text or finish fades the screen out.
 */
package diyi.book;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.common.base.BaseBindingActivity;
import com.brirafen.common.vm.BaseViewModel;
import com.brirafen.tools.utils.Android8Utils;
import com.jalrorix.commonlib.model.EnergyInfo;
import com.jalrorix.commonlib.view.CheckInView;
import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import com.jalrorix.tools.ScreenAdapter;
import com.jalrorix.util.Utils;

import diyi.book.adapter.EnergyRuleAdapter;
import diyi.book.databinding.ComponentCoinRuleBinding;

public class EnergyRuleActivity extends BaseBindingActivity<ComponentCoinRuleBinding, BaseViewModel> {

    private MaxHeightRecyclerView recyclerView;
    private EnergyInfo energyInfo;
    private TextView durationText;
    private TextView energyText;
    private TextView confirmText;
    private TextView limitText;
    private CheckInView checkInView;

    private EnergyRuleAdapter ruleAdapter;


    @Override
    public void finish() {
        // The exit animation is set after super.finish so it applies to this close. The 0 means no
        // enter animation for the screen underneath.
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.mRecycleView);
        checkInView = findViewById(R.id.check_in_view);
        durationText = findViewById(R.id.tv_duration);
        energyText = findViewById(R.id.tv_energy);
        confirmText = findViewById(R.id.suretv);
        limitText = findViewById(R.id.shangxian_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // May be null when the extra is absent. Then only the confirm listener below is set, and
        // the texts keep their layout defaults.
        energyInfo = (EnergyInfo) getIntent().getSerializableExtra("data");

        if (energyInfo != null) {
            limitText.setText("* 每日单本书能量上限" + energyInfo.today_energies_max + "g");
            checkInView.initProgress(energyInfo.today_get_energy, energyInfo.today_energies_max, (int) energyInfo.getTodayStudyTime(), (int) energyInfo.getTotalStudyTime(), true);
            // Once today's minutes reach the total, only today's value is shown. Otherwise both
            // values go into the format string, so a day with 10 of 30 minutes passes 10 and 30.
            if (energyInfo.getTodayStudyTime() >= energyInfo.getTotalStudyTime()) {
                durationText.setText(energyInfo.getTodayStudyTime() + "分钟");
            } else {
                durationText.setText(String.format(getString(R.string.energy_rule_time_tip_key), energyInfo.getTodayStudyTime(), energyInfo.getTotalStudyTime()));
            }

            // Energy follows the same rule: at or above the daily cap, only the amount with g is
            // shown.
            if (energyInfo.today_get_energy >= energyInfo.today_energies_max) {
                energyText.setText(energyInfo.today_get_energy + "g");
            } else {
                energyText.setText(String.format(getString(R.string.energy_rule_energy_tip_key), energyInfo.today_get_energy, energyInfo.today_energies_max));
            }
            ruleAdapter = new EnergyRuleAdapter(energyInfo.energy_show_list);
            recyclerView.setAdapter(ruleAdapter);
            // Posted to the view's queue, so the cap is applied after the current setup work
            // finishes.
            recyclerView.post(() -> adjustRecyclerHeight());
        }
        confirmText.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Android 8.0: fix the orientation of translucent or floating activities
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            if (Android8Utils.isTranslucentOrFloating(this))
                Android8Utils.fixOrientation(this);
        // Runs before super.onCreate, so anything the base activity does there already sees the
        // adapted display metrics. The last argument passes whether the device counts as a tablet.
        ScreenAdapter.adaptDensity(getApplication(), getApplication().getResources().getDisplayMetrics(),
                getResources().getDisplayMetrics(), Utils.isTablet(this));
        super.onCreate(savedInstanceState);
    }

    private void adjustRecyclerHeight() {
        // 设置最大显示高度
        int maxHeight = Utils.dpToPx(this, 260.0F);
        recyclerView.setMaxHeight(maxHeight);
    }
}
