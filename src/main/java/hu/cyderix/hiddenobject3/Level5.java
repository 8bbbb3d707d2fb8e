/*
 * Runs one level of a hidden-object game as an AndEngine activity: ten small sprites sit at fixed
 * spots on a background larger than the 480x320 camera, and the player drags to pan and taps
 * objects to find them. BaseGameActivity drives setup in order: onLoadEngine builds the camera and
 * engine, onSetContentView places the render surface under an ad banner, onLoadResources loads
 * textures and fonts, and onLoadScene builds the scene, HUD list and timer. Each tap goes through
 * találat, which records the name in foundObjects, strikes it off the HUD list and removes the
 * sprite. A half-second timer updates the clock and, when foundObjects holds all ten names, saves
 * progress and shows a menu whose item starts Level6.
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
 * Acts as its own listener in three ways: scene touches are fed to the scroll detector, which
 * calls onScroll back to pan the camera, and the end-of-level menu reports clicks to
 * onMenuItemClicked.
 */
public class Level5 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String TAG = "AndEngineTest";

	/**
	 * Index of the scene layer that holds the hidden objects; createSprites attaches to it and
	 * removeObject detaches from it, so both must use this same value.
	 */
	static final int LAYER_OBJECTS = 1;

	/**
	 * Logical view size; the same numbers size the camera and fix the 3:2 aspect ratio the
	 * resolution policy keeps.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;

	// ===========================================================
	// Fields
	// ===========================================================

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;
	
	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;

	/**
	 * Each object has its own texture and region, loaded in onLoadResources and handed to its
	 * sprite in createSprites.
	 */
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

	private Scene scene;
	private HUD hud;
	/**
	 * Created in onLoadEngine, panned by onScroll and given the HUD, so HUD items stay fixed on
	 * screen while the world scrolls.
	 */
	private ZoomCamera mCamera;
	private SurfaceScrollDetector mScrollDetector;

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
	 * Clock in the HUD, rewritten by the timer registered in onLoadScene.
	 */
	private ChangeableText timeText;
	
	private Texture mFontTexture;
	private Texture mFontTexture2;

 	/**
 	 * mFont draws the clock and the object list; mFont2 draws the end-of-level menu item.
 	 */
 	private Font mFont;
 	private Font mFont2;

 	/**
 	 * Private app file holding one int, the highest level reached, written by saveNextLevel.
 	 */
 	private final String FILENAME = "save.dat";

 	/**
 	 * Filled by createSprites in creation order; that order sets each name's row in the HUD list
 	 * and the index createLine strikes through.
 	 */
 	private Vector<String> objectNames;
 	/**
 	 * Names tapped so far, each at most once; its size reaching ten ends the level.
 	 */
 	private Vector<String> foundObjects;
	
 	private AdView adView;
 	/**
 	 * ID of the only menu item, given in createMenuScene.
 	 */
 	protected static final int MENU_NEXTLEVEL = 0;
 	private int nextLevel;
 	
 	protected MenuScene mMenuScene;

	// ===========================================================
	// Constructors
	// ===========================================================
 	
	public Level5() {
		objectNames= new Vector<String>(10);
		foundObjects = new Vector<String>(10);
	}

	/**
	 * Replaces the base layout so an ad banner can sit over the game. mEngine already exists here
	 * because the activity calls onLoadEngine before this, and setRenderer needs it.
	 */
	@Override
	protected void onSetContentView() {
		final RelativeLayout relativeLayout = new RelativeLayout(this); 
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT); 

		this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID"); 
		this.adView.loadAd(new AdRequest());
		
		this.mRenderSurfaceView = new RenderSurfaceView(this); 
		mRenderSurfaceView.setRenderer(mEngine);

			// Starts from the surface params the base class would use, then centers the surface in
			// the layout.
			final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
			surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			 
			final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
			adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// The ad params start as a copy of the surface params only to be overridden: size
			// shrinks to the banner's own and the rules pin it to the top-right corner.
			adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			// The ad view is added second so it is drawn above the render surface.
			relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams); 
			relativeLayout.addView(this.adView, adViewLayoutParams);

			this.setContentView(relativeLayout, relativeLayoutLayoutParams); 
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onLoadComplete() {

	}

	@Override
	public Engine onLoadEngine() {
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Bounds are min x, max x, min y, max y in world units; with bounds enabled, panning keeps
		// the view inside x 0 to 920 and y 0 to 533.
		mCamera.setBounds(0, 920, 0, 533);
		mCamera.setBoundsEnabled(true);
		
		// true asks for fullscreen; RatioResolutionPolicy scales the 480x320 view to the screen
		// while keeping its ratio.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}
 
	/**
	 * Each texture is a power-of-two size large enough for its image, filled at offset 0,0, and
	 * must be loaded into the texture manager before sprites using it can draw.
	 */
	@Override
	public void onLoadResources() {
		//Score text
	 
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// System bold font at size 16 in black with antialiasing; its line height sets the list
		// spacing in createTexts and createLine.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		
		//end text
		this.mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path is a static FontFactory setting, so it also applies to font loads
		// made after this one.
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		this.mEngine.getFontManager().loadFont(this.mFont2);
		
		//MenuTexture
		this.mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		this.mSprite1Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite1Texture, this, "gfx/5hedgehog.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite1Texture);

		this.mSprite2Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite2Texture, this, "gfx/5sqirrell.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
		
		this.mSprite3Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite3Texture, this, "gfx/5dog.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
		
		this.mSprite4Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite4Texture, this, "gfx/5frog.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
		
		this.mSprite5Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite5Texture, this, "gfx/5owl.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite5Texture);

		this.mSprite6Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite6Texture, this, "gfx/5Tent.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
		
		this.mSprite7Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite7Texture, this, "gfx/5americanfootball.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite7Texture);

		this.mSprite8Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite8Texture, this, "gfx/5TabbleTennis.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite8Texture);
		
		this.mSprite9Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite9Texture, this, "gfx/5apple.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite9Texture);

		this.mSprite10Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite10Texture, this, "gfx/5Tennisball.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
		
		//Background
		this.mBackgroundTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "gfx/lvl5.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
	
	 

	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Two layers; for a two-layer scene the last child is the layer at index 1, the one
		// LAYER_OBJECTS names, so the background added first is drawn under the objects that
		// createSprites adds.
		this.scene = new Scene(2);
		// Front-to-back traversal offers a touch to the topmost area first, so an object drawn
		// over another gets the tap.
		this.scene.setOnAreaTouchTraversalFrontToBack();
				
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);

		// Placed 120 units in from the left edge of the world.
		final Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);

		// Must run before createTexts below, which lists objectNames and so needs the names this
		// adds.
		this.createSprites();
		
		this.scene.setOnSceneTouchListener(this);
		// With binding on, a touch that begins on an area keeps going to that area for its later
		// move and up events.
		this.scene.setTouchAreaBindingEnabled(true);
		
		hud = new HUD();
		Sprite menu = new Sprite(0, 0, mMenuTextureRegion);
		hud.attachChild(menu);
		
		// Placed at 5,10 in screen space; the trailing 5 is the most characters the text can hold,
		// which mm:ss fills up to 99:59.
		timeText = new ChangeableText(5, 10, mFont, "00:00", 5);
		hud.attachChild(timeText);
		
		createTexts();

		// Attaching the HUD to the camera draws it in screen space, so the menu image, clock and
		// list do not pan with the world.
		mCamera.setHUD(hud);

		// Repeats every half second. Example: 125 seconds elapsed gives min 2 and sec 5, producing
		// "02:05".
		this.scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				String s="";
				// Engine time since it started, truncated to whole seconds.
				int time= (int) mEngine.getSecondsElapsedTotal();
				int min = time/60;
				int sec = time % 60;
				
				// zero-padded "mm:ss"
				if(min<10)
					s+="0";
				s+=String.valueOf(min)+":";
				if(sec<10)
					s+="0";
				s+=String.valueOf(sec);
				
				timeText.setText(s);
				
				// foundObjects holds each name at most once, so a size of 10 means every name in
				// objectNames has been tapped.
				if(foundObjects.size()==10){
					saveNextLevel();
					mMenuScene =  createMenuScene();
					// The flags make the menu modal for update and touch but not for drawing, so
					// the level is still drawn behind it but no longer gets touches.
					scene.setChildScene(mMenuScene, false, true, true);
				}
			}
		}));
		
		return this.scene;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
		// Moves the camera opposite to the drag so the world follows the finger: a 10-unit drag
		// right shifts the center 10 left. The bounds set in onLoadEngine limit the result.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);
		Log.d(TAG, "Scroll {x:" + pDistanceX + ", y: " + pDistanceY + "}");
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Every scene touch goes to the scroll detector, which turns drags into onScroll calls;
		// returning true marks the event handled.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	/**
	 * Each object gets the same steps: an anonymous Sprite at a fixed world position whose tap
	 * calls találat with its name, the same name appended to objectNames, attachment to the
	 * objects layer, and registration as a touch area. The string passed to találat must equal the
	 * one added to objectNames, or indexOf there finds no row.
	 */
	private void createSprites() {
		this.sprite1 = new Sprite(639, 454, this.mSprite1TextureRegion) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Returning true marks the tap handled, so areas behind this one do not receive
				// it.
				találat("hedgehog", this);
				return true;
			}
		};
		objectNames.add("hedgehog");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite1);
		this.scene.registerTouchArea(this.sprite1);

		this.sprite2 = new Sprite(253, 89, this.mSprite2TextureRegion) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				találat("squirrel", this);
				return true;
			}
		};
		objectNames.add("squirrel");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite2);
		this.scene.registerTouchArea(this.sprite2);

		this.sprite3 = new Sprite(134, 353, this.mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				találat("dog", this);
				return true;
			}
		};
		objectNames.add("dog");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite3);
		this.scene.registerTouchArea(this.sprite3);

		this.sprite4 = new Sprite(672, 394, this.mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				találat("frog", this);
				return true;
			}
		};
		objectNames.add("frog");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite4);
		this.scene.registerTouchArea(this.sprite4);

		this.sprite5 = new Sprite(772, 99, this.mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				találat("owl", this);
				return true;
			}
		};
		objectNames.add("owl");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite5);
		this.scene.registerTouchArea(this.sprite5);

		this.sprite6 = new Sprite(810, 328, this.mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				találat("tent", this);
				return true;
			}
		};
		objectNames.add("tent");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite6);
		this.scene.registerTouchArea(this.sprite6);

		this.sprite7 = new Sprite(352, 378, this.mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				találat("football", this);
				return true;
			}
		};
		objectNames.add("football");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite7);
		this.scene.registerTouchArea(this.sprite7);

		this.sprite8 = new Sprite(751, 376, this.mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				találat("table tennis", this);
				return true;
			}
		};
		objectNames.add("table tennis");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite8);
		this.scene.registerTouchArea(this.sprite8);

		this.sprite9 = new Sprite(407, 251, this.mSprite9TextureRegion) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				találat("apple", this);
				return true;
			}
		};
		objectNames.add("apple");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite9);
		this.scene.registerTouchArea(this.sprite9);

		this.sprite10 = new Sprite(851, 452, this.mSprite10TextureRegion) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				találat("tennis ball", this);
				return true;
			}
		};
		objectNames.add("tennis ball");
		this.scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite10);
		this.scene.registerTouchArea(this.sprite10);
	} 
	
	/**
	 * Only the first tap on a name counts and draws a strike line; the sprite is removed either
	 * way. Example: tapping the dog adds "dog" and strikes row 2, its index in objectNames.
	 */
	private void találat(String objectName, Sprite removable){
		if(!foundObjects.contains(objectName)){
			foundObjects.add(objectName);
			createLine(objectNames.indexOf(objectName));
		}
		removeObject(removable);
	}

	// strikes through the name of a found object in the list
	private void createLine(int index){
		// Draws at the vertical middle of the row. With a line height of 20, row 0 text starts at
		// y 50 and the line sits at 1*22+50-10 = 62, half a line plus the 2-unit gap below the
		// row's top. It spans x 5 to 115, 3 units thick, in red.
		Line l = new Line(5 , (index+1)*(mFont.getLineHeight()+2) +50 - mFont.getLineHeight()/2, 115, (index+1)*(mFont.getLineHeight()+2) +50 - mFont.getLineHeight()/2, 3);
		l.setColor(1, 0, 0);
		hud.attachChild(l);
	}

	private void createTexts(){
		for(int i=0; i<objectNames.size(); i++){
			// Rows are a line height plus 2 apart, starting at y 50, under the clock at y 10.
			Text t = new Text(5, (mFont.getLineHeight()+2)*i+50, mFont ,objectNames.get(i));
			hud.attachChild(t);
		}
	}

	protected void removeObject(final Sprite removable) 
	{
		// Detaching runs on the update thread rather than inside the touch callback, so the layer
		// and the touch-area list are not changed while the engine is walking them.
		runOnUpdateThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				scene.getLayer(LAYER_OBJECTS).detachChild(removable); 
				scene.unregisterTouchArea(removable);
			}
		});
	}
	
	/**
	 * Reads the stored level, keeping 0 if the file is missing or unreadable, and writes back the
	 * larger of that and 5, so saved progress never goes down: a stored 3 becomes 5, a stored 7
	 * stays 7.
	 */
	public void saveNextLevel(){
		int lastLevel=0;
		try {
			FileInputStream fis = openFileInput(FILENAME); 
			DataInputStream is = new DataInputStream(fis);
			try {
				lastLevel = is.readInt();
			} finally {
				is.close();
			}

		} catch (FileNotFoundException ex) {
		} catch (ObjectStreamException ex) {
		} catch (IOException ex) {
		}
		
		try{	
			// Opening with MODE_PRIVATE replaces the file's contents, which is why the old value
			// is read first.
			FileOutputStream fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos); 
			if (lastLevel < 5)
				lastLevel=5;
			try {
				os.writeInt(lastLevel);
			} finally {
				os.close();
			}
			fos.close();
		} catch(FileNotFoundException ex) {
		} catch(IOException ex) {
		}
	}
	

	/**
	 * Builds a one-item menu over the camera, with its background disabled so the finished level
	 * shows through.
	 */
	protected MenuScene createMenuScene(){
		final MenuScene menuScene = new MenuScene(this.mCamera);
		
		// The decorator colours the item red while selected and white otherwise.
		final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "Next Level"), 1.0f, 0.0f, 0.0f, 1, 1, 1);
		// Alpha blending, so the glyphs' transparent pixels show the scene behind them.
		newGameMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		menuScene.buildAnimations();
		
		menuScene.setBackgroundEnabled(false);
		
		// Centers the label on x 300 at height 160: a label 120 units wide starts at x 240.
		newGameMenuItem.setPosition(300 - mFont2.getStringWidth("Next Level") / 2, 160);
		menuScene.addMenuItem(newGameMenuItem);
		
		menuScene.setOnMenuItemClickListener(this);
		
		return menuScene;
	}
	
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {

			// Matches the ID given to the "Next Level" TextMenuItem in createMenuScene.
			case MENU_NEXTLEVEL:
				// Finishing first drops this level from the back stack; Level6 is then started by
				// its class name in this package.
				finish();
				Intent i = new Intent();
				i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.Level6");
				startActivity(i); 
				return true;
			default:
				return false;
		}
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent){
	    // Back returns to the level menu instead of the previous activity, finishing this level so
	    // it is not kept.
	    if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) { 
	    	finish();
	    	Intent i = new Intent();
			i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.LevelsMenu");
			startActivity(i); 
			return true;
	    }
	    // Other keys keep the default handling.
	    return super.onKeyDown(pKeyCode, pEvent);
	}
}
