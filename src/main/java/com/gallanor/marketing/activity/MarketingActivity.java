/*
 * Full-screen ad screen that shows the one marketing entry passed in its intent. onCreate hides
 * the system bars, binds the layout, hands the entry to MarketingViewMode and reports a view. It
 * then picks a video or image fragment and wires up the skip and redirect areas. The view model
 * drives the skip text, its timer and the skip and redirect actions; the activity only forwards
 * clicks and lifecycle events to it.
 */
package com.gallanor.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.comres.entity.marketing.MktEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.marketing.BaseActivity;
import com.gallanor.marketing.MktController;
import com.gallanor.marketing.databinding.MktActivityMarketingBinding;
import com.gallanor.marketing.fragment.ImageFragment;
import com.gallanor.marketing.fragment.VideoFragment;
import com.gallanor.marketing.vm.MarketingViewMode;

public class MarketingActivity extends BaseActivity {

    private MktActivityMarketingBinding binding;
    private MarketingViewMode viewModel;
    private static final String TAG = "MarketingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        binding = MktActivityMarketingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view model must exist before initData starts it. initView reads viewModel.mktEntity,
        // so it runs only after start has received the entry.
        initViewModel();
        initData();
        observeViewModel();
        initView();
    }

    private void hideSystemUi() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // On API 28 and above, the content may extend into the display cutout area.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Hides the status and navigation bars in sticky immersive mode and lays the content out
        // beneath them.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(flag);
    }


    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the view model's timer once the screen is destroyed.
        viewModel.timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first.
        viewModel.skipIfReady(this);
    }

    private void initView() {
        setFragmentContainer(binding.flFragmentLayout.getId());
        // Only the media type "video" selects VideoFragment; any other value shows ImageFragment.
        // The media type and background color must be non-null, and parseColor throws for a color
        // string it cannot read.
        if (viewModel.mktEntity.getMediaType().equals("video")) {
            addFragment(VideoFragment.class);
        } else {
            addFragment(ImageFragment.class);
        }
        changeFragment(0);
        binding.layoutShell.setBackgroundColor(Color.parseColor(viewModel.mktEntity.getBgColor()));

        int adVisibility = View.GONE;
        // The ad label shows only for the ad type "ad", and the click area shows only when an
        // Android redirect URL is set.
        if ("ad".equals(viewModel.mktEntity.getAdType())) {
            adVisibility = View.VISIBLE;
        }
        binding.tvAdvertise.setVisibility(adVisibility);
        binding.layoutSkip.setOnClickListener(new DelayedClickListener(this::onSkipClicked));

        int redirectVisibility = View.GONE;
        if (!TextUtils.isEmpty(viewModel.mktEntity.getRedirectUrlAndroid())) {
            redirectVisibility = View.VISIBLE;
        }
        binding.layoutClick.setVisibility(redirectVisibility);
        binding.layoutClick.setOnClickListener(new DelayedClickListener(this::onClickAdArea));
    }


    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(MarketingViewMode.class);
    }


    public static Intent createIntent(Context context, MktEntity mktEntity) {
        Intent intent = new Intent(context, MarketingActivity.class);
        // The entry travels as a Parcelable under the same key that initData reads back.
        intent.putExtra("MktEntity", mktEntity);
        return intent;
    }

    private void initData() {
        Intent intent = getIntent();
        MktEntity mktEntity = intent.getParcelableExtra("MktEntity");
        viewModel.start(this, mktEntity);
        // The extra must be non-null, since getId is called on it. Each creation of the screen
        // reports one "view".
        MktController.getInstance().reportViewCount(mktEntity.getId(), "view");
    }


    private void onSkipClicked(View view) {
        viewModel.skip(this);
    }

    private void onClickAdArea(View view){
        viewModel.onRedirectClick(this);
    }



    private void observeViewModel() {
        // Skip text updates from the view model reach tvSkip while this activity is at least
        // started.
        viewModel.skipText.observe(this, this::setSkipText);
    }

    private void setSkipText(String txt) {
        binding.tvSkip.setText(txt);
    }
}
