// Stand-in for RxPermissions (jcenter/JitPack, served by no registry). Asks the system for
// runtime permissions through a headless fragment of the activity and emits the answers: request
// emits whether all were granted, requestEach one Permission per name.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions much as the library does, but with no check for permissions revoked by
 * policy and no rule against an empty request: requestEach with no names completes empty and
 * request emits true, where the library throws IllegalArgumentException.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsFragment";
    private final FragmentActivity activity;

    /** The activity must be a FragmentActivity, which hosts the request fragment. */
    public RxPermissions(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<String> missing = new ArrayList<>();
        List<Permission> granted = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                granted.add(new Permission(name, true, false));
            } else {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            return Observable.fromIterable(granted);
        }
        // Names already granted come first here, then the asked ones in the order the system
        // answers them, whereas the library keeps the order of the arguments.
        return Observable.fromIterable(granted).concatWith(askFragment().ask(missing));
    }

    private AskFragment askFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        AskFragment fragment = (AskFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new AskFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class AskFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Permission> answers;

        Observable<Permission> ask(List<String> names) {
            answers = PublishSubject.create();
            requestPermissions(names.toArray(new String[0]), REQUEST_CODE);
            return answers.take(names.size());
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names,
                @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || answers == null) {
                return;
            }
            for (int i = 0; i < names.length; i++) {
                answers.onNext(new Permission(names[i], results[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(names[i])));
            }
        }
    }
}
