/*
 * Handles a failed QR decode on the scanner: hides the loading indicator, restarts scanning, then
 * shows an unrecognized-code message.
 */
package app.qrcode;

public final class ScanErrorRunnable implements Runnable {
    
    public final QrScanFragment scanner;

    @Override
    public final void run() {
        this.scanner.hideLoading();
        this.scanner.restartScan();
        this.scanner.showMessageDialog("无法识别二维码");
    }
    
    public ScanErrorRunnable(QrScanFragment scanner, String text) {
        super();
        this.scanner = scanner;
    }

}
