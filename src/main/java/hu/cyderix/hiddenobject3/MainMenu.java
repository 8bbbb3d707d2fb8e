/*
 * Opens the game with a single Play item centred over a tiled background; tapping it finishes this
 * activity and starts LevelsMenu. AndEngine drives the setup in order: onLoadEngine takes the
 * screen size, onLoadResources makes the font and background from it, and onLoadScene places the
 * menu as the scene's child. No save is read here, and the Back key is left to the default
 * handling.
 */
package hu.cyderix.hiddenobject3;

import android.content.Intent;
import android.graphics.Color;
import android.opengl.GLES11;
import android.view.Display;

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
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/** The start of the game: a menu whose Play item opens LevelsMenu. */
public class MainMenu extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	/**
	 * Screen size in pixels, read in onLoadEngine before anything sized from it is made.
	 */
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;

	// ===========================================================
	// Fields
	// ===========================================================
	private Camera mCamera;

	private Texture mFontTexture;

	private Font mFont;

	Scene scene;

	/**
	 * Protected so that tests in this package can find the Play item.
	 */
	protected MenuScene mMenuScene;

	// ===========================================================
	// Constants
	// ===========================================================

	protected static final int MENU_PLAY = 0;
	private RepeatingSpriteBackground mWoodBackground;

	@Override
	public Engine onLoadEngine() {
		Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();
		// The camera covers the full display, so one camera unit is one screen pixel.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Must come before createFromAsset so that "Plok.ttf" resolves under font/.
		FontFactory.setAssetBasePath("font/");
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "Plok.ttf", 34, true, Color.WHITE);
		// Both the texture and the font must be loaded into the engine before Play can be drawn.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		this.mWoodBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.mEngine.getTextureManager(),new AssetTextureSource(this, "gfx/background.png"));
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mMenuScene = this.createMenuScene();

		scene = new Scene(1);
		scene.setBackground(mWoodBackground);
		// The parent still draws its background beneath, while updates and touches go to the menu.
		scene.setChildScene(this.mMenuScene, false, true, true);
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
		// The Play item's ID is 0, the only item this menu has.
		switch(pMenuItem.getID()) {
			case MENU_PLAY:
				// Finished before the next start so MainMenu is not left on the back stack.
				finish();
				Intent intent = new Intent();
				intent.setClassName("hu.cyderix.hiddenobject3","hu.cyderix.hiddenobject3.LevelsMenu");
				startActivity(intent);
				return true;
			default:
				// Any other ID is reported as not handled.
				return false;
		}
	}

	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(this.mCamera);
		// Red while selected and 0, 0, 0 otherwise; the first three colour values are the selected
		// state.
		IMenuItem playMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_PLAY, this.mFont, "Play"),1, 0, 0, 0, 0, 0);
		playMenuItem.setBlendFunction(GLES11.GL_SRC_ALPHA,GLES11.GL_ONE_MINUS_SRC_ALPHA);

		menuScene.buildAnimations();

		// Centred on the screen.
		playMenuItem.setPosition(CAMERA_WIDTH / 2 - mFont.getStringWidth("Play") / 2, CAMERA_HEIGHT / 2 - mFont.getLineHeight() / 2);
		// Added after its position is set: on a 480 by 800 screen with a 40-pixel line, a Play
		// text 60 pixels wide starts at 210, 380.
		menuScene.addMenuItem(playMenuItem);

		// Keeps the menu from drawing its own background over the tiled one.
		menuScene.setBackgroundEnabled(false);
		menuScene.setOnMenuItemClickListener(this);
		return menuScene;
	}
}
