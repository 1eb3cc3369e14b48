/*
 * The three state switches a PDF container exposes: content, error and loading.
 */
package com.garrora.monkey.lib_sdk.module.module_pdf.customview;

public interface PdfMultiStateListener {

    void toContent();

    void toError();

    void toLoading();
}
