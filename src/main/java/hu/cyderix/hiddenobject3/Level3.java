/*
 * Runs one hidden-object level as an AndEngine activity: it loads a background and ten object
 * images, places the objects on a scrollable scene and lists their names on a HUD fixed to the
 * camera. A touch on an object goes to találat, which records the name once in foundObjects,
 * strikes its HUD row with a red line and detaches the sprite on the update thread. A half-second
 * timer redraws the elapsed time and, once foundObjects holds ten names, saves level 3 as reached
 * and shows a menu whose item starts Level4. onLoadScene uses the camera from onLoadEngine and the
 * textures from onLoadResources.
 */
package hu.cyderix.hiddenobject3;

import android.content.Context;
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

public class Level3 extends BaseGameActivity implements  ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Constants
	// ===========================================================
	private static final String TAG = "AndEngineTest";

	/**
	 * View size in scene pixels; the RatioResolutionPolicy in onLoadEngine keeps this 3:2 shape on
	 * any screen.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;
	
	/**
	 * Index of the layer that holds the background and the ten objects; with Scene(2) it is also
	 * the layer that getLastChild returns in onLoadScene.
	 */
	static final int LAYER_OBJECTS = 1;
	
	// ===========================================================
	// Fields
	// ===========================================================
	private AdView adView;
	
	private Texture mFontTexture;
	private Texture mFontTexture2;

	private Font mFont;
	private Font mFont2;
	
	private HUD hud;

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;
	
	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;
	
	private Texture mSprite1Texture;
	private TextureRegion mSprite1TextureRegion;
	private Sprite sprite1;
	
	private Texture mSprite2Texture;
	private TextureRegion mSprite2TextureRegion;
	private Sprite sprite2;
	
	private Texture mSprite3Texture;
	private TextureRegion mSprite3TextureRegion;
	private Sprite sprite3;
	
	private Texture mSprite4Texture;
	private TextureRegion mSprite4TextureRegion;
	private Sprite sprite4;
	
	private Texture mSprite5Texture;
	private TextureRegion mSprite5TextureRegion;
	private Sprite sprite5;
	
	private Texture mSprite6Texture;
	private TextureRegion mSprite6TextureRegion;
	private Sprite sprite6;
	
	private Texture mSprite7Texture;
	private TextureRegion mSprite7TextureRegion;
	private Sprite sprite7;
	
	private Texture mSprite8Texture;
	private TextureRegion mSprite8TextureRegion;
	private Sprite sprite8;
	
	private Texture mSprite9Texture;
	private TextureRegion mSprite9TextureRegion;
	private Sprite sprite9;
	
	private Texture mSprite10Texture;
	private TextureRegion mSprite10TextureRegion;
	private Sprite sprite10;
	
	private ChangeableText timeText;

	/**
	 * Bounded camera that onScroll moves; the HUD is attached to it, so the HUD does not scroll.
	 */
	private ZoomCamera mCamera;
	private SurfaceScrollDetector mScrollDetector;
	
	private Scene scene;
	protected MenuScene mMenuScene;
	private int nextLevel;
	protected static final int MENU_NEXTLEVEL = 0;

	
	/**
	 * Private app file holding one int, the highest level reached; saveNextLevel reads it and
	 * writes it back.
	 */
	private final String FILENAME = "save.dat";
	
	/**
	 * Names in the order createSprites adds them; a name's index is also the row of its text in
	 * the HUD list, which createLine uses to place the strike line.
	 */
	private Vector<String> objectNames = new Vector<String>(10);
	/**
	 * Distinct names found so far; találat adds each at most once, and the timer treats a size of
	 * ten as the level being done.
	 */
	private Vector<String> foundObjects = new Vector<String>(10);

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	protected void onSetContentView() 
	{
		// One RelativeLayout filling the window holds the render surface, centered, and the banner
		// at the top-right over it.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
        final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		//Create the banner
		this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        this.adView.loadAd(new AdRequest());
        
        //Create a default SurfaceView
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // The engine built in onLoadEngine draws into this surface, so this method relies on
        // mEngine already existing.
        this.mRenderSurfaceView.setRenderer(mEngine);
        
        //Set layout params
        RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams()); 
        surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Copied from the surface params only to get a RelativeLayout.LayoutParams; width and
        // height are then reset below so the banner wraps its content.
        final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
        adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
        adViewLayoutParams.width = LayoutParams.WRAP_CONTENT;

        //Add view to the layout
        relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        relativeLayout.addView(this.adView, adViewLayoutParams);
        
        //Set view with layout
        this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}
	
	@Override
	public void onLoadComplete() {
		
	}

@Override
public Engine onLoadEngine() {
mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

// Argument order is min x, max x, min y, max y, so with bounds enabled the 480x320 view scrolls
// only inside 0..920 by 0..600; its left edge can range from 0 to 440.
mCamera.setBounds(0, 920, 0, 600);
mCamera.setBoundsEnabled(true);
// The first argument asks for full screen; the ratio policy scales the 480x320 view to fit while
// keeping its proportions.
return new Engine(new EngineOptions(true,
EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
}

@Override
public void onLoadResources() {
	// Each texture is created, filled with glyphs or an image, then loaded by the texture manager,
	// and fonts are also loaded by the font manager; every image must fit inside its texture's
	// size.
	this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
	mEngine.getTextureManager().loadTexture(this.mFontTexture);
	mEngine.getFontManager().loadFont(this.mFont);
	
	this.mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	// The asset base path is static, so it applies to every later FontFactory.createFromAsset
	// call, not only this one.
	FontFactory.setAssetBasePath("font/");
	this.mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
	mEngine.getTextureManager().loadTexture(this.mFontTexture2);
	mEngine.getFontManager().loadFont(this.mFont2);
	
	// Panel image that onLoadScene draws at 0,0 on the HUD, under the timer and the name list.
	this.mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	mMenuTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu.png", 0, 0);
	mEngine.getTextureManager().loadTexture(this.mMenuTexture);
	
	this.mSprite1Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.mSprite1TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite1Texture, this, "gfx/3AlarmClock.png", 0, 0);
	mEngine.getTextureManager().loadTexture(this.mSprite1Texture);
	
	this.mSprite2Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.mSprite2TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite2Texture, this, "gfx/3binoculars.png", 0, 0);
	mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
	
	this.mSprite3Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.mSprite3TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite3Texture, this, "gfx/3mobilephone.png", 0, 0);
	mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
	
	this.mSprite4Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.mSprite4TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite4Texture, this, "gfx/3vista-camera.png", 0, 0);
	mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
	
	this.mSprite5Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.mSprite5TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite5Texture, this, "gfx/3ruler.png", 0, 0);
	mEngine.getTextureManager().loadTexture(this.mSprite5Texture);
	
	this.mSprite6Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.mSprite6TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite6Texture, this, "gfx/3flashlight.png", 0, 0);
	mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
	
	this.mSprite7Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.mSprite7TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite7Texture, this, "gfx/3soda_can.png", 0, 0);
	mEngine.getTextureManager().loadTexture(this.mSprite7Texture);
	
	this.mSprite8Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.mSprite8TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite8Texture, this, "gfx/3duck_tape.png", 0, 0);
	mEngine.getTextureManager().loadTexture(this.mSprite8Texture);
	
	this.mSprite9Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.mSprite9TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite9Texture, this, "gfx/3psp.png", 0, 0);
	mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
	
	this.mSprite10Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.mSprite10TextureRegion = TextureRegionFactory.createFromAsset(this.mSprite10Texture, this, "gfx/3VHSTApe.png", 0, 0);
	mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
	
	this.mBackgroundTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "gfx/lvl3.jpg", 0, 0);
	mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
}

@Override
public Scene onLoadScene() {
	this.mEngine.registerUpdateHandler(new FPSLogger());

	// Two layers; getLastChild below returns layer 1, equal to LAYER_OBJECTS, so the background
	// and objects share one layer and the background, attached first, draws beneath them.
	this.scene = new Scene(2);
	// Touch areas are tried from the front, so an object drawn over another gets the touch first.
	this.scene.setOnAreaTouchTraversalFrontToBack();

	// The detector turns drags into onScroll calls, but it only sees the events that
	// onSceneTouchEvent hands it.
	this.mScrollDetector = new SurfaceScrollDetector(this);
	this.mScrollDetector.setEnabled(true);

	// Create Background
	final Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
	this.scene.getLastChild().attachChild(background);
	
	// Must run before createTexts, which builds the HUD list from the names createSprites puts
	// into objectNames.
	createSprites();
	
	this.scene.setOnSceneTouchListener(this);
	// Binding keeps the move and up events of a touch that began on an object going to that
	// object.
	this.scene.setTouchAreaBindingEnabled(true);
	
	
	hud = new HUD();
	final Sprite menu = new Sprite(0, 0, this.mMenuTextureRegion);
	hud.attachChild(menu);
	// Capacity is five characters, enough for MM:SS while minutes stay under 100.
	timeText = new ChangeableText(5, 10, this.mFont, "00:00", 5);
	hud.attachChild(timeText);
	createTexts();
	
	mCamera.setHUD(hud);

	// Updates the elapsed time display and shows the next level menu once every object is found
	scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				String t = "";
				// Engine time is truncated to whole seconds: 125.7 becomes 125, giving 2 minutes
				// and 5 seconds, and the zero padding yields "02:05".
				int seconds = (int)(mEngine.getSecondsElapsedTotal());
				int minutes = seconds / 60;
				seconds = seconds % 60;
				if(minutes < 10)
					t += "0";
				t += minutes + ":";
				
				if(seconds < 10)
					t += "0";
				t += seconds;
				
				timeText.setText(t);
				// Read every half second; the count rises only through találat, called from the
				// objects' touch handlers.
				if(foundObjects.size()==10)
				{
					saveNextLevel();
					mMenuScene = createMenuScene();
					// The flags after the menu are modal draw, update and touch; with draw false
					// the level stays drawn behind the menu, while modal touch sends touches only
					// to the menu.
					scene.setChildScene(mMenuScene, false, true, true);
				}
			}
	}));

	return this.scene;
}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) 
	{
		// Offsets are negated so the scene follows the finger: a drag 30 pixels right moves the
		// camera center 30 pixels left, and the bounds from onLoadEngine clamp the result.
		this.mCamera.offsetCenter(-pDistanceX, -pDistanceY);

		Log.d(TAG, "Scroll {x:" + pDistanceX + ", y: "+pDistanceY+"}");
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);

		// Every scene touch is reported handled after being passed to the scroll detector.
		return true;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	private void createSprites() 
	{	
		
		// Each object repeats one pattern: an anonymous sprite at a fixed scene position whose
		// touch calls találat with its name, that same name added to objectNames, attachment to
		// the objects layer and registration as a touch area. The string given to találat must
		// equal the one added, because createLine finds the HUD row with indexOf.
		sprite1 = new Sprite(460, 149, this.mSprite1TextureRegion)
		{
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                            float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	találat("alarm clock", this);
                    // Returning true tells the scene this object handled the touch.
                    return true;
            }
		};
		// Names are added in sprite order, which fixes each HUD row: alarm clock is row 0, video
		// tape row 9.
		objectNames.add("alarm clock");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
        // Without this registration the sprite would be drawn but onAreaTouched would never be
        // called.
        scene.registerTouchArea(sprite1);
        
		sprite2 = new Sprite(836, 354, this.mSprite2TextureRegion)
		{
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                            float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	találat("binoculars", this);
            	return true;
            }
		};
		objectNames.add("binoculars");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
        scene.registerTouchArea(sprite2);
        
		sprite3 = new Sprite(222, 500, this.mSprite3TextureRegion)
		{
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                            float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	találat("phone", this);
            	return true;
            }
		};
		objectNames.add("phone");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
        scene.registerTouchArea(sprite3);
        
		sprite4 = new Sprite(407, 205, this.mSprite4TextureRegion)
		{
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                            float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	találat("camera", this);
            	return true;
            }
		};
		objectNames.add("camera");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
        scene.registerTouchArea(sprite4);
       
		sprite5 = new Sprite(568, 442, this.mSprite5TextureRegion)
		{
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                            float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	találat("ruler", this);
            	return true;
            }
		};
		objectNames.add("ruler");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
        scene.registerTouchArea(sprite5);
        
		sprite6 = new Sprite(746, 496, this.mSprite6TextureRegion)
		{
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                            float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	találat("flashlight", this);
            	return true;
            }
		};
		objectNames.add("flashlight");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
        scene.registerTouchArea(sprite6);
        
		sprite7 = new Sprite(868, 165, this.mSprite7TextureRegion)
		{
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                            float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	találat("soda can", this);
                    return true;
            }
		};
		objectNames.add("soda can");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
        scene.registerTouchArea(sprite7);
       
		sprite8 = new Sprite(325, 98, this.mSprite8TextureRegion)
		{
			@Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                            float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	találat("duckt tape", this);
                    return true;
            }
		};
		// Identical to the string passed to találat above, which is what lets indexOf find row 7.
		objectNames.add("duckt tape");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
        scene.registerTouchArea(sprite8);
        
		sprite9 = new Sprite(170, 275, this.mSprite9TextureRegion)
		{
			@Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                            float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	találat("psp", this);
                    return true;
            }
		};
		objectNames.add("psp");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
        scene.registerTouchArea(sprite9);
        
		sprite10 = new Sprite(692, 266, this.mSprite10TextureRegion)
		{
			@Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                            float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	találat("video tape", this);
                    return true;
            }
		};
		objectNames.add("video tape");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
        scene.registerTouchArea(sprite10);
	}
	
	/**
	 * The name is stored and struck through only on its first touch; a later touch finds it in
	 * foundObjects and skips both, so each object adds at most one to the count of ten. The sprite
	 * removal is requested on every touch.
	 */
	private void találat(String objectName, Sprite removable)
	{
		if(!foundObjects.contains(objectName))
		{
			foundObjects.add(objectName);
			createLine(objectNames.indexOf(objectName));
		}
		removeObject(removable);
	}
	
	private void createLine(int index)
	{
		// The line runs from x 5 to 115, 3 pixels thick. Its y is (index+1) rows of line height
		// plus 2, plus 50, minus half a line height: with a 20-pixel line height, index 0 gives 22
		// + 50 - 10 = 62, near the middle of row 0's text at y 50. The halving is integer
		// division.
		Line l = new Line(5, (index+1)*(mFont.getLineHeight()+2) + 50 - mFont.getLineHeight()/2, 115, (index+1)*(mFont.getLineHeight()+2) + 50 - mFont.getLineHeight()/2, 3);
		l.setColor(1, 0, 0);
		hud.attachChild(l);
	}
	
	private void createTexts()
	{
		// Rows start at y 50 and are one line height plus 2 pixels apart, matching the formula in
		// createLine; changing the spacing here needs the same change there.
		for(int i=0; i<objectNames.size(); i++)
		{
			Text t = new Text(5, (mFont.getLineHeight()+2) * i + 50, this.mFont, objectNames.get(i));
			hud.attachChild(t);
		}
	}
	
	/**
	 * Detaching and unregistering are queued to the engine's update thread rather than done inside
	 * the touch callback, so the layer and the touch-area list are not changed while the scene is
	 * dispatching the touch.
	 */
	protected void removeObject(final Sprite removable){
	    runOnUpdateThread(new Runnable() {

	        @Override
	        public void run() 
	        {
	        	scene.getLayer(LAYER_OBJECTS).detachChild(removable);
	            scene.unregisterTouchArea(removable);
	        }         
	    });
	}
	
	/**
	 * Keeps save.dat holding the highest level reached without lowering it: a stored 5 is written
	 * back as 5, while a stored 2, a missing file or an unreadable one becomes 3.
	 */
	public void saveNextLevel() {

		int lastLevel = 0;

		// load old save to compare
		try {

			// If the file does not exist yet, openFileInput throws FileNotFoundException and
			// lastLevel stays 0.
			FileInputStream fis = openFileInput(FILENAME);
			DataInputStream is = new DataInputStream(fis); // Map a data
															// input stream to
															// file stream

			try {
				lastLevel = is.readInt();
			} finally {
				is.close();
			}

		} catch (FileNotFoundException | ObjectStreamException e) {
			/* silence */
		} catch (IOException e) {
			/* silence */
		}

		// now save highest level!
		try {

			// Open the fileoutput stream
			FileOutputStream fos = openFileOutput(FILENAME,
					Context.MODE_PRIVATE);

			// MODE_PRIVATE replaces any earlier content, so the file ends up holding just the one
			// int written below.
			DataOutputStream os = new DataOutputStream(fos); // Map a data
																// output
																// stream to
																// file stream
			if (lastLevel < 3)
				lastLevel = 3;

			// Write errors are swallowed like read errors, so a failed save shows nothing to the
			// player.
			try {
				os.writeInt(lastLevel);
			} finally {
				// Close streams
				os.close();
			}
			fos.close();

		} catch (FileNotFoundException e) {
			/* silence */
		} catch (IOException e) {
			/* silence */
		}

	}
	
    /**
     * Builds a one-item menu over the camera; the decorator colors the "Next Level" label red when
     * selected and white otherwise.
     */
    protected MenuScene createMenuScene() 
    {
            final MenuScene menuScene = new MenuScene(this.mCamera);

            final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "Next Level"), 1.0f, 0, 0, 1.0f, 1.0f, 1.0f);
            newGameMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

            menuScene.buildAnimations();
            // With its background off, the menu leaves the level visible under the label.
            menuScene.setBackgroundEnabled(false);
            // Centers the label on x 300 at y 160: a 120-pixel-wide string starts at 240.
            newGameMenuItem.setPosition(300-this.mFont2.getStringWidth("Next Level") / 2, 160);

            menuScene.addMenuItem(newGameMenuItem);

            // A click on the item reaches onMenuItemClicked with the id MENU_NEXTLEVEL.
            menuScene.setOnMenuItemClickListener(this);

            return menuScene;
    }
    
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY){
		// The next-level item finishes this activity and starts Level4 by its full class name; any
		// other id returns false, leaving the click unhandled.
		switch(pMenuItem.getID())
		{
			case MENU_NEXTLEVEL:
				finish();
				Intent i = new Intent();
				i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.Level4");
				startActivity(i);
				return true;
	
			default:
				return false;
		}
	}
	
	   @Override
	    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
	            // Back on key-down leaves the level for LevelsMenu; other keys and actions go to
	            // the superclass. Only the finishing path through the timer writes save.dat, so
	            // leaving this way stores no progress.
	            if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
	                    finish();
						Intent i = new Intent();
						i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.LevelsMenu");
						startActivity(i);
						return true;
	            } else {
	                    return super.onKeyDown(pKeyCode, pEvent);
	            }
	    }
}
