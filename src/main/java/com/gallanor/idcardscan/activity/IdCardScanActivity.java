/*
 * Runs the ID-card scan flow on one screen that swaps between three fragments (settings, scanning,
 * failed), indexed by the STATE_ constants. The ViewModel picks which fragment is shown through
 * its position LiveData. onCreate chooses the ViewModel subclass from the controller singleton's
 * source type, starts observing it, passes it the host from the intent, and then builds the title
 * bar and the fragments. The title bar is drawn from the controller's mode and step plus the
 * current position. It is redrawn on every position change and on a refresh bus event. Back
 * presses from the system and from the title-bar arrow both go to the ViewModel.
 */
package com.gallanor.idcardscan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.idcardscan.BaseActivity;
import com.gallanor.idcardscan.IdCardScanController;
import com.gallanor.idcardscan.R;
import com.gallanor.idcardscan.databinding.IdcardscanActivityScanBinding;
import com.gallanor.idcardscan.fragment.ScanFailedFragment;
import com.gallanor.idcardscan.fragment.ScanSetFragment;
import com.gallanor.idcardscan.fragment.ScanningFragment;
import com.gallanor.idcardscan.vm.IdCardScanViewModel;
import com.gallanor.idcardscan.vm.IotIdCardScanViewModel;
import com.gallanor.idcardscan.vm.LocalIdCardScanViewModel;
import com.gallanor.log.LogUtils;

public class IdCardScanActivity extends BaseActivity {

    /**
     * Intent extra key: createIntent writes it and loadHostScanner reads it back.
     */
    public static final String EXTRA_HOST = "host";

    /**
     * These values match the order in which initView adds the fragments: 0 is ScanSetFragment, 1
     * is ScanningFragment, 2 is ScanFailedFragment.
     */
    public static final int STATE_SETTING = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_FAILED = 2;

    private IdcardscanActivityScanBinding binding;

    private IdCardScanViewModel viewModel;

    /**
     * Last position received from the ViewModel, kept so that onRefreshEvent can redraw the title
     * for the page already shown.
     */
    private int currentPosition = 0;


    /**
     * In mode 0 the settings page shows either a plain title (steps 1 or 2) or the portrait/emblem
     * radio group, preselected from step 3 or 4. Modes 1 to 3 show only a title. Any other mode
     * uses the core scan title on non-failed pages. Every mode shows the failure title on the
     * failed page.
     */
    private void updateTitleBar(int position) {
        if (IdCardScanController.getInstance().getMode() == 0) {
            if (position == STATE_FAILED) {
                binding.commonTitleBar.titleBarTitle.setVisibility(View.VISIBLE);
                binding.commonTitleBar.titleBarTitle.setText(R.string.scan_scanning_failde_title);
            } else {
                if (position == STATE_SETTING) {
                    if (IdCardScanController.getInstance().getStep() == 1 || IdCardScanController.getInstance().getStep() == 2) {
                        binding.commonTitleBar.titleBarTitle.setVisibility(View.VISIBLE);
                        binding.commonTitleBar.titleBarRadioGroup.setVisibility(View.GONE);
                        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.home_navi_idcard_scan_scaner_title));
                    } else {
                        binding.commonTitleBar.titleBarTitle.setVisibility(View.GONE);
                        binding.commonTitleBar.titleBarRadioGroup.setVisibility(View.VISIBLE);
                        // A step other than 3 or 4 leaves the radio group's current selection
                        // untouched.
                        if (IdCardScanController.getInstance().getStep() == 3) {
                            // check() fires the listener set in initTitleBar, which writes the
                            // same step value straight back.
                            binding.commonTitleBar.titleBarRadioGroup.check(R.id.title_bar_portrait);
                        } else if (IdCardScanController.getInstance().getStep() == 4){
                            binding.commonTitleBar.titleBarRadioGroup.check(R.id.title_bar_emblem);
                        }
                        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.home_navi_idcard_scan_scaner_title));
                    }
                } else {
                    binding.commonTitleBar.titleBarTitle.setVisibility(View.VISIBLE);
                    binding.commonTitleBar.titleBarTitle.setText(getString(R.string.home_navi_idcard_scan_scaner_title));
                    binding.commonTitleBar.titleBarRadioGroup.setVisibility(View.GONE);
                }

            }
        } else {
            if (IdCardScanController.getInstance().getMode() == 1 || IdCardScanController.getInstance().getMode() == 2 || IdCardScanController.getInstance().getMode() == 3) {
                if (position == STATE_FAILED) {
                    binding.commonTitleBar.titleBarTitle.setVisibility(View.VISIBLE);
                    binding.commonTitleBar.titleBarTitle.setText(R.string.scan_scanning_failde_title);
                    binding.commonTitleBar.titleBarRadioGroup.setVisibility(View.GONE);
                } else {
                    binding.commonTitleBar.titleBarTitle.setVisibility(View.VISIBLE);
                    binding.commonTitleBar.titleBarTitle.setText(getString(R.string.home_navi_idcard_scan_scaner_title));
                    binding.commonTitleBar.titleBarRadioGroup.setVisibility(View.GONE);
                }
            } else {
                // Reached for any mode that is not 0 to 3.
                if (position == STATE_FAILED) {
                    binding.commonTitleBar.titleBarTitle.setVisibility(View.VISIBLE);
                    binding.commonTitleBar.titleBarTitle.setText(R.string.scan_scanning_failde_title);
                    binding.commonTitleBar.titleBarRadioGroup.setVisibility(View.GONE);
                } else {
                    binding.commonTitleBar.titleBarTitle.setVisibility(View.VISIBLE);
                    binding.commonTitleBar.titleBarTitle.setText(getString(R.string.function_core_scan_title));
                    binding.commonTitleBar.titleBarRadioGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onReturnClicked));

        // The chosen button is written back as the controller's step: 3 for portrait, 4 for any
        // other checked id. updateTitleBar reads this value on the next redraw.
        binding.commonTitleBar.titleBarRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.title_bar_portrait) {
                    IdCardScanController.getInstance().setStep(3);
                } else {
                    IdCardScanController.getInstance().setStep(4);
                }
            }
        });

        // Initial title, shown until the first position value arrives.
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.home_navi_idcard_scan_scaner_title));
    }

    /**
     * The container must be set before fragments are added. The add order fixes the position
     * mapping, and changeFragment(0) opens on the settings page.
     */
    private void initView() {
        setFragmentContainer(binding.fragmentLayout.getId());
        addFragment(ScanSetFragment.class);
        addFragment(ScanningFragment.class);
        addFragment(ScanFailedFragment.class);
        changeFragment(0);
    }

    public static Intent createIntent(Context context, String host) {
        Intent intent = new Intent(context, IdCardScanActivity.class);
        intent.putExtra(EXTRA_HOST, host);
        return intent;
    }

    /**
     * The host is passed through as read, and is null if the activity was started without the
     * extra.
     */
    private void loadHostScanner() {
        String host = getIntent().getStringExtra(EXTRA_HOST);
        viewModel.initScanner(host);
    }

    private void observeViewModel() {
        viewModel.mPosition.observe(this, this::onPositionChanged);
        // The event's payload is ignored; any event only redraws the title for currentPosition.
        LiveDataBus.INSTANCE.with("EVENT_REFRESH_IDCARD_SCAN_UI")
                .observeStick(this, this::onRefreshEvent, true);
    }

    /**
     * The return arrow shows only on the settings page. INVISIBLE rather than GONE keeps its
     * space, so the title does not shift between pages.
     */
    private void onPositionChanged(Integer position) {
        currentPosition = position;
        if (position == STATE_SETTING) {
            binding.commonTitleBar.titleBarReturn.setVisibility(View.VISIBLE);
        } else {
            binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
        }
        updateTitleBar(currentPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IdcardscanActivityScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Source type 2 selects the local ViewModel; types 1 and 3 select the IoT one.
        if (IdCardScanController.getInstance().getSourceType() == 2) {
            viewModel = new ViewModelProvider(this).get(LocalIdCardScanViewModel.class);
        } else if (IdCardScanController.getInstance().getSourceType() == 1 || IdCardScanController.getInstance().getSourceType() == 3){
            viewModel = new ViewModelProvider(this).get(IotIdCardScanViewModel.class);
        } else {
            LogUtils.e("错误 IdCardScanController.getInstance().getSourceType() = " + IdCardScanController.getInstance().getSourceType());
        }


        // LiveData delivers to observers only once the activity is started, so onPositionChanged
        // runs after initTitleBar and initView have finished here.
        viewModel.init(this);

        observeViewModel();
        loadHostScanner();

        initTitleBar();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cast relies on onCreate mapping source type 2 to LocalIdCardScanViewModel.
        // Monitoring here pairs with stopScan in onStop, so status is watched only while the
        // screen is visible.
        if (IdCardScanController.getInstance().getSourceType() == 2) {
            ((LocalIdCardScanViewModel) viewModel).monitorScannerStatus();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (IdCardScanController.getInstance().getSourceType() == 2) {
            ((LocalIdCardScanViewModel) viewModel).stopScan();
        }
    }

    private void onRefreshEvent(Integer commandCode) {
        updateTitleBar(currentPosition);
    }

    private void onReturnClicked(View view) {
        onBackPressed();
    }

    /**
     * Does not call super, so the ViewModel alone decides whether and how the screen closes.
     */
    @Override
    public void onBackPressed() {
        viewModel.onBackPressed();
    }
}
