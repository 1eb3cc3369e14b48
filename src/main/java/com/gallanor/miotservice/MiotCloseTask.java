package com.gallanor.miotservice;

import android.os.AsyncTask;

import com.lanvirel.api.MiotManager;

/**
 * Closes MiotManager off the main thread; the counterpart of MiotOpenTask.
 */
public class MiotCloseTask extends AsyncTask<Void, Void, Integer> {

    @Override
    protected Integer doInBackground(Void... voids) {
        return MiotManager.getInstance().close();
    }
}
