/*
 * Runs the second level of a hidden-object game: a scrollable beach picture with ten touchable
 * objects, a list of their names and a running clock. The engine callbacks run in order, loading
 * the camera, then textures and fonts, then the scene, whose setup fills objectNames before the
 * name list is drawn from it. Touching an object passes its name to találat, which records it once
 * in foundObjects, strikes its row through on the HUD and detaches the sprite on the update
 * thread. A half-second timer refreshes the clock and, once ten names are recorded, stores the
 * unlocked level and opens a menu leading to Level3.
 */
package hu.cyderix.hiddenobject3;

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

public class Level2 extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener,
        Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {

    private static final String TAG = "AndEngineTest";

    private int nextLevel;

    // ===========================================================
    // Constants
    // ===========================================================

    static final int CAMERA_WIDTH = 480;
    static final int CAMERA_HEIGHT = 320;

    protected static final int MENU_NEXTLEVEL = 0;

    /**
     * Index of the scene layer that holds the background and every hidden object; getLayer and
     * removeObject both use it.
     */
    static final int LAYER_OBJECTS = 1;

    // ===========================================================
    // Fields
    // ===========================================================

    private HUD hud;

    private SurfaceScrollDetector mScrollDetector;

    private Texture mFontTexture;
    private Font mFont;

    private Texture mFontTexture2;
    private Font mFont2;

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
    private Texture mBackgroundTexture;
    private TextureRegion mBackgroundTextureRegion;

    /**
     * Built only once every object is found, when the timer in onLoadScene creates it and shows it
     * as a child scene.
     */
    protected MenuScene mMenuScene;

    private ZoomCamera mCamera;
    private Scene scene;
    /**
     * Object names in the order createSprites adds them; a name's index here is also its row index
     * in createTexts and createLine.
     */
    private Vector<String> objectNames;
    /**
     * Names already found; the contains check in találat keeps each name at most once, so its size
     * reaching 10 means every object is found.
     */
    private Vector<String> foundObjects;

    private final String FILENAME = "save.dat";

    private AdView adView;

    /**
     * Both vectors start with room for the ten objects of this level.
     */
    public Level2() {
        objectNames = new Vector<String>(10);
        foundObjects = new Vector<String>(10);
    }

    /**
     * Places the engine's render surface, centred, and an ad banner pinned to the top right corner
     * in one RelativeLayout, in place of a bare surface view.
     */
    protected void onSetContentView() {
        final RelativeLayout relativeLayout = new RelativeLayout(this);
        FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

        // Create the advertisement
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest());

        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine);

        final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super
                .createSurfaceViewLayoutParams());
        surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Starts from a copy of the surface view's parameters, but the width and height are then
        // replaced with WRAP_CONTENT so the banner takes only its own size.
        final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super
                .createSurfaceViewLayoutParams());
        adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        adViewLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

        relativeLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
        relativeLayout.addView(adView, adViewLayoutParams);

        this.setContentView(relativeLayout, relativeLayoutLayoutParams);

    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public Engine onLoadEngine() {
        // The camera shows a 480 by 320 window; the bounds let its visible area range over x 0 to
        // 920 and y 0 to 600 (320 times 1.875), so scrolling stops at the picture's edges.
        this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        this.mCamera.setBounds(0, 920, 0, CAMERA_HEIGHT * 1.875f);
        this.mCamera.setBoundsEnabled(true);
        // Full screen, fixed landscape, and a resolution policy that keeps the 480:320 aspect
        // ratio on any screen.
        return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
                new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
    }

    @Override
    public void onLoadResources() {
        // Black bold 16-point system font, used for the clock and the list of names.
        mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true,
                Color.BLACK);
        this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
        this.mEngine.getFontManager().loadFont(this.mFont);

        mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The asset base path is a static setting, so every later FontFactory.createFromAsset call
        // also reads from font/.
        FontFactory.setAssetBasePath("font/");
        // White 24-point font from the bundled asset, used only by the Next Level menu item.
        this.mFont2 = FontFactory.createFromAsset(mFontTexture2, this, "Plok.ttf", 24, true, Color.WHITE);
        this.mEngine.getTextureManager().loadTexture(this.mFontTexture2);
        this.mEngine.getFontManager().loadFont(this.mFont2);

        this.mMenuTexture = new Texture(128, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mMenuTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/menu.png", 0, 0);
        this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

        // Each object gets its own power-of-two texture sized to hold its image, placed at the
        // texture's top-left corner.
        mSprite1Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite1TextureRegion = TextureRegionFactory.createFromAsset(mSprite1Texture, this, "gfx/2yellowcrab.png", 0,
                0);
        this.mEngine.getTextureManager().loadTexture(mSprite1Texture);

        mSprite2Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite2TextureRegion = TextureRegionFactory.createFromAsset(mSprite2Texture, this, "gfx/2cat.png", 0, 0);
        this.mEngine.getTextureManager().loadTexture(mSprite2Texture);

        mSprite3Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite3TextureRegion = TextureRegionFactory.createFromAsset(mSprite3Texture, this, "gfx/2boxer.png", 0, 0);
        this.mEngine.getTextureManager().loadTexture(mSprite3Texture);

        mSprite4Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite4TextureRegion = TextureRegionFactory.createFromAsset(mSprite4Texture, this, "gfx/2sandcastle.png", 0,
                0);
        this.mEngine.getTextureManager().loadTexture(mSprite4Texture);

        mSprite5Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite5TextureRegion = TextureRegionFactory.createFromAsset(mSprite5Texture, this, "gfx/2bucket.png", 0, 0);
        this.mEngine.getTextureManager().loadTexture(mSprite5Texture);

        mSprite6Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite6TextureRegion = TextureRegionFactory.createFromAsset(mSprite6Texture, this, "gfx/2spades.png", 0, 0);
        this.mEngine.getTextureManager().loadTexture(mSprite6Texture);

        mSprite7Texture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite7TextureRegion = TextureRegionFactory.createFromAsset(mSprite7Texture, this, "gfx/2swimbelt.png", 0, 0);
        this.mEngine.getTextureManager().loadTexture(mSprite7Texture);

        mSprite8Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite8TextureRegion = TextureRegionFactory.createFromAsset(mSprite8Texture, this, "gfx/2umbrella.png", 0, 0);
        this.mEngine.getTextureManager().loadTexture(mSprite8Texture);

        mSprite9Texture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite9TextureRegion = TextureRegionFactory.createFromAsset(mSprite9Texture, this, "gfx/2tovel.png", 0, 0);
        this.mEngine.getTextureManager().loadTexture(mSprite9Texture);

        mSprite10Texture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mSprite10TextureRegion = TextureRegionFactory
                .createFromAsset(mSprite10Texture, this, "gfx/2airplane.png", 0, 0);
        this.mEngine.getTextureManager().loadTexture(mSprite10Texture);

        // The 1024 by 1024 texture holds the level's background picture.
        mBackgroundTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(mBackgroundTexture, this, "gfx/lvl2.jpg", 0,
                0);
        this.mEngine.getTextureManager().loadTexture(mBackgroundTexture);
    }

    @Override
    public Scene onLoadScene() {
        this.mEngine.registerUpdateHandler(new FPSLogger());

        // A scene with two layers; getLastChild below returns the second one, the same layer
        // LAYER_OBJECTS indexes, so the background attached first is drawn under the objects
        // attached after it.
        this.scene = new Scene(2);
        // Touch areas are tested from the frontmost entity backwards, so an object lying over
        // another gets the touch first.
        this.scene.setOnAreaTouchTraversalFrontToBack();
        this.mScrollDetector = new SurfaceScrollDetector(this);
        this.mScrollDetector.setEnabled(true);

        // The background is offset 120 pixels to the right, leaving room on the left for the HUD's
        // menu image and name list.
        Sprite background = new Sprite(120, 0, mBackgroundTextureRegion);

        this.scene.getLastChild().attachChild(background);

        // Must run before createTexts, which draws one row for each name that createSprites adds
        // to objectNames.
        createSprites();

        this.scene.setOnSceneTouchListener(this);
        // With binding on, a touch area that received a down event keeps getting the move and up
        // events that follow it.
        this.scene.setTouchAreaBindingEnabled(true);

        hud = new HUD();

        Sprite menu = new Sprite(0, 0, mMenuTextureRegion);
        hud.attachChild(menu);

        // The text has room for 5 characters, the size of the MM:SS form written by the timer.
        timeText = new ChangeableText(5, 10, this.mFont, "00:00", 5);
        hud.attachChild(timeText);

        createTexts();

        // Attaching the HUD to the camera keeps it fixed on screen while onScroll moves the camera
        // over the scene.
        mCamera.setHUD(hud);

        // Updates the clock and shows the next level menu once every object is found
        scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {

            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                String time = "";
                int minutes;
                int seconds;
                // Total engine seconds, truncated; for 125.7 seconds this gives 125, then seconds
                // 125 % 60 = 5 and minutes 125 / 60 = 2, shown as "02:05".
                minutes = (int) mEngine.getSecondsElapsedTotal();
                seconds = minutes % 60;
                minutes /= 60;
                if (minutes < 10) {
                    time += "0";
                }
                time += String.valueOf(minutes) + ":";
                if (seconds < 10) {
                    time += "0";
                }
                time += String.valueOf(seconds);
                timeText.setText(time);

                // The menu is shown as a child scene with modal update and touch and without modal
                // draw, so the level stays visible beneath it while its own updates, this timer
                // included, and its touches stop.
                if (foundObjects.size() == 10) {
                    saveNextLevel();
                    mMenuScene = createMenuScene();
                    scene.setChildScene(mMenuScene, false, true, true);
                }
            }
        }));
        return this.scene;
    }

    @Override
    public void onScroll(final ScrollDetector pScollDetector, final TouchEvent pTouchEvent,
            final float pDistanceX, final float pDistanceY) {

        // Negated so the scene follows the finger: dragging right moves the camera centre left,
        // and the camera bounds clamp the result.
        mCamera.offsetCenter(-pDistanceX, -pDistanceY);
        Log.d(TAG, "Scroll {x:" + pDistanceX + ", y: " + pDistanceY + "}");
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        // Every scene touch goes to the scroll detector, which calls onScroll with the distance
        // moved; returning true marks the event as consumed.
        this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
        return true;
    }

    private void createSprites() {
        // Each anonymous sprite reports its own name to találat on any touch action it receives,
        // and returns true so the touch is not handed to objects behind it.
        sprite1 = new Sprite(817, 310, mSprite1TextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                találat("crab", this);
                return true;
            }
        };
        // The name is added right after its sprite, so objectNames order matches the order of the
        // name rows on the HUD.
        objectNames.add("crab");
        scene.getLayer(LAYER_OBJECTS).attachChild(sprite1);
        // Registering the sprite as a touch area is what lets onAreaTouched fire; removeObject
        // undoes both this and the attach above.
        scene.registerTouchArea(sprite1);

        sprite2 = new Sprite(663, 526, mSprite2TextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                találat("cat", this);
                return true;
            }
        };
        objectNames.add("cat");
        scene.getLayer(LAYER_OBJECTS).attachChild(sprite2);
        scene.registerTouchArea(sprite2);

        sprite3 = new Sprite(169, 369, mSprite3TextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                találat("boxer", this);
                return true;
            }
        };
        objectNames.add("boxer");
        scene.getLayer(LAYER_OBJECTS).attachChild(sprite3);
        scene.registerTouchArea(sprite3);

        sprite4 = new Sprite(501, 382, mSprite4TextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                találat("sandcastle", this);
                return true;
            }
        };
        objectNames.add("sandcastle");
        scene.getLayer(LAYER_OBJECTS).attachChild(sprite4);
        scene.registerTouchArea(sprite4);

        sprite5 = new Sprite(834, 210, mSprite5TextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                találat("yellow bucket", this);
                return true;
            }
        };
        objectNames.add("yellow bucket");
        scene.getLayer(LAYER_OBJECTS).attachChild(sprite5);
        scene.registerTouchArea(sprite5);

        sprite6 = new Sprite(382, 474, mSprite6TextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                találat("red spades", this);
                return true;
            }
        };
        objectNames.add("red spades");
        scene.getLayer(LAYER_OBJECTS).attachChild(sprite6);
        scene.registerTouchArea(sprite6);

        sprite7 = new Sprite(284, 293, mSprite7TextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                találat("swimbelt", this);
                return true;
            }
        };
        objectNames.add("swimbelt");
        scene.getLayer(LAYER_OBJECTS).attachChild(sprite7);
        scene.registerTouchArea(sprite7);

        sprite8 = new Sprite(683, 200, mSprite8TextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                találat("umbrella", this);
                return true;
            }
        };
        objectNames.add("umbrella");
        scene.getLayer(LAYER_OBJECTS).attachChild(sprite8);
        scene.registerTouchArea(sprite8);

        sprite9 = new Sprite(547, 392, mSprite9TextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                találat("blue towel", this);
                return true;
            }
        };
        objectNames.add("blue towel");
        scene.getLayer(LAYER_OBJECTS).attachChild(sprite9);
        scene.registerTouchArea(sprite9);

        sprite10 = new Sprite(331, 68, mSprite10TextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                találat("airplane", this);
                return true;
            }
        };
        objectNames.add("airplane");
        scene.getLayer(LAYER_OBJECTS).attachChild(sprite10);
        scene.registerTouchArea(sprite10);
    }

    /**
     * A second touch with the same name draws no second line, because only the first one is added
     * to foundObjects; the sprite is asked to be removed either way.
     */
    private void találat(String objectName, Sprite removable) {
        if (!foundObjects.contains(objectName)) {
            foundObjects.add(objectName);
            // The row to strike is found by the name's position in objectNames, the same index
            // createTexts used to place that name.
            createLine(objectNames.indexOf(objectName));
        }
        removeObject(removable);

    }

    private void createLine(int index) {
        // Row i of the list starts at y = (lineHeight + 2) * i + 50, so this y is that row's top
        // plus lineHeight + 2 - lineHeight / 2; with a line height of 20, row 0 spans 50 to 70 and
        // the line is drawn at 62, across the name from x 5 to 115 with width 3.
        Line l = new Line(5, (index + 1) * (this.mFont.getLineHeight() + 2) + 50 - this.mFont.getLineHeight() / 2, 115,
                (index + 1) * (this.mFont.getLineHeight() + 2) + 50 - this.mFont.getLineHeight() / 2, 3);
        // Red, matching the selected colour of the menu item.
        l.setColor(1, 0, 0);
        hud.attachChild(l);
    }

    private void createTexts() {
        // One row per name, each lineHeight + 2 below the last, starting at y 50 under the clock.
        for (int i = 0; i < objectNames.size(); i++) {
            Text t = new Text(5, (this.mFont.getLineHeight() + 2) * i + 50, this.mFont, objectNames.get(i));
            hud.attachChild(t);
        }
    }

    protected void removeObject(final Sprite removable) {
        // Detaching a child and unregistering its touch area change the scene graph, so they are
        // queued to run on the engine's update thread instead of the touch thread that calls this
        // method.
        this.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                scene.getLayer(LAYER_OBJECTS).detachChild(removable);
                scene.unregisterTouchArea(removable);
            }
        });
    }

    /**
     * Reads the highest unlocked level stored in save.dat and writes back the larger of it and 2,
     * so finishing this level never lowers a saved value; a stored 3 stays 3, while a stored 1 or
     * a missing file gives 2.
     */
    public void saveNextLevel() {
        int last = 0;
        FileInputStream fis;
        try {
            fis = openFileInput(FILENAME);
            final DataInputStream is = new DataInputStream(fis);
            // The inner finally closes the stream even when readInt fails; a missing or short file
            // leaves last at 0.
            try {
                last = is.readInt();
            } finally {
                is.close();
            }
        } catch (final FileNotFoundException e) {
        } catch (final ObjectStreamException e) {
        } catch (final IOException e) {
        }

        FileOutputStream fos;
        try {
            fos = openFileOutput(FILENAME, MODE_PRIVATE);
            final DataOutputStream os = new DataOutputStream(fos);
            // Raises the saved level to 2 only if it is lower, keeping any higher level already
            // reached.
            if (last < 2)
                last = 2;
            // Each read or write failure is caught and ignored, so saving never stops the level
            // from showing its menu.
            try {
                os.writeInt(last);
            } finally {
                os.close();
            }
            fos.close();
        } catch (final FileNotFoundException e) {
        } catch (final IOException e) {
        }
    }

    protected MenuScene createMenuScene() {

        final MenuScene menuScene = new MenuScene(this.mCamera);

        // The item is white normally and red while selected; its ID MENU_NEXTLEVEL is what
        // onMenuItemClicked switches on.
        final IMenuItem newGameMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_NEXTLEVEL, this.mFont2,
                "Next Level"), 1.0f, 0, 0, 1.0f, 1, 1);

        newGameMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        menuScene.buildAnimations();
        menuScene.setBackgroundEnabled(false);

        // Centres the text on x 300 by subtracting half its width, at y 160.
        newGameMenuItem.setPosition(300 - mFont2.getStringWidth("Next Level") / 2, 160);

        menuScene.addMenuItem(newGameMenuItem);

        menuScene.setOnMenuItemClickListener(this);

        return menuScene;
    }

    @Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
            final float pMenuItemLocalX, final float pMenuItemLocalY) {
        // Only MENU_NEXTLEVEL is handled; returning false for any other ID leaves the click
        // unhandled.
        switch (pMenuItem.getID()) {
            case MENU_NEXTLEVEL:
                // This activity finishes and Level3 is started by its full class name in the same
                // package.
                finish();
                Intent i = new Intent();
                i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.Level3");
                startActivity(i);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // The back key leaves the level for LevelsMenu, finishing this activity first; every other
        // key goes to the default handling.
        if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            Intent i = new Intent();
            i.setClassName("hu.cyderix.hiddenobject3", "hu.cyderix.hiddenobject3.LevelsMenu");
            startActivity(i);
            return true;
        } else
            return super.onKeyDown(pKeyCode, pEvent);
    }
}
