/*
 * Runs one hidden-object level: a scrollable background holds ten tappable sprites, and a heads-up
 * list names them with a running clock. The engine calls onLoadEngine, onLoadResources and
 * onLoadScene in turn, so textures and fonts exist before the scene and sprites that use them are
 * built. A tap on a sprite goes through találat, which records the name in foundObjects, strikes
 * its HUD row and detaches the sprite. A half-second timer refreshes the clock and, once all ten
 * names are found, stores progress in a private file and shows a menu that starts the next level.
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

/**
 * Acts as its own scroll, scene-touch and menu-click listener, so all input for the level is
 * handled by the methods below.
 */
public class Level1 extends BaseGameActivity implements
		ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================

	static final int CAMERA_WIDTH = 480;
	/**
	 * The fixed 480x320 view is letterboxed by the ratio policy in onLoadEngine, and the camera
	 * scrolls over a larger area.
	 */
	static final int CAMERA_HEIGHT = 320;
	/**
	 * Index of the scene layer that holds the background and every hidden-object sprite.
	 */
	static final int LAYER_OBJECTS = 1;
	private static final String TAG = "AndEngineTest";
private ZoomCamera mCamera;
	// ===========================================================
	// Fields
	// ===========================================================

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	private Texture mSprite1Texture, mSprite2Texture, mSprite3Texture, mSprite4Texture, mSprite5Texture, mSprite6Texture, mSprite7Texture, mSprite8Texture, mSprite9Texture, mSprite10Texture;
	private TextureRegion mSprite1TextureRegion, mSprite2TextureRegion, mSprite3TextureRegion, mSprite4TextureRegion, mSprite5TextureRegion, mSprite6TextureRegion, mSprite7TextureRegion, mSprite8TextureRegion, mSprite9TextureRegion, mSprite10TextureRegion;
	private SurfaceScrollDetector mScrollDetector;
	

	private Scene scene;
	private Sprite sprite1,sprite2,sprite3,sprite4,sprite5,sprite6,sprite7,sprite8,sprite9,sprite10;
	/**
	 * Names in the order createSprites adds them; a name's index is also its row in the HUD list.
	 */
	private Vector<String> objectNames;
	/**
	 * Names already tapped, each stored once; reaching size 10 ends the level.
	 */
	private Vector<String> foundObjects;
private HUD hud;
	private Texture mFontTexture;
	private Font mFont;
	private Font mFont2;
	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;
	private ChangeableText timeText;
	private Texture mFontTexture2;
	protected MenuScene mMenuScene;
	protected static final int MENU_NEXTLEVEL = 0;
	/**
	 * Level value read from and written back to FILENAME by saveNextLevel.
	 */
	private int nextLevel;
	private final String FILENAME = "save.dat";

	private AdView adView;
	/**
	 * The vectors must exist before onLoadScene fills them, so they are created here rather than
	 * in a lifecycle callback.
	 */
	public Level1(){
		objectNames = new Vector<String>(10);
		 foundObjects = new Vector<String>(10);
	}
	@Override	
	protected void onSetContentView() {
		// Replaces the default content view so that an ad banner can sit over the game surface.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		
		
		this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		this.adView.loadAd(new AdRequest());
		
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // The surface view renders nothing unless the engine is set as its renderer.
        this.mRenderSurfaceView.setRenderer(this.mEngine);
     
        final RelativeLayout.LayoutParams surfaceViewLayoutParams  = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
        surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
          
        // The banner's parameters start as a copy of the surface view's and are then shrunk to
        // their content size and pinned to the top-right corner.
        final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
        adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        
        relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        
        // Added after the surface view, so the banner is drawn on top of the game.
        relativeLayout.addView(this.adView, adViewLayoutParams);
        
        this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	public void onLoadComplete() {

	}

	@Override
	public Engine onLoadEngine() {
		
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Scrolling is clamped to x from 0 to 920 and y from 0 to 600, since 320 * 1.875 = 600.
		this.mCamera.setBounds(0, 920, 0,
				CAMERA_HEIGHT * 1.875f);
		this.mCamera.setBoundsEnabled(true);

		// The first argument requests fullscreen; the orientation is locked to landscape.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 16, true,
				Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		// Második font
		this.mFontTexture2 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Must be set before createFromAsset, which resolves "Plok.ttf" relative to this path.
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

		// Each texture is sized to a power of two large enough for its image, and each must be
		// loaded into the texture manager or its region will not render.
		this.mSprite1Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite1Texture, this,
						"gfx/1basket.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);

		this.mSprite2Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite2Texture, this,
						"gfx/1football.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
		
		this.mSprite3Texture = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite3Texture, this,
						"gfx/1umbrella.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
		
		this.mSprite4Texture = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite4Texture, this,
						"gfx/1dog.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
		
		this.mSprite5Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite5Texture, this,
						"gfx/1mokus.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);
		
		this.mSprite6Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite6Texture, this,
						"gfx/1airplane.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
		
		this.mSprite7Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite7Texture, this,
						"gfx/1hedgehog.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);

		this.mSprite8Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite8Texture, this,
						"gfx/1crane.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);
		
		this.mSprite9Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite9Texture, this,
						"gfx/1raven.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
		
		this.mSprite10Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory
				.createFromAsset(this.mSprite10Texture, this,
						"gfx/1Americanfootball.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
		


		this.mBackgroundTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this,
						"gfx/lvl1.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);

	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// With two layers, the last child is layer index 1, the same layer the sprites use, so the
		// background attached first is drawn beneath them.
		this.scene = new Scene(2);
		// Touch areas are tested front to back, so the topmost sprite under a finger receives the
		// tap.
		this.scene.setOnAreaTouchTraversalFrontToBack();

		this.mScrollDetector = new SurfaceScrollDetector(this);

		this.mScrollDetector.setEnabled(true);

		final Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);

		// Must run before createTexts, which builds the HUD list from the names this call adds.
		this.createSprites();

		this.scene.setOnSceneTouchListener(this);
		this.scene.setTouchAreaBindingEnabled(true);

		hud = new HUD();
		final Sprite menu = new Sprite(0, 0, this.mMenuTextureRegion);
		hud.attachChild(menu);
		// The text can hold five characters, which fits the MM:SS form the timer writes.
		timeText = new ChangeableText(5, 10, this.mFont, "00:00", 5);
		hud.attachChild(timeText);
		this.createTexts();
		this.mCamera.setHUD(hud);
		// Fires every 0.5 s; for example, 125 elapsed seconds gives min 2 and sec 5, shown as
		// "02:05".
		scene.registerUpdateHandler(new TimerHandler(0.5f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						String t = "";
						int sec =(int)mEngine.getSecondsElapsedTotal();
						int min = sec/60;
						sec %= 60;
						if( min<10){
							t += "0";
						}
						t += String.valueOf(min)+":";	
						if( sec<10){
							t += "0";
						}
						t += String.valueOf(sec);
						timeText.setText(t);
						// Ten is the number of sprites createSprites registers.
						if(foundObjects.size() == 10){
							saveNextLevel();
							mMenuScene = createMenuScene();
							// The flags keep the level drawn behind the menu while blocking its
							// updates and touches.
							scene.setChildScene(mMenuScene, false, true, true);
						}
					}
				}));
		return this.scene;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector,
			TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {

		// The distances are negated so the scene follows the finger, and the camera bounds stop it
		// at the edges.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);

		Log.d(TAG, "Scroll {x:" + pDistanceX + ", y: " + pDistanceY + "}");

	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// Every scene touch goes to the scroll detector; returning true marks the event as
		// consumed.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	
	
	// ===========================================================
	// METHODS
	// ===========================================================
	
	private void createSprites(){

		// Each sprite passes its own name to találat, and that string must match the one added to
		// objectNames, or indexOf returns -1 and the strike line is placed above the list.
		sprite1 = new Sprite(256, 480, this.mSprite1TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("basket", this);
				return true;
			}
		};
		objectNames.add("basket");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		this.scene.registerTouchArea(sprite1);
		
		sprite2 = new Sprite(852, 403, this.mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("ball", this);
				return true;
			}
		};
		objectNames.add("ball");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		this.scene.registerTouchArea(sprite2);
		
		sprite3 = new Sprite(132, 262, this.mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("umbrella", this);
				return true;
			}
		};
		objectNames.add("umbrella");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		this.scene.registerTouchArea(sprite3);
		
		sprite4 = new Sprite(245, 303, this.mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("dog", this);
				return true;
			}
		};
		objectNames.add("dog");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		this.scene.registerTouchArea(sprite4);
		
		sprite5 = new Sprite(629, 166, this.mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("squirrel", this);
				return true;
			}
		};
		objectNames.add("squirrel");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		this.scene.registerTouchArea(sprite5);
		
		sprite6 = new Sprite(275, 46, this.mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("airplane", this);
				return true;
			}
		};
		objectNames.add("airplane");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		this.scene.registerTouchArea(sprite6);
		
		sprite7 = new Sprite(517, 432, this.mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("hedgehog", this);
				return true;
			}
		};
		objectNames.add("hedgehog");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		this.scene.registerTouchArea(sprite7);
		
		sprite8 = new Sprite(400, 306, this.mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("crane", this);
				return true;
			}
		};
		objectNames.add("crane");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		this.scene.registerTouchArea(sprite8);	
		
		sprite9 = new Sprite(824, 213, this.mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("raven", this);
				return true;
			}
		};
		objectNames.add("raven");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		this.scene.registerTouchArea(sprite9);
		
		sprite10 = new Sprite(667, 527, this.mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("football", this);
				return true;
			}
		};
		objectNames.add("football");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		this.scene.registerTouchArea(sprite10);		
	}
	
	/**
	 * A name is recorded and struck only on its first tap, but the sprite is removed on every
	 * call.
	 */
	private void találat(String objectName, Sprite removable) {
		if (!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);
			createLine(objectNames.indexOf(objectName));
		}

		removeObject(removable);
	}
	
	private void createLine(int index) {
		// Text row i has its top at (h+2)*i+50, where h is the font line height, so this y lands
		// at the row's top + h/2 + 2, near its middle; with h = 20, index 0 gives 22+50-10 = 62
		// against a row top of 50.
		Line l = new Line(5, (index + 1) * (mFont.getLineHeight() + 2) + 50-mFont.getLineHeight() / 2, 115, (index + 1)
				* (mFont.getLineHeight() + 2) + 50-mFont.getLineHeight() / 2, 3);
		// Red strike line from x 5 to x 115, three units thick.
		l.setColor(1, 0, 0);
		hud.attachChild(l);
	}
	private void createTexts() {
		for (int i = 0; i < objectNames.size(); i++) {
			// Rows are stacked h+2 apart from y = 50, in objectNames order.
			Text t = new Text(5, (mFont.getLineHeight() + 2) * i + 50, this.mFont,
					objectNames.get(i));
			hud.attachChild(t);
		}

	}

	protected void removeObject(final Sprite removable) {

		// Detaching is deferred to the update thread, so the layer and touch-area list are not
		// changed while the engine is iterating them during touch handling.
		runOnUpdateThread(new Runnable() {

			public void run() {

				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);
				

			}
		});
	}
	
	public void saveNextLevel() {
		try {

			// Reads the stored level; a missing file or any read failure sets it to 0.
			FileInputStream fis = this.openFileInput(FILENAME);

			DataInputStream is = new DataInputStream(fis);

			try {
				this.nextLevel = is.readInt();
			} finally {
				is.close();
			}

		} catch (FileNotFoundException e) {

			this.nextLevel = 0;

		} catch (ObjectStreamException e) {

			this.nextLevel = 0;

		} catch (IOException e) {

			this.nextLevel = 0;

		}

		try {
			FileOutputStream fos = this.openFileOutput(FILENAME, Context.MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);
			// The value written is the stored one or 1, whichever is larger: a missing file writes
			// 1, a stored 3 writes 3, and a stored -2 writes 1.
			if (nextLevel < 1) {
				nextLevel = 1;
			}
			try {
				os.writeInt(nextLevel);
			} finally {
				os.close();
			}
			fos.close();

		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}

	}

	protected MenuScene createMenuScene() {
	
		final MenuScene menuScene = new MenuScene(this.mCamera);
		
		
		
		// The item is red when selected and white otherwise.
		final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, mFont2, "Next Level"), 1.0f, 0, 0, 1.0f, 1.0f, 1.0f);
		
		newGameMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		menuScene.buildAnimations();

		// With the background disabled, the level stays visible behind the menu.
		menuScene.setBackgroundEnabled(false);

		
		// Centres the label horizontally on x = 300, at y = 160.
		newGameMenuItem.setPosition(300 - mFont2.getStringWidth("Next Level")/2, 160);
	

		menuScene.addMenuItem(newGameMenuItem);
		
		

		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
			case MENU_NEXTLEVEL:
				// Ends this activity and starts Level2 by class name, so the level is left off the
				// back stack.
				this.finish();
				Intent i = new Intent();
				i.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.Level2");
				startActivity(i);
				
				return true;
			default:
				return false;
		}
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back goes to LevelsMenu by class name instead of the default behaviour; all other keys
		// go to the base class.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
			Intent i = new Intent();
			i.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.LevelsMenu");
			startActivity(i);
			return true;
			}
			return super.onKeyDown(pKeyCode, pEvent);
			}
}
