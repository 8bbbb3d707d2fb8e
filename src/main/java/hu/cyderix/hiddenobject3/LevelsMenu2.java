/*
 * Shows the second page of level choices: items 10, 11 and 12 plus Back over a tiled background,
 * each greyed and inert until the level before it is stored in the save file. AndEngine calls
 * onLoadEngine, onLoadResources and onLoadScene in that order. So the screen size is known before
 * fonts and background are made, and lastLevel is read from the save before createMenuScene
 * colours the items. Taps reach onMenuItemClicked and the Back key reaches onKeyDown. Both end in
 * open, which finishes this activity and starts another one in the same package by class name.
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

/** Levels 10 to 12, laid out like the first row of LevelsMenu. */
public class LevelsMenu2 extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	/**
	 * Read with openFileInput, so it lives in the app's private storage; the tests' Player writes
	 * and reads the same name.
	 */
	private static final String fileName = "save.dat";
	/**
	 * Stays 0 when the save cannot be read; level N is unlocked when this is at least N-1.
	 */
	private int lastLevel;
	/**
	 * Screen size in pixels, set in onLoadEngine; the background and every menu position are
	 * computed from it.
	 */
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;

	// ===========================================================
	// Fields
	// ===========================================================
	private Camera mCamera;

	/**
	 * One 256 by 256 texture per font, since each font is created into its own texture.
	 */
	private Texture mFontTexture;
	private Texture mFontTextureRed;

	/**
	 * mFont, white at size 34, draws the menu items; mFontRed, red at 36, draws the title, and its
	 * line height sets the grid spacing.
	 */
	private Font mFont;
	private Font mFontRed;

	Scene scene;

	/**
	 * Protected so that the tests in this package can find and tap its items.
	 */
	protected MenuScene mMenuScene;

	// ===========================================================
	// Constants
	// ===========================================================

	protected static final int MENU_10 = 10;
	protected static final int MENU_11 = 11;
	protected static final int MENU_12 = 12;
	/**
	 * The level IDs equal the level numbers, which both the layout loop and the "Level" + id class
	 * name rely on; Back takes 13 so it never clashes with them.
	 */
	protected static final int MENU_BACK = 13;
	private RepeatingSpriteBackground mWoodBackground;

	@Override
	public Engine onLoadEngine() {
		Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();
		// The camera spans the whole display, so one camera unit is one screen pixel and the ratio
		// policy keeps that aspect.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontTextureRed = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Set before createFromAsset so that "Plok.ttf" is looked up under font/ in the assets.
		FontFactory.setAssetBasePath("font/");
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "Plok.ttf", 34, true, Color.WHITE);
		// Each texture and font must be handed to the engine's managers before any text using them
		// is drawn.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		this.mFontRed = FontFactory.createFromAsset(this.mFontTextureRed, this, "Plok.ttf", 36, true, Color.RED);
		this.mEngine.getTextureManager().loadTexture(this.mFontTextureRed);
		this.mEngine.getFontManager().loadFont(this.mFontRed);
		this.mWoodBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.mEngine.getTextureManager(),new AssetTextureSource(this, "gfx/background.png"));
		// Read here, ahead of onLoadScene, because createMenuScene and the click handler both test
		// lastLevel.
		this.lastLevel = loadSave();
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mMenuScene = this.createMenuScene();

		scene = new Scene(1);
		scene.setBackground(mWoodBackground);
		// With modal draw off, the background scene is still drawn beneath the menu, while updates
		// and touches go to the menu.
		scene.setChildScene(this.mMenuScene, false, true, true);
		// Centred horizontally: on a 480-pixel-wide screen, a title 120 pixels wide starts at x
		// 180, 10 pixels from the top.
		Text levels = new Text(CAMERA_WIDTH / 2 - mFontRed.getStringWidth("Levels")/2, 10, this.mFontRed, "Levels");
		// The scene was built with one layer, so its last child is that layer.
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
		int id = pMenuItem.getID();
		switch(id) {
			case MENU_10:
			case MENU_11:
			case MENU_12:
				// Level N opens only when lastLevel >= N-1, as in LevelsMenu.
				if (lastLevel >= id - 1){
					// For example, id 11 opens Level11.
					open("Level" + id);
				}
				// A locked level still consumes the tap; nothing opens and the menu stays.
				return true;
			case MENU_BACK:
				open("LevelsMenu");
				return true;
			default:
				// Other IDs are reported as not handled.
				return false;
		}
	}

	private void open(String className) {
		// Finishing first keeps this menu from being left on the back stack under the new screen.
		finish();
		Intent intent = new Intent();
		// The component is named in full, so className must be a class in this package.
		intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3." + className);
		startActivity(intent);
	}

	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(this.mCamera);

		// The same spacing as LevelsMenu, whose first row these items take.
		int textHeight = this.mFontRed.getLineHeight();
		// Example: a screen 800 high with a 40-pixel line gives (800 - 80) / 3 = 240.
		int verticalSpacing = (CAMERA_HEIGHT - textHeight * 2) / 3;
		// With those numbers the row sits at 240 / 2 + 10 + 40 = 170, below the title.
		int firstRowYCenter = verticalSpacing / 2 + 10 + textHeight;
		// Example: a 480-pixel-wide screen gives (480 - 25) / 3 = 151 in integer division, and the
		// first column then sits at 151 / 2 + 5 = 80.
		int horizontalSpacing = (CAMERA_WIDTH - 5*5) / 3;
		int firstColumXCenter = horizontalSpacing / 2 + 5;

		for (int level = MENU_10; level <= MENU_12; level++) {
			IMenuItem levelMenuItem;
			// The first three colour values apply while an item is selected and the last three
			// otherwise. Unlocked items go red under the finger, while locked ones stay at half
			// intensity in both states, which the tests read as grey.
			if (lastLevel >= level - 1)
				levelMenuItem = new ColorMenuItemDecorator(new TextMenuItem(level, this.mFont, String.valueOf(level)),1, 0, 0, 0, 0, 0);
			else
				levelMenuItem = new ColorMenuItemDecorator(new TextMenuItem(level, this.mFont, String.valueOf(level)),.5f, .5f, .5f, .5f, .5f, .5f);
			// Standard alpha blending, so the glyph edges of the font texture blend with what lies
			// behind.
			levelMenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);
			// Columns step by horizontalSpacing from level 10: with the numbers above, items 10,
			// 11 and 12 land at x 80, 231 and 382.
			levelMenuItem.setPosition(firstColumXCenter + (level - MENU_10) * horizontalSpacing, firstRowYCenter);
			menuScene.addMenuItem(levelMenuItem);
		}

		IMenuItem backMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_BACK, this.mFont, "Back"),1, 0, 0, 0, 0, 0);
		backMenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		// Bottom-left corner: 5 pixels in, and one line height plus 5 above the bottom edge.
		backMenuItem.setPosition(5,CAMERA_HEIGHT - mFont.getLineHeight() - 5);
		menuScene.addMenuItem(backMenuItem);

		menuScene.buildAnimations();
		// Keeps the menu's own background from being drawn over the tiled one of the parent scene.
		menuScene.setBackgroundEnabled(false);
		menuScene.setOnMenuItemClickListener(this);
		return menuScene;
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Only the key-down of Back is handled; its key-up and all other keys go to the default
		// handling.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			open("LevelsMenu");
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	public int loadSave(){
		int load = 0;
		// A missing, empty or short file counts 0, as in LevelsMenu.
		try {
			FileInputStream fis = openFileInput(fileName);
			DataInputStream is = new DataInputStream(fis);
			try {
				// readInt takes the first four bytes big-endian: bytes 0, 0, 0, 10 give 10.
				load = is.readInt();
			} finally {
				// Closed in finally so the file is released even when readInt fails.
				is.close();
			}
			return load;
		}  catch (FileNotFoundException e) {
		}  catch (ObjectStreamException e) {
		}  catch (IOException e) {
		}
		// Reached only through a caught exception; load is still 0 unless readInt had succeeded
		// and only closing failed.
		return load;
	}
}
