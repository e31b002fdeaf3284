// Stands in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core): the camera preview that decodes
// QR codes. The camera is a device, so this is a plain view that draws the scan frame while spotting and
// passes a decoded text handed to onDecoded(...) to its delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        // No camera to open: spotting is what startSpotAndShowRect() turns on.
    }

    public void stopCamera() {
        spotting = false;
        invalidate();
    }

    public void startSpotAndShowRect() {
        spotting = true;
        invalidate();
    }

    public void closeFlashlight() {
        // No torch is ever lit here.
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * What the camera's decoder does on a hit: while spotting, stops spotting and hands the text to the
     * delegate. Returns whether it was handed on.
     */
    public boolean onDecoded(String result) {
        if (!spotting || delegate == null) {
            return false;
        }
        spotting = false;
        invalidate();
        delegate.onScanQRCodeSuccess(result);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (spotting) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, framePaint);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
