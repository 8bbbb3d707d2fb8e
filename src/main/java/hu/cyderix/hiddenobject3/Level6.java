/*
 * Runs one hidden-object level as an AndEngine activity: a scrollable picture holds ten tappable
 * sprites, and a fixed HUD lists their names, shows elapsed time and strikes out each name once
 * found. The engine calls onLoadEngine, onLoadResources and onLoadScene in that order. The
 * textures made in the second are needed by the sprites built in the third. Taps on a sprite go
 * through találat, which records the name in foundObjects, draws the strike line and removes the
 * sprite. A half-second timer watches foundObjects, saves progress and offers the next level once
 * all ten names are found.
 */
package hu.cyderix.hiddenobject3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES10;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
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

public class Level6 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener,
Scene.IOnSceneTouchListener,MenuScene.IOnMenuItemClickListener{
	{
		objectNames=new Vector<String>(10);
		foundObjects=new Vector<String>(10);
	}
	protected static final int MENU_NEXTLEVEL = 0;
	static final int CAMERA_WIDTH = 480;
	static final int CAMERA_HEIGHT = 320;
	static final int LAYER_OBJECTS = 1;
	/**
	 * Private app file holding a single int, the highest level reached; it is read and written
	 * only by saveNextLevel.
	 */
	private final String FILENAME="save.dat";
	private AdView adView;
	/* Texture */
	private Texture mBackgroundTexture;
	private Texture mFontTexture;
	private Texture mFontTexture2;
	private Texture mMenuTexture;
	private Texture mSprite1Texture;
	private Texture mSprite2Texture;
	private Texture mSprite3Texture;
	private Texture mSprite4Texture;
	private Texture mSprite5Texture;
	private Texture mSprite6Texture;
	private Texture mSprite7Texture;
	private Texture mSprite8Texture;
	private Texture mSprite9Texture;
	private Texture mSprite10Texture;
	/* TextureRegion */
	private TextureRegion mBackgroundTextureRegion;
	private TextureRegion mMenuTextureRegion;
	private TextureRegion mSprite1TextureRegion;
	private TextureRegion mSprite2TextureRegion;
	private TextureRegion mSprite3TextureRegion;
	private TextureRegion mSprite4TextureRegion;
	private TextureRegion mSprite5TextureRegion;
	private TextureRegion mSprite6TextureRegion;
	private TextureRegion mSprite7TextureRegion;
	private TextureRegion mSprite8TextureRegion;
	private TextureRegion mSprite9TextureRegion;
	private TextureRegion mSprite10TextureRegion;
	/* Camera */
	private ZoomCamera mCamera;
	private SurfaceScrollDetector mScrollDetector;
	/* Scene */
	private Scene scene;
	/**
	 * Names in the order createSprites adds them; an index here is both the HUD text row and the
	 * row of its strike line.
	 */
	private Vector<String>objectNames;
	/**
	 * Names found so far, each added at most once; the level counts as complete when this holds 10
	 * entries.
	 */
	private Vector<String>foundObjects;
	protected MenuScene mMenuScene;
	private Font mFont2;
	private Font mFont;
	private ChangeableText timeText;
	private HUD hud;
	/**
	 * Not read or written by the code shown here.
	 */
	private int nextLevel;
	/* Sprite */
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
	@Override
	protected void onSetContentView() {
		// Replaces the base activity's layout so an ad banner can overlay the render surface.
		final RelativeLayout relativeLayout = new RelativeLayout(this);

		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.loadAd(new AdRequest());

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The surface must have the engine as renderer before it is added to the layout, or
		// nothing is drawn.
		mRenderSurfaceView.setRenderer(mEngine);

		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		// Starts from the surface parameters and then switches to wrap-content, so the banner
		// takes only its own size in the top-right corner.
		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		adViewLayoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;

		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(adView, adViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}
	@Override
	public Engine onLoadEngine() {
		// The visible window is 480x320 scene units. The bounds let scrolling move it across x
		// 0..920 and y 0..533, but no further.
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		mCamera.setBounds(0, 920, 0, 533);
		mCamera.setBoundsEnabled(true);
		// Full screen, landscape, and a resolution policy that letterboxes to keep the 480:320
		// ratio on any display.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		/* Font */
		this.mFontTexture = new Texture(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);
		//FONT 2
		this.mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path is global to FontFactory, so later createFromAsset calls elsewhere
		// also resolve under font/.
		FontFactory.setAssetBasePath("font/");
		this.mFont2 = FontFactory.createFromAsset(this.mFontTexture2, this, "Plok.ttf", 24, true,Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
		this.mEngine.getFontManager().loadFont(this.mFont2);
		mMenuTexture=new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMenuTextureRegion=TextureRegionFactory.createFromAsset(mMenuTexture, this, "gfx/menu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mMenuTexture);
		/* Sprite textures */
		this.mSprite1Texture=new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite1TextureRegion=TextureRegionFactory.createFromAsset(this.mSprite1Texture,this, "gfx/6mouse.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSprite1Texture);
		this.mSprite2Texture=new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA); 
		this.mSprite2TextureRegion=TextureRegionFactory.createFromAsset(this.mSprite2Texture, this, "gfx/6cheese.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSprite2Texture);
		this.mSprite3Texture=new Texture(32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite3TextureRegion=TextureRegionFactory.createFromAsset(this.mSprite3Texture,this,"gfx/6orange.png",0,0);
		mEngine.getTextureManager().loadTexture(mSprite3Texture);
		this.mSprite4Texture=new Texture(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite4TextureRegion=TextureRegionFactory.createFromAsset(this.mSprite4Texture,this,"gfx/6Ladle.png",0,0);
		mEngine.getTextureManager().loadTexture(mSprite4Texture);
		this.mSprite5Texture=new Texture(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite5TextureRegion=TextureRegionFactory.createFromAsset(this.mSprite5Texture,this,"gfx/6Toy_Solider.png",0,0);
		mEngine.getTextureManager().loadTexture(mSprite5Texture);
		this.mSprite6Texture=new Texture(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite6TextureRegion=TextureRegionFactory.createFromAsset(this.mSprite6Texture,this,"gfx/6basket.png",0,0);
		mEngine.getTextureManager().loadTexture(mSprite6Texture);
		this.mSprite7Texture=new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite7TextureRegion=TextureRegionFactory.createFromAsset(this.mSprite7Texture,this,"gfx/6Salami.png",0,0);
		mEngine.getTextureManager().loadTexture(mSprite7Texture);
		this.mSprite8Texture=new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite8TextureRegion=TextureRegionFactory.createFromAsset(this.mSprite8Texture,this,"gfx/6GlassOfMilk.png",0,0);
		mEngine.getTextureManager().loadTexture(mSprite8Texture);
		this.mSprite9Texture=new Texture(64,64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite9TextureRegion=TextureRegionFactory.createFromAsset(this.mSprite9Texture,this,"gfx/6sausage.png",0,0);
		mEngine.getTextureManager().loadTexture(mSprite9Texture);
		this.mSprite10Texture=new Texture(32,32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSprite10TextureRegion=TextureRegionFactory.createFromAsset(this.mSprite10Texture,this,"gfx/6sponge.png",0,0);
		mEngine.getTextureManager().loadTexture(mSprite10Texture);
		/* Texture */
		this.mBackgroundTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this,"gfx/lvl6.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(mBackgroundTexture);
	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		// Two layers. getLastChild returns the second one, which is LAYER_OBJECTS, so the
		// background shares that layer with the objects. It is attached before them and so is
		// drawn beneath them.
		scene = new Scene(2);
		// Front-to-back traversal gives a tap to the topmost registered sprite first.
		scene.setOnAreaTouchTraversalFrontToBack();
		mScrollDetector = new SurfaceScrollDetector(this);
		mScrollDetector.setEnabled(true);
		Sprite background = new Sprite(120, 0, this.mBackgroundTextureRegion);
		scene.getLastChild().attachChild(background);
		// Must run after the scene exists and before createTexts, since it fills objectNames,
		// which createTexts turns into HUD rows.
		createSprites();
		// scene touches drive camera scrolling
		scene.setOnSceneTouchListener(this); 
		// With binding on, the touch area that got ACTION_DOWN keeps receiving the move and up
		// events of that gesture even if the finger slides off it.
		scene.setTouchAreaBindingEnabled(true);
		// The HUD is drawn in camera space, so the menu panel, timer and name list stay fixed
		// while the scene scrolls.
		hud=new HUD();
		Sprite menu=new Sprite(0,0,mMenuTextureRegion);
		hud.attachChild(menu);
		// The 5 is the text's maximum character count, enough for "mm:ss".
		timeText=new ChangeableText(5,10,mFont,"00:00",5);
		hud.attachChild(timeText);
		createTexts();
		mCamera.setHUD(hud);
		// Every 0.5 s, rebuilds the clock from the engine's total elapsed seconds, so it counts
		// from engine start rather than from the first tap. For 125 s: minutes = 2, seconds = 5,
		// and each gets a leading zero below 10, giving "02:05".
		scene.registerUpdateHandler(new TimerHandler(.5f, true, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
				String t="";
				int seconds=(int)mEngine.getSecondsElapsedTotal();
				int minutes=seconds/60;
				seconds=seconds%60;
				if (minutes<10) t=t+"0";
				t=t+String.valueOf(minutes)+":";
				if (seconds<10) t=t+"0";
				t=t+String.valueOf(seconds);	
				timeText.setText(t);
				// Once all ten names are found, progress is saved and the menu scene is set as a
				// child scene. The flags keep the level drawn underneath while the menu takes
				// touch input.
				if (foundObjects.size()==10){
					saveNextLevel();
					mMenuScene=createMenuScene();
					scene.setChildScene(mMenuScene, false, true, true);
				}
            }}));
		return scene;
	}
	@Override
    public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
		// The offsets are negated so the picture follows the finger: dragging right by 10 moves
		// the camera centre left by 10. The camera bounds clamp the result.
		mCamera.offsetCenter(-pDistanceX, -pDistanceY);
		Log.d("AndEngineTest", "Scroll {x:" + pDistanceX + ", y: " + pDistanceY + "}");
	}
	  
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
	    // Only touches not consumed by a sprite reach here, because each sprite's onAreaTouched
	    // returns true. Every such touch feeds the scroll detector, and returning true marks it as
	    // handled.
	    this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
	    return true;
	}
	/**
	 * Builds the ten objects in the same pattern each time. A sprite at a scene position with a
	 * touch handler that calls találat with its name is created first; then the name is appended
	 * to objectNames, the sprite is attached to the objects layer, and it is registered as a touch
	 * area. The order of the add calls fixes each name's HUD row: mouse is row 0 and sponge is row
	 * 9.
	 */
	private void createSprites(){
		this.sprite1 = new Sprite(127, 380, this.mSprite1TextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	találat("mouse",this);
            	return true;
            }
		};
		objectNames.add("mouse");
		scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite1);
		// Without registration onAreaTouched is never called, so the object would be visible but
		// not findable.
		scene.registerTouchArea(this.sprite1);
		this.sprite2 = new Sprite(469, 194, this.mSprite2TextureRegion) {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("cheese",this);
                return true;
            }
		};
		objectNames.add("cheese");
		scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite2);
		scene.registerTouchArea(this.sprite2);
		this.sprite3 = new Sprite(119, 266, this.mSprite3TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("orange",this);
	            return true;
	        }
		};
		objectNames.add("orange");
		scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite3);
		scene.registerTouchArea(this.sprite3);
		this.sprite4 = new Sprite(236, 384, this.mSprite4TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("ladle",this);
	              return true;
	        }
		};
		objectNames.add("ladle");
		scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite4);
		scene.registerTouchArea(this.sprite4);
		this.sprite5 = new Sprite(510, 303, this.mSprite5TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("toy soldier",this);
	            return true;
	        }
		};
		objectNames.add("toy soldier");
		scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite5);
		scene.registerTouchArea(this.sprite5);
		this.sprite6 = new Sprite(250, 240, this.mSprite6TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("basket",this);
	            return true;
	        }
		};
		objectNames.add("basket");
		scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite6);
		scene.registerTouchArea(this.sprite6);
		this.sprite7 = new Sprite(786, 426, this.mSprite7TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("salami",this);
	            return true;
	        }
		};
		objectNames.add("salami");
		scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite7);
		scene.registerTouchArea(this.sprite7);
		this.sprite8 = new Sprite(544, 78, this.mSprite8TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				találat("milk",this);
	        	return true;
	    }
	};
	objectNames.add("milk");
	scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite8);
	scene.registerTouchArea(this.sprite8);
	this.sprite9 = new Sprite(862, 113, this.mSprite9TextureRegion) {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			találat("sausage",this);
	        return true;
	    }
	};
	objectNames.add("sausage");
	scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite9);
	scene.registerTouchArea(this.sprite9);
	this.sprite10 = new Sprite(408, 276, this.mSprite10TextureRegion) {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			találat("sponge",this);
	        	return true;
		    }
		};
		objectNames.add("sponge");
		scene.getLayer(LAYER_OBJECTS).attachChild(this.sprite10);
		scene.registerTouchArea(this.sprite10);
	}
	/**
	 * onAreaTouched fires for down, move and up events, so this can run several times for one tap
	 * before the sprite is gone. The contains check makes sure only the first call records the
	 * name and draws a line. The removal request may repeat.
	 */
	private void találat(String objectName,Sprite removable){
		if (!foundObjects.contains(objectName)){
			foundObjects.add(objectName);
			// indexOf yields the row that createTexts used for this name, so the line lands on
			// that name.
			createLine(objectNames.indexOf(objectName));
		}
		removeObject(removable);
	}
	private void createLine(int index){
		// For row i, text starts at y = (h+2)*i + 50, where h is the font line height. The line
		// sits at (i+1)*(h+2) + 50 - h/2, which is h/2 + 2 below the row's top. With h = 20 and i
		// = 0 the text spans 50..70 and the line is at 62. The line runs from x 5 to 115 and is 3
		// units wide.
		final Line l=new Line(5,(index+1)*(mFont.getLineHeight()+2)+50-mFont.getLineHeight()/2,115,(index+1)*(mFont.getLineHeight()+2)+50-mFont.getLineHeight()/2,3);
		// Red, over the black list text.
		l.setColor(1f, 0, 0);
		hud.attachChild(l);
	}
	private void createTexts(){
		Text t;
		// One row per name, each h+2 below the previous one, starting at y 50 below the timer.
		for (int i=0;i<objectNames.size();i++){
			t=new Text(5,(mFont.getLineHeight()+2)*i+50,mFont,objectNames.get(i));
			hud.attachChild(t);
		}
	}
	protected void removeObject(final Sprite removable) {
		// Detaching is deferred to the update thread so the entity tree and touch-area list are
		// not changed while the engine is walking them to dispatch this touch.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scene.getLayer(LAYER_OBJECTS).detachChild(removable);
				scene.unregisterTouchArea(removable);
			}
		});
	}
	/**
	 * Keeps the stored level from going down: with 8 saved it writes 8 back, and with 3 saved or
	 * no file it writes 6.
	 */
	public void saveNextLevel(){
		int lastLevel=0;
		try {
			// A missing file leaves lastLevel at 0, and the write below then creates the file.
			FileInputStream fis=openFileInput(FILENAME);
			DataInputStream is = new DataInputStream(fis);
			try {
				lastLevel=is.readInt();
			} finally {
				is.close();
			}
		} catch (FileNotFoundException e) {
		} catch (ObjectStreamException e) {
		} catch (IOException e) {}
		try {
			// MODE_PRIVATE truncates and rewrites the file, so it always holds exactly one int.
			// Write errors are ignored and the level still proceeds.
			FileOutputStream fos=openFileOutput(FILENAME,Context.MODE_PRIVATE);
			DataOutputStream os = new DataOutputStream(fos);
			if (lastLevel<6)lastLevel=6;
			try {
				os.writeInt(lastLevel);
			} finally {
				os.close();
			}
			fos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {}
	}
	protected MenuScene createMenuScene(){
		// Tied to the main camera so the menu covers the same screen area as the level view.
		final MenuScene menuScene = new MenuScene(this.mCamera);
		// The decorator shows the item red while selected and white otherwise.
		final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2, "Next Level"), 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
		// Standard alpha blending so the font's transparent edges blend over the level instead of
		// drawing as boxes.
		newGameMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.buildAnimations();
		// No background, so the level stays visible behind the button.
		menuScene.setBackgroundEnabled(false);
		// Subtracting half the measured string width centres the label on x 300, at y 160.
		newGameMenuItem.setPosition(300-mFont2.getStringWidth("Next Level")/2, 160);
		menuScene.addMenuItem(newGameMenuItem);
		// Clicks come back to onMenuItemClicked below.
		menuScene.setOnMenuItemClickListener(this);
		return menuScene;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
		float pMenuItemLocalX, float pMenuItemLocalY) {
		boolean handled=false;
		switch (pMenuItem.getID()){
			case MENU_NEXTLEVEL:
			// The level activity is closed before the next one starts, so pressing back from there
			// does not return here.
			finish();
			Intent i=new Intent();
			// The next level is started by explicit class name within the same package.
			i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.Level7");
			startActivity(i);
			handled=true;
			break;
		}
		return handled;
	}

	@Override
	public boolean onKeyDown(int  pKeyCode, KeyEvent pEvent) {
		boolean handled=false;
		// Only the press of the back key is handled, by going to the level list. Any other key, or
		// the release, is left to the default handling.
		if (pKeyCode==KeyEvent.KEYCODE_BACK && pEvent.getAction()==KeyEvent.ACTION_DOWN){
			finish();
			Intent i=new Intent();
			i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.LevelsMenu");
			startActivity(i);
			handled=true;
		}
		else handled=super.onKeyDown(pKeyCode, pEvent);
		return handled;
	}
	/**
	 * Required by the base activity; nothing needs to happen once loading finishes.
	 */
	@Override
	public void onLoadComplete() {
	}
}
