/*
 * Runs one level of a hidden-object game: a 480x320 camera scrolls over a larger background, and
 * the player taps ten object sprites listed on a HUD. onLoadResources loads every texture and
 * font, then onLoadScene places the sprites, fills objectNames in creation order and draws the HUD
 * list from that order. Each tap goes through találat, which records the name once, strikes its
 * row on the HUD and removes the sprite on the update thread. A half-second timer updates the
 * clock and, once every name is found, stores at least level 4 in save.dat and shows a "Next
 * Level" menu that starts Level5.
 */
package hu.cyderix.hiddenobject3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Level4 extends BaseGameActivity implements
		ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener,
		MenuScene.IOnMenuItemClickListener {
	/**
	 * The camera shows this 480x320 window of the level; the same size sets the aspect ratio kept
	 * by RatioResolutionPolicy.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;
	private Texture mFontTexture;
	private Texture mFontTexture2;

	private Font mFont;
	private Font mFont2;

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;
	private Texture mSprite1Texture;
	private TextureRegion mSprite1TextureRegion;
	private Texture mSprite2Texture;
	private TextureRegion mSprite2TextureRegion;
	private Texture mSprite3Texture;
	private TextureRegion mSprite3TextureRegion;
	private Texture mSprite4Texture;
	private TextureRegion mSprite4TextureRegion;
	private Texture mSprite5Texture;
	private TextureRegion mSprite5TextureRegion;
	private Texture mSprite6Texture;
	private TextureRegion mSprite6TextureRegion;
	private Texture mSprite7Texture;
	private TextureRegion mSprite7TextureRegion;
	private Texture mSprite8Texture;
	private TextureRegion mSprite8TextureRegion;
	private Texture mSprite9Texture;
	private TextureRegion mSprite9TextureRegion;
	private Texture mSprite10Texture;
	private TextureRegion mSprite10TextureRegion;
	private ZoomCamera mCamera;
	private int nextLevel;

	private Sprite sprite1;
	private Sprite sprite2;
	private Sprite sprite3;
	private Sprite sprite4;
	private Sprite sprite5;
	private Sprite sprite6;
	private Sprite sprite7;
	private Sprite sprite8;
	private Sprite sprite9;
	private Sprite sprite10;

	/**
	 * Layer index used for the objects; with the two-layer scene built in onLoadScene it is also
	 * the layer that getLastChild returns, so the background shares it.
	 */
	static final int LAYER_OBJECTS = 1;
	private Scene scene;
	private HUD hud;
	private ChangeableText timeText;
	private AdView adView;

	private SurfaceScrollDetector mScrollDetector;
	private static final String TAG = "AndEngineTest";

	protected MenuScene mMenuScene;

	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;

	protected static final int MENU_NEXTLEVEL = 0;

	/**
	 * Private app file holding a single int, written by saveNextLevel.
	 */
	private final String FILENAME = "save.dat";
	/**
	 * Names in sprite creation order; a name's index is also its HUD row, used by createTexts and
	 * createLine.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	/**
	 * Names tapped so far, each held once; the level is complete when its size equals that of
	 * objectNames.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);

	@Override
	protected void onSetContentView() {
		// A RelativeLayout stacks the ad banner over the game surface, which is centred in the
		// screen.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adView.loadAd(new AdRequest());

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Starts from the surface view's params but then sets width and height to WRAP_CONTENT, so
		// the banner keeps its own size in the top-right corner.
		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(adView, adViewLayoutParams);
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public Engine onLoadEngine() {
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Bounds are minX 0, maxX 840, minY 0, maxY 480; with bounds enabled, scrolling clamps the
		// view inside this rectangle.
		mCamera.setBounds(0, 840, 0, 480);
		mCamera.setBoundsEnabled(true);

		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		// Default bold system font at size 16 in black, used for the clock, the object list and
		// the strike-through geometry.
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		this.mFontTexture2 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The second font is read from assets/font/Plok.ttf at size 24 in white and is used only
		// by the "Next Level" menu item.
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this,
				"Plok.ttf", 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		this.mEngine.getFontManager().loadFont(this.mFont2);

		this.mMenuTexture = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(
				this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		this.mSprite1Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite1Texture, this, "gfx/4Boots.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);

		this.mSprite2Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite2Texture, this, "gfx/4Pigeon.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);

		this.mSprite3Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite3Texture, this, "gfx/4sponge.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);

		this.mSprite4Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite4Texture, this, "gfx/4Lipstick.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);

		this.mSprite5Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite5Texture, this, "gfx/4wall_clock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);

		this.mSprite6Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite6Texture, this, "gfx/4cigarettethread.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);

		this.mSprite7Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite7Texture, this, "gfx/4LapTop.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);

		this.mSprite8Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite8Texture, this, "gfx/4ipod.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);

		this.mSprite9Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite9Texture, this, "gfx/4ruler.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);

		this.mSprite10Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite10Texture, this, "gfx/4apple.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);

		// The background needs the 1024x512 texture because it is larger than the camera and is
		// scrolled across.
		this.mBackgroundTexture = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBackgroundTexture, this, "gfx/lvl4.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);

	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Two layers; the background is attached to the last one before the sprites, so it is
		// drawn beneath them.
		this.scene = new Scene(2);

		// Touch areas are tested from the front, so a sprite added later wins over one it
		// overlaps.
		this.scene.setOnAreaTouchTraversalFrontToBack();
		mScrollDetector = new SurfaceScrollDetector(this);

		mScrollDetector.setEnabled(true);

		// Background placed at x=120, so the first 120 pixels of the level to its left stay empty.
		Sprite background = new Sprite(120, 0, mBackgroundTextureRegion);

		scene.getLastChild().attachChild(background);

		// Must run before createTexts, which iterates objectNames to build the list rows.
		createSprites();

		scene.setOnSceneTouchListener(this);
		// With binding on, move and up events go to the area that got the down event.
		scene.setTouchAreaBindingEnabled(true);
		

		this.hud = new HUD();
		Sprite menu = new Sprite(0, 0, this.mMenuTextureRegion);
		hud.attachChild(menu);
		
		// The last argument caps the text at 5 characters, enough for the mm:ss form.
		timeText = new ChangeableText(5, 10, this.mFont, "00:00", 5);

		hud.attachChild(this.timeText);
		
		createTexts();

		mCamera.setHUD(hud);
		
		
		
		// Fires every 0.5 seconds and repeats; it is registered on the scene, so it stops when a
		// modal child scene halts the scene's updates.
		scene.registerUpdateHandler(new TimerHandler(0.5f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						
						String t="";
								
						// Total engine seconds split into minutes and seconds, each padded to two
						// digits; for example 125 gives m=2, s=5 and the text "02:05".
						int s = (int) mEngine.getSecondsElapsedTotal();
						int m = s/60;
						s = s%60;
						if (m<10) t+="0"; 
						t+=String.valueOf(m)+":";
						if (s<10) t+="0";
						t+=String.valueOf(s);
						timeText.setText(t);
						
						if (foundObjects.size()==objectNames.size()){
							saveNextLevel();
							mMenuScene = createMenuScene();
					        // The flags make the menu modal for update and touch but not draw, so
					        // the level stays visible while its timer and touches stop.
					        scene.setChildScene(mMenuScene, false, true, true);
						}
					}
				}));
		return scene;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		// The offset is negated so the view moves with the finger; the camera bounds clamp the
		// result.
		mCamera.offsetCenter(-pDistanceX, -pDistanceY);

		Log.d(TAG, "Scroll " + "{x:" + pDistanceX + ", y: " + pDistanceY + "}");
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Every scene touch goes to the scroll detector, which calls onScroll on drags; returning
		// true marks the event as handled.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	@SuppressWarnings("deprecation")
	private void createSprites() {
		// Each sprite reports its own name to találat when touched and returns true so the touch
		// is consumed; the same name string is added to objectNames next, so both must match for
		// indexOf in találat.
		this.sprite1 = new Sprite(193, 352, this.mSprite1TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x,
					float y) {
				találat("boots", this);
				return true;
			}
		};
		objectNames.add("boots");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		// Registration makes the sprite a touch area; removeObject later unregisters it.
		scene.registerTouchArea(sprite1);

		this.sprite2 = new Sprite(480, 39, this.mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x,
					float y) {
				találat("pigeon", this);
				return true;
			}
		};
		objectNames.add("pigeon");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		scene.registerTouchArea(sprite2);

		this.sprite3 = new Sprite(513, 194, this.mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x,
					float y) {
				találat("sponge", this);
				return true;
			}
		};
		objectNames.add("sponge");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		scene.registerTouchArea(sprite3);

		this.sprite4 = new Sprite(716, 334, this.mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x,
					float y) {
				találat("lipstick", this);
				return true;
			}
		};
		objectNames.add("lipstick");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		scene.registerTouchArea(sprite4);

		this.sprite5 = new Sprite(756, 56, this.mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x,
					float y) {
				találat("clock", this);
				return true;
			}
		};
		objectNames.add("clock");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		scene.registerTouchArea(sprite5);

		this.sprite6 = new Sprite(457, 291, this.mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x,
					float y) {
				találat("cigarette", this);
				return true;
			}
		};
		objectNames.add("cigarette");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		scene.registerTouchArea(sprite6);

		// The notebook uses the 64x64 texture loaded for it, unlike the other 32x32 items.
		this.sprite7 = new Sprite(331, 199, this.mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x,
					float y) {
				találat("notebook", this);
				return true;
			}
		};
		objectNames.add("notebook");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		scene.registerTouchArea(sprite7);

		this.sprite8 = new Sprite(743, 413, this.mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x,
					float y) {
				találat("MP3 player", this);
				return true;
			}
		};
		objectNames.add("MP3 player");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		scene.registerTouchArea(sprite8);

		this.sprite9 = new Sprite(648, 258, this.mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x,
					float y) {
				találat("ruler", this);
				return true;
			}
		};
		objectNames.add("ruler");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		scene.registerTouchArea(sprite9);

		this.sprite10 = new Sprite(569, 222, this.mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x,
					float y) {
				találat("apple", this);
				return true;
			}
		};
		objectNames.add("apple");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		scene.registerTouchArea(sprite10);
	}

	/**
	 * The contains check keeps repeated taps from adding a name twice or drawing a second line;
	 * the sprite is removed in both cases.
	 */
	private void találat(String objectName, Sprite sprite) {
		if (!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);
			createLine(objectNames.indexOf(objectName));
		}
		removeObject(sprite);
	}

	// strikes through the n-th entry of the object list on the HUD
	private void createLine(int n) {
		Line l = new Line(5, ((n+1)*(mFont.getLineHeight() + 2))+50-mFont.getLineHeight()/2, 115, ((n+1)*(mFont.getLineHeight() + 2))+50-mFont.getLineHeight()/2, 3 );
		l.setColor(1, 0, 0);
		this.hud.attachChild(l);
		
	}

	/**
	 * One HUD text per name, each row h+2 pixels below the last from y=50; with h=20 the rows
	 * start at 50, 72, 94 and so on.
	 */
	private void createTexts() {
		Text t;
		for (int i=0; i<this.objectNames.size(); i++){
			t = new Text(5, (i*(mFont.getLineHeight() + 2))+50, this.mFont, objectNames.get(i));
			this.hud.attachChild(t);
		}
		
	}
	
	/**
	 * The detach and unregister are posted to the update thread, so the scene's child and
	 * touch-area lists are not changed while the touch that caused the call is being handled.
	 */
	protected void removeObject(final Sprite removable) {
		this.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);

			}
		});

	}

	
	/**
	 * Reads the stored level, keeping 0 if the file is missing or unreadable, then writes back the
	 * larger of it and 4: stored 2 becomes 4, stored 6 stays 6, and no file gives 4. Failures on
	 * write are swallowed, so the call never throws.
	 */
	public void saveNextLevel ()
		{
			int i=0;
			//read old
			try {
				FileInputStream fis = openFileInput(FILENAME);
				DataInputStream is = new DataInputStream(fis);
				try {
					i = is.readInt();
				} finally {
					is.close();
				}
			} catch (FileNotFoundException e) {
				
			} catch (ObjectStreamException e) {
				
			} catch (IOException e) {
					
			}
			// write new
			try {
				FileOutputStream fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
				DataOutputStream os = new DataOutputStream(fos);
				// Never lowers the stored value, so finishing this level after a later one keeps
				// the higher number.
				i = (i<4)?4:i;
				try {
					os.writeInt(i);
				} finally {
					os.close();
				}
				fos.close();
				
			} catch (FileNotFoundException e) {
				
			} catch (IOException e) {
							
			}
			
			
		}
	
	/**
	 * Builds a one-item menu over the camera with no background, so the level shows behind it.
	 */
	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(mCamera);

		// The decorator colours the item red while selected and white otherwise.
		final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2,"Next Level"), 1, 0,0,1,1,1);
		newGameMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		menuScene.buildAnimations();

		
		menuScene.setBackgroundEnabled(false);

		// Centres the item horizontally on x=300 at y=160, using the text width in the menu font.
		newGameMenuItem.setPosition(300-(this.mFont2.getStringWidth("Next Level")/2) , 160);

		menuScene.addMenuItem(newGameMenuItem);
		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// The next activity is named by class string, so a rename of Level5 is not caught at
		// compile time; finish removes this level from the back stack first.
		switch (pMenuItem.getID()) {
		case MENU_NEXTLEVEL:
			finish();
			Intent intent = new Intent();
			intent.setClassName("hu.cyderix.hiddenobject3",
					"hu.cyderix.hiddenobject3.Level5");

			startActivity(intent);
			return true;
		
		}
		return false;
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Back returns to LevelsMenu by class name instead of the previous activity; other keys
		// keep the default handling.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			
			
			finish();
			Intent intent = new Intent();
			intent.setClassName("hu.cyderix.hiddenobject3",
					"hu.cyderix.hiddenobject3.LevelsMenu");

			startActivity(intent);
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}


}
