/*
 * Binds the pro-style energy rule popup: after the base initView it inflates that popup once and
 * points the fields inherited from EnergyAbstractComponent at its views, so the base logic fills
 * the pro layout. The rule button opens showEnergyDetail(false), mathBookMode hides the second
 * math-book group, and in portrait the rule panel is widened to 465dp. getLayoutId supplies the
 * component's own layout.
 */
package diyi.book.componnet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.brirafen.tools.extension.DensityUtils;
import com.jalrorix.util.Utils;

import diyi.book.R;

public final class EnergyProComponent extends EnergyAbstractComponent {
    private View ballGroupBgView;
    /**
     * Read only inside initView, so it must be set before initView to hide the second math-book
     * group.
     */
    public boolean mathBookMode;

    public ConstraintLayout ruleLayout;

    public EnergyProComponent(Context context) {
        super(context);
    }

    @Override
    public final void initView(View parentView) {
        super.initView(parentView);
        ballGroupBgView = parentView.findViewById(R.id.ball_group_bg_view);
        // A popup built earlier is reused; a new one is inflated with no root, so it has no parent
        // until shown.
        if (popupView == null) {
            popupView = LayoutInflater.from(mContext).inflate(R.layout.dy_layout_new_click_rulelayout_pro, null, false);
        }
        closeView = popupView.findViewById(R.id.ruleBg);
        totalEnergyLabel = popupView.findViewById(R.id.rule_title);
        clickEnergyValue = popupView.findViewById(R.id.click_study_today);
        clickEnergyMax = popupView.findViewById(R.id.click_study_total);
        clickProgress = popupView.findViewById(R.id.progress_click);
        durationEnergyValue = popupView.findViewById(R.id.study_time_today);
        durationEnergyMax = popupView.findViewById(R.id.study_time_total);
        durationProgress = popupView.findViewById(R.id.progress_time);
        ruleLayout = popupView.findViewById(R.id.rule_layout);
        repeatEnergyValue = popupView.findViewById(R.id.follow_today);
        repeatEnergyMax = popupView.findViewById(R.id.follow_total);
        repeatProgress = popupView.findViewById(R.id.progress_follow);
        reciteEnergyValue = popupView.findViewById(R.id.recite_today);
        reciteEnergyMax = popupView.findViewById(R.id.recite_total);
        reciteProgress = popupView.findViewById(R.id.progress_recite);
        classEnergyValue = popupView.findViewById(R.id.energy1);
        pkEnergyValue = popupView.findViewById(R.id.energy2);
        lessonEnergyText = popupView.findViewById(R.id.energy3);
        dividerA = popupView.findViewById(R.id.line1);
        dividerB = popupView.findViewById(R.id.line2);
        totalEnergyHint = popupView.findViewById(R.id.click_rule_button);
        syncWeekGroup = popupView.findViewById(R.id.zhouzhoulian_group);
        magicClassGroup = popupView.findViewById(R.id.ketang_group);
        pkGroup = popupView.findViewById(R.id.chuangguan_group);
        // The rule button reopens the energy detail with a false argument.
        totalEnergyHint.setOnClickListener(v -> showEnergyDetail(false));
        if (mathBookMode) {
            popupView.findViewById(R.id.math_book_group2).setVisibility(View.GONE);
        }
        // Portrait widens the rule panel to 465dp; landscape keeps the width from the layout.
        if (DensityUtils.isPortrait(mContext)) {
            ruleLayout.getLayoutParams().width = Utils.dp2px(mContext, 465.0F);
        }
    }

    /**
     * Main layout inflated for this component, separate from the rule popup layout.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.dy_click_new_component_energy_pro;
    }
}
