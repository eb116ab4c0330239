package com.calrelin.merchants.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 扫取货码：相机预览帧交给 zxing 解码，解出后以 RESULT_OK 返回，文字在 "SCAN_RESULT"
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private Camera.Size previewSize;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    /**
     * 一次只解一帧，解码时到来的帧直接丢弃
     */
    private final AtomicBoolean decoding = new AtomicBoolean(false);
    private boolean found;

    @Override
    protected void initView() {
        setTitle("扫一扫");
    }

    @Override
    protected void initDatas() {
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            previewSize = parameters.getPreviewSize();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            toast("无法打开相机，请检查拍照权限");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (found || data == null || !decoding.compareAndSet(false, true)) {
            return;
        }
        int width = previewSize.width;
        int height = previewSize.height;
        decodeExecutor.execute(() -> {
            String text = decode(data, width, height);
            decoding.set(false);
            if (text != null) {
                runOnUiThread(() -> onDecoded(text));
            }
        });
    }

    /**
     * 预览帧为 NV21，前 width*height 字节即亮度；解不出时返回 null
     */
    private String decode(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        if (found || isFinishing()) {
            return;
        }
        found = true;
        setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_capture;
    }
}
