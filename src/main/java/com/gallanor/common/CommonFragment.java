/*
 * Base fragment that shows toasts through GallanorToast and exposes its host activity.
 */
package com.gallanor.common;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.toast.GallanorToast;

public class CommonFragment extends Fragment {

    /**
     * Same value as the request code in CommonActivity.
     */
    protected final int REQUEST_CODE_PERMISSION = 1007;

    /**
     * getString needs an attached context and throws IllegalStateException if the fragment is
     * detached.
     */
    public void showToast(int resStrId) {
        String resStr = getString(resStrId);
        showToast(resStr);
    }

    @SuppressLint("ShowToast")
    public void showToast(String msg) {
        GallanorToast.toast(msg);
    }

    /**
     * The activity this fragment is attached to; null before it is attached and after it is
     * detached.
     */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
