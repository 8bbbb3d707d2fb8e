/*
 * Runs one level of a hidden-object game on AndEngine. A large background and ten small object
 * sprites sit in a scene that the player drags around under a bounded 480x320 camera, while a HUD
 * lists the object names and a running mm:ss clock. The engine calls onLoadEngine, onLoadResources
 * and onLoadScene in that order, so textures exist before sprites use them, and createSprites must
 * fill objectNames before createTexts reads it. Touching an object records its name in
 * foundObjects, strikes its HUD row with a red line and detaches the sprite on the update thread.
 * A half-second timer watches foundObjects; at ten names it saves progress and shows a Next Level
 * menu that starts Level12, and the Back key leaves for LevelsMenu2.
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

public class Level11 extends BaseGameActivity 
implements ScrollDetector.IScrollDetectorListener,Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener
		 {
	// ===========================================================
	// Constants
	// ===========================================================

	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;
	/**
	 * Index of the scene layer that holds the background and the object sprites; in the two-layer
	 * scene built in onLoadScene it is the last layer.
	 */
	static final int LAYER_OBJECTS = 1;

	// ===========================================================
	// Fields
	// ===========================================================
	/** Context log  */
	private static final String TAG = "AndEngineTest";
	
	/** Textures and TextureRegions */
	private Texture mFontTexture;
	private Texture mFontTexture2;
	private Texture mSprite1Texture;
	/**
	 * Each object gets its own 32x32 or 64x64 texture with its image at the top-left corner; the
	 * region, not the texture, gives the sprite its size.
	 */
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
	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;
	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;
	
	/** Fonts */
	private Font mFont;
	private Font mFont2;
	
	/** Miscellaneous */
	private SurfaceScrollDetector mScrollDetector;	
	/**
	 * Its bounds, set in onLoadEngine, limit scrolling, and the HUD is attached to it so the list
	 * stays fixed while the scene moves.
	 */
	private ZoomCamera mCamera;
	private Scene scene;
	/**
	 * Clock text rewritten by the timer; its 5-character capacity fits mm:ss up to 99:59.
	 */
	private ChangeableText timeText;
	/**
	 * Fixed overlay holding the menu image, the clock, the name list and the strike-through lines,
	 * all in camera coordinates, so scrolling does not move them.
	 */
	private HUD hud;
	
	/** Sprites */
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
	
	/** Menu */
	protected MenuScene mMenuScene;
	/**
	 * ID of the only item in the completion menu, matched in onMenuItemClicked.
	 */
	protected static final int MENU_NEXTLEVEL = 0;
	
	/** Save file */
	private final String FILENAME = "save.dat";
    private int nextLevel;
    
    /** Game data */
    private Vector<String> objectNames = new Vector<String>(10);
    /**
     * Distinct names already touched; its size reaching 10 ends the level.
     */
    private Vector<String> foundObjects = new Vector<String>(10);
    
    /** AdMob */
	private AdView adView;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	protected void onSetContentView() {
		// Replaces the default content view so the ad banner can share the window with the game
		// surface; mEngine already exists here because the base activity calls onLoadEngine first.
		RelativeLayout relativeLayout = new RelativeLayout(this);
		
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID"); 
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		mRenderSurfaceView = new RenderSurfaceView(this);
		// The engine renders into this surface; without setRenderer nothing is drawn.
		mRenderSurfaceView.setRenderer(mEngine);
		
		// The surface keeps the size the base activity computes for the ratio policy and is
		// centred, which leaves margins on screens that are not 3:2.
		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		// Starts from the surface parameters only to get a RelativeLayout.LayoutParams; width and
		// height are then replaced with WRAP_CONTENT so the banner keeps its own size.
		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		adViewLayoutParams.height=LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width=LayoutParams.WRAP_CONTENT;
		
		// The order of addView sets the stacking: the banner, added last, is drawn above the
		// surface.
		relativeLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(adView, adViewLayoutParams);
		
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	} 
	
	@Override
	public Engine onLoadEngine() {
		// The viewport starts at the scene's top-left corner.
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Bounds are minX, maxX, minY, maxY: the 480x320 view can scroll over x 0..920 and y
		// 0..600 of the scene and no further.
		this.mCamera.setBounds(0, 920,0,600);
		this.mCamera.setBoundsEnabled(true);
		
		
		// Fullscreen landscape; RatioResolutionPolicy scales to the largest size that keeps the
		// 480:320 ratio.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {

		/* Load Fonts. */
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold 16-point black system font for the clock and the object list; its line height sets
		// the row spacing used by createTexts and createLine.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		// Both the texture and the font must be registered with the engine before any text using
		// them can render.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		          
		this.mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path is global to FontFactory, so it must be set before createFromAsset
		// and stays set for later calls.
		FontFactory.setAssetBasePath("font/");
		// White 24-point asset font, used only for the Next Level item.
		this.mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		this.mEngine.getFontManager().loadFont(this.mFont2);
		
		/* Load Menu. */
		this.mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
	   	this.mSprite1Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite1Texture, this, "gfx/11Apple.png", 0, 0);
    	this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);
    	
    	this.mSprite2Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite2Texture, this, "gfx/11Macaw.png", 0, 0);
    	this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
    	
    	this.mSprite3Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite3Texture, this, "gfx/11Raven.png", 0, 0);
    	this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
    	
    	this.mSprite4Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite4Texture, this, "gfx/11Osprey.png", 0, 0);
    	this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
    	
    	this.mSprite5Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite5Texture, this, "gfx/11Dungbeetle.png", 0, 0);
    	this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);
    	
    	this.mSprite6Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite6Texture, this, "gfx/11Bootle.png", 0, 0);
    	this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
    	
    	this.mSprite7Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite7Texture, this, "gfx/11Airplane.png", 0, 0);
    	this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);
    	
    	this.mSprite8Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite8Texture, this, "gfx/11Basket.png", 0, 0);
    	this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);
    	
    	this.mSprite9Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite9Texture, this, "gfx/11Binoculars.png", 0, 0);
    	this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
    	
    	this.mSprite10Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite10Texture, this, "gfx/11TeddyBear.png", 0, 0);
    	this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
    	
		// The level picture gets a 1024x1024 texture, the largest one here.
		this.mBackgroundTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "gfx/lvl11.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
		
	}

	@Override
	public Scene onLoadScene() {
		// Writes the frame rate to the log.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		// Two layers; getLastChild below returns layer 1, the same layer LAYER_OBJECTS names, so
		// the background and objects share it and the background, attached first, draws under
		// them.
		this.scene = new Scene(2);
		// Touch areas are checked front-most first, so where areas overlap the one drawn on top
		// gets the event.
		scene.setOnAreaTouchTraversalFrontToBack();

		/* Create the scroll detector. */
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);
		
		// Placed at x=120 in scene coordinates; the positions in createSprites use the same space.
		final Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);
		
		// Must follow the background attach and precede createTexts, which builds the HUD list
		// from the objectNames filled here.
		createSprites();
		
		this.scene.setOnSceneTouchListener(this);
		// With binding on, the move and up events of a touch that began on an object keep going to
		// that object, so one tap can call its onAreaTouched several times.
		this.scene.setTouchAreaBindingEnabled(true);
		
		this.hud = new HUD();
		final Sprite menu = new Sprite(0, 0, mMenuTextureRegion);
		hud.attachChild(menu);
		
		// At 5,10 the clock sits above the first list row at y=50.
		this.timeText = new ChangeableText(5, 10, mFont, "00:00", 5);
		hud.attachChild(timeText);
		
		createTexts();
		
		// Attaching the HUD to the camera keeps it fixed on screen while onScroll moves the
		// camera.
		mCamera.setHUD(hud);
		
		// Repeats every 0.5 s on the update thread, so the shown second is at most half a second
		// late.
		scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				String t="";
				// Elapsed seconds are formatted as mm:ss. For example, 125 s gives min=2 and sec=5,
				// so the text is "02:05".
				int sec = (int)mEngine.getSecondsElapsedTotal();
				int min = sec/60;
				sec = sec % 60;
				if(min<10 )
					t+="0";
				t += min + ":" ;
				if(sec<10)
					t+= "0" ;
				t+=sec;
				timeText.setText(t);	
				
				// Counts distinct names, so repeated touches on one object cannot finish the level
				// early.
				if(foundObjects.size()==10) {
					saveNextLevel();
					mMenuScene = createMenuScene();
					// Flags are modal draw off, modal update on, modal touch on: the level stays
					// drawn beneath the menu, but this scene, this timer included, stops updating
					// and touches go only to the menu.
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
	public void onScroll(final ScrollDetector pScollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY) {
		// Negative offsets move the camera against the drag, so the picture follows the finger;
		// the camera bounds clamp the result.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);
		Log.d(TAG, "Scroll {x:" + pDistanceX + ", y: " + pDistanceY + "}");
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Receives the touches no object area consumed, since the object handlers return true, and
		// feeds each one to the scroll detector; returning true marks it handled.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}
	
	 /**
	  * Each object is an anonymous Sprite subclass whose handler passes its own name and itself to
	  * találat; the string added to objectNames must match the handler's, or indexOf in találat
	  * returns -1.
	  */
	 private void createSprites() {
	    	// Coordinates are the sprite's top-left corner in scene space.
	    	sprite1 = new Sprite(396, 565,this.mSprite1TextureRegion) {
	 	    	@Override 
	 	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	 	                final float pTouchAreaLocalX, 
	 	                final float pTouchAreaLocalY) { 
	 	            // Runs for every action of the touch (down, move, up), not only once per tap.
	 	            találat("apple",this); 
	 	            return true; 
	 	        }; 
	 	    };
	    	objectNames.add("apple");
	    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
	    	this.scene.registerTouchArea(sprite1);
	    	
	    	sprite2 = new Sprite(640, 230,this.mSprite2TextureRegion) {
	 	    	@Override 
	 	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	 	                final float pTouchAreaLocalX, 
	 	                final float pTouchAreaLocalY) { 
	 	            találat("macaw",this); 
	 	            return true; 
	 	        }; 
	 	    };
	    	objectNames.add("macaw");
	    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
	    	this.scene.registerTouchArea(sprite2);
	    	
	    	sprite3= new Sprite(804, 137,this.mSprite3TextureRegion) {
	 	    	@Override 
	 	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	 	                final float pTouchAreaLocalX, 
	 	                final float pTouchAreaLocalY) { 
	 	            találat("raven",this); 
	 	            return true; 
	 	        }; 
	 	    };
	    	objectNames.add("raven");
	    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
	    	this.scene.registerTouchArea(sprite3);
	    	
	    	sprite4 = new Sprite(183, 27 ,this.mSprite4TextureRegion) {
	 	    	@Override 
	 	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	 	                final float pTouchAreaLocalX, 
	 	                final float pTouchAreaLocalY) { 
	 	            találat("osprey",this); 
	 	            return true; 
	 	        }; 
	 	    };
	    	objectNames.add("osprey");
	    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
	    	this.scene.registerTouchArea(sprite4);
	    	
	    	sprite5 = new Sprite(154, 518 ,this.mSprite5TextureRegion) {
	 	    	@Override 
	 	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	 	                final float pTouchAreaLocalX, 
	 	                final float pTouchAreaLocalY) { 
	 	            találat("dungbeetle",this); 
	 	            return true; 
	 	        }; 
	 	    };
	    	objectNames.add("dungbeetle");
	    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
	    	this.scene.registerTouchArea(sprite5);
	    	
	    	sprite6 = new Sprite(185, 221 ,this.mSprite6TextureRegion) {
	 	    	@Override 
	 	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	 	                final float pTouchAreaLocalX, 
	 	                final float pTouchAreaLocalY) { 
	 	            találat("bottle",this); 
	 	            return true; 
	 	        }; 
	 	    };
	    	objectNames.add("bottle");
	    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
	    	this.scene.registerTouchArea(sprite6);
	    	
	    	sprite7 = new Sprite(489, 53 ,this.mSprite7TextureRegion) {
	 	    	@Override 
	 	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	 	                final float pTouchAreaLocalX, 
	 	                final float pTouchAreaLocalY) { 
	 	            találat("airplane",this); 
	 	            return true; 
	 	        }; 
	 	    };
	    	objectNames.add("airplane");
	    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
	    	this.scene.registerTouchArea(sprite7);
	    	
	    	sprite8 = new Sprite(863, 368 ,this.mSprite8TextureRegion) {
	 	    	@Override 
	 	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	 	                final float pTouchAreaLocalX, 
	 	                final float pTouchAreaLocalY) { 
	 	            találat("basket",this); 
	 	            return true; 
	 	        }; 
	 	    };
	    	objectNames.add("basket");
	    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
	    	this.scene.registerTouchArea(sprite8);
	    	
	    	sprite9 = new Sprite( 373,407 ,this.mSprite9TextureRegion) {
	 	    	@Override 
	 	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	 	                final float pTouchAreaLocalX, 
	 	                final float pTouchAreaLocalY) { 
	 	            találat("binoculars",this); 
	 	            return true; 
	 	        }; 
	 	    };
	    	objectNames.add("binoculars");
	    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
	    	this.scene.registerTouchArea(sprite9);
	    	
	    	sprite10 = new Sprite( 516, 437,this.mSprite10TextureRegion) {
	 	    	@Override 
	 	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	 	                final float pTouchAreaLocalX, 
	 	                final float pTouchAreaLocalY) { 
	 	            találat("teddy bear",this); 
	 	            return true; 
	 	        }; 
	 	    };
	    	objectNames.add("teddy bear");
	    	this.scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
	    	this.scene.registerTouchArea(sprite10);
	    }
	
	/** A találat megpróbálásán túl kezeli, ha a már megtalált objektumot próbálják megtalálni */
	private void találat(String objectName,Sprite removable) {
    	// The contains check makes repeat calls harmless: a second touch event on the same object
    	// adds no name and no second line, yet removeObject still runs.
    	if(!foundObjects.contains(objectName)) {
    		foundObjects.add(objectName);
    		// Example: "raven" was the third name added, so index 2 strikes the third HUD row.
    		createLine(objectNames.indexOf(objectName));
    	}
    	// The detach is queued, so the sprite stays touchable until the update thread runs it.
    	removeObject(removable);
    }
	
    private void createLine(int index) {
    	// The y works out to the row's top, i*(lineHeight+2)+50, plus lineHeight/2+2, so the line
    	// runs from x=5 to 115 just below the middle of the name. With a 20-pixel line height, row
    	// 2 starts at y=94 and the line is drawn at y=106.
    	Line l = new Line(5,(index+1)*(mFont.getLineHeight()+2)+50-mFont.getLineHeight()/2, 115, (index+1)*(mFont.getLineHeight()+2)+50-mFont.getLineHeight()/2, 3);
    	l.setColor(1,0,0);
    	// Added to the HUD, not the scene, so it stays aligned with the fixed list.
    	this.hud.attachChild(l);
	}

	private void createTexts() {
    	for(int i = 0;i<objectNames.size();i++) {
    		// Row i starts at y=50 and rows are lineHeight+2 apart, e.g. 50, 72, 94 for a 20-pixel
    		// line height.
    		Text t= new Text(5, i*(mFont.getLineHeight()+2)+50,this.mFont, objectNames.get(i));
        	this.hud.attachChild(t);
    	}
    }
    
    /** A sprite kitörléséhez szükséges eljárás */
    protected void removeObject(Sprite removable) { 
        // Detaching and unregistering are deferred to the update thread so the scene's child and
        // touch-area lists are not changed from inside the touch dispatch that is walking them.
        runOnUpdateThread(new Runnable() { 
            @Override 
            public void run() { 
                scene.getLayer(LAYER_OBJECTS).detachChild(removable); 
                scene.unregisterTouchArea(removable); 
            } 
        }); 
    }
    
    /** Elmenti a mentés fájlba az elért pályát, legalább a 11. pályát */
    public void saveNextLevel() {
        // Reads the stored level and writes back the larger of it and 11, so replaying an early
        // level never lowers progress: a stored 14 stays 14, while a missing file or a stored 5
        // becomes 11.
        DataInputStream is;
        DataOutputStream os;
        FileInputStream fis;
        FileOutputStream fos;
        int lastLevel=0;

        try {
            // A missing, empty or unreadable file leaves lastLevel at 0, since every exception
            // here is swallowed.
            fis = this.openFileInput(FILENAME);
            is = new DataInputStream(fis);
            try {
                lastLevel = is.readInt();
            } finally {
                is.close();
            }
        } catch (FileNotFoundException  e) {
        } catch (ObjectStreamException e) {
        } catch (IOException e) {
        }

        try {
            // MODE_PRIVATE replaces the file's contents, so after a successful write it holds just
            // the one int.
            fos = this.openFileOutput(FILENAME, MODE_PRIVATE);
            os = new DataOutputStream(fos);
            if(lastLevel<11)
        		lastLevel=11;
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
 	// Menu
 	// ===========================================================
     
    /** A pálya teljesítése utáni menü létrehozása */
	protected MenuScene createMenuScene() {
		// The menu is laid out in camera coordinates over the level, which stays visible because
		// its background is turned off below.
		final MenuScene menuScene = new MenuScene(this.mCamera);
		// The decorator colours the label red while selected and white otherwise.
		final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "Next Level"), 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
		// Alpha blending lets the glyph edges mix with the level drawn behind the menu.
		newGameMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		menuScene.buildAnimations();
		menuScene.setBackgroundEnabled(false);
		// Centred horizontally on x=300: a 120-pixel-wide label would start at x=240; y=160 is the
		// vertical middle of the 320-pixel view.
		newGameMenuItem.setPosition(300-mFont2.getStringWidth("Next Level")/2, 160f);
		menuScene.addMenuItem(newGameMenuItem);
		
		// Clicks come back to onMenuItemClicked.
		menuScene.setOnMenuItemClickListener(this);
		
		return menuScene;
	}
	
	/** Menüpont lekezelése: NextLevel */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// Only MENU_NEXTLEVEL is handled; any other ID returns false.
		switch(pMenuItem.getID()) {
		case MENU_NEXTLEVEL:
			// Finishing first means Back from Level12 does not return to this completed level.
			finish();
			Intent i = new Intent();
			// The target is named by package and class strings, so renaming Level12 is not caught
			// at compile time.
			i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.Level12");
			startActivity(i);
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Only the down action of Back is handled; every other key or action goes to the base
		// class.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction()==KeyEvent.ACTION_DOWN) {
			// Same pattern as the menu: finish this level, then open LevelsMenu2.
			finish();
    		Intent i = new Intent();
    		i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.LevelsMenu2");
    		startActivity(i);
			return true;
		} else
			return super.onKeyDown(pKeyCode, pEvent); 
	}
}
