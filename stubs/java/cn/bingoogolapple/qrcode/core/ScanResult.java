// Stand-in for BGAQRCode's ScanResult (library not served): the decoded text of one frame.
package cn.bingoogolapple.qrcode.core;

public class ScanResult {
    public final String result;

    public ScanResult(String result) {
        this.result = result;
    }
}
