/*
 * Binds the license verifier interface to the sign module's SignImpl when host "sign" is created,
 * through ServiceManager.e with a SingletonCallable whose b constructs a new SignImpl. On destroy,
 * it removes that binding by the same interface key.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import cn.norvavio.moffice.sdk.sign.SignImpl;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import license.callback.LicenseVerifier;

@Keep
@ComponentGeneratedAnno
public final class SignServiceGenerated extends ModuleServiceImpl {


    @Override
    public String getHost() {
        return "sign";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        ServiceManager.e(
                license.callback.LicenseVerifier.class,
                new SingletonCallable<cn.norvavio.moffice.sdk.sign.SignImpl>() {
                    @Override
                    public cn.norvavio.moffice.sdk.sign.SignImpl b() {
                        return new cn.norvavio.moffice.sdk.sign.SignImpl();
                    }
                }
        );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same key as registration, so the verifier binding is removed when the module is
        // destroyed.
        ServiceManager.l(license.callback.LicenseVerifier.class);
    }

}
