/*
 * Turns text typed into the input field into a QR code bitmap, drawn in the blue_highlight colour
 * with the ic_image bitmap as its logo, and shows it in an image view. Encoding runs only when the
 * create button is pressed.
 */
package com.gallanor.debug.activity.test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.gallanor.circledialog.view.ClearableEditText;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.BaseActivity;

public class TestCreateQRCodeActivity extends BaseActivity {
    private ClearableEditText inputContent;

    private TextView createQrCodeButton;

    private ImageView qrCodeImage;

    private void initView() {
        inputContent = findViewById(R.id.et_content);
        createQrCodeButton = findViewById(R.id.tv_create_qr_code);
        qrCodeImage = findViewById(R.id.iv_qr_code);

        createQrCodeButton.setOnClickListener(view -> generateQrCode());
    }

    /**
     * The input is trimmed first, so input made only of spaces counts as empty and shows a toast
     * instead of being encoded.
     */
    private void generateQrCode() {
        String content = inputContent.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入二维码内容");
        } else {
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_image);
            // syncEncodeQRCode works on the calling thread, here the UI thread, and returns the
            // bitmap directly. 1000 is the size passed to the encoder.
            Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(content,
                    1000,
                    getResources().getColor(R.color.blue_highlight),
                    logoBitmap
            );
            qrCodeImage.setImageBitmap(qrCodeBitmap);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_create_q_r_code);

        initView();
    }
}
