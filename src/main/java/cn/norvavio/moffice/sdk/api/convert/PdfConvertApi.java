package cn.norvavio.moffice.sdk.api.convert;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.Keep;

import cn.norvavio.moffice.sdk.api.callback.ResultCallback;
import cn.norvavio.moffice.service.work.pdfconverter.PDFConverterService;

/**
 * pdf转换类型公开接口
 *
 */
@Keep
public interface PdfConvertApi {

    /**
     * 获取PDF转换服务。
     * @return 返回转换服务
     */
    PDFConverterService getPdfConverterService(Activity activity) throws Exception;


    /**
     * 通过输入源文件uri以及callback，实现文件到PDF转换。
     */
    void convertToPdf(Activity activity, Uri fileUri, ResultCallback<Uri> callback);


    /**
     * 通过输入源文件uri、fileType以及callback，实现文件到PDF转换。
     */
    void convertToPdf(Activity activity, Uri fileUri, String fileType, ResultCallback<Uri> callback);
}
