/*
 * Hosts a WebFragment for the URL passed in the "key_url" intent extra.
 */
package com.garrora.monkey.lib_sdk.study.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrora.monkey.lib_sdk.R

class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.monkey_sdk_act_web)
        val intent = getIntent()
        val url = intent.getStringExtra("key_url")
        // A missing or blank URL adds no fragment and leaves layoutContent empty; replace keeps
        // this fragment as the container's only content.
        if (!url.isNullOrBlank()) {
            val webFragment = WebFragment.newInstance(url)
            val manager = getSupportFragmentManager()
            val transaction = manager.beginTransaction()
            transaction.replace(R.id.layoutContent, webFragment)
            transaction.commit()
        }
    }
}
