/*
 * Runs one hidden-object level as an AndEngine activity. It loads fonts and textures, then builds
 * a scrollable scene with a background and ten tappable sprites, plus a fixed HUD that shows a
 * clock and the list of object names. Touching a sprite records its name once in foundObjects,
 * strikes the name through on the HUD and removes the sprite on the update thread. A half-second
 * timer updates the clock; once ten names are found, it saves progress and shows a "Next Level"
 * menu that starts Level11, while the back key returns to LevelsMenu2.
 */
package hu.cyderix.hiddenobject3;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES10;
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
 * Acts as its own scroll, scene-touch and menu-click listener, so the detector, the scene and the
 * end-of-level menu all call back into this activity.
 */
public class Level10 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener{
	// ===========================================================
	// Constants
	// ===========================================================

    static final int CAMERA_WIDTH = 480;
    static final int CAMERA_HEIGHT = 320;
    
    /**
     * Scene(2) in onLoadScene creates two layers, so index 1 is also the layer getLastChild
     * returns there; the background is attached to it first, so sprites attached later draw above
     * it.
     */
    static final int LAYER_OBJECTS = 1;
    private static final String TAG = "AndEngineTest";

	/**
	 * Created in onLoadScene and fed raw scene touches by onSceneTouchEvent; it reports drags to
	 * onScroll.
	 */
	private SurfaceScrollDetector mScrollDetector;

	// ===========================================================
	// Fields
	// ===========================================================

	private ZoomCamera mCamera;
	
	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;
	/**
	 * Item id given to the "Next Level" menu item and matched in onMenuItemClicked.
	 */
	protected static final int MENU_NEXTLEVEL = 0;
	private int nextLevel;
	
	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;
	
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
	
	private Texture mFontTexture;
	private Texture mFontTexture2;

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
	
	private Scene scene;

	private AdView adView;

	private Font mFont;
	private Font mFont2;

	/**
	 * App-private file holding a single int, read and rewritten by saveNextLevel.
	 */
	private final String FILENAME = "save.dat";

	protected MenuScene mMenuScene;

	/**
	 * Created with room for five characters, the length of the "mm:ss" text the timer writes.
	 */
	private ChangeableText timeText;

	private HUD hud;
	
	/**
	 * The order of names added here fixes each object's HUD row: createTexts draws row i from
	 * index i, and createLine finds the row again with indexOf.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	/**
	 * Holds each found name at most once, so its size reaches 10 only after all ten distinct
	 * objects are touched.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);

	@Override
	protected void onSetContentView() {  
	    // Create the root view
	    RelativeLayout rl = new RelativeLayout(this);  
	    // Makes the root layout fill the whole window.
	    FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,    
	          FrameLayout.LayoutParams.FILL_PARENT);  
	    
	    adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	    adView.loadAd(new AdRequest());

	    // Create the render surface view; layout params are derived from the superclass method
	    this.mRenderSurfaceView = new RenderSurfaceView(this);  
	    // The engine is the GL renderer, so everything the engine draws goes to this surface.
	    this.mRenderSurfaceView.setRenderer(mEngine);  
	    RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(createSurfaceViewLayoutParams());  
	    surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);  
	    
	    // Starts from the surface's parameters, but width and height are reset below to wrap
	    // content, so the banner takes only its own size in the top-right corner.
	    RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(createSurfaceViewLayoutParams());  
	    adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);  
	    adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);  
	    adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;  
	    adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;  

	    // The surface is added before the ad, so the ad view is drawn over the game surface.
	    rl.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);  
	    rl.addView(adView, adViewLayoutParams);  

	      
	    // Use the root view, holding the render surface and the ad, as the content view
	    setContentView(rl, relativeLayoutLayoutParams);  
	} 

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onLoadComplete() {

	}
	
	@Override
	public Engine onLoadEngine() {
		
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Bounds work out to 0..920 horizontally (1400 - 480) and 0..600 vertically (920 - 320);
		// enabling them keeps scrolling from moving the camera past these limits.
		mCamera.setBounds(0, 1400-CAMERA_WIDTH, 0, 920 - CAMERA_HEIGHT);
		mCamera.setBoundsEnabled(true);
		// Full screen, landscape, and a ratio policy that keeps the 480:320 aspect on any screen
		// size.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		
		// Each font renders its glyphs into its own 256x256 texture. The texture must be loaded
		// into the texture manager and the font into the font manager before any text can draw.
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		
		this.mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path is static and applies to later createFromAsset calls, so "Plok.ttf" is
		// read from the assets' font folder.
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		this.mEngine.getFontManager().loadFont(this.mFont2);

		this.mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		// Each object gets its own power-of-two texture large enough for its image, with the
		// region taken from the texture's top-left corner.
		this.mSprite1Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite1Texture, this, "gfx/10Pigeon.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);

		this.mSprite2Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite2Texture, this, "gfx/10Owl.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
		
		this.mSprite3Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite3Texture, this, "gfx/10Squirrel.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
		
		this.mSprite4Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite4Texture, this, "gfx/10Fox.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
		
		this.mSprite5Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite5Texture, this, "gfx/10Deer.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);
		
		this.mSprite6Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite6Texture, this, "gfx/10Hedgehog.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
		
		this.mSprite7Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite7Texture, this, "gfx/10Backpack.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);
		
		this.mSprite8Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite8Texture, this, "gfx/10binocular.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);

		this.mSprite9Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite9Texture, this, "gfx/10Flashlight.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
		
		this.mSprite10Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite10Texture, this, "gfx/10Boots.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
		
        // The level background needs the largest texture, 1024x1024.
        this.mBackgroundTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "gfx/lvl10.jpg", 0, 0);
	    this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
	}

	@Override
	public Scene onLoadScene() {

		// Logs the frame rate through the engine's update loop.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.scene = new Scene(2);
		// The touch area drawn on top gets a touch first.
		this.scene.setOnAreaTouchTraversalFrontToBack();

		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);

		// CAMERA_WIDTH/4 = 120, so the background's left edge sits at x = 120, y = 0 in scene
		// coordinates.
		Sprite background = new Sprite(CAMERA_WIDTH/4, 0, this.mBackgroundTextureRegion);
		scene.getLastChild().attachChild(background);

		// Must run before createTexts, because it fills objectNames, which createTexts reads to
		// draw the list.
		createSprites();
		
        this.scene.setOnSceneTouchListener(this);
        // After a touch-down lands on a sprite, the rest of that pointer's events stay bound to
        // the same sprite.
        this.scene.setTouchAreaBindingEnabled(true);

        // A HUD is drawn in screen space, so the menu, clock, names and strike lines stay put
        // while the camera scrolls.
        this.hud = new HUD();
        
        Sprite menu = new Sprite(0, 0, mMenuTextureRegion);
        hud.attachChild(menu);
        
        this.timeText = new ChangeableText(5, 10, this.mFont, "00:00", 5);
        hud.attachChild(timeText);
        
        createTexts();
        mCamera.setHUD(hud);
        
		// Fires every 0.5 s. The time is the engine's total elapsed seconds, for example 125 s
		// gives min 2 and sec 5, which is padded to "02:05".
		this.scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				String text = "";
				int time = (int) mEngine.getSecondsElapsedTotal();
				int min = time / 60;
				int sec = time % 60;
				if (min < 10)
					text += "0";
				text += min + ":";
				if (sec < 10)
					text += "0";
				text += sec;
				timeText.setText(text);
				
				// Ten entries means every name in objectNames has been found.
				if (foundObjects.size() == 10)
				{
					saveNextLevel();
					mMenuScene = Level10.this.createMenuScene();
					// These flags keep the level drawn behind the menu while the menu scene takes
					// touches and updates.
					scene.setChildScene(mMenuScene, false, true, true);
				}
			}
		}));

		return this.scene;
	}
	
	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
		// The offsets are negated so the view follows the finger: dragging right by 10 moves the
		// camera centre left by 10.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);
		Log.d(TAG, "Scroll {x:" + pDistanceX + ", y: " + pDistanceY + "}");
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Touches that reach the scene, not a sprite, are passed to the scroll detector; returning
		// true marks them handled.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	private void createSprites() {
		// Each sprite's handler passes its own name and itself to találat. It returns true for
		// every touch action, so down, move and up all count as a hit. Positions are in scene
		// coordinates over the background.
		sprite1 = new Sprite(190, 237, this.mSprite1TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				találat("pigeon", this);
				return true;
			}
		};
		// Added right after its sprite, so pigeon is row 0 and boots, the tenth, is row 9.
		objectNames.add("pigeon");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		scene.registerTouchArea(sprite1);
		
		sprite2 = new Sprite(780, 86, this.mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				találat("owl", this);
				return true;
			}
		};
		objectNames.add("owl");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		scene.registerTouchArea(sprite2);

		sprite3 = new Sprite(772, 442, this.mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				találat("squirrel", this);
				return true;
			}
		};
		objectNames.add("squirrel");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		scene.registerTouchArea(sprite3);
		
		sprite4 = new Sprite(881, 411, this.mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				találat("fox", this);
				return true;
			}
		};
		objectNames.add("fox");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		scene.registerTouchArea(sprite4);

		sprite5 = new Sprite(98, 301, this.mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				találat("deer", this);
				return true;
			}
		};
		objectNames.add("deer");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		scene.registerTouchArea(sprite5);
		
		sprite6 = new Sprite(402, 501, this.mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				találat("hedgehog", this);
				return true;
			}
		};
		objectNames.add("hedgehog");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
		scene.registerTouchArea(sprite6);

		sprite7 = new Sprite(119, 535, this.mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				találat("backpack", this);
				return true;
			}
		};
		objectNames.add("backpack");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
		scene.registerTouchArea(sprite7);

		sprite8 = new Sprite(373, 388, this.mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				találat("binocular", this);
				return true;
			}
		};
		objectNames.add("binocular");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
		scene.registerTouchArea(sprite8);

		sprite9 = new Sprite(623, 328, this.mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				találat("flashlight", this);
				return true;
			}
		};
		objectNames.add("flashlight");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
		scene.registerTouchArea(sprite9);

		sprite10 = new Sprite(846, 535, this.mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				találat("boots", this);
				return true;
			}
		};
		objectNames.add("boots");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
		scene.registerTouchArea(sprite10);
	}

	/**
	 * A name is added and struck through only the first time, so repeated events on a sprite
	 * before its removal runs add no duplicates. Removal is requested on every call.
	 */
	private void találat(String objectName, final Sprite removable) {
		if (!foundObjects.contains(objectName))
		{
			foundObjects.add(objectName);
			// The index in objectNames is the HUD row where this name was drawn.
			createLine(objectNames.indexOf(objectName));
		}
		removeObject(removable);
	}

	private void createLine(int index) {
		// Row i's text starts at i*(h+2)+50. This y equals that plus h/2 + 2, which is near
		// mid-height of the row; with h = 20, row 0 gives 22 + 50 - 10 = 62. The line runs from x
		// = 5 to x = 115 and is 3 px wide.
		Line line = new Line(5, (index+1)*(mFont.getLineHeight() + 2) + 50 - this.mFont.getLineHeight() / 2, 115, (index+1)*(mFont.getLineHeight() + 2) + 50 - this.mFont.getLineHeight() / 2, 3);
		// Red, so found names look crossed out.
		line.setColor(1.0f,  0, 0);
		hud.attachChild(line);
	}

	private void createTexts() {
		for (int i = 0; i < objectNames.size(); i++)
		{
			// Rows start at y = 50, below the clock at y = 10, and are spaced one line height plus
			// 2 px apart.
			final Text t = new Text(5, i * (mFont.getLineHeight() + 2) + 50, mFont, objectNames.get(i));
			hud.attachChild(t);
		}
	}

	/**
	 * Detaching and unregistering are queued with runOnUpdateThread so the scene is not changed
	 * while the engine is walking it, for example during touch dispatch. Once unregistered, the
	 * sprite gets no more touches.
	 */
	protected void removeObject(final Sprite removable) {
		this.runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);	
			}
		});
	}
	
	/**
	 * Stores the highest level reached: a stored 12 stays 12, while a stored 7 or a missing or
	 * unreadable file becomes 10. Any read failure leaves lastLevel at 0, and write failures are
	 * ignored.
	 */
	public void saveNextLevel()
	{
		int lastLevel = 0;
        try {
            FileInputStream fis = openFileInput(FILENAME);
            DataInputStream is = new DataInputStream(fis);
            try {
                lastLevel = is.readInt();
            } finally {
                is.close();
            }
        } catch (FileNotFoundException e2) {
		} catch (ObjectStreamException e) {
		} catch (IOException e) {
		}
        
        try {
        	
			// MODE_PRIVATE replaces the file's contents, so only the one int just written remains.
			FileOutputStream fos = openFileOutput(FILENAME, MODE_PRIVATE);
            DataOutputStream os = new DataOutputStream(fos); 
            try {
                os.writeInt(lastLevel < 10 ? 10 : lastLevel);
            } finally {
                os.close();
            }
            fos.close();
        } catch (FileNotFoundException e1) {
        } catch (IOException e) {
        }
	}
	
	protected MenuScene createMenuScene()
	{
		
		final MenuScene menuScene = new MenuScene(this.mCamera);

		// The decorator turns the text red (1, 0, 0) while selected and white (1, 1, 1) otherwise.
		final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "Next Level"), 1.0f, 0, 0f, 1.0f, 1.0f, 1.0f);
		// Standard alpha blending, so the font's smooth edges blend with the level drawn behind
		// the menu.
		newGameMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);

		menuScene.buildAnimations();
		menuScene.setBackgroundEnabled(false);

		// Centres the text on x = 300: a string width of 120 puts it at x = 240, with y = 160 at
		// half the camera height.
		newGameMenuItem.setPosition(300 - this.mFont2.getStringWidth("Next Level") / 2, 160);
		menuScene.addMenuItem(newGameMenuItem);

		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// The menu built by createMenuScene has only this one item.
		switch (pMenuItem.getID())
		{
			case MENU_NEXTLEVEL:
				// Finishing first takes this level off the back stack before Level11 is started by
				// its class name.
				finish();
				Intent i = new Intent();
				i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.Level11");
				startActivity(i);
				return true;
			default:
				return false;
		}
	}
    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // The back key leaves the level for LevelsMenu2 instead of the default back behaviour.
        if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
        	finish();
	        Intent i = new Intent(); 
	        i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.LevelsMenu2"); 
	        startActivity(i);
            return true;
        } else {
            // Every other key keeps the default handling.
            return super.onKeyDown(pKeyCode, pEvent);
        }
    }
}
