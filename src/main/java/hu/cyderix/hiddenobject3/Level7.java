/*
 * Runs one hidden-object level as an AndEngine activity, with ten touchable object sprites placed
 * on a background larger than the 480x320 camera. The engine calls onLoadEngine, onLoadResources
 * and then onLoadScene; the scene setup depends on that order, because the sprites need the loaded
 * texture regions and the HUD list needs objectNames, which createSprites fills. Touching an
 * object records its name in foundObjects, strikes its HUD row with a red line and removes the
 * sprite, while scroll gestures pan the bounded camera. A half-second timer refreshes the clock
 * and, once ten names are recorded, saves a level value of at least 7 and overlays a menu that
 * opens Level8; Back opens LevelsMenu.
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

public class Level7 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener,
		Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String TAG = "AndEngineTest";

	/**
	 * Logical camera size, also passed to RatioResolutionPolicy so the view keeps a 3:2 aspect on
	 * any screen.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;

	/**
	 * Private app file holding a single int, read and rewritten by saveNextLevel.
	 */
	private static final String FILENAME = "save.dat";
	/**
	 * Index of the scene layer that holds the touchable object sprites; removeObject detaches
	 * sprites from this same layer.
	 */
	static final int LAYER_OBJECTS = 1;
	/**
	 * Menu item ID, matched in onMenuItemClicked.
	 */
	protected static final int MENU_NEXTLEVEL = 0;

	// ===========================================================
	// Fields
	// ===========================================================

	private Texture mFontTexture;
	private Texture mFontTexture2;

	private Font mFont;
	private Font mFont2;

	private Scene scene;
	private HUD hud;
	private AdView adView;

	private ZoomCamera mCamera;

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

	private ChangeableText timeText;

	/**
	 * Names in the order createSprites adds them; a name's index is its HUD row, so createTexts
	 * and createLine must agree on this order.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	/**
	 * Names already found, each at most once; its size reaching 10 is what ends the level in the
	 * timer callback.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);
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
	protected MenuScene mMenuScene;

	/** Texture for the menu background. */
	private Texture mMenuTexture;

	/** Texture-region for the menu background. */
	private TextureRegion mMenuTextureRegion;

	/**
	 * Turns raw scene touches into scroll callbacks on this activity; fed by onSceneTouchEvent.
	 */
	private SurfaceScrollDetector mScrollDetector;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	protected void onSetContentView() {
		// Replaces the default content view so an ad banner can sit on top of the game surface.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adView.loadAd(new AdRequest());

		mRenderSurfaceView = new RenderSurfaceView(this);
		// The surface renders through the engine built in onLoadEngine, so this view shows the
		// game scene.
		mRenderSurfaceView.setRenderer(mEngine);

		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		// The surface keeps the size the base class computes from the resolution policy and is
		// centred, leaving letterbox margins on screens of another aspect.
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Starts from the surface parameters, but width and height are then set to wrap content,
		// so the banner takes only its own size in the top-right corner.
		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

		relativeLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		// Added after the surface, so the banner is drawn above the game.
		relativeLayout.addView(adView, adViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public Engine onLoadEngine() {
		// The camera shows a 480x320 window; the bounds clamp its movement to x 0..920 and y
		// 0..507, so panning cannot leave that area.
		mCamera = new ZoomCamera(0f, 0f, CAMERA_WIDTH, CAMERA_HEIGHT);
		mCamera.setBounds(0f, 920f, 0, 507f);
		mCamera.setBoundsEnabled(true);
		// The true argument requests fullscreen; the landscape orientation matches the
		// wider-than-tall camera.
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {

		// Each texture must be loaded into the texture manager, and each font into the font
		// manager, before text or sprites using them are drawn.
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD), 16, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);

		this.mFontTexture2 = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The base path must be set before createFromAsset, which then resolves the font file
		// under font/.
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(mFontTexture2, this,
				"Plok.ttf", 24, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		mEngine.getFontManager().loadFont(this.mFont2);

		// Texture sizes are powers of two big enough for each image, e.g. 1024x512 for the
		// background, with every region placed at 0,0.
		this.mMenuTexture = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(
				this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		// Each of the ten objects gets its own texture and region; sprite N in createSprites uses
		// region N.
		this.mSprite1Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite1Texture, this, "gfx/7Comb.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite1Texture);

		this.mSprite2Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite2Texture, this, "gfx/7Lipstick.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite2Texture);

		this.mSprite3Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite3Texture, this, "gfx/7HairDryer.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite3Texture);

		this.mSprite4Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite4Texture, this, "gfx/7soap.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite4Texture);

		this.mSprite5Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite5Texture, this, "gfx/7razor.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite5Texture);

		this.mSprite6Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite6Texture, this, "gfx/7Toilettpaper.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite6Texture);

		this.mSprite7Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite7Texture, this, "gfx/7PillBottle.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite7Texture);

		this.mSprite8Texture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite8Texture, this, "gfx/7sponge.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite8Texture);

		this.mSprite9Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite9Texture, this, "gfx/7Shampoo.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite9Texture);

		this.mSprite10Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(
				this.mSprite10Texture, this, "gfx/7Bottle.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite10Texture);

		this.mBackgroundTexture = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBackgroundTexture, this, "gfx/lvl7.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);

	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());

		// Two layers; getLastChild is the layer at index 1, the same as LAYER_OBJECTS, so the
		// background attached first is drawn beneath the object sprites added afterwards.
		this.scene = new Scene(2);
		// Touches are offered to the topmost touch area first.
		this.scene.setOnAreaTouchTraversalFrontToBack();

		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);

		// Placed at x 120, leaving the left strip of the world where the HUD menu sprite and name
		// list sit.
		Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);
		this.createSprites();

		this.scene.setOnSceneTouchListener(this);
		// A touch that starts on an area keeps being delivered to that area while the pointer
		// moves.
		this.scene.setTouchAreaBindingEnabled(true);

		// The HUD follows the camera, so the clock, name list and strike lines stay fixed on
		// screen while the scene scrolls.
		this.hud = new HUD();
		Sprite menu = new Sprite(0, 0, this.mMenuTextureRegion);
		this.hud.attachChild(menu);
		// Started as "00:00" with room for 5 characters, the mm:ss length the timer writes.
		timeText = new ChangeableText(5, 10, this.mFont, "00:00", 5);
		this.hud.attachChild(timeText);
		// Must follow createSprites, because it builds one row for each name that createSprites
		// put into objectNames.
		createTexts();

		mCamera.setHUD(this.hud);
		// Repeats every 0.5 seconds, so the clock can be up to half a second behind the engine
		// time.
		scene.registerUpdateHandler(new TimerHandler(0.5f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						String t = "";
						// Total engine seconds, truncated; e.g. 125 gives minutes 2 and seconds 5,
						// which the padding below formats as "02:05".
						int time = (int) mEngine.getSecondsElapsedTotal();
						int minutes = time / 60;
						int seconds = time % 60;
						if (minutes < 10)
							t += "0";
						t += minutes + ":";
						if (seconds < 10)
							t += "0";
						t += seconds;
						timeText.setText(t);
						// all ten objects found: offer the next level
						if (foundObjects.size() == 10) {
							// The progress is saved before the menu appears.
							saveNextLevel();
							mMenuScene = createMenuScene();
							// The child scene is not drawn modally, so the level stays visible
							// behind the menu, which has no background; modal update and touch
							// stop the level's own updates and route touches to the menu.
							scene.setChildScene(mMenuScene, false, true, true);
						}
					}
				}));

		return this.scene;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector,
			TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
		// Negating the distances moves the camera against the finger, so the scene follows the
		// drag; the camera bounds clamp the result.
		mCamera.offsetCenter(-pDistanceX, -pDistanceY);
		Log.d(TAG, "Scroll {x:" + pDistanceX + ", y: " + pDistanceY + "}");
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// Every touch goes to the scroll detector, and returning true marks it handled; sprite
		// touches reach onAreaTouched through the registered touch areas.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	private void createSprites() {
		// Each sprite is built the same way: a fixed world position, an onAreaTouched override
		// that reports its name and itself to találat, the name appended to objectNames,
		// attachment to the object layer and registration as a touch area.
		sprite1 = new Sprite(499, 461, this.mSprite1TextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("comb", this);
				return true;
			}
		};
		objectNames.add("comb");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		this.scene.registerTouchArea(sprite1);

		sprite2 = new Sprite(109, 448, this.mSprite2TextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("lipstick", this);
				return true;
			}
		};
		objectNames.add("lipstick");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		this.scene.registerTouchArea(sprite2);

		sprite3 = new Sprite(866, 343, this.mSprite3TextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("hair dryer", this);
				return true;
			}
		};
		objectNames.add("hair dryer");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		this.scene.registerTouchArea(sprite3);

		sprite4 = new Sprite(323, 325, this.mSprite4TextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("soap", this);
				return true;
			}
		};
		objectNames.add("soap");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		this.scene.registerTouchArea(sprite4);

		sprite5 = new Sprite(831, 432, this.mSprite5TextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("razor", this);
				return true;
			}
		};
		objectNames.add("razor");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		this.scene.registerTouchArea(sprite5);

		sprite6 = new Sprite(229, 389, this.mSprite6TextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("toilet paper", this);
				return true;
			}
		};
		objectNames.add("toilet paper");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		this.scene.registerTouchArea(sprite6);

		sprite7 = new Sprite(511, 213, this.mSprite7TextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("pill bottle", this);
				return true;
			}
		};
		objectNames.add("pill bottle");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		this.scene.registerTouchArea(sprite7);

		sprite8 = new Sprite(765, 45, this.mSprite8TextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("sponge", this);
				return true;
			}
		};
		objectNames.add("sponge");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		this.scene.registerTouchArea(sprite8);

		sprite9 = new Sprite(738, 347, this.mSprite9TextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("shampoo", this);
				return true;
			}
		};
		objectNames.add("shampoo");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		this.scene.registerTouchArea(sprite9);

		sprite10 = new Sprite(512, 329, this.mSprite10TextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("bottle", this);
				return true;
			}
		};
		objectNames.add("bottle");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		this.scene.registerTouchArea(sprite10);

	}

	/**
	 * Adds the name to foundObjects and draws the strike line only on the first touch, so a second
	 * touch that arrives before the deferred removal runs adds no duplicate that would inflate the
	 * count toward 10. The sprite is removed either way.
	 */
	private void találat(String objectName, Sprite removable) {
		if (!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);
			// indexOf gives the name's row in the HUD list, the same index createTexts used.
			createLine(objectNames.indexOf(objectName));
		}
		removeObject(removable);
	}

	private void createLine(int index) {
		// The y value is the top of the next row minus half a line height, which lands inside this
		// row; with a line height of 20, index 0 gives 1*22+50-10 = 62, within row 0 at 50..70.
		// The line runs from x 5 to 115 with width 3.
		final Line l = new Line(
				5,
				(index + 1) * (this.mFont.getLineHeight() + 2) + 50
						- this.mFont.getLineHeight() / 2,
				115,
				(index + 1) * (this.mFont.getLineHeight() + 2) + 50
						- this.mFont.getLineHeight() / 2, 3);
		// Red, so found names appear struck through.
		l.setColor(1f, 0f, 0f);
		hud.attachChild(l);
	}

	private void createTexts() {
		for (int i = 0; i < objectNames.size(); i++) {
			// Row i starts at y = 50 + i*(lineHeight+2), leaving a 2-pixel gap between rows.
			final Text t = new Text(5, (this.mFont.getLineHeight() + 2) * i
					+ 50, this.mFont, objectNames.get(i));
			hud.attachChild(t);
		}
	}

	protected void removeObject(final Sprite removable) {
		// The detach and unregister are deferred to the engine update thread, so the layer's
		// children and the touch areas are not changed while a touch is being dispatched or the
		// scene is being updated.
		runOnUpdateThread(new Runnable() {
			public void run() {
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);
			}
		});

	}

	public void saveNextLevel() {
		// Stays 0 when the file is missing or unreadable.
		int nextLevel = 0;
		FileInputStream fis;
		try {
			fis = openFileInput(FILENAME);
			DataInputStream is = new DataInputStream(fis);
			try {
				nextLevel = is.readInt();
			} finally {
				is.close();
			}
		} catch (FileNotFoundException e) {
			// no save yet
		} catch (IOException e) {
			// unreadable save is treated as none
		}

		FileOutputStream fos;
		try {
			// MODE_PRIVATE replaces the file's contents, so the stored value is read above before
			// this open.
			fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);

			DataOutputStream os = new DataOutputStream(fos);
			// The saved value is raised to at least 7 and a higher stored value is kept; e.g.
			// stored 3 or no file saves 7, while stored 9 saves 9 again.
			if (nextLevel < 7)
				nextLevel = 7;
			try {
				os.writeInt(nextLevel);
			} finally {
				os.close();
			}
			fos.close();
		} catch (FileNotFoundException e) {
			// saving is best effort
		} catch (IOException e) {
			// saving is best effort
		}

	}

	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(mCamera);

		// The item is red when selected and white when not.
		final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_NEXTLEVEL, mFont2, "Next Level"),
				1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1f);
		newGameMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.buildAnimations();

		menuScene.setBackgroundEnabled(false);

		// Centres the text horizontally on x 300 at y 160; e.g. a text width of 120 puts its left
		// edge at 240.
		newGameMenuItem.setPosition(300 - mFont2.getStringWidth("Next Level")
				/ 2, 160);
		menuScene.addMenuItem(newGameMenuItem);

		// Clicks on the item reach onMenuItemClicked.
		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU_NEXTLEVEL:
			// The level activity is finished and Level8 is started by its class name.
			finish();
			Intent i = new Intent();
			i.setClassName("hu.cyderix.hiddenobject3",
					"hu.cyderix.hiddenobject3.Level8");
			startActivity(i);
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Only the down action of Back leaves the level, opening LevelsMenu; every other key goes
		// to the base class handler.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			Intent i = new Intent();
			i.setClassName("hu.cyderix.hiddenobject3",
					"hu.cyderix.hiddenobject3.LevelsMenu");
			startActivity(i);
			return true;
		} else
			return super.onKeyDown(pKeyCode, pEvent);
	}

}
