/*
 * Lets the user pick photos through PhotoPickForRNApi, with the app's temp directory set as the
 * sandbox path, and shows the resulting file paths in a three-column grid. A click builds the pick
 * entity and starts the picker with request code 1006. onActivityResult matches that code, then
 * passes the same entity and the pick result to PhotoPickForRNApi.compress. The compress callback
 * replaces the grid's contents with the returned paths.
 */
package com.gallanor.debug.activity.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.api.PhotoPickForRNApi;
import com.gallanor.comres.entity.arguments.PhotoPickForRNEntity;
import com.gallanor.comres.entity.result.PhotoPickForRNModuleResultEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.test.adapter.RNPickPhotoAdapter;
import com.gallanor.mibase.manager.ExternalPathManager;

import java.util.ArrayList;
import java.util.List;

public class TestRnActivity extends AppCompatActivity {
    private RecyclerView photoList;

    private Button pickPhotoButton;

    private RNPickPhotoAdapter photoAdapter;

    /**
     * This list is shared with the adapter. The compress callback clears and refills it in place
     * rather than replacing it.
     */
    private List<String> pathList = new ArrayList<>();

    private PhotoPickForRNEntity pickEntity;

    private void initView(){
        pickPhotoButton = findViewById(R.id.btn_pick_photo);
        photoList = findViewById(R.id.rv_photo_list);

        photoList.setLayoutManager(new GridLayoutManager(this, 3));

        photoAdapter = new RNPickPhotoAdapter(R.layout.item_pick_photo, pathList);
        photoList.setAdapter(photoAdapter);


        pickPhotoButton.setOnClickListener(view -> {
            // A new entity is built on each click and kept in the field, because onActivityResult
            // passes this same entity to compress.
            pickEntity = new PhotoPickForRNEntity();
            pickEntity.setSandBoxPath(ExternalPathManager.getInstance().getTmpDir());
            pickEntity.setFinish(true);

            PhotoPickForRNApi.photoPickForRN(this, pickEntity, 1006);
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so cancelled picks and results for other requests are skipped.
        // data is read only when they match.
        if (resultCode == RESULT_OK && requestCode == 1006) {
            PhotoPickModuleResultEntity pickResultEntity = data.getParcelableExtra("intent_key_module_result");
            PhotoPickForRNApi.compress(this, pickEntity, pickResultEntity, new PhotoPickForRNApi.PhotoPickForRNCallback() {
                @Override
                public void onResult(Activity activity, PhotoPickForRNModuleResultEntity resultEntity) {
                    // Clearing before addAll means a second pick replaces the shown paths instead
                    // of appending to them.
                    pathList.clear();
                    pathList.addAll(resultEntity.getPathList());
                    // The adapter is handed the list again and then told to redraw all of its
                    // rows.
                    photoAdapter.setNewData(pathList);
                    photoAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_rn);

        initView();
    }
}
