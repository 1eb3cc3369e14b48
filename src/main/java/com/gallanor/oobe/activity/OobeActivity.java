/*
 * Hosts the setup guide. It reads the guide type from its intent, sets up the title bar and
 * registers the unlock, pen and ink fragments in one container. It then asks the view model to
 * show the fragment for that type. Back presses, from the system or the title button, open an exit
 * dialog instead of finishing.
 */
package com.gallanor.oobe.activity;

import static com.gallanor.oobe.ConstantOobe.OOBE_TYPE_KEY;
import static com.gallanor.oobe.ConstantOobe.TYPE_UNLOCK;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.oobe.R;
import com.gallanor.oobe.base.BaseActivity;
import com.gallanor.oobe.databinding.OobeActivityOobeBinding;
import com.gallanor.oobe.fragment.InstallInkFragment;
import com.gallanor.oobe.fragment.InstallPenFragment;
import com.gallanor.oobe.fragment.UnlockFragment;
import com.gallanor.oobe.utils.OobeUtils;
import com.gallanor.oobe.vm.OobeViewModel;

public class OobeActivity extends BaseActivity {

    private OobeActivityOobeBinding binding;

    private OobeViewModel viewModel;
    private int oobeType;

    /**
     * The type travels as an int extra under OOBE_TYPE_KEY, which readOobeType reads back.
     */
    public static Intent createIntent(Context from, int oobeType) {
        Intent intent = new Intent(from, OobeActivity.class);
        intent.putExtra(OOBE_TYPE_KEY, oobeType);
        return intent;
    }

    private void initView() {
        setFragmentContainer(binding.fragmentLayout.getId());
        addFragment(UnlockFragment.class);
        addFragment(InstallPenFragment.class);
        addFragment(InstallInkFragment.class);
        // Runs after all three fragments are added, so the requested one exists to switch to.
        viewModel.changeFragment(oobeType);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(R.string.install_help_title);
        // The click goes through a delayed listener into onBackPressed, so it too opens the exit
        // dialog.
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onReturnClicked));
    }

    private void onReturnClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        OobeUtils.createOobeExitDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OobeActivityOobeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(OobeViewModel.class);
        viewModel.attachActivity(this);

        // Must come before initView, which passes oobeType to the view model.
        readOobeType();
        initTitleBar();
        initView();
    }

    private void readOobeType() {
        Intent intent = getIntent();
        // A missing extra falls back to the unlock guide.
        oobeType = intent.getIntExtra(OOBE_TYPE_KEY, TYPE_UNLOCK);
    }
}
