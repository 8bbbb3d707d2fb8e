/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Once started, updates itself on the main looper frame after frame with the real time elapsed:
 * the queued runnables, its update handlers, then the scene and the camera's HUD. Touches on the
 * surface reach the HUD first, then the scene.
 */
public class Engine {
	private static final long FRAME_MILLIS = 20;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;
	private long mMillisElapsedTotal;

	/**
	 * Ticks run on the Android main looper every 20 ms in this stub, whereas AndEngine's Engine
	 * runs its updates on an update thread of its own.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate(now - Engine.this.mLastTickMillis);
			Engine.this.mLastTickMillis = now;
			Engine.this.mHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public float getSecondsElapsedTotal() {
		return this.mMillisElapsedTotal / 1000f;
	}

	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, FRAME_MILLIS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	private void onUpdate(final long pMillisElapsed) {
		this.mMillisElapsedTotal += pMillisElapsed;
		final float secondsElapsed = pMillisElapsed / 1000f;
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for(final Runnable runnable : runnables) {
			runnable.run();
		}
		for(int i = 0; i < this.mUpdateHandlers.size(); i++) {
			this.mUpdateHandlers.get(i).onUpdate(secondsElapsed);
		}
		if(this.mScene != null) {
			this.mScene.onUpdate(secondsElapsed);
		}
		if(this.getCamera().getHUD() != null) {
			this.getCamera().getHUD().onUpdate(secondsElapsed);
		}
	}

	/** Turns a touch on the surface view into camera units and world coordinates and hands it on. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final Camera camera = this.getCamera();
		final MotionEvent surfaceMotionEvent = MotionEvent.obtain(pMotionEvent);
		surfaceMotionEvent.setLocation(pMotionEvent.getX() * camera.getWidth() / pView.getWidth(), pMotionEvent.getY() * camera.getHeight() / pView.getHeight());
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getAction(), camera.getMinX() + surfaceMotionEvent.getX(), camera.getMinY() + surfaceMotionEvent.getY(), surfaceMotionEvent);
		if(camera.getHUD() == null || !camera.getHUD().onSceneTouchEvent(touchEvent)) {
			if(this.mScene != null) {
				this.mScene.onSceneTouchEvent(touchEvent);
			}
		}
		return true;
	}
}
