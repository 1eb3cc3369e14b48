/*
 * Java side of a JNI binding to the native pdfengine library, exposed as a lazily created
 * singleton. The static initializer loads the library when the class is first used. getInstance
 * creates the instance only if that load succeeded, so a missing library surfaces as a null return
 * rather than an exception. Canvas, page, drawing, font, text-measuring and document methods are
 * native. Beyond the singleton, the only Java logic is a drawImage overload that supplies a
 * default scale. The constants list base font names, text rendering modes, status codes and text
 * style bit flags.
 */
package com.pelrofen.pdfengine;

import android.content.Context;

public class PDF_Engine {
    /**
     * Set only by the static initializer. It stays false if loading threw UnsatisfiedLinkError.
     */
    private static boolean mInitialize;    // initialize successfully or not.
    public static PDF_Engine engine = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PDF_Engine() {
    }

    public static PDF_Engine getInstance() {
        // Static initialization runs before any static method, so mInitialize is settled before
        // this check. If the load failed, engine stays null and every call returns null.
        if (null == engine && mInitialize) {
            engine = new PDF_Engine();
        }
        return engine;
    }

    static {
        try {
            // Android maps the name to libpdfengine.so. Each native method below throws
            // UnsatisfiedLinkError when called unless this load succeeded.
            System.loadLibrary("pdfengine");
            mInitialize = true;
        } catch (UnsatisfiedLinkError e) {
            // so file not found.
            mInitialize = false;
            e.printStackTrace();
        }
    }

    public final static int LOG_NULL = 0;
    public final static int LOG_ERROR = 1;
    public final static int LOG_DEBUG = 2;

    public native int initEngine(Context context, String packageName,
                                 String key);


    public native String GenerateSignature(Context context, String packageName,
                                           String key);

    public native void setLogLevel(int level);

    /*
    * Description: 释放画布
    */
    public native void releaseCanvas();


    /**
     * The 14 standard PDF base font names.
     */
    public final static String BaseEmbededFonts[] = new String[]
            {"Courier", "Courier-Bold", "Courier-Oblique", "Courier-BoldOblique",
                    "Helvetica", "Helvetica-Bold", "Helvetica-Oblique",
                    "Helvetica-BoldOblique", "Times-Roman", "Times-Bold",
                    "Times-Italic", "Times-BoldItalic", "Symbol", "ZapfDingbats"};
    /**
     * Values 0 to 7 follow the PDF text rendering modes: 0 fill, 1 stroke, 2 fill then stroke, 3
     * invisible. Modes 4 to 7 add clipping to fill, stroke, fill and stroke, or clip only.
     */
    public final static int STROKE = 1;
    public final static int FILL = 0;
    public final static int INVISIBLE = 3;
    public final static int FILL_THEN_STROKE = 2;
    public final static int STROKE_CLIPPING = 5;
    public final static int FILL_CLIPPING = 4;
    public final static int FILL_STROKE_CLIPPING = 6;
    public final static int CLIPPING = 7;
    public final static int RENDERING_MODE_EOF = 8;

    public native int setPassword(String ownerPass, String userPass);

    public native int setProperties(String title, String author,
                                    String subject, String keywords, String creator, String language);


    /*
    * Description: 创建一个PDF画布
    */
    public native int createCanvas(Context context, String outputFile,
                                   float width, float height);


    /*
  * Description: 输出PDF文件
  */
    public native int save2PdfFile();


    /*
    * Description: 生成一页PDF页面
    */
    public native void newPage(float width, float height);

    public native void newPage();


    /*
  * Description: 设置PPI
  */
    public native void setPPI(float ppi);


    /*
   * Description: 设置绘图路径的颜色,形状的边线颜色
   */
    public native void setStrokeColor(int color);


    /*
* Description: 设置绘图内部颜色
*/
    public native void setFillColor(int color);

    /*
    * Description: 设置字体
    */
    public native int setFont(String fontName,
                              float fontsize);

    /*
  * Description: 设置字体渲染模式
  */
    public native void setTextRenderingMode(int mode);

    /*
 * Description: 设置绘图路径的宽度
 */
    public native void setLineWidth(float w);

    /*
* Description: 画一条线段
*/
    public native void drawLine(float x1, float y1, float x2, float y2);

    /*
* Description: 画矩形
*/
    public native void drawRect(float x, float y, float width, float height);


    /*
    * Description: 画图片
    */
    public void drawImage(String pImageFile, float rectX, float rectY,
                          float width, float height) {
        // Forwards to the native overload with a scale argument of 0.
        drawImage(pImageFile, rectX, rectY, width, height, 0);
    }


    public native void drawImage(String pImageFile, float rectX, float rectY,
                                 float width, float height, float scale);


    /*
* Description: 写文本
*/
    public native void drawText(String text, float x, float y,
                                float char_space, int rendering_mode);


    public native int getTrimStringNum(String oringinStr, float maxWidth);


    /*
* Description: 装载TTF字体文件
*/
    public native String loadFont(String ttFontPath, boolean isEmbed);


    /*
  * Description: 设置默认字体
  */
    public native int setDefaultFont(String ttfontPath);

    /*
    * Description: 添加注释
    */
    public native void addNote(String nodeStr, float x, float y, float width,
                               float height);

    /*
    * Description: 释放申请的内存
    */
    public native void releaseSImage(int sImg);


    /*
     * Description: 返回该字符的外包围盒
     */
    public native float[] getCharBox(char inChar);

    /*
     * Description: 获取字符宽度
     */
    public native float getCharWidth(char inChar);

    /*
     * Description: 获取字符高度
     */
    public native float getCharHeight(char inChar);

    /*
     * Description: 获取字符串宽度
     */
    public native float getStringWidth(String inputStr);

    /**
     * Status codes: 0 is success, and each failure is a distinct negative value from -1 to -5.
     */
    public final static int PDF_ERROR = -1;
    public final static int PDF_ERROR_FILE_ACCESS = -2;
    public final static int PDF_ERROR_FILE_FORMAT = -3;
    public final static int PDF_ERROR_NO_MEMORY = -4;
    public final static int PDF_ERROR_WRITE_ERROR = -5;
    public final static int PDF_SUCCESS = 0;
    public final static int TS_NORMAL = 0;
    /**
     * Text style flags occupy separate bits and combine with |. For example, TS_BOLD |
     * TS_UNDERLINE = 1 | 4 = 5, and TS_NORMAL is 0 with no bits set.
     */
    public final static int TS_BOLD = 0x1 << 0;
    public final static int TS_ITALIC = 0x1 << 1;
    public final static int TS_UNDERLINE = 0x1 << 2;


    /**
     * Overload of initEngine without the packageName argument taken by the three-parameter form.
     */
    public native int initEngine(Context context, String key);

}
