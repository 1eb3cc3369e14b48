/*
 * Shows a read-only profile card for one member. onCreateView reads a UserDisplayEntity from the
 * fragment arguments, and onViewCreated then binds its avatar, name, phone and email into the
 * inflated layout. The entity must be stored under the "intent_key_display_user_info" argument key
 * before the fragment is shown, because both callbacks dereference it directly.
 */
package com.gallanor.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.enterprise.BaseFragment;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.entity.UserDisplayEntity;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.log.LogUtils;

public class MemberInfoFragment extends BaseFragment {
    private ImageView avatarView;
    private ImageView nameArrow;
    private TextView nameView;
    private TextView phoneView;
    private ImageView phoneArrow;
    private TextView emailView;
    private ImageView emailArrow;

    private UserDisplayEntity userInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView runs before onViewCreated, so userInfo is already set when initViews reads
        // it.
        userInfo = getArguments().getParcelable("intent_key_display_user_info");
        LogUtils.d(userInfo.toString());

        // Inflated with no parent, so the root layout params of the layout are not resolved
        // against a container.
        return inflater.inflate(R.layout.enterprise_fragment_member_info, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(@NonNull View view) {
        avatarView = view.findViewById(R.id.iv_member_avatar);
        nameView = view.findViewById(R.id.tv_creator_name);
        nameArrow = view.findViewById(R.id.iv_mem_name_arrow);
        phoneView = view.findViewById(R.id.tv_creator_phone);
        phoneArrow = view.findViewById(R.id.iv_phone_arrow);
        emailView = view.findViewById(R.id.tv_creator_email);
        emailArrow = view.findViewById(R.id.iv_email_arrow);

        // The avatar is cropped to a circle, and ic_default_avatar shows while the image loads.
        ImageLoader.forFragment(this)
                .load(userInfo.getAvatar())
                .circleCrop()
                .placeholder(R.drawable.ic_default_avatar)
                .into(avatarView);
        nameView.setText(userInfo.getName());
        phoneView.setText(userInfo.getPhone());
        emailView.setText(userInfo.getEmail());

        // All three arrow icons are hidden, so the rows show values only and give no sign of being
        // tappable.
        nameArrow.setVisibility(View.GONE);
        phoneArrow.setVisibility(View.GONE);
        emailArrow.setVisibility(View.GONE);
    }
}
