/*
 * Runs every level from 1 to 12 through the same path: launch it and find all ten objects. It then
 * checks that ten names on the HUD are struck through and that the save holds the level's number.
 * Finally it checks that the end menu opens the next level or, after level 12, a view intent. The
 * static helpers objects and find are shared with LevelRulesTest. find relies on inView and
 * freeStart to scroll the camera by dragging only on background, so a drag never taps an object by
 * mistake.
 */
package hu.cyderix.hiddenobject3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Plays each level through: finds the ten objects, then opens what comes next. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LevelTest {
	/**
	 * The name pattern labels each run Level1 to Level12.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "Level{0}")
	public static List<Object[]> levels() {
		List<Object[]> levels = new ArrayList<Object[]>();
		for (int level = 1; level <= 12; level++) {
			levels.add(new Object[] {level});
		}
		return levels;
	}

	private final int level;

	public LevelTest(int level) {
		this.level = level;
	}

	@Test
	public void findingAllTenObjectsSavesTheLevelAndOpensTheNext() throws Exception {
		BaseGameActivity activity = Player.launch(Class.forName("hu.cyderix.hiddenobject3.Level" + level).asSubclass(BaseGameActivity.class));
		List<Sprite> objects = objects(activity);
		assertEquals(10, objects.size());
		for (Sprite object : objects) {
			find(activity, objects, object);
			// A found object is taken off its layer, which free later relies on.
			assertNull("found and removed", object.getParent());
		}
		Player.idle(1000);

		Engine engine = Player.engine(activity);
		HUD hud = engine.getCamera().getHUD();
		// A set, so a name struck by more than one line counts once.
		Set<String> struckNames = new HashSet<String>();
		for (int i = 0; i < hud.getChildCount(); i++) {
			IEntity line = hud.getChild(i);
			// A strike line is a Line coloured red 1 and green 0; it counts for every plain Text
			// whose vertical span strictly contains its y.
			if (line instanceof Line && line.getRed() == 1 && line.getGreen() == 0) {
				for (int j = 0; j < hud.getChildCount(); j++) {
					// An exact class match leaves out ChangeableText, such as the clock.
					if (hud.getChild(j).getClass() == Text.class) {
						Text name = (Text) hud.getChild(j);
						if (line.getY() > name.getY() && line.getY() < name.getY() + name.getHeight()) {
							struckNames.add(name.getText());
						}
					}
				}
			}
		}
		assertEquals("ten names struck through", 10, struckNames.size());
		assertEquals(level, Player.readSave());

		// The end-of-level menu is expected as the scene's child scene.
		MenuScene menu = (MenuScene) engine.getScene().getChildScene();
		if (level < 12) {
			Player.tapMenuItem(activity, menu, "Next Level");
			Player.assertStarted(activity, Class.forName("hu.cyderix.hiddenobject3.Level" + (level + 1)));
		} else {
			Player.tapMenuItem(activity, menu, "More Games");
			Intent market = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertNotNull(market.getData());
		}
	}

	/** The level's objects: the sprites on its object layer, less the background picture. */
	static List<Sprite> objects(BaseGameActivity activity) {
		// Layer 1 holds the level's pictures; every child on it is taken to be a Sprite.
		IEntity layer = Player.engine(activity).getScene().getLayer(1);
		List<Sprite> objects = new ArrayList<Sprite>();
		for (int i = 0; i < layer.getChildCount(); i++) {
			Sprite sprite = (Sprite) layer.getChild(i);
			// The background picture is 480 wide or more, so narrower sprites are the objects.
			if (sprite.getWidth() < 480) {
				objects.add(sprite);
			}
		}
		return objects;
	}

	/** Scrolls the object into the part of the view beside the HUD's list, by drags on free background, then taps it. */
	static void find(BaseGameActivity activity, List<Sprite> objects, Sprite object) {
		Camera camera = Player.engine(activity).getCamera();
		float x = object.getSceneX() + object.getWidth() / 2;
		float y = object.getSceneY() + object.getHeight() / 2;
		// Each pass drags once toward the target; six passes without the centre in view fail the
		// test.
		for (int tries = 0; !inView(camera, x, y); tries++) {
			assertTrue("scrolled into view", tries < 6);
			// Aims to bring the centre to camera point 300, 160, capped at 300 and 250 per drag.
			// Example: a camera at x 0 and a centre at 700 ask for a finger move of -400, cut to
			// -300, so the camera moves 300 and the loop tries again.
			float dx = Math.max(-300, Math.min(300, camera.getMinX() - (x - 300)));
			float dy = Math.max(-250, Math.min(250, camera.getMinY() - (y - 160)));
			float[] start = freeStart(objects, camera, dx, dy);
			Player.drag(activity, start[0], start[1], start[0] + dx, start[1] + dy);
		}
		Player.tap(activity, x - camera.getMinX(), y - camera.getMinY());
	}

	private static boolean inView(Camera camera, float worldX, float worldY) {
		float x = worldX - camera.getMinX();
		float y = worldY - camera.getMinY();
		// The view region leaves out the left 125 pixels and 5 pixels at each other edge of the
		// 480 by 320 camera.
		return x > 125 && x < 475 && y > 5 && y < 315;
	}

	/** A point in the view from which a drag by (dx, dy) touches no object that is still there. */
	private static float[] freeStart(List<Sprite> objects, Camera camera, float dx, float dy) {
		// Scans the view region in steps of 10 and takes the first start whose end also lies
		// inside the camera; both ends must miss every object still on its layer.
		for (float sx = 125; sx < 475; sx += 10) {
			for (float sy = 5; sy < 315; sy += 10) {
				float ex = sx + dx;
				float ey = sy + dy;
				if (ex > 0 && ex < 480 && ey > 0 && ey < 320 && free(objects, camera.getMinX() + sx, camera.getMinY() + sy)
						&& free(objects, camera.getMinX() + ex, camera.getMinY() + ey)) {
					return new float[] {sx, sy};
				}
			}
		}
		throw new AssertionError("no free background to drag on");
	}

	private static boolean free(List<Sprite> objects, float worldX, float worldY) {
		for (Sprite object : objects) {
			// Objects already found have no parent and no longer block a drag.
			if (object.getParent() != null && object.contains(worldX, worldY)) {
				return false;
			}
		}
		return true;
	}
}
