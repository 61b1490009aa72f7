/*
 * SurfaceView that draws through a RenderThread tied to the surface's lifetime. Each
 * surfaceCreated starts a fresh thread, and surfaceDestroyed clears its run flag and marks it
 * stopped. Those flags are set while holding lock, which is static and shared by every RenderView.
 * Subclasses supply the background and the per-frame render, which receives elapsed milliseconds.
 */
package app.ads.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** 在自己的 RenderThread 里逐帧绘制的 SurfaceView；子类实现背景与内容 */
public abstract class RenderView extends SurfaceView implements SurfaceHolder.Callback {
    public static final Object lock = new Object();
    public boolean shouldRender = true;
    private RenderThread renderThread;

    public RenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    protected abstract void doDrawBackground(Canvas canvas);

    protected abstract void render(Canvas canvas, long millisPassed);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        renderThread = new RenderThread(this);
        renderThread.setRun(true);
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (lock) {
            renderThread.setRun(false);
            renderThread.stopped = true;
        }
    }
}
