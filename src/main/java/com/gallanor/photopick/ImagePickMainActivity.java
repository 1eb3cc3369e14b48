/*
 * Shows the pp_activity_image_pick_main layout when created and adds no other behaviour.
 */
package com.gallanor.photopick;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ImagePickMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pp_activity_image_pick_main);
    }
}
