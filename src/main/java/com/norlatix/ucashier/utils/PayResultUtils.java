/*
 * Converts a payment result between two forms: a Bundle keyed "errcode"/"errDesc"/"result" and an
 * Intent keyed "code"/"message"/"result". It also maps a result code to one of three values.
 */
package com.norlatix.ucashier.utils;

import android.content.Intent;
import android.os.Bundle;

public class PayResultUtils {
    public static Intent toResultIntent(Bundle data) {
        // A null Bundle gives an Intent with no extras. For a non-null Bundle, missing keys fall
        // back to the Bundle defaults, which are 0 for the code and null for the strings.
        if(data == null) {
            return new Intent();
        }

        int code = data.getInt("errcode");
        String message = data.getString("errDesc");
        String result = data.getString("result");

        Intent resultIntent = new Intent();
        resultIntent.putExtra("code", code);
        resultIntent.putExtra("message", message);
        resultIntent.putExtra("result", result);
        return resultIntent;
    }

    public static Bundle buildResultBundle(int errCode, String errDesc, String result){
        Bundle bundle = new Bundle();
        bundle.putInt("errcode", errCode);
        bundle.putString("errDesc", errDesc);
        bundle.putString("result", result);

        return bundle;
    }

    /**
     * Only two codes are singled out. For example, 0 gives -1 and 2 gives 0, while 1, 5 or -3 all
     * give 1.
     */
    public static int mapResultCode(int code) {
        switch (code) {
            case 0:
                return -1;
            case 2:
                return 0;
            default:
                return 1;
        }
    }
}
