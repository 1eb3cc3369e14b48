package com.gallanor.miotservice.account;

import android.os.AsyncTask;

import com.lanvirel.common.people.People;

/**
 * Turns the account tokens from sign-in into the IoT SDK's People, off the main thread. People
 * needs the account's user id, which only the account service's profile of the token holder
 * gives; no account service is part of this build (see the sign-in stand-in), so the handler
 * hears onFailed.
 */
public class XiaomiAccountGetPeopleInfoTask extends AsyncTask<Void, Void, People> {

    public interface Handler {
        void onSuccess(People people);

        void onFailed();
    }

    private final Handler handler;

    public XiaomiAccountGetPeopleInfoTask(String accessToken, String expiresIn, String macKey,
                                          String macAlgorithm, Handler handler) {
        this.handler = handler;
    }

    @Override
    protected People doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(People people) {
        if (people != null) {
            handler.onSuccess(people);
        } else {
            handler.onFailed();
        }
    }
}
