/*
 * Checks rules shared by the levels. Each test launches a level in the landscape configuration and
 * plays it through Player and the helpers in LevelTest. The expected numbers assume a 480 by 320
 * camera over a 920 by 600 world, a clock driven by looper time, and a Back key that opens the
 * menu page holding the level.
 */
package hu.cyderix.hiddenobject3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules that every level rests on, played through one level or the ones that differ. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LevelRulesTest {
	@Test
	public void aSecondTapOnAFoundObjectCountsOnce() {
		Level1 level = Player.launch(Level1.class);
		Sprite object = LevelTest.objects(level).get(0);
		LevelTest.find(level, LevelTest.objects(level), object);
		Camera camera = Player.engine(level).getCamera();
		// One pixel inside the object's corner, converted from scene to camera coordinates by
		// subtracting the camera's offset.
		Player.tap(level, object.getSceneX() + 1 - camera.getMinX(), object.getSceneY() + 1 - camera.getMinY());
		// The strike line drawn for the first find must stay the only one.
		assertEquals(1, lines(camera.getHUD()));
	}

	@Test
	public void aHigherStoredLevelIsKept() throws Exception {
		// A save of 7 stands for a player already past level 1.
		Player.writeSave(7);
		Level1 level = Player.launch(Level1.class);
		for (Sprite object : LevelTest.objects(level)) {
			LevelTest.find(level, LevelTest.objects(level), object);
		}
		// Gives the level a second of looper time to finish before the save is read, as LevelTest
		// does.
		Player.idle(1000);
		assertEquals(7, Player.readSave());
	}

	@Test
	public void theClockShowsMinutesAndSecondsOfEngineTime() {
		for (Class<? extends BaseGameActivity> levelClass : java.util.Arrays.asList(Level1.class, Level9.class, Level12.class)) {
			BaseGameActivity level = Player.launch(levelClass);
			// 65.6 seconds show as 01:05, so part seconds are dropped rather than rounded; four
			// more give 69.6, shown as 01:09.
			Player.idle(65_600);
			assertEquals(levelClass.getSimpleName(), "01:05", clock(Player.engine(level).getCamera().getHUD()));
			Player.idle(4_000);
			assertEquals(levelClass.getSimpleName(), "01:09", clock(Player.engine(level).getCamera().getHUD()));
		}
	}

	@Test
	public void aDragMovesTheCameraAndTheBoundsStopIt() {
		Level1 level = Player.launch(Level1.class);
		Camera camera = Player.engine(level).getCamera();
		// Moving the finger left 100 and up 50 moves the camera right 100 and down 50.
		Player.drag(level, 400, 200, 300, 150);
		assertEquals(100, camera.getMinX(), 0.01);
		assertEquals(50, camera.getMinY(), 0.01);
		// Two drags of 320 by 290 from 100, 50 would carry the camera to 740, 630, but it stops at
		// 440, 280, the world size less the camera size; the reverse pair stops at 0, 0.
		Player.drag(level, 460, 300, 140, 10);
		Player.drag(level, 460, 300, 140, 10);
		assertEquals(920 - 480, camera.getMinX(), 0.01);
		assertEquals(600 - 320, camera.getMinY(), 0.01);
		Player.drag(level, 140, 10, 460, 300);
		Player.drag(level, 140, 10, 460, 300);
		assertEquals(0, camera.getMinX(), 0.01);
		assertEquals(0, camera.getMinY(), 0.01);
	}

	@Test
	public void theBackKeyOpensTheLevelMenuOfTheLevel() {
		Level9 level9 = Player.launch(Level9.class);
		Player.pressBack(level9);
		Player.assertStarted(level9, LevelsMenu.class);
		Level10 level10 = Player.launch(Level10.class);
		Player.pressBack(level10);
		Player.assertStarted(level10, LevelsMenu2.class);
	}

	@Test
	public void theAdSitsOverTheTopRightCornerOfTheSurface() {
		Level1 level = Player.launch(Level1.class);
		View surface = Player.field(level, "mRenderSurfaceView");
		ViewGroup layout = (ViewGroup) surface.getParent();
		// The ad is expected as the last child of the layout that holds the surface view.
		View ad = layout.getChildAt(layout.getChildCount() - 1);
		assertTrue(ad instanceof AdView);
		assertTrue(ad.getRight() >= surface.getRight() && ad.getLeft() < surface.getRight());
		assertTrue(ad.getTop() <= surface.getTop() && ad.getBottom() > surface.getTop());
	}

	/**
	 * Counts only Line children directly on the HUD.
	 */
	private static int lines(HUD hud) {
		int lines = 0;
		for (int i = 0; i < hud.getChildCount(); i++) {
			if (hud.getChild(i) instanceof Line) {
				lines++;
			}
		}
		return lines;
	}

	/**
	 * Returns the first ChangeableText on the HUD, and fails the test when there is none.
	 */
	private static String clock(HUD hud) {
		for (int i = 0; i < hud.getChildCount(); i++) {
			IEntity child = hud.getChild(i);
			if (child instanceof ChangeableText) {
				return ((ChangeableText) child).getText();
			}
		}
		throw new AssertionError("no clock");
	}
}
