/*
 * Shows a level-select screen with nine numbered entries plus Back and Next, where entries past
 * the saved progress are drawn grey and ignore taps. AndEngine calls onLoadEngine, onLoadResources
 * and onLoadScene in that order. The camera size set in the first is used by the background and
 * the grid layout, and loadSave sets lastLevel in the second before createMenuScene reads it to
 * choose each entry's colours. A tap reaches onMenuItemClicked, which finishes this activity and
 * starts another by class name; the hardware back key does the same toward MainMenu.
 */
package hu.cyderix.hiddenobject3;

import android.content.Intent;
import android.graphics.Color;
import android.opengl.GLES11;
import android.view.Display;
import android.view.KeyEvent;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectStreamException;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class LevelsMenu extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	/**
	 * Private app-storage file read by loadSave; only its first four bytes, read as a big-endian
	 * int, are used.
	 */
	private static final String fileName = "save.dat";
	/**
	 * Unlock threshold: level n is playable when lastLevel >= n - 1, so 0 (the value when no save
	 * exists) unlocks only level 1. It is set once in onLoadResources and never refreshed while
	 * this screen is open.
	 */
	private int lastLevel;
	/**
	 * These defaults are replaced in onLoadEngine by the display's pixel size before anything
	 * reads them.
	 */
	private int CAMERA_WIDTH = 480;
	private int CAMERA_HEIGHT = 720;

	// ===========================================================
	// Fields
	// ===========================================================
	private Camera mCamera;

	/**
	 * Each font gets its own 256x256 texture atlas, so two textures are needed for the two fonts.
	 */
	private Texture mFontTexture;
	private Texture mFontTextureRed;

	/**
	 * White 34-pt font used for every menu entry; mFontRed is the 36-pt red font used for the
	 * title and for the line height in the grid maths.
	 */
	private Font mFont;
	private Font mFontRed;
	
	/**
	 * Root scene that draws the background; the menu is attached to it as a child scene.
	 */
	Scene scene;

	protected MenuScene mMenuScene;

	// ===========================================================
	// Constants
	// ===========================================================

	protected static final int MENU_1 = 1;
	/**
	 * Together with MENU_1, IDs 1 to 9 equal the level numbers; onMenuItemClicked switches on
	 * these values through getID.
	 */
	protected static final int MENU_2 = 2;
	protected static final int MENU_3 = 3;
	protected static final int MENU_4 = 4;
	protected static final int MENU_5 = 5;
	protected static final int MENU_6 = 6;
	protected static final int MENU_7 = 7;
	protected static final int MENU_8 = 8;
	protected static final int MENU_9 = 9;
	protected static final int MENU_BACK = 13;
	protected static final int MENU_NEXT = 14;
	/**
	 * Tiled from gfx/background.png and sized to the camera in onLoadResources.
	 */
	private RepeatingSpriteBackground mWoodBackground;

	@Override
	public Engine onLoadEngine() {
		// The width and height are in pixels, so the camera maps one unit to one screen pixel.
		// RatioResolutionPolicy keeps that aspect ratio.
		Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontTextureRed = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// This must be set before createFromAsset so that "Plok.ttf" resolves under font/.
		FontFactory.setAssetBasePath("font/");
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "Plok.ttf", 34, true, Color.WHITE);
		// Both the texture and the font must be registered with their managers before the glyphs
		// can render.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		this.mFontRed = FontFactory.createFromAsset(this.mFontTextureRed, this, "Plok.ttf", 36, true, Color.RED);
		this.mEngine.getTextureManager().loadTexture(this.mFontTextureRed);
		this.mEngine.getFontManager().loadFont(this.mFontRed);
		// This relies on onLoadEngine having already replaced CAMERA_WIDTH and CAMERA_HEIGHT.
		this.mWoodBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.mEngine.getTextureManager(),new AssetTextureSource(this, "gfx/background.png"));
		// Loaded here, before onLoadScene builds the menu. If it were moved later, createMenuScene
		// would see 0 and grey out levels 2 to 9.
		this.lastLevel = loadSave();
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// This needs lastLevel already loaded, since the item colours are fixed at creation time.
		this.mMenuScene = this.createMenuScene();

		scene = new Scene(1);
		scene.setBackground(mWoodBackground);
		// Drawing is not modal, so the parent's background and title stay visible under the menu,
		// while updates and touches are modal and handled by the menu.
		scene.setChildScene(this.mMenuScene, false, true, true);
		int centerX = CAMERA_WIDTH / 2;
		int centerY = CAMERA_HEIGHT / 2;
		// Centred horizontally at y = 10. For example, with a width of 480 and a string width of
		// 120, x = 240 - 60 = 180.
		Text levels = new Text(centerX - mFontRed.getStringWidth("Levels")/2, 10, this.mFontRed, "Levels");
		// The scene was built with one layer, so getLastChild returns that layer.
		scene.getLastChild().attachChild(levels);
		return scene;
	}

	@Override
	public void onLoadComplete() {

	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,float pMenuItemLocalY) {
		Intent intent;
		// Each level case unlocks when lastLevel >= id - 1. A tap on a locked level still returns
		// true, so the tap is consumed and nothing happens.
		switch(pMenuItem.getID()) {
			case MENU_1:
				if (lastLevel >= 0){
					// Finishing first removes this screen, so the started activity replaces it
					// rather than stacking on top.
					finish();
					intent = new Intent();
					// The class name string must match an activity declared in the same package.
					intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.Level1");
					startActivity(intent);
				}
				return true;
			case MENU_2:
				if (lastLevel >= 1){
					finish();
					intent = new Intent();
					intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.Level2");
					startActivity(intent);
				}
				return true;
			case MENU_3:
				if (lastLevel >= 2){
					finish();
					intent = new Intent();
					intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.Level3");
					startActivity(intent);
				}
				return true;
			case MENU_4:
				if (lastLevel >= 3){
					finish();
					intent = new Intent();
					intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.Level4");
					startActivity(intent);
				}
				return true;
			case MENU_5:
				if (lastLevel >= 4){
					finish();
					intent = new Intent();
					intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.Level5");
					startActivity(intent);
				}
				return true;
			case MENU_6:
				if (lastLevel >= 5){
					finish();
					intent = new Intent();
					intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.Level6");
					startActivity(intent);
				}
				return true;
			case MENU_7:
				if (lastLevel >= 6){
					finish();
					intent = new Intent();
					intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.Level7");
					startActivity(intent);
				}
				return true;
			case MENU_8:
				if (lastLevel >= 7){
					finish();
					intent = new Intent();
					intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.Level8");
					startActivity(intent);
				}
				return true;
			case MENU_9:
				if (lastLevel >= 8){
					finish();
					intent = new Intent();
					intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.Level9");
					startActivity(intent);
				}
				return true;
			// Back and Next have no unlock check.
			case MENU_BACK:
				finish();
				intent = new Intent();
				intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.MainMenu");
				startActivity(intent);
				return true;
			case MENU_NEXT:
				finish();
				intent = new Intent();
				intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.LevelsMenu2");
				startActivity(intent);
				return true;
			// Unknown IDs return false, reporting the tap as unhandled.
			default:
				return false;
		}
	}

	/**
	 * Each decorator takes the selected RGB followed by the unselected RGB. An unlocked entry
	 * turns red when selected and is black otherwise. A locked entry is grey in both states, so a
	 * tap on it gives no colour feedback.
	 */
	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(this.mCamera);
		IMenuItem level1MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_1, this.mFont, "1"),1, 0, 0, 0, 0, 0);
		// Standard alpha blending, applied to every entry so its glyph edges blend over the wood
		// background.
		level1MenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		IMenuItem level2MenuItem;
		if (lastLevel >= 1)
			level2MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_2, this.mFont, "2"),1, 0, 0, 0, 0, 0);
		else
			level2MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_2, this.mFont, "2"),.5f, .5f, .5f, .5f, .5f, .5f);
		level2MenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		IMenuItem level3MenuItem;
		if (lastLevel >= 2)
			level3MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_3, this.mFont, "3"),1, 0, 0, 0, 0, 0);
		else
			level3MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_3, this.mFont, "3"),.5f, .5f, .5f, .5f, .5f, .5f);
		level3MenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		IMenuItem level4MenuItem;
		if (lastLevel >= 3)
			level4MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_4, this.mFont, "4"),1, 0, 0, 0, 0, 0);
		else
			level4MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_4, this.mFont, "4"),.5f, .5f, .5f, .5f, .5f, .5f);
		level4MenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		IMenuItem level5MenuItem;
		if (lastLevel >= 4)
			level5MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_5, this.mFont, "5"),1, 0, 0, 0, 0, 0);
		else
			level5MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_5, this.mFont, "5"),.5f, .5f, .5f, .5f, .5f, .5f);
		level5MenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		IMenuItem level6MenuItem;
		if (lastLevel >= 5)
			level6MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_6, this.mFont, "6"),1, 0, 0, 0, 0, 0);
		else
			level6MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_6, this.mFont, "6"),.5f, .5f, .5f, .5f, .5f, .5f);
		level6MenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		IMenuItem level7MenuItem;
		if (lastLevel >= 6)
			level7MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_7, this.mFont, "7"),1, 0, 0, 0, 0, 0);
		else
			level7MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_7, this.mFont, "7"),.5f, .5f, .5f, .5f, .5f, .5f);
		level7MenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		IMenuItem level8MenuItem;
		if (lastLevel >= 7)
			level8MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_8, this.mFont, "8"),1, 0, 0, 0, 0, 0);
		else
			level8MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_8, this.mFont, "8"),.5f, .5f, .5f, .5f, .5f, .5f);
		level8MenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		IMenuItem level9MenuItem;
		if (lastLevel >= 8)
			level9MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_9, this.mFont, "9"),1, 0, 0, 0, 0, 0);
		else
			level9MenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_9, this.mFont, "9"),.5f, .5f, .5f, .5f, .5f, .5f);
		level9MenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);

		IMenuItem backMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_BACK, this.mFont, "Back"),1, 0, 0, 0, 0, 0);
		backMenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		IMenuItem nextMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXT, this.mFont, "Next"),1, 0, 0, 0, 0, 0);
		nextMenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);

		menuScene.buildAnimations();

		/* Lay the level items out in a 3x3 grid below the title. */
		int textHeight = this.mFontRed.getLineHeight();
		// Worked example with an 800-high, 480-wide screen and a line height of 40:
		// verticalSpacing = (800 - 80) / 3 = 240, and firstRowYCenter = 120 + 10 + 40 = 170. That
		// puts the rows at 170, 411 and 652.
		int verticalSpacing = (CAMERA_HEIGHT - textHeight * 2) / 3;
		int firstRowYCenter = verticalSpacing / 2 + 10 + textHeight;
		// Integer division truncates: (480 - 25) / 3 = 151, and firstColumXCenter = 75 + 5 = 80.
		// That puts the columns at 80, 231 and 382.
		int horizontalSpacing = (CAMERA_WIDTH - 5*5) / 3;
		int firstColumXCenter = horizontalSpacing / 2 + 5;
		
		level1MenuItem.setPosition(firstColumXCenter, firstRowYCenter);
		menuScene.addMenuItem(level1MenuItem);
		level2MenuItem.setPosition(firstColumXCenter + horizontalSpacing, firstRowYCenter);
		menuScene.addMenuItem(level2MenuItem);
		level3MenuItem.setPosition(firstColumXCenter + 2*horizontalSpacing, firstRowYCenter);
		menuScene.addMenuItem(level3MenuItem);
		// Each row below the first adds one extra pixel per row step to the vertical spacing.
		level4MenuItem.setPosition(firstColumXCenter, firstRowYCenter + verticalSpacing + 1);
		menuScene.addMenuItem(level4MenuItem);
		level5MenuItem.setPosition(firstColumXCenter + horizontalSpacing, firstRowYCenter + verticalSpacing + 1);
		menuScene.addMenuItem(level5MenuItem);
		level6MenuItem.setPosition(firstColumXCenter + 2*horizontalSpacing, firstRowYCenter + verticalSpacing + 1);
		menuScene.addMenuItem(level6MenuItem);
		level7MenuItem.setPosition(firstColumXCenter, firstRowYCenter + 2*verticalSpacing + 2);
		menuScene.addMenuItem(level7MenuItem);
		level8MenuItem.setPosition(firstColumXCenter + horizontalSpacing, firstRowYCenter + 2*verticalSpacing + 2);
		menuScene.addMenuItem(level8MenuItem);
		level9MenuItem.setPosition(firstColumXCenter + 2*horizontalSpacing, firstRowYCenter + 2*verticalSpacing + 2);
		menuScene.addMenuItem(level9MenuItem);
		// Back sits 5 px in from the bottom-left corner. Next is right-aligned 5 px from the right
		// edge by subtracting its string width.
		backMenuItem.setPosition(5,CAMERA_HEIGHT - mFont.getLineHeight() - 5);
		menuScene.addMenuItem(backMenuItem);
		nextMenuItem.setPosition(CAMERA_WIDTH - mFont.getStringWidth("Next") - 5,CAMERA_HEIGHT - mFont.getLineHeight() - 5);
		menuScene.addMenuItem(nextMenuItem);

		// Without this, the menu's own background would cover the wood background of the parent
		// scene.
		menuScene.setBackgroundEnabled(false);
		// Routes taps to onMenuItemClicked on this activity.
		menuScene.setOnMenuItemClickListener(this);
		return menuScene;
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// The hardware back key behaves like the Back entry. Every other key falls through to the
		// default handling.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			Intent intent = new Intent();
			intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.MainMenu");
			startActivity(intent);
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
	
	/**
	 * Returns the saved int, or 0 when the file is missing or any IOException occurs, including a
	 * file shorter than four bytes, where readInt throws EOFException.
	 */
	public int loadSave(){
		int load = 0;
		try {
			FileInputStream fis = openFileInput(fileName);
			DataInputStream is = new DataInputStream(fis);
			try {
				load = is.readInt();
			} finally {
				is.close();
			}
			return load;
		}  catch (FileNotFoundException e) {
		}  catch (ObjectStreamException e) {
		}  catch (IOException e) {
		}
		return load;
	}
}
