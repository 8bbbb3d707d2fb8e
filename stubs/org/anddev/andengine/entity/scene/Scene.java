/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The root of an entity tree: layers, touch areas, update handlers, a background and a child
 * scene. A scene with a camera (a HUD or a menu) lives in camera coordinates, any other in world
 * coordinates.
 */
public class Scene extends Entity {
	public interface ITouchArea {
		boolean contains(float pX, float pY);

		float getSceneX();

		float getSceneY();

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private RepeatingSpriteBackground mBackground;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mOnAreaTouchTraversalFrontToBack;
	private boolean mTouchAreaBindingEnabled;
	private ITouchArea mBoundTouchArea;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	protected Camera mCamera;

	public Scene(final int pLayerCount) {
		for(int i = 0; i < pLayerCount; i++) {
			this.attachChild(new Entity());
		}
	}

	public IEntity getLayer(final int pLayerIndex) {
		return this.getChild(pLayerIndex);
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void setBackground(final RepeatingSpriteBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** The last registered touch area, drawn on top, is asked first. */
	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalFrontToBack = true;
	}

	/** The area that takes a DOWN also gets the MOVE and UP that follow it. */
	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	/**
	 * Updates only its own handlers and its child scene in this stub, whereas AndEngine's Scene
	 * also updates its background and its attached entities.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mChildScene == null || !this.mChildSceneModalUpdate) {
			for(int i = 0; i < this.mUpdateHandlers.size(); i++) {
				this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
			}
		}
		if(this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Takes a touch in world coordinates; returns whether anything in this scene took it. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(this.mChildScene != null && (this.mChildScene.onSceneTouchEvent(pSceneTouchEvent) || this.mChildSceneModalTouch)) {
			return true;
		}
		final TouchEvent event = this.mCamera == null ? pSceneTouchEvent : new TouchEvent(pSceneTouchEvent.getAction(),
				pSceneTouchEvent.getX() - this.mCamera.getMinX(), pSceneTouchEvent.getY() - this.mCamera.getMinY(), pSceneTouchEvent.getMotionEvent());
		final int action = event.getAction();
		if(this.mBoundTouchArea != null && action != TouchEvent.ACTION_DOWN) {
			final ITouchArea boundTouchArea = this.mBoundTouchArea;
			if(action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
				this.mBoundTouchArea = null;
			}
			if(this.onAreaTouched(boundTouchArea, event)) {
				return true;
			}
		}
		final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>(this.mTouchAreas);
		for(int i = 0; i < touchAreas.size(); i++) {
			final ITouchArea touchArea = touchAreas.get(this.mOnAreaTouchTraversalFrontToBack ? touchAreas.size() - 1 - i : i);
			if(touchArea.contains(event.getX(), event.getY()) && this.onAreaTouched(touchArea, event)) {
				if(this.mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
					this.mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, event);
	}

	protected boolean onAreaTouched(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - pTouchArea.getSceneX(), pSceneTouchEvent.getY() - pTouchArea.getSceneY());
	}
}
