/*
 * Resolves the app's launcher activity from the package manager and checks that it is MainMenu. It
 * then starts MainMenu with the launcher intent and taps Play, expecting LevelsMenu to open and
 * MainMenu to finish.
 */
package hu.cyderix.hiddenobject3;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherOpensMainMenuWhosePlayOpensLevelsMenu() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("hu.cyderix.hiddenobject3");
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		assertEquals(MainMenu.class.getName(), launcher.activityInfo.name);

		MainMenu mainMenu = (MainMenu) Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		Player.idle(0);
		Player.tapMenuItem(mainMenu, mainMenu.mMenuScene, "Play");

		Player.assertStarted(mainMenu, LevelsMenu.class);
	}
}
