/*
 * Turns a document into a PDF by sending a convert request to the document app and handing the Uri
 * it answers with to the caller's callback. Both public convert methods build a private Converter,
 * which holds the file and type and supplies the intent, the launch and the reading of the answer.
 */
package cn.norvavio.moffice.sdk.api.impl.convert;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import cn.norvavio.moffice.sdk.api.bean.Result;
import cn.norvavio.moffice.sdk.api.callback.ResultCallback;
import cn.norvavio.moffice.sdk.api.convert.PdfConvertApi;
import cn.norvavio.moffice.service.work.pdfconverter.PDFConverterService;

import com.xiaojinzi.component.anno.ServiceAnno;

import launch.IntentLauncher;
import wps.result.ActivityResultProcess;

/**
 * Converts through the document app: it gets the file and hands the PDF's Uri back.
 */
@ServiceAnno(value = PdfConvertApi.class, singleTon = true)
public class PdfConvertApiImpl implements PdfConvertApi {

    /**
     * Always throws, so callers must catch the exception and use the convertToPdf path instead.
     */
    @Override
    public PDFConverterService getPdfConverterService(Activity activity) throws Exception {
        throw new Exception("the PDF converter service runs inside the document app and is not bound here");
    }

    @Override
    public void convertToPdf(Activity activity, Uri fileUri, ResultCallback<Uri> callback) {
        // Passes a null type, so the request carries a null type extra.
        convertToPdf(activity, fileUri, null, callback);
    }

    @Override
    public void convertToPdf(Activity activity, Uri fileUri, String fileType, ResultCallback<Uri> callback) {
        new Converter(fileUri, fileType).start(activity, 257, callback);
    }

    private static final class Converter extends ActivityResultProcess<Uri> {
        private final Uri file;
        private final String type;

        Converter(Uri file, String type) {
            this.file = file;
            this.type = type;
        }

        @Override
        public Intent createIntent(Activity activity) {
            Intent intent = new Intent(IntentLauncher.ACTION_CONVERT_TO_PDF)
                    .putExtra(IntentLauncher.EXTRA_FILE, file)
                    .putExtra(IntentLauncher.EXTRA_TYPE, type);
            // Android applies an intent's URI-grant flags to its data and ClipData, not to plain
            // extras, so the Uri is also placed here for any such grant to reach it.
            intent.setClipData(ClipData.newRawUri(null, file));
            return intent;
        }

        @Override
        public Result execute(Activity activity, int requestCode) throws Exception {
            // Builds a fresh intent on each call rather than reusing one.
            return IntentLauncher.call(activity, createIntent(activity), requestCode);
        }

        @Override
        public void parseResult(Result result, Intent intent, ResultCallback resultCallback) {
            // The same Result object goes to readUri with the returned intent and then to the
            // callback.
            IntentLauncher.readUri(result, intent);
            resultCallback.onCallback(result);
        }
    }
}
