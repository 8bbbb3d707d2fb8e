/*
 * Drives the game from tests the way a user would. It launches activities with Robolectric,
 * advances the main looper's clock, turns camera coordinates into touch events on the surface
 * view, and writes or reads the save file. The touch helpers build on touch, and tapMenuItem
 * builds on menuItem. The engine and surface view are read by reflection from BaseGameActivity.
 * The save helpers use the same file name and four-byte big-endian int as loadSave in the menus.
 */
package hu.cyderix.hiddenobject3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays the game as a user does: touches on the surface view, and time passing on the looper. */
final class Player {
	private Player() {
	}

	static <T extends Activity> T launch(Class<T> activityClass) {
		// setup runs the activity through create, start and resume; idle(0) then runs whatever is
		// already queued on the main looper.
		T activity = Robolectric.buildActivity(activityClass).setup().get();
		idle(0);
		return activity;
	}

	static void idle(long millis) {
		// Advances the looper's clock by millis and runs every task that falls due, so timed game
		// logic can be stepped without waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The activity's engine or surface view, fields that the engine keeps protected. */
	@SuppressWarnings("unchecked")
	static <T> T field(BaseGameActivity activity, String name) {
		try {
			// Looks only at fields declared on BaseGameActivity itself; a missing field fails the
			// test with an AssertionError.
			Field field = BaseGameActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static Engine engine(BaseGameActivity activity) {
		return field(activity, "mEngine");
	}

	/** Touches the surface at the given camera coordinates: DOWN, the MOVEs, then UP. */
	static void touch(BaseGameActivity activity, float[]... cameraPoints) {
		Camera camera = engine(activity).getCamera();
		View surface = field(activity, "mRenderSurfaceView");
		// Converts camera units to surface pixels: a 960-pixel-wide surface over a 480-wide camera
		// gives 2, so camera x 100 is touched at pixel 200.
		float scaleX = surface.getWidth() / camera.getWidth();
		float scaleY = surface.getHeight() / camera.getHeight();
		// One down time for the whole gesture, so all its events belong to the same touch.
		long downTime = SystemClock.uptimeMillis();
		for (int i = 0; i < cameraPoints.length; i++) {
			// The first point is DOWN, the last UP, and any between are MOVE; two points make a
			// plain tap.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cameraPoints.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, cameraPoints[i][0] * scaleX, cameraPoints[i][1] * scaleY, 0);
			surface.dispatchTouchEvent(event);
			event.recycle();
		}
		// Gives the engine 100 ms of looper time to act on the events.
		idle(100);
	}

	static void drag(BaseGameActivity activity, float fromX, float fromY, float toX, float toY) {
		// The end point is repeated so that a MOVE reaches it before the UP.
		touch(activity, new float[] {fromX, fromY}, new float[] {toX, toY}, new float[] {toX, toY});
	}

	static void pressBack(Activity activity) {
		// Both halves of the key press are sent; LevelsMenu2 acts on the DOWN alone.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0);
	}

	static void tap(BaseGameActivity activity, float cameraX, float cameraY) {
		touch(activity, new float[] {cameraX, cameraY}, new float[] {cameraX, cameraY});
	}

	/** Taps the middle of the menu item that shows the given text. */
	static void tapMenuItem(BaseGameActivity activity, MenuScene menu, String text) {
		Text item = menuItem(menu, text);
		// Scene coordinates are passed as camera ones, which holds for menus whose camera stays at
		// 0, 0.
		tap(activity, item.getSceneX() + item.getWidth() / 2, item.getSceneY() + item.getHeight() / 2);
	}

	static Text menuItem(MenuScene menu, String text) {
		for (int i = 0; i < menu.getChildCount(); i++) {
			// Every child of the menu is taken to be a ColorMenuItemDecorator around a Text.
			IEntity item = ((ColorMenuItemDecorator) menu.getChild(i)).getMenuItem();
			if (((Text) item).getText().equals(text)) {
				return (Text) item;
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	static void assertStarted(Activity activity, Class<?> expected) {
		// getNextStartedActivity removes the intent it returns, so one assertion consumes one
		// start.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Expects the activity to have finished itself when opening the next one.
		assertEquals(true, activity.isFinishing());
	}

	static void writeSave(byte[] bytes) throws IOException {
		// MODE_PRIVATE replaces any earlier save.
		FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("save.dat", Context.MODE_PRIVATE);
		out.write(bytes);
		out.close();
	}

	static void writeSave(int level) throws IOException {
		DataOutputStream out = new DataOutputStream(RuntimeEnvironment.getApplication().openFileOutput("save.dat", Context.MODE_PRIVATE));
		// Four bytes, big-endian, the layout loadSave reads back.
		out.writeInt(level);
		out.close();
	}

	static int readSave() throws IOException {
		// Fails with an exception when the save is missing or shorter than four bytes.
		DataInputStream in = new DataInputStream(RuntimeEnvironment.getApplication().openFileInput("save.dat"));
		int level = in.readInt();
		in.close();
		return level;
	}
}
