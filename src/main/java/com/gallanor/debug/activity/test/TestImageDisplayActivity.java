/*
 * Lists the image Uris from a photo pick result in a vertical RecyclerView. readPickResult must
 * run before initView, because the adapter is built from uriList, which stays null until the pick
 * result is read.
 */
package com.gallanor.debug.activity.test;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.BaseActivity;
import com.gallanor.debug.activity.test.adapter.ImageDisplayAdapter;

import java.util.List;

@Route(path= "/debug/activity/test/TestImageDisplayActivity")
public class TestImageDisplayActivity extends BaseActivity {
    private List<Uri> uriList;
    private RecyclerView imageList;
    private ImageDisplayAdapter imageAdapter;

    private PhotoPickModuleResultEntity pickResult;

    private void initView() {
        imageList = findViewById(R.id.rv_image_display);

        imageList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the uriList reference read from the pick result. Each row comes
        // from item_image_display.
        imageAdapter = new ImageDisplayAdapter(R.layout.item_image_display, uriList);
        imageList.setAdapter(imageAdapter);
    }

    private void readPickResult() {
        Intent intent = getIntent();
        // Uses the same extra key that ScanResultDisplayActivity reads. The entity must be
        // present, because getUriList is called on it on the next line.
        pickResult = intent.getParcelableExtra("intent_key_module_result");
        uriList = pickResult.getUriList();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_image_display);

        readPickResult();

        initView();
    }
}
