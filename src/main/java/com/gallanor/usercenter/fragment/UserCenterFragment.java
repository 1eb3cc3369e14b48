/*
 * The Me tab. onCreateView inflates the view binding, and onViewCreated sends every entry row to
 * one shared listener, which onClick dispatches by view id. onResume refreshes the user card from
 * AccountManager and asks UserCenterUtils for the document count, posting the answer to the view.
 * When the tab is shown again after being hidden, onHiddenChanged refreshes only the user card.
 * Destinations open either by activity class or by ARouter path.
 */
package com.gallanor.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common.CommonFragment;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.usercenter.R;
import com.gallanor.usercenter.activity.ConsumablesActivity;
import com.gallanor.usercenter.activity.FaqActivity;
import com.gallanor.usercenter.activity.SettingActivity;
import com.gallanor.usercenter.activity.UserInfoActivity;
import com.gallanor.usercenter.databinding.UserFragmentUserCenterBinding;
import com.gallanor.usercenter.utils.MarketDetailsUtils;
import com.gallanor.usercenter.utils.UserCenterUtils;
import com.gallanor.usercenter.utils.UserWebUtils;

/**
 * The Me tab: the signed-in user's card, the count of new documents, and the entries to the
 * profile, member centre, devices, documents, sharing, shop, help, rating, settings and teams.
 */
public class UserCenterFragment extends CommonFragment implements View.OnClickListener {
    /**
     * Set in onCreateView; every later callback in this fragment reads views through it.
     */
    private UserFragmentUserCenterBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UserFragmentUserCenterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One DelayedClickListener wrapping this fragment serves all entries, so every tap ends in
        // onClick.
        DelayedClickListener listener = new DelayedClickListener(this);
        for (View entry : new View[]{binding.llUserInfo, binding.llUserMemberCenter, binding.llUserMyDevice,
                binding.llUserMyDoc, binding.llUserShareDevice, binding.llUserShop, binding.llUserFaq,
                binding.llUserRate, binding.llUserSetting, binding.llTeamManage, binding.llDevDebug}) {
            entry.setOnClickListener(listener);
        }
        // The debug row always has the listener but is visible only while
        // ApplicationKt.isAppDebug() is true.
        binding.llDevDebug.setVisibility(ApplicationKt.isAppDebug() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
        // Runs on every resume, so the badge catches documents that arrived while the tab was
        // away.
        UserCenterUtils.fetchTotalCount(count -> {
            // View.post runs the update on the main thread, where views may be changed.
            binding.getRoot().post(() -> {
                // The badge shows only for a count above zero: 3 shows "3", while 0 hides it. Its
                // text is set either way.
                binding.tvDocUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                binding.tvDocUnreadCount.setText(String.valueOf(count));
            });
            // The callback needs a return value, and null is returned.
            return null;
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the user card refreshes here; the document count is fetched again only in onResume.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        MiUserInfoEntity user = AccountManager.getUserInfo();
        // With no user, the card keeps whatever it showed before.
        if (user == null) {
            return;
        }
        // The nickname is preferred; the username is used when the nickname is null or empty.
        binding.tvUserName.setText(TextUtils.isEmpty(user.getNick_name()) ? user.getUsername() : user.getNick_name());
        binding.tvAccount.setText(user.getId());
        // The default avatar shows while loading and when the avatar cannot be loaded.
        ImageLoader.with(getContext())
                .load(user.getAvatar())
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .into(binding.ivUserAvatar);
    }

    private void openWeb(String url) {
        // The WebViewActivity route reads the page address from the "intent_key_web_url" extra.
        ARouter.getInstance().build("/mibase/activity/WebViewActivity").withString("intent_key_web_url", url).navigation();
    }

    @Override
    public void onClick(View view) {
        // Ids that match no branch, such as views without this listener, are ignored.
        int id = view.getId();
        if (id == R.id.ll_user_info) {
            // requireActivity throws if the fragment is detached; taps only arrive while its view
            // is shown.
            startActivity(new Intent(requireActivity(), UserInfoActivity.class));
        } else if (id == R.id.ll_user_member_center) {
            openWeb(UserWebUtils.buildDefaultUserCenterUrl());
        } else if (id == R.id.ll_user_my_device) {
            ARouter.getInstance().build("/device_manager/DeviceListActivity").navigation();
        } else if (id == R.id.ll_user_my_doc) {
            // My documents opens through the DocPickService, not by a route path.
            RouterUtil.getDocPickService().openMyDocumentType();
        } else if (id == R.id.ll_user_share_device) {
            ARouter.getInstance().build("/deviceshare/activity/ShareDeviceListActivity").navigation();
        } else if (id == R.id.ll_user_shop) {
            startActivity(new Intent(requireActivity(), ConsumablesActivity.class));
        } else if (id == R.id.ll_user_faq) {
            // The FAQ address is the MiHome service's base web URL with "/help/mi-print/faq"
            // appended.
            startActivity(new Intent(requireActivity(), FaqActivity.class)
                    .putExtra("intent_key_web_url", RouterUtil.getMiHomeService().getBaseWebUrl() + "/help/mi-print/faq"));
        } else if (id == R.id.ll_user_rate) {
            // Rating hands the activity to MarketDetailsUtils, which opens the app market.
            MarketDetailsUtils.openAppMarket(requireActivity());
        } else if (id == R.id.ll_user_setting) {
            startActivity(SettingActivity.newIntent(requireActivity()));
        } else if (id == R.id.ll_team_manage) {
            ARouter.getInstance().build("/enterprise/TeamListActivity").navigation();
        } else if (id == R.id.ll_dev_debug) {
            ARouter.getInstance().build("/midebug/activity/DebugActivity").navigation();
        }
    }
}
