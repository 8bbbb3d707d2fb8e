/*
 * Builds one level of a hidden-object game on AndEngine: the player drags a zoom camera across a
 * large background and taps the ten objects hidden in it. onLoadEngine, onLoadResources and
 * onLoadScene run as the engine's setup sequence, and each step relies on the camera, textures and
 * fonts the previous one created. objectNames and foundObjects are shared by the touch handlers,
 * the HUD and a half-second timer. Tapping an object records it, strikes through its name and
 * removes its sprite. Once all ten are found, the timer saves level progress and shows a menu
 * scene.
 */
package hu.cyderix.hiddenobject3;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.opengl.GLES11;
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
 * Acts as its own scroll listener, scene touch listener and menu click listener, so all input for
 * the level comes back into this activity.
 */
public class Level12 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================

	static final int CAMERA_WIDTH = 480;
	/**
	 * The camera and the ratio resolution policy both use this 480x320 view size, so the screen is
	 * letterboxed to a 3:2 ratio.
	 */
	static final int CAMERA_HEIGHT = 320;

	/**
	 * Tag used for the debug log entries written while scrolling.
	 */
	private static final String TAG = "AndEngineTest";

	/**
	 * Menu item id that onMenuItemClicked switches on; it must match the id given to the
	 * TextMenuItem.
	 */
	protected static final int MENU_NEXTLEVEL = 0;

	/**
	 * Index of the scene layer that holds the tappable objects; attach, detach and touch
	 * registration all use it.
	 */
	static final int LAYER_OBJECTS = 1;

	// ===========================================================
	// Fields
	// ===========================================================

	private ZoomCamera mCamera;

	/**
	 * mFont draws the HUD clock, the object list and sets the strike-through spacing; mFont2 is
	 * used only for the end-of-level menu item.
	 */
	private Texture mFontTexture, mFontTexture2;
	private Font mFont, mFont2;

	/**
	 * Each object gets its own texture with one region at 0,0; the background has a 1024x1024
	 * texture and the menu overlay a 128x512 one.
	 */
	private Texture mBackgroundTexture, mSprite1Texture, mSprite2Texture,
			mSprite3Texture, mSprite4Texture, mSprite5Texture,
			mSprite6Texture, mSprite7Texture, mSprite8Texture,
			mSprite9Texture, mSprite10Texture,mMenuTexture;
	private TextureRegion mSprite1TextureRegion, mSprite2TextureRegion,
			mSprite3TextureRegion, mSprite4TextureRegion, mSprite5TextureRegion,
			mSprite6TextureRegion, mSprite7TextureRegion, mSprite8TextureRegion,
			mSprite9TextureRegion, mSprite10TextureRegion,
			mBackgroundTextureRegion, mMenuTextureRegion;

	protected MenuScene mMenuScene;
	
	private AdView adView;

	private Scene scene;
	private HUD hud;

	private SurfaceScrollDetector mScrollDetector;

	/**
	 * objectNames fixes each object's list position, which also sets its HUD row. foundObjects
	 * holds names in the order they were tapped, and its size reaching 10 ends the level.
	 */
	private Vector<String> foundObjects, objectNames;

	private Sprite sprite1, sprite2, sprite3, sprite4, sprite5, sprite6,
			sprite7, sprite8, sprite9, sprite10;
	/**
	 * Clock text in the HUD, rewritten by the timer every half second.
	 */
	private ChangeableText timeText;
	private int nextLevel;
	/**
	 * Private app file holding a single int, the highest level reached.
	 */
	private final String FILENAME = "save.dat";

	// ===========================================================
	// Constructors
	// ===========================================================
	
	public Level12() {
		super();
		// Both lists are created here so they exist before createSprites fills objectNames during
		// onLoadScene; the initial capacity of 10 matches the object count.
		objectNames = new Vector<String>(10);
		foundObjects = new Vector<String>(10);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onSetContentView() {
		// Replaces the default content view so that an ad banner can sit on top of the game
		// surface in one RelativeLayout.
		final RelativeLayout relativeLayout = new RelativeLayout(this);

		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		
		// The banner request is issued while the view is built, before it is attached to the
		// layout.
		this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		this.adView.loadAd(new AdRequest());
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		
		// The surface keeps the size the base activity computes and is centred in the parent.
		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
	             super.createSurfaceViewLayoutParams());
	     adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	     adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	     // WRAP_CONTENT replaces the size copied from the surface params, so the banner keeps its
	     // own size in the top-right corner.
	     adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
	     adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

		// The surface is added first and the banner second, so the banner is drawn above the game.
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(adView, adViewLayoutParams);
		
		// The engine's render surface has to be set on the view here, because this override takes
		// the place of the base class's own content setup.
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}
	

	@Override
	public void onLoadComplete() {

	}

	@Override
	public Engine onLoadEngine() {

		// The camera starts at the top-left corner of the world and shows a 480x320 window of it.
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Bounds are minX, maxX, minY, maxY, giving a 920x532 world (460*2 by 266*2). Scrolling
		// with bounds enabled cannot move the view outside it.
		this.mCamera.setBounds(0, 460 * 2, 0, 266 * 2);
		this.mCamera.setBoundsEnabled(true);
		// The first argument requests fullscreen, and the layout is locked to landscape.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// A font's glyphs are drawn into its texture, so both the texture and the font must be
		// loaded into their managers before any Text uses them.
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture,Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		
		this.mEngine.getTextureManager().loadTexture(mFontTexture);
		this.mEngine.getFontManager().loadFont(mFont);
		
		this.mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Asset base path for createFromAsset below, so "Plok.ttf" is read from font/.
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(mFontTexture2);
		this.mEngine.getFontManager().loadFont(mFont2);
		
		// HUD backdrop image, later placed at the HUD origin behind the clock and the object list.
		this.mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this,
				"gfx/menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		// Object textures are 32x32 except the 64x64 one for sprite 6. Each asset must fit inside
		// its texture, because it is placed at 0,0.
		this.mSprite1Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite1Texture, this, "gfx/12Mouse.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);

		this.mSprite2Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite2Texture, this, "gfx/12Sparrow.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);

		this.mSprite3Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite3Texture, this, "gfx/12Cigarette.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);

		this.mSprite4Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite4Texture, this, "gfx/12Flashlights.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);

		this.mSprite5Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite5Texture, this, "gfx/12DuckTape.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);

		this.mSprite6Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite6Texture, this, "gfx/12Ruler.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);

		this.mSprite7Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite7Texture, this, "gfx/12Scissor.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);

		this.mSprite8Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite8Texture, this, "gfx/12AlarmClock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);

		this.mSprite9Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite9Texture, this, "gfx/12VHSTape.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);

		this.mSprite10Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite10Texture, this, "gfx/12ChocolateSpread.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);

		// The background needs the 1024x1024 texture; it is placed at x=120 in onLoadScene.
		this.mBackgroundTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBackgroundTexture, this, "gfx/lvl12.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);

	}

	@Override
	public Scene onLoadScene() {
		// Logs the frame rate through the engine's update loop.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// The scene is given two layers. The background goes on the last child, and LAYER_OBJECTS
		// indexes the objects.
		this.scene = new Scene(2);
		// Touch areas are tested from front to back, so the sprite drawn on top gets the tap
		// first.
		this.scene.setOnAreaTouchTraversalFrontToBack();
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);
		// Attached before createSprites runs, so every object is drawn over the background.
		final Sprite background = new Sprite(120, 0, mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);

	    // Needs this.scene to exist already, because each sprite is attached to and registered on
	    // it.
	    createSprites();

		this.scene.setOnSceneTouchListener(this);
		// Touch area binding keeps a gesture that starts on a sprite directed to that sprite.
		this.scene.setTouchAreaBindingEnabled(true);

		// The HUD is fixed to the screen, so the clock, object list and strike-through lines stay
		// put while the camera scrolls.
		hud = new HUD();

		final Sprite menu = new Sprite(0,0,mMenuTextureRegion);
		this.hud.attachChild(menu);
		
		// The ChangeableText is created with room for five characters, which fits the "mm:ss" form
		// the timer writes.
		timeText = new ChangeableText(5, 10, mFont, "00:00", 5);
		this.hud.attachChild(timeText);
		
		// Runs after the menu sprite is attached, so the list text is drawn over the backdrop.
		createTexts();

		// The HUD only appears once it is set on the camera.
		mCamera.setHUD(hud);

		// Repeating timer, every 0.5 seconds: it refreshes the clock and checks whether the level
		// is finished.
		this.scene.registerUpdateHandler(new TimerHandler(0.5f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						String t = "";
						// Uses the engine's total elapsed seconds, truncated to whole seconds. For
						// example, 125.7 s gives 2 min and 5 s, shown as "02:05".
						int sec = (int) mEngine.getSecondsElapsedTotal();
						int mins = sec / 60;
						sec = sec % 60;
						// Minutes and seconds below ten get a leading zero so the clock keeps a
						// fixed width.
						if (mins < 10) {
							t += "0";
						}
						t += mins + ":";
						if (sec < 10) {
							t += "0";
						}
						t += sec;
						timeText.setText(t);
						// Ten entries means every object in objectNames has been found; találat
						// adds each name only once.
						if(foundObjects.size() == 10){
							saveNextLevel();
							mMenuScene = createMenuScene();
							// The menu is attached as a child scene. The three flags (draw false,
							// update and touch true) keep the level drawn behind it while its
							// updates and touches are held back.
							scene.setChildScene(mMenuScene, false, true, true);
						}
					}

				}));

		return this.scene;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		// The camera moves by the negated drag distance so the world follows the finger; the
		// bounds set in onLoadEngine clamp the result.
		mCamera.offsetCenter(-pDistanceX, -pDistanceY);
		Log.d(TAG, "Scroll {x:" + pDistanceX + ", y: " + pDistanceY + "}");
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// Every scene touch goes to the scroll detector, which turns drags into onScroll calls.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		// Returning true marks the touch as handled.
		return true;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void createSprites() {
		// Each object is an anonymous Sprite whose onAreaTouched passes its list name and itself
		// to találat. The name must match the string added to objectNames, or indexOf gives -1 and
		// the strike-through is drawn one row too high.
		this.sprite1 = new Sprite(274, 501, mSprite1TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				találat("mouse", this);
				return true;
			}
		};
		// The order of these adds sets each name's row in createTexts and its strike-through row
		// in createLine.
		objectNames.add("mouse");
		// The sprite must be both attached for drawing and registered as a touch area;
		// removeObject undoes both.
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite1);
		this.scene.registerTouchArea(this.sprite1);

		this.sprite2 = new Sprite(790, 165, mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				találat("sparrow", this);
				return true;
			}
		};
		objectNames.add("sparrow");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite2);
		this.scene.registerTouchArea(this.sprite2);

		this.sprite3 = new Sprite(708, 116, mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				találat("cigarette", this);
				return true;
			}
		};
		objectNames.add("cigarette");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite3);
		this.scene.registerTouchArea(this.sprite3);

		this.sprite4 = new Sprite(635, 296, mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				találat("flashlights", this);
				return true;
			}
		};
		objectNames.add("flashlights");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite4);
		this.scene.registerTouchArea(this.sprite4);

		this.sprite5 = new Sprite(810, 442, mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				találat("duck tape", this);
				return true;
			}
		};
		objectNames.add("duck tape");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite5);
		this.scene.registerTouchArea(this.sprite5);

		this.sprite6 = new Sprite(508, 471, mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				találat("ruler", this);
				return true;
			}
		};
		objectNames.add("ruler");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite6);
		this.scene.registerTouchArea(this.sprite6);

		this.sprite7 = new Sprite(459, 236, mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				találat("scissor", this);
				return true;
			}
		};
		objectNames.add("scissor");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite7);
		this.scene.registerTouchArea(this.sprite7);

		this.sprite8 = new Sprite(609, 158, mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				találat("alarm clock", this);
				return true;
			}
		};
		objectNames.add("alarm clock");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite8);
		this.scene.registerTouchArea(this.sprite8);

		this.sprite9 = new Sprite(286, 223, mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				találat("video tape", this);
				return true;
			}
		};
		objectNames.add("video tape");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite9);
		this.scene.registerTouchArea(this.sprite9);

		this.sprite10 = new Sprite(140, 231, mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				találat("slice of bread", this);
				return true;
			}
		};
		objectNames.add("slice of bread");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite10);
		this.scene.registerTouchArea(this.sprite10);
	}

	/**
	 * Records a tap on an object. Repeat taps are filtered out by contains, so foundObjects never
	 * holds a name twice and its size can reach exactly 10.
	 */
	private void találat(String objectName, Sprite removable) {
		if (!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);
			// The row index comes from objectNames, not from the order of discovery, so the line
			// lands on that object's own name.
			createLine(objectNames.indexOf(objectName));
		}
		// Runs even for a name already found, so any extra touch that still reaches the sprite
		// removes it.
		removeObject(removable);
	}

	// Strikes through the name of a found object in the HUD list
	private void createLine(int index) {
		// The line is horizontal from x=5 to x=115 and 3 px wide. Its y is row index+1's top minus
		// half a line height, which lands inside the object's own row. For example, with a line
		// height of 20 and index 0, the text starts at y=50 and the line sits at 22+50-10 = 62.
		Line l = new Line(5, (index + 1) * (mFont.getLineHeight() + 2) + 50
				- mFont.getLineHeight() / 2, 115,
				(index + 1) * (mFont.getLineHeight() + 2) + 50
						- mFont.getLineHeight() / 2, 3);
		l.setColor(1, 0, 0);
		hud.attachChild(l);
	}

	private void createTexts() {
		for (int i = 0; i < objectNames.size(); i++) {
			// Rows step by line height plus 2 px, starting at y=50, below the clock at y=10.
			Text t = new Text(5, i * (mFont.getLineHeight() + 2) + 50, mFont,
					objectNames.get(i));
			hud.attachChild(t);
		}
	}

	protected void removeObject(final Sprite removable) {
		// Detaching and unregistering are deferred to the engine's update thread rather than done
		// in the touch callback, so the scene graph is changed on the thread that updates it.
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);
			}
		});
	}

	public void saveNextLevel() {
		// Zero is the fallback when the file is missing or unreadable, so such cases still end up
		// writing 12.
		int lastLevel = 0;
		try {
			FileInputStream fis = this.openFileInput(FILENAME);
			DataInputStream is = new DataInputStream(fis);
			try {
				// Reads the single int written by writeInt below; the finally block closes the
				// stream even if reading fails.
				lastLevel = is.readInt();
			} finally {
				is.close();
			}
		} catch (FileNotFoundException e) {
			// No savefile, start from default
		} catch (ObjectStreamException e) {
			// No savefile readed
		} catch (IOException e) {
			// No savefile readed
		}
		
		// The file is opened only after the read stream has been closed, and it is rewritten from
		// scratch.
		try {
			FileOutputStream fos;
			fos = this.openFileOutput(FILENAME, MODE_PRIVATE);

			DataOutputStream os = new DataOutputStream(fos);
			// Progress only goes up. A stored 7 becomes 12, while a stored 15 is written back
			// unchanged.
			if(lastLevel < 12 )
				lastLevel = 12;
			try {
				os.writeInt(lastLevel);
			} finally {
				os.close();
			}
			fos.close(); 
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Builds the end-of-level overlay with a single text item, and sets this activity as its click
	 * listener.
	 */
	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(mCamera);

		// The decorator gives the item red (1,0,0) when selected and white (1,1,1) when not.
		final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "More Games"), 1.0f, 0.0f, 0.0f, 1.0f, 1f, 1f);
		newGameMenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);

		// Animations are built before the item is added, and the background is disabled so the
		// level stays visible behind the menu.
		menuScene.buildAnimations();
		menuScene.setBackgroundEnabled(false);
				
		// Centres the text horizontally on x=300 by subtracting half its measured width, at y=160.
		newGameMenuItem.setPosition(300 - mFont2.getStringWidth("More Games") / 2, 160);
		
		menuScene.addMenuItem(newGameMenuItem);
		
		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}
	
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// Only MENU_NEXTLEVEL is handled; other ids return false so the click is not consumed.
		switch(pMenuItem.getID()) {
			case MENU_NEXTLEVEL:
				Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/developer?pub=Example+Developer"));
				// With NO_HISTORY, the launched activity is not kept on the back stack once the
				// user leaves it.
				goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(goMarket);
				return true;
			default:
				return false;
		}
	}

	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back is checked only on ACTION_DOWN. It closes this level and opens the LevelsMenu2
	        // activity by its class name within this package.
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
	            // finish comes before startActivity, so this level is not left on the stack under
	            // the menu.
	            this.finish();
	            Intent i = new Intent();
	            i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.LevelsMenu2");
	            startActivity(i);
	            return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }

}
