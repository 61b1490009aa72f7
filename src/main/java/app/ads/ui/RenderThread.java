/*
 * Background drawing loop for a RenderView surface that runs about every 16 ms. On each pass it
 * takes the shared RenderView.lock and blocks there while paused. When running, it locks the
 * canvas, draws the background, draws the frame with the time elapsed since the loop began if the
 * view's shouldRender is set, and posts the canvas. The view is held through a weak reference, so
 * once it or its holder is gone the loop clears running and keeps idling until stopped is set.
 */
package app.ads.ui;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

import decoder.StringDecoder;

class RenderThread extends Thread {
    boolean running = false;
    boolean stopped = false;
    boolean paused = false;

    private static final long FRAME_INTERVAL_MS = 16;  // 16ms = 60fps

    private WeakReference<RenderView> renderViewRef;

    public RenderThread(RenderView renderView) {
        super(StringDecoder.decodePayload(""));
        renderViewRef = new WeakReference<>(renderView);
    }

    private SurfaceHolder getSurfaceHolder() {
        return this.getRenderView() != null ? this.getRenderView().getHolder() : null;
    }

    private RenderView getRenderView() {
        return renderViewRef.get();
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        while (!stopped) {
            synchronized (RenderView.lock) {
                // wait releases the lock while it blocks, and paused is checked again after each
                // wake-up, so the loop resumes only once paused has been cleared and the lock has
                // been notified.
                while (paused) {
                    try {
                        RenderView.lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (running) {
                    if (this.getSurfaceHolder() != null && this.getRenderView() != null) {
                        Canvas canvas = this.getSurfaceHolder().lockCanvas();
                        if (canvas != null) {
                            this.getRenderView().doDrawBackground(canvas);
                            if (this.getRenderView().shouldRender) {
                                // The elapsed time is counted from the start of run; for example,
                                // a frame drawn 1000 ms into the loop receives 1000.
                                this.getRenderView().render(canvas, System.currentTimeMillis() - startTime);
                            }
                            this.getSurfaceHolder().unlockCanvasAndPost(canvas);
                        }
                    } else {
                        this.running = false;
                    }
                }
            }

            try {
                // The sleep happens outside the synchronized block, so other threads can take
                // RenderView.lock between frames.
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param running the running to set
     */
    public void setRun(boolean running) {
        this.running = running;
    }
}
