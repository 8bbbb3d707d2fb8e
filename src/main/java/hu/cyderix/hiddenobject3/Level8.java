/*
 * Runs one hidden-object level as an AndEngine activity. A 480x320 camera pans over a large
 * background that holds ten tappable object sprites, and a fixed HUD shows a clock and the list of
 * object names. onLoadResources loads every texture before onLoadScene builds the scene, and
 * createSprites must fill objectNames before createTexts draws the list from it. A tap goes
 * through találat, which records the name in foundObjects, strikes its HUD row with a red line and
 * detaches the sprite on the update thread. A half-second timer updates the clock and, once ten
 * names are found, saves progress and shows a Next Level menu that opens Level9; Back opens
 * LevelsMenu.
 */
package hu.cyderix.hiddenobject3;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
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
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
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
import org.anddev.andengine.input.touch.detector.ScrollDetector.IScrollDetectorListener;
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
 * Acts as its own scroll listener, scene touch listener and menu click listener. Scene touches
 * feed the scroll detector, whose callbacks pan the camera, and menu clicks come back to
 * onMenuItemClicked.
 */
public class Level8 extends BaseGameActivity implements IScrollDetectorListener, IOnSceneTouchListener,MenuScene.IOnMenuItemClickListener{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String TAG = "AndEngineTest";

	// ===========================================================
	// Fields
	// ===========================================================
	private final String FILENAME = "save.dat";
	/**
	 * Backing texture for mFont's glyphs; both the texture and the font must be loaded through the
	 * engine managers before any text uses them.
	 */
	private Texture mFontTexture;
	private Texture mFontTexture2;
	/**
	 * Bold black 16px font used for the clock and the HUD object list; its line height also sets
	 * the spacing of rows and strike lines.
	 */
	private Font mFont;
	/**
	 * White 24px font from an asset file, used only for the Next Level menu item.
	 */
	private Font mFont2;

	private AdView adView;

	/**
	 * Created in onLoadScene and fed every scene touch from onSceneTouchEvent; its scroll
	 * callbacks arrive in onScroll.
	 */
	private SurfaceScrollDetector mScrollDetector;

	/**
	 * Kept as a field so onScroll can pan it, onLoadScene can attach the HUD and createMenuScene
	 * can build the menu on it.
	 */
	private ZoomCamera mCamera;
	private Scene scene;
	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;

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
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;

	/**
	 * Index of the scene layer that holds the object sprites; createSprites attaches to it and
	 * removeObject detaches from it, so both must use the same index.
	 */
	static final int LAYER_OBJECTS = 1;

	private HUD hud;

	private ChangeableText timeText;

	/**
	 * Insertion order from createSprites fixes each name's HUD row; createLine finds the row
	 * through indexOf, so the names passed to találat must match these strings exactly.
	 */
	private Vector<String> objectNames = new Vector<String>(10);

	/**
	 * Holds each found name at most once, because találat checks contains first; a size of 10 is
	 * what ends the level in the timer.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);

	@Override
	protected void onSetContentView() {
		// Replaces the base class's default content view so one RelativeLayout can hold the
		// centred game surface with a banner in its top-right corner.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		this.adView.loadAd(new AdRequest());
		// mRenderSurfaceView is the base class's field; setRenderer needs mEngine, which
		// onLoadEngine has already returned at this point.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Starts from the surface's params, but the width and height below are replaced by
		// WRAP_CONTENT, so only the top and right alignment rules carry over.
		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		adViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = LayoutParams.WRAP_CONTENT;
		relativeLayout.addView(this.mRenderSurfaceView,
				surfaceViewLayoutParams);
		relativeLayout.addView(this.adView, adViewLayoutParams);
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	@Override
	public Engine onLoadEngine() {
		// With bounds enabled, every pan is clamped so the view stays within x 0..920 and y 0..600
		// of scene space, the area where the background and all ten sprites lie.
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		this.mCamera.setBounds(0, 920, 0, 600);
		this.mCamera.setBoundsEnabled(true);
		// Full-screen landscape; RatioResolutionPolicy keeps the 480:320 ratio on any screen,
		// letterboxing if needed.
		return new Engine(new EngineOptions(true,
				ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD), 16, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		
		this.mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Sets a global asset prefix, so the next call reads "font/Plok.ttf".
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		this.mEngine.getFontManager().loadFont(this.mFont2);

		// Each asset must fit inside its texture; regions are placed at 0,0, so the image's own
		// size defines the region.
		this.mMenuTexture = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(
				this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		// Each object gets a texture of its own, 64x64 for larger images and 32x32 for smaller
		// ones.
		this.mSprite1Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite1Texture, this, "gfx/8Robot.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);
		
		this.mSprite2Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite2Texture, this, "gfx/8Laptop.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);

		this.mSprite3Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite3Texture, this, "gfx/8medal.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);

		this.mSprite4Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite4Texture, this, "gfx/8GrapicsTablet.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);

		this.mSprite5Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite5Texture, this, "gfx/8Mobilephone.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);

		this.mSprite6Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite6Texture, this, "gfx/8USB.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);

		this.mSprite7Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite7Texture, this, "gfx/8Remotecontrol.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);

		this.mSprite8Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite8Texture, this, "gfx/8PSP.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);

		this.mSprite9Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite9Texture, this, "gfx/8WallClock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);

		this.mSprite10Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite10Texture, this, "gfx/8MagnifytingGlass.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
		
		// The level image needs the largest texture; the sprite built from it is placed in
		// onLoadScene.
		this.mBackgroundTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBackgroundTexture, this, "gfx/lvl8.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Creates a scene with two layers.
		this.scene = new Scene(2);
		// Touch areas are checked front to back, so the topmost sprite under a finger gets the tap
		// first.
		this.scene.setOnAreaTouchTraversalFrontToBack();
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);

		// Attached before createSprites runs, so the object sprites are drawn on top of it.
		final Sprite background = new Sprite(120, 0,
				this.mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);
		// Must run before createTexts below, because it fills objectNames, which createTexts
		// reads.
		createSprites();
		this.scene.setOnSceneTouchListener(this);
		// Once a touch starts on an area, its later move and up events keep going to that area.
		// The sprites' handlers return true, so taps on objects do not also scroll the camera.
		this.scene.setTouchAreaBindingEnabled(true);

		// The HUD is attached to the camera, so the clock, the list and the strike lines stay
		// fixed while the level scrolls.
		this.hud = new HUD();

		final Sprite menu = new Sprite(0, 0, this.mMenuTextureRegion);
		this.hud.attachChild(menu);

		// The capacity of five characters fits the "MM:SS" text written by the timer.
		this.timeText = new ChangeableText(5, 10, this.mFont,
				"00:00", 5);
		this.hud.attachChild(this.timeText);
		
		createTexts();

		this.mCamera.setHUD(this.hud);
		
		// Repeats every 0.5 s; it is registered on the scene, so it only runs while the scene
		// itself is updating.
		this.scene.registerUpdateHandler(new TimerHandler(0.5f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						String t = "";
						// Truncates engine time to whole seconds and zero-pads both fields. For
						// example, 754 s gives minutes 12 and seconds 34, so "12:34"; 65 s gives
						// "01:05".
						int seconds = (int) Level8.this.mEngine
								.getSecondsElapsedTotal();
						int minutes = (seconds / 60);
						seconds = seconds % 60;
						if (minutes < 10)
							t += "0";
						t += String.valueOf(minutes) + ":";
						if (seconds < 10)
							t += "0";
						t += String.valueOf(seconds);
						Level8.this.timeText.setText(t);
						// When all ten names are recorded, progress is saved and the menu becomes
						// a child scene. With false for draw and true for update and touch, the
						// level stays visible, but its own updates, including this timer, and its
						// touches stop while the menu is up.
						if (Level8.this.foundObjects.size() == 10) {
							saveNextLevel();
							mMenuScene = createMenuScene();
							scene.setChildScene(mMenuScene, false, true, true);
						}
					}
				}));
		return this.scene;
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onScroll(final ScrollDetector pScollDetector,
			final TouchEvent pTouchEvent, final float pDistanceX,
			final float pDistanceY) {
		// Offsets are negated so the content follows the finger; the camera bounds then clamp the
		// new centre.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);
		Log.d(TAG, "Scroll {x:" + pDistanceX + ", y: " + pDistanceY + "}");
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// Sends every touch to the detector and returns true, marking the touch as handled.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);

		return true;
	}

	private void createSprites() {
		// Each sprite follows the same pattern: scene position, a touch handler that calls találat
		// with its name, the same name added to objectNames, then attaching to LAYER_OBJECTS and
		// registering as a touch area so taps reach the handler.
		this.sprite1 = new Sprite(409, 431, this.mSprite1TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
					// onAreaTouched fires for down, move and up alike, so one tap can call találat
					// several times; the contains check there keeps the name from being counted
					// twice.
					Level8.this
							.találat("robot", this);
				return true;
			}
		};
		objectNames.add("robot");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite1);
		this.scene.registerTouchArea(this.sprite1);

		this.sprite2 = new Sprite(767, 458, this.mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
					Level8.this.találat("notebook", this);
				return true;
			}
		};
		objectNames.add("notebook");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite2);
		this.scene.registerTouchArea(this.sprite2);

		this.sprite3 = new Sprite(267, 515, this.mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
					Level8.this.találat("pendant", this);
				return true;
			}
		};
		objectNames.add("pendant");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite3);
		this.scene.registerTouchArea(this.sprite3);
		
		this.sprite4 = new Sprite(436, 545, this.mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
					Level8.this.találat("tablet", this);
				return true;
			}
		};
		objectNames.add("tablet");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite4);
		this.scene.registerTouchArea(this.sprite4);
		
		this.sprite5 = new Sprite(431, 194, this.mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
					Level8.this.találat("phone", this);
				return true;
			}
		};
		objectNames.add("phone");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite5);
		this.scene.registerTouchArea(this.sprite5);
		
		this.sprite6 = new Sprite(635, 350, this.mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
					Level8.this.találat("pendrive", this);
				return true;
			}
		};
		objectNames.add("pendrive");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite6);
		this.scene.registerTouchArea(this.sprite6);

		this.sprite7 = new Sprite(854, 536, this.mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
					Level8.this.találat("remote control", this);
				return true;
			}
		};
		objectNames.add("remote control");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite7);
		this.scene.registerTouchArea(this.sprite7);
		
		this.sprite8 = new Sprite(128, 419, this.mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
					Level8.this.találat("psp", this);
				return true;
			}
		};
		objectNames.add("psp");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite8);
		this.scene.registerTouchArea(this.sprite8);
		
		this.sprite9 = new Sprite(786, 189, this.mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
					Level8.this.találat("clock", this);
				return true;
			}
		};
		objectNames.add("clock");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite9);
		this.scene.registerTouchArea(this.sprite9);
		
		this.sprite10 = new Sprite(313, 306, this.mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
					Level8.this.találat("magnifying g.", this);
				return true;
			}
		};
		objectNames.add("magnifying g.");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite10);
		this.scene.registerTouchArea(this.sprite10);
	}

	/**
	 * Records the name and strikes its row only on the first hit. Removal runs on every call,
	 * which is harmless because removeObject only queues the detach.
	 */
	private void találat(String objectName,
			final Sprite removable) {
		if (!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);
			// Row index equals the name's position in objectNames; a name missing from that list
			// gives -1 and puts the line above the first row.
			createLine(objectNames.indexOf(objectName));
		}
		removeObject(removable);
	}

	private void createLine(int index) {
		// Row i's text starts at y = 50 + i*(h+2), where h is the line height, and the line is
		// drawn h/2 + 2 below that start. For example, if h were 20, row 0's line sits at 50 + 22
		// - 10 = 62, ten pixels below the top of its text. The line is 3px thick and runs from x 5
		// to 115.
		final Line line = new Line(5, 50+(index+1)*(mFont.getLineHeight()+2)-mFont.getLineHeight()/2, 115, 50+(index+1)*(mFont.getLineHeight()+2)-mFont.getLineHeight()/2, 3);
		// Red strike line, so found objects stand out in the list.
		line.setColor(1, 0, 0);
		hud.attachChild(line);
	}

	private void createTexts(){
		for(int i = 0; i<objectNames.size(); i++){
			// Rows start at y 50, below the clock at y 10, and are spaced one line height plus 2
			// pixels apart, the same formula createLine uses.
			final Text t = new Text(5, 50+i*(mFont.getLineHeight()+2), mFont, objectNames.get(i));
			hud.attachChild(t);
        }
	}
	
	protected void removeObject(final Sprite removable) {
		// Defers detaching and unregistering to the update thread, so the layer's children and the
		// touch areas are not changed while the engine is iterating over them.
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);
			}
		});
	}


	// Stores the highest unlocked level, never lowering a saved one
	public void saveNextLevel() {
		// Any read failure, including the missing file on first run, leaves lastLevel at 0, and 8
		// is written. For example, a saved 5 becomes 8, while a saved 10 stays 10.
		DataInputStream is;
		DataOutputStream os;
		FileInputStream fis;
		FileOutputStream fos;
		int lastLevel = 0;
		try {
			// Reads one int from the app's private storage.
			fis = this.openFileInput(FILENAME);
			is = new DataInputStream(fis);
			try {
				lastLevel = is.readInt();
			} finally {
				// Closing in finally releases the stream even if readInt fails; an empty file
				// raises an EOFException, an IOException caught below.
				is.close();
			}
		} catch (FileNotFoundException e) {
		} catch (ObjectStreamException e) {
		} catch (IOException e) {
		}

		try {
			// MODE_PRIVATE replaces the file's contents, so the file only ever holds this single
			// int.
			fos = this.openFileOutput(FILENAME, MODE_PRIVATE);
			os = new DataOutputStream(fos);
			if (lastLevel < 8)
				lastLevel = 8;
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

	// ===========================================================
	// Defines
	// ===========================================================
	protected static final int MENU_NEXTLEVEL = 0;

	/**
	 * Set by the timer once the level is complete and shown as the scene's child.
	 */
	protected MenuScene mMenuScene;

	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(this.mCamera);

		// The decorator colours the text red (1,0,0) while the item is selected and white (1,1,1)
		// otherwise; its ID, MENU_NEXTLEVEL, is what onMenuItemClicked switches on.
		final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "Next Level"), 1.0f,
				0, 0, 1.0f, 1.0f, 1.0f);
		// Standard alpha blending, so the font's transparent pixels show the level beneath.
		newGameMenuItem
				.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		menuScene.buildAnimations();
		// With the background disabled, the paused level shows behind the menu.
		menuScene.setBackgroundEnabled(false);

		// Centres the text on x = 300 at y 160. For example, a text width of 120 gives x = 240.
		newGameMenuItem.setPosition(300 - mFont2.getStringWidth("Next Level") / 2,
				160);

		menuScene.addMenuItem(newGameMenuItem);

		// Clicks come back to this activity's onMenuItemClicked.
		menuScene.setOnMenuItemClickListener(this);
		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		// Only MENU_NEXTLEVEL exists. It finishes this level and starts Level9 by explicit class
		// name, so the package and class strings must match the manifest; other IDs return false,
		// leaving the click unhandled.
		switch (pMenuItem.getID()) {
		case MENU_NEXTLEVEL:
			this.finish();
			Intent i = new Intent();
			i.setClassName("hu.cyderix.hiddenobject3",
					"hu.cyderix.hiddenobject3.Level9");
			startActivity(i);
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Acts only on the key-down event of Back. It opens LevelsMenu by class name without
		// saving progress; every other key goes to the default handling.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
			Intent i = new Intent();
			i.setClassName("hu.cyderix.hiddenobject3",
					"hu.cyderix.hiddenobject3.LevelsMenu");
			startActivity(i);
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
}
