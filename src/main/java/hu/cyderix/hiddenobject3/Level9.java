/*
 * Runs one hidden-object level: it loads a scrollable background and ten object sprites, lists the
 * objects' names on a fixed HUD, and lets the player drag the camera and tap objects. A tapped
 * object is removed and its name gets a red strike line, at most once per name. A half-second
 * timer shows elapsed time and checks progress. Once all ten names are found, it saves the level
 * reached and shows a "Next Level" menu that starts Level10. objectNames is filled in
 * createSprites and must be complete before createTexts runs, because the order of its entries
 * sets the row of each name and its strike line.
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
 * Activity that gets the engine lifecycle callbacks and also listens for scrolls, for touches on
 * the whole scene, and for menu item clicks.
 */
public class Level9 extends BaseGameActivity implements
		ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener  {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final String TAG = "AndEngineTest";

	/**
	 * Visible viewport size in scene units; the same 480 by 320 ratio is given to the resolution
	 * policy in onLoadEngine.
	 */
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;
	
	/**
	 * Index of the scene layer that holds the object sprites; sprites are attached to it and later
	 * detached from it in removeObject.
	 */
	static final int LAYER_OBJECTS = 1;
	/**
	 * ID of the single menu item, matched again in onMenuItemClicked.
	 */
	protected static final int MENU_NEXTLEVEL = 0;

	// ===========================================================
	// Fields
	// ===========================================================

	private Texture mFontTexture,mFontTexture2;

	/**
	 * The camera is scrolled by onScroll, carries the HUD and is passed to the completion menu
	 * scene.
	 */
	private ZoomCamera mCamera;
	
	private Scene scene;

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	private Texture mMenuTexture;
	private TextureRegion mMenuTextureRegion;
	
	private Texture mSprite1Texture; //sprite 1 pendrive
	private Texture mSprite2Texture; //sprite 2 cigarranta
	private Texture mSprite3Texture;//sprite 3 păna
	private Texture mSprite4Texture; //sprite 4 ólomkatona
	private Texture mSprite5Texture;//sprite 5 könyv
	private Texture mSprite6Texture;//sprite 6 távirányító
	private Texture mSprite7Texture;//sprite 7 koktél
	private Texture mSprite8Texture;//sprite 8 mobil
	private Texture mSprite9Texture;//sprite 9 mp3
	private Texture mSprite10Texture;//sprite 10 fényképezőgép
	
	
	private TextureRegion mSprite1TextureRegion;//sprite 1 pendrive
	private TextureRegion mSprite2TextureRegion;//sprite 2 cigarranta
	private TextureRegion mSprite3TextureRegion;//sprite 3 păna
	private TextureRegion mSprite4TextureRegion;//sprite 4 ólomkatona
	private TextureRegion mSprite5TextureRegion;//sprite 5 könyv
	private TextureRegion mSprite6TextureRegion;//sprite 6 távirányító
	private TextureRegion mSprite7TextureRegion;//sprite 7 koktél
	private TextureRegion mSprite8TextureRegion;//sprite 8 mobil
	private TextureRegion mSprite9TextureRegion;//sprite 9 mp3
	private TextureRegion mSprite10TextureRegion;//sprite 10 fényképezőgép

	private Sprite sprite1;//sprite 1 pendrive
	private Sprite sprite2;//sprite 2 cigaretta
	private Sprite sprite3;//sprite 3 păna
	private Sprite sprite4;//sprite 4 ólomkatona
	private Sprite sprite5;//sprite 5 könyv
	private Sprite sprite6;//sprite 6 távirányító
	private Sprite sprite7;//sprite 7 koktél
	private Sprite sprite8;//sprite 8 mobil
	private Sprite sprite9;//sprite 9 mp3
	private Sprite sprite10;//sprite 10 fénykép

	private ChangeableText timeText;
	/**
	 * The HUD is drawn relative to the camera, so the menu image, clock, name list and strike
	 * lines stay put while the scene scrolls.
	 */
	private HUD hud;
	private Font mFont;
	private Font mFont2;
	protected MenuScene mMenuScene;
	private SurfaceScrollDetector mScrollDetector;
	/**
	 * Private app file holding one int, the highest level reached, which saveNextLevel reads and
	 * rewrites.
	 */
	private final String FILENAME="save.dat";

	private AdView adView;

	/**
	 * Names are added in the same order as the sprites, and a name's index is its row in the HUD
	 * list; a strike line is drawn at that row.
	 */
	private Vector<String> objectNames=new Vector<String>(10);
	/**
	 * Holds each distinct found name once; when its size reaches 10 the level is complete.
	 */
	private Vector<String> foundObjects=new Vector<String>(10);
	private int nextLevel;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onSetContentView() {
		// The render surface is centred and the ad banner is laid on top of it in a
		// RelativeLayout, so onSetContentView builds the view itself instead of using the base
		// class's.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
   		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
   		
   		this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		this.adView.loadAd(new AdRequest());

   		this.mRenderSurfaceView = new RenderSurfaceView(this);
   		// The engine is the renderer of the surface created here.
   		mRenderSurfaceView.setRenderer(mEngine);
   		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
   		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
   		
   		// Starts from the surface parameters, then overrides size to wrap content and pins the
   		// banner to the top-right corner.
   		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		
   		// The banner is added after the surface, so it is drawn above the game.
   		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
   		relativeLayout.addView(this.adView, adViewLayoutParams);
   		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}
	
	@Override
	public void onLoadComplete() {

	}

	@Override
	public Engine onLoadEngine() {
		// The camera starts at the origin showing 480 by 320 units; with bounds enabled the view
		// cannot leave x 0 to 920 and y 0 to 600, which limits how far scrolling can go.
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		mCamera.setBounds(0, 920, 0, 600);
		mCamera.setBoundsEnabled(true);
		// True requests fullscreen; the ratio policy keeps the 3:2 aspect on any screen size.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold default typeface at size 16 in black, used for the clock, the name list and the row
		// height of the strike lines.
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT,Typeface.BOLD), 16, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);
		
		mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path is static state in FontFactory, so it must be set before
		// createFromAsset and it also applies to later calls.
		FontFactory.setAssetBasePath("font/");
		mFont2 = FontFactory.createFromAsset(mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(mFontTexture2);
		mEngine.getFontManager().loadFont(mFont2);
		    
		this.mMenuTexture = new Texture(128, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(mMenuTexture, this, "gfx/menu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		    
		// Each object texture is a power-of-two square, 32 or 64, large enough for its image,
		// which is placed at the texture's origin.
		mSprite1Texture = new Texture(32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite1TextureRegion = TextureRegionFactory.createFromAsset(mSprite1Texture, this, "gfx/9USB.png",0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite1Texture);
		
		mSprite2Texture = new Texture(32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite2TextureRegion = TextureRegionFactory.createFromAsset(mSprite2Texture, this, "gfx/9cigarette.png",0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite2Texture);
		
		mSprite3Texture = new Texture(32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite3TextureRegion = TextureRegionFactory.createFromAsset(mSprite3Texture, this, "gfx/9pen.png",0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite3Texture);
		
		mSprite4Texture = new Texture(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite4TextureRegion = TextureRegionFactory.createFromAsset(mSprite4Texture, this, "gfx/9ToySolider.png",0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite4Texture);
		
		mSprite5Texture = new Texture(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite5TextureRegion = TextureRegionFactory.createFromAsset(mSprite5Texture, this, "gfx/9OpenedBook.png",0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite5Texture);
		
		mSprite6Texture = new Texture(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite6TextureRegion = TextureRegionFactory.createFromAsset(mSprite6Texture, this, "gfx/9Remotecontrol.png",0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite6Texture);
		
		mSprite7Texture = new Texture(32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite7TextureRegion = TextureRegionFactory.createFromAsset(mSprite7Texture, this, "gfx/9Cocktail.png",0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite7Texture);
		
		mSprite8Texture = new Texture(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite8TextureRegion = TextureRegionFactory.createFromAsset(mSprite8Texture, this, "gfx/9mobilephone.png",0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite8Texture);
		
		mSprite9Texture = new Texture(32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite9TextureRegion = TextureRegionFactory.createFromAsset(mSprite9Texture, this, "gfx/9Ipod.png",0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite9Texture);
		
		mSprite10Texture = new Texture(32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSprite10TextureRegion = TextureRegionFactory.createFromAsset(mSprite10Texture, this, "gfx/9Camera.png",0, 0);
		mEngine.getTextureManager().loadTexture(this.mSprite10Texture);
		    
		// The background needs the largest texture, 1024 by 1024; its region takes the image's
		// size.
		mBackgroundTexture = new Texture(1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(mBackgroundTexture,this, "gfx/lvl9.jpg",0,0);
		mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);  
	}

	@Override
	public Scene onLoadScene() {
		// Logs the frame rate periodically.
		this.mEngine.registerUpdateHandler(new FPSLogger()); 
		this.scene = new Scene(2);
		// Front-to-back traversal lets the topmost touch area under the finger get the touch
		// first.
		this.scene.setOnAreaTouchTraversalFrontToBack();
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);

		// Placed 120 units to the right; the HUD name list and strike lines span x 5 to 115, so at
		// the camera's left bound they sit left of the picture.
		final Sprite background=new Sprite(120,0,mBackgroundTextureRegion);
		this.scene.getLastChild().attachChild(background);

		// Must run before createTexts below, since that loop reads the names createSprites adds.
		createSprites();
		
		// Touches not claimed by an object sprite reach onSceneTouchEvent and drive scrolling;
		// binding keeps move and up events going to the area that got the down event.
		this.scene.setOnSceneTouchListener(this);
	   	this.scene.setTouchAreaBindingEnabled(true);
	   	
	   	hud=new HUD();
	   	final Sprite menu = new Sprite(0,0, mMenuTextureRegion);
	   	hud.attachChild(menu);
	   	
	   	// Capacity of 5 characters fits the "mm:ss" format.
	   	timeText=new ChangeableText(5, 10, mFont, "00:00", 5);
	   	hud.attachChild(timeText);
	   	createTexts();
	   	
	   	mCamera.setHUD(hud);        
	   	
	   	// Repeats every 0.5 seconds for as long as this scene is updated.
	   	scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {	
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				String t="";
				// Total engine time is split into minutes and seconds, each padded to two digits;
				// 754 seconds gives 12 and 34, so "12:34", and 65 gives "01:05".
				int seconds=(int)mEngine.getSecondsElapsedTotal();
				int perc=seconds/60;
				seconds=seconds%60;
				if(perc<10)t+="0";
				t+=String.valueOf(perc)+":";
				if(seconds<10)t+="0";
				t+=String.valueOf(seconds);
				timeText.setText(t);
				// With all ten names found, progress is saved and the menu is shown as a child
				// scene. It is drawn over the level, which is still drawn, while the level's
				// updates and touches are blocked, so this timer stops and the clock freezes.
				if(foundObjects.size()==10) {
					saveNextLevel();
					mMenuScene = createMenuScene();
					scene.setChildScene(mMenuScene, false, true, true);
				}
			}
	   		
	   	}));
	   	
	   	return scene;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,float pDistanceX, float pDistanceY) {
		// Distances are negated so the content follows the finger; the camera bounds clamp the
		// resulting centre.
		mCamera.offsetCenter(-pDistanceX, -pDistanceY);
		Log.d(TAG,"Scroll {x:"+pDistanceX+", y: "+pDistanceY+"}");
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Every scene touch goes to the scroll detector, and returning true marks the event as
		// handled.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);		
		return true;
	}

	// ===========================================================
	// Functions
	// ===========================================================

	private void createSprites() {
		// Each sprite is an anonymous subclass whose touch handler passes its own name and itself
		// to találat; positions are scene coordinates inside the camera bounds.
		sprite1 = new Sprite(792, 246,mSprite1TextureRegion) {//sprite 1 pendrive
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        // This string must equal the one added to objectNames below, or indexOf returns -1
		        // and the strike line lands above the list.
		        találat("pendrive",this);
		        return true;
		    }
		};
		// Adding in the same order as the sprites fixes this name at row 0 of the HUD list.
		objectNames.add("pendrive");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
		scene.registerTouchArea(sprite1);
		 
		// Every later sprite repeats the same pattern of create, record name, attach to the object
		// layer and register the touch area.
		sprite2 = new Sprite(877, 404,mSprite2TextureRegion) {//sprite 2 cigaretta
		 @Override
		  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		   találat("cigarette",this);
		   return true;
		  }
		};
		objectNames.add("cigarette");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
		scene.registerTouchArea(sprite2);
		 
		sprite3 = new Sprite(472, 358,mSprite3TextureRegion) {//sprite 3 păna
		 @Override
		  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		   találat("pen",this);
		   return true;
		  }
		};
		objectNames.add("pen");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
		scene.registerTouchArea(sprite3);
		 
		sprite4 = new Sprite(590, 236,mSprite4TextureRegion) {//sprite 4 ólomkatona
		 @Override
		  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		   találat("toy solider",this);
		   return true;
		  }
		};
		objectNames.add("toy solider");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
		scene.registerTouchArea(sprite4);
		 
		sprite5 = new Sprite(230, 220,mSprite5TextureRegion) {//sprite 5 könyv
		 @Override
		  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		   találat("book",this);
		   return true;
		  }
		};
		objectNames.add("book");
		scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
		scene.registerTouchArea(sprite5);
		
		sprite6 = new Sprite(443, 492,mSprite6TextureRegion) {//sprite 6 távirányító
			 @Override
			  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			   találat("remote control",this);
			   return true;
			  }
			};
			objectNames.add("remote control");
			scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
			scene.registerTouchArea(sprite6);
			
		sprite7 = new Sprite(633, 150,mSprite7TextureRegion) {//sprite 7 koktél
			 @Override
			  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			   találat("cocktail",this);
			   return true;
			  }
			};
			objectNames.add("cocktail");
			scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
			scene.registerTouchArea(sprite7);
		
		sprite8 = new Sprite(174, 443,mSprite8TextureRegion) {//sprite 8 mobil
			 @Override
			  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			   találat("phone",this);
			   return true;
			  }
			};
			objectNames.add("phone");
			scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
			scene.registerTouchArea(sprite8);
		
		sprite9 = new Sprite(120, 326,mSprite9TextureRegion) {//sprite 9 mp3
			 @Override
			  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			   találat("mp3 player",this);
			   return true;
			  }
			};
			objectNames.add("mp3 player");
			scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
			scene.registerTouchArea(sprite9);
		
		sprite10 = new Sprite(451, 107,mSprite10TextureRegion) {//sprite 10 fényképezőgép
			 @Override
			  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			   találat("camera",this);
			   return true;
			  }
			};
			objectNames.add("camera");
			scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
			scene.registerTouchArea(sprite10);
	}

	/**
	 * Records a first touch of a name and strikes its row; the contains check keeps a repeat touch
	 * from adding the name twice or drawing a second line, while the sprite is passed to
	 * removeObject on every touch.
	 */
	private void találat(String objectName, Sprite removable) {
		if (!foundObjects.contains(objectName)) {
			foundObjects.add(objectName);
			// Row from objectNames order; "pen" was added third, so index 2 gives the third row.
			createLine(objectNames.indexOf(objectName));
		}
		removeObject(removable);
	}
	
	private void createLine(int index) {
		// Text row i starts at y = (h+2)*i+50 with h the font line height; the line y is that top
		// plus h+2-h/2. With h = 20 and index 2 the text starts at 94 and the line is at 106,
		// across the row, 3 units thick from x 5 to 115.
		Line l=new Line(5,(index+1)*(mFont.getLineHeight()+2)+50-mFont.getLineHeight()/2,115,(index+1)*(mFont.getLineHeight()+2)+50-mFont.getLineHeight()/2,3);
		l.setColor(1.0f, 0.0f, 0.0f);
		hud.attachChild(l);
	}

	private void createTexts() {
		Text t;
		for(int i=0;i<objectNames.size();i++) {
			// Rows are spaced one line height plus 2 units apart, starting 50 units from the top.
			t = new Text(5,(mFont.getLineHeight()+2)*i+50, mFont,objectNames.get(i));
			hud.attachChild(t);
		}
	}

	protected void removeObject(final Sprite removable) {
	   // Detaching and unregistering are queued onto the update thread, so the scene's children
	   // and touch areas are not changed while the engine goes through them.
	   this.runOnUpdateThread(new Runnable() {
	    public void run() {
	    scene.getLayer(LAYER_OBJECTS).detachChild(removable);
	      scene.unregisterTouchArea(removable);
	    }
	   });
	}
	
	/**
	 * Reads the stored level, keeping 0 if the file is missing or cannot be read, then writes the
	 * larger of that value and 9. A stored 12 stays 12, and no file gives 9.
	 */
	public void saveNextLevel() {
		DataInputStream is;
		int lastLevel = 0;
		
		try {
			FileInputStream fis =  openFileInput(FILENAME);
			is = new DataInputStream(fis);
			
			try {
				lastLevel = is.readInt();
			} finally {
				// Closing the data stream in finally also closes the file stream under it, even
				// when readInt throws.
				is.close();
			}
		} catch (FileNotFoundException e) {
		} catch (ObjectStreamException t) {
		} catch (IOException e) {			
		}
			
		DataOutputStream os;
		try {
			// Opening in private mode replaces the previous contents, so the file always holds one
			// int.
			FileOutputStream fos = openFileOutput(FILENAME, MODE_PRIVATE);
			os = new DataOutputStream(fos);
			if (lastLevel<9) lastLevel=9;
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
	
	protected MenuScene createMenuScene() {
        MenuScene menuScene = new MenuScene(this.mCamera);

        // The decorator colours the item red when it is selected and white otherwise; the blend
        // function makes the font's alpha edges show smoothly.
        final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, mFont2, "Next Level"), 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
        newGameMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);

        // The menu's layout is applied first, and the setPosition below then places the item
        // explicitly.
        menuScene.buildAnimations();

        // With no menu background, the finished level stays visible behind the button.
        menuScene.setBackgroundEnabled(false);
        // Centres the label around x 300 by subtracting half its width in the white font; for a
        // width of 120 it starts at x 240.
        newGameMenuItem.setPosition(300-mFont2.getStringWidth("Next Level")/2, 160);
        
        menuScene.addMenuItem(newGameMenuItem);

        menuScene.setOnMenuItemClickListener(this);

        return menuScene;
    }

    @Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
        switch(pMenuItem.getID()) {
            // This activity is finished and Level10 is started by its fully qualified class name.
            case MENU_NEXTLEVEL:
               finish();
               Intent i =  new Intent();
   			   i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.Level10");
   			   startActivity(i);
                return true;
            default:
                return false;
        }
    }
    
    /**
     * The back key finishes this activity and opens LevelsMenu; any other key is passed to the
     * base class.
     */
    @Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
       
	   // zurück ?
	   if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
		   finish();
		   Intent i =  new Intent();
		   i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.LevelsMenu");
		   startActivity(i);
		   return true;
	    }	
		return super.onKeyDown(pKeyCode, pEvent);
    }
}
