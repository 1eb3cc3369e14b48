/*
 * Registers five service implementations for host "api-impl" on module creation and removes them
 * on destruction. onCreate calls the parent first, then passes each interface class to
 * ServiceManager.e with a SingletonCallable whose b builds the matching implementation. onDestroy
 * calls the parent, then ServiceManager.l for the same five interface classes. The two lists must
 * stay in step, or a binding would outlive the module.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import cn.norvavio.moffice.sdk.api.common.FileApi;
import cn.norvavio.moffice.sdk.api.common.FileManagerApi;
import cn.norvavio.moffice.sdk.api.common.SdkApplication;
import cn.norvavio.moffice.sdk.api.convert.PdfConvertApi;
import cn.norvavio.moffice.sdk.api.impl.FileApiImpl;
import cn.norvavio.moffice.sdk.api.impl.FileManagerApiImpl;
import cn.norvavio.moffice.sdk.api.impl.SdkApplicationImpl;
import cn.norvavio.moffice.sdk.api.impl.convert.PdfConvertApiImpl;
import cn.norvavio.moffice.sdk.api.impl.print.WpsPrintImpl;
import cn.norvavio.moffice.sdk.api.print.WpsPrint;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

@Keep
@ComponentGeneratedAnno
public final class Api_implServiceGenerated extends ModuleServiceImpl {


    @Override
    public String getHost() {
        // Same host string as the one reported by Api_implModuleAppGeneratedDefault.
        return "api-impl";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // The key is the interface class, and each call to b constructs a fresh FileApiImpl; any
        // reuse of instances is left to SingletonCallable and ServiceManager.
        ServiceManager.e(
                cn.norvavio.moffice.sdk.api.common.FileApi.class,
                new SingletonCallable<cn.norvavio.moffice.sdk.api.impl.FileApiImpl>() {
                    @Override
                    public cn.norvavio.moffice.sdk.api.impl.FileApiImpl b() {
                        return new cn.norvavio.moffice.sdk.api.impl.FileApiImpl();
                    }
                }
        );
        // The file manager interface is bound to its implementation in the same way.
        ServiceManager.e(
                cn.norvavio.moffice.sdk.api.common.FileManagerApi.class,
                new SingletonCallable<cn.norvavio.moffice.sdk.api.impl.FileManagerApiImpl>() {
                    @Override
                    public cn.norvavio.moffice.sdk.api.impl.FileManagerApiImpl b() {
                        return new cn.norvavio.moffice.sdk.api.impl.FileManagerApiImpl();
                    }
                }
        );
        // The SDK application interface gets its own implementation through the same pattern.
        ServiceManager.e(
                cn.norvavio.moffice.sdk.api.common.SdkApplication.class,
                new SingletonCallable<cn.norvavio.moffice.sdk.api.impl.SdkApplicationImpl>() {
                    @Override
                    public cn.norvavio.moffice.sdk.api.impl.SdkApplicationImpl b() {
                        return new cn.norvavio.moffice.sdk.api.impl.SdkApplicationImpl();
                    }
                }
        );
        // The PDF conversion interface maps to its implementation in the convert package.
        ServiceManager.e(
                cn.norvavio.moffice.sdk.api.convert.PdfConvertApi.class,
                new SingletonCallable<cn.norvavio.moffice.sdk.api.impl.convert.PdfConvertApiImpl>() {
                    @Override
                    public cn.norvavio.moffice.sdk.api.impl.convert.PdfConvertApiImpl b() {
                        return new cn.norvavio.moffice.sdk.api.impl.convert.PdfConvertApiImpl();
                    }
                }
        );
        // The print interface comes last; any service added here needs a matching ServiceManager.l
        // line in onDestroy.
        ServiceManager.e(
                cn.norvavio.moffice.sdk.api.print.WpsPrint.class,
                new SingletonCallable<cn.norvavio.moffice.sdk.api.impl.print.WpsPrintImpl>() {
                    @Override
                    public cn.norvavio.moffice.sdk.api.impl.print.WpsPrintImpl b() {
                        return new cn.norvavio.moffice.sdk.api.impl.print.WpsPrintImpl();
                    }
                }
        );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes by the same interface classes used as keys in onCreate, after the parent's
        // teardown has run.
        ServiceManager.l(cn.norvavio.moffice.sdk.api.common.FileApi.class);
        ServiceManager.l(cn.norvavio.moffice.sdk.api.common.FileManagerApi.class);
        ServiceManager.l(cn.norvavio.moffice.sdk.api.common.SdkApplication.class);
        ServiceManager.l(cn.norvavio.moffice.sdk.api.convert.PdfConvertApi.class);
        ServiceManager.l(cn.norvavio.moffice.sdk.api.print.WpsPrint.class);
    }

}
