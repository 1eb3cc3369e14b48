/*
 * Wraps the native PDF engine for SDK callers. Engine setup and teardown go through recognizer
 * methods inherited from BaseSdk, and these are always invoked on the shared static instance
 * rather than on this. Each drawing call is forwarded unchanged to the PDF_Engine singleton.
 * PDF_Engine.getInstance() returns null when the native library failed to load, and in that case
 * every forwarding call here throws NullPointerException.
 */
package com.pelrofen.pdf.sdk;

import android.app.Application;
import android.content.Context;

import com.pelrofen.pdf.BaseSdk;
import com.pelrofen.pdfengine.PDF_Engine;

public class PdfConvertUtil extends BaseSdk {
    /**
     * Shared instance that initPDFEngine and releasePDFEngine act on, whichever PdfConvertUtil
     * object they are called through.
     */
    public static PdfConvertUtil vatInvoiceCardUtil = new PdfConvertUtil();

    /**
     * 初始化PDF引擎
     */
    public int initPDFEngine(Application application, String ss) {
        // Returns the inherited initRecognizer result code unchanged, and ss is passed straight
        // through.
        return vatInvoiceCardUtil.initRecognizer(application, ss);
    }

    public void releasePDFEngine() {
        vatInvoiceCardUtil.releaseRecognizer();
    }


    /*
     * Description: 创建一个PDF画布
     */
    public int createPDFCanvas(Context context, String outputFile,
                               float width, float height) {
        // Returns the native status code unchanged; PDF_Engine names 0 as PDF_SUCCESS and -1 to -5
        // as PDF_ERROR codes.
        return PDF_Engine.getInstance().createCanvas(context, outputFile, width, height);
    }
/*
 * Description: 输出PDF文件
 */

    public int save2PdfFile() {
        return PDF_Engine.getInstance().save2PdfFile();
    }

    /*
    * Description: 生成一页PDF页面
    */
    public void newPage(float width, float height) {
        PDF_Engine.getInstance().newPage(width, height);
    }


    /*
  * Description: 设置PPI
  */
    public void setPPI(float ppi) {
        PDF_Engine.getInstance().setPPI(ppi);
    }


    /*
   * Description: 设置绘图路径的颜色,形状的边线颜色
   */
    public void setStrokeColor(int color) {
        PDF_Engine.getInstance().setStrokeColor(color);
    }


    /*
* Description: 设置绘图内部颜色
*/
    public void setFillColor(int color) {
        PDF_Engine.getInstance().setFillColor(color);
    }

    /*
    * Description: 设置字体
    */
    public int setFont(String fontName,
                       float fontsize) {
        return PDF_Engine.getInstance().setFont(fontName, fontsize);
    }

    /*
  * Description: 设置字体渲染模式
  */
    public void setTextRenderingMode(int mode) {
        PDF_Engine.getInstance().setTextRenderingMode(mode);
    }

    /*
 * Description: 设置绘图路径的宽度
 */
    public void setLineWidth(float w) {
        PDF_Engine.getInstance().setLineWidth(w);
    }

    /*
* Description: 画一条线段
*/
    public void drawLine(float x1, float y1, float x2, float y2) {
        PDF_Engine.getInstance().drawLine(x1, y1, x2, y2);
    }


    /*
    * Description: 画图片
    */
    public void drawImage(String pImageFile, float rectX, float rectY,
                          float width, float height) {
        // Goes through the five-argument PDF_Engine overload, which passes a scale of 0 to the
        // native drawImage.
        PDF_Engine.getInstance().drawImage(pImageFile, rectX, rectY, width, height);
    }

    /*
* Description: 写文本
*/
    public void drawText(String text, float x, float y,
                         int rendering_mode) {
        // Character spacing is fixed at 0.0f, so callers that need spacing must call
        // PDF_Engine.drawText directly.
        PDF_Engine.getInstance().drawText(text, x, y, 0.0f, rendering_mode);
    }


}
