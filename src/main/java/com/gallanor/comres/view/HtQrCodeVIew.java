/*
 * Decodes QR codes for a bingoogolapple QRCodeView, both from camera preview frames and from
 * bitmaps. setupReader creates the ZXing reader that processData uses for each frame, cropping to
 * the scan box when one exists. processData returns null whenever no code is found or its text is
 * empty. processBitmapData hands the bitmap to the library's synchronous decoder instead.
 */
package com.gallanor.comres.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanResult;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class HtQrCodeVIew extends QRCodeView {

    private QRCodeReader mQRCodeReader;

    public HtQrCodeVIew(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
    }

    public HtQrCodeVIew(Context context, AttributeSet attributeSet , int defStyleAttr) {
        super(context,attributeSet,defStyleAttr);
    }

    @Override
    protected void setupReader() {
        // processData decodes with this reader, so it must be set before any frame is processed.
        mQRCodeReader = new QRCodeReader();
    }

    /*
     * 扫描二维码
     * @param data   相机预览数据集 byte[]
     * @param width  相机宽度
     * @param height 相机高度
     * @param isRetry  是否重试
     *  */
    @Override
    protected ScanResult processData(byte[] data, int width, int height, boolean isRetry) {
        Result rawResult = null;
        try {
            // The scan box rectangle is requested for the frame height. A null rect makes the
            // whole frame the decode area.
            Rect rect = mScanBoxView.getScanBoxAreaRect(height);
            PlanarYUVLuminanceSource source = null;
            if(rect != null) {
                // 只识别扫描框内的区域
                source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
            }else{
                // 没有扫描框，识别整帧
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            }
            // Any decoding failure, including finding no code, is caught and leaves rawResult
            // null.
            rawResult =  mQRCodeReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The reader is reset after every attempt, successful or not, so no decoder state
            // carries into the next frame.
            mQRCodeReader.reset();
        }

        if(rawResult != null){
            String result = rawResult.getText();
            if (TextUtils.isEmpty(result)){
                return null;
            }else {
                return new ScanResult(result);
            }
        }else {
            return null;
        }
    }

    /* * 解码Bitmap二维码
     * @param bitmap  待解码的图片
     * */
    @Override
    protected ScanResult processBitmapData(Bitmap bitmap) {
        // Wraps the decoder's text directly, without the empty-text check that processData
        // applies.
        return new ScanResult(QRCodeDecoder.syncDecodeQRCode(bitmap));
    }
}
