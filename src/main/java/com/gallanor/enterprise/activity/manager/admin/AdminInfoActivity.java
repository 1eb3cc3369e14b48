/*
 * Shows the current admin's details for an enterprise and offers a button to start handing the
 * admin role over. onCreate reads the enterprise from a parcelable intent extra before any view
 * setup. initFragments then builds a UserDisplayEntity from the creator's name, phone, email and
 * avatar and gives it to a MemberInfoFragment as arguments. The transfer button passes the same
 * enterprise object on to TransferAdminActivity.
 */
package com.gallanor.enterprise.activity.manager.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.entity.UserDisplayEntity;
import com.gallanor.enterprise.fragment.MemberInfoFragment;
import com.gallanor.foundation.listener.DelayedClickListener;

public class AdminInfoActivity extends BaseActivity implements View.OnClickListener {
    private EnterpriseInfoEntity enterpriseInfo;

    private TextView transferButton;
    private MemberInfoFragment memberFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_admin_info);

        // Must run first, because initFragments and the transfer click both read enterpriseInfo.
        loadEnterpriseInfo();
        initTitleBar();
        initView();
        initFragments();
    }

    /**
     * 接收传递过来的参数
     */
    private void loadEnterpriseInfo() {
        Intent intent = getIntent();
        enterpriseInfo = intent.getParcelableExtra("intent_key_enterprise_info");
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));

        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(getString(R.string.admin_information_title));
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        transferButton = findViewById(R.id.tv_transfer_admin);

        transferButton.setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * 初始化 碎片
     */
    private void initFragments() {
        setFragmentContainer(R.id.fragment_layout);

        // 添加成员信息碎片
        memberFragment = addFragment(MemberInfoFragment.class);
        // The admin shown here comes from the enterprise's creator fields.
        UserDisplayEntity entity = new UserDisplayEntity(enterpriseInfo.getCreator_name(), enterpriseInfo.getCreator_phone(),
                enterpriseInfo.getCreator_email(), enterpriseInfo.getAvatar());

        // 将 管理员信息 传递给 memberFragment
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_key_display_user_info", entity);
        // Arguments are attached right after addFragment and before changeFragment displays the
        // fragment.
        memberFragment.setArguments(bundle);

        // Index 0 selects the member fragment, the only one added in this method.
        changeFragment(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_transfer_admin) {
            Intent intent = new Intent(AdminInfoActivity.this, TransferAdminActivity.class);
            // Passes the same parcelable on under the same key that TransferAdminActivity reads
            // back in loadEnterpriseInfo.
            intent.putExtra("intent_key_enterprise_info", enterpriseInfo);
            startActivity(intent);
        }
    }
}
