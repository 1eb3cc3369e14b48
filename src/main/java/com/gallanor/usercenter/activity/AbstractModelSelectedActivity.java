/*
 * Base screen that lists the plugin models from the plugin service in a vertical RecyclerView and
 * hands item taps to subclasses. onCreate inflates the layout first, then sets up the title bar
 * and the list. Subclasses supply the title through getPageTitle and act on taps in
 * onModelItemClick, reading pluginModels by position.
 */
package com.gallanor.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.mibase.adapter.ModelSelectedAdapter;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractModelSelectedActivity extends BaseActivity implements OnItemClickListener, View.OnClickListener {
    private RecyclerView recyclerView;

    /**
     * initView replaces this with the service's list, which also backs the adapter, so click
     * positions index into it directly.
     */
    protected List<PluginItemModel> pluginModels = new ArrayList<>();

    private ModelSelectedAdapter modelAdapter;

    /**
     * Requires setContentView to have run first, since every view here is looked up in the
     * inflated layout. The return button routes back through onClick.
     */
    private void initTitleBar(){
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = findViewById(R.id.title_bar_title);
        title.setText(getPageTitle());
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    private void initView(){
        recyclerView = findViewById(R.id.rv_model_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        pluginModels = RouterUtil.getPluginService().getPluginList();
        modelAdapter = new ModelSelectedAdapter(R.layout.user_layout_model_selected, pluginModels);
        recyclerView.setAdapter(modelAdapter);

        // The activity itself is the listener, so taps arrive in onItemClick and are passed on to
        // the subclass.
        modelAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's return button is handled, and it acts like the system back key.
        if (v.getId() == R.id.title_bar_return){
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar and initView, because their findViewById
        // calls would otherwise return null.
        setContentView(R.layout.user_activity_model_selected);
        initTitleBar();
        initView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onModelItemClick(adapter, view, position);
    }

    public abstract String getPageTitle();

    public abstract void onModelItemClick(BaseQuickAdapter adapter, View view, int position);

}
