/*
 * Checks the two level-select pages: which levels open for a given save, how locked items look,
 * and the grid layout of the first page. It also checks where the Back item, the Back key and Next
 * lead. Each test that needs a save writes it before launching the menu, since LevelsMenu2 reads
 * it only while loading.
 */
package hu.cyderix.hiddenobject3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsMenuTest {
	@Test
	public void withoutSaveOnlyLevel1OpensAndLockedItemsAreGrey() {
		LevelsMenu menu = Player.launch(LevelsMenu.class);
		Player.tapMenuItem(menu, menu.mMenuScene, "2");
		// No new activity means the tap on the locked item was ignored.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(.5f, Player.menuItem(menu.mMenuScene, "2").getRed(), 0);
		Player.tapMenuItem(menu, menu.mMenuScene, "1");
		Player.assertStarted(menu, Level1.class);
	}

	@Test
	public void itemsStandInAThreeByThreeGrid() {
		LevelsMenu menu = Player.launch(LevelsMenu.class);
		for (int i = 0; i < 9; i++) {
			Text item = Player.menuItem(menu.mMenuScene, String.valueOf(i + 1));
			// For item 8 (i = 7), the row starts with item 7 and the column top is item 2.
			Text rowStart = Player.menuItem(menu.mMenuScene, String.valueOf(i / 3 * 3 + 1));
			Text columnTop = Player.menuItem(menu.mMenuScene, String.valueOf(i % 3 + 1));
			assertEquals(rowStart.getSceneY(), item.getSceneY(), 0);
			assertEquals(columnTop.getSceneX(), item.getSceneX(), 0);
		}
		// These two checks rule out a grid where every item sits at one point.
		assertTrue(Player.menuItem(menu.mMenuScene, "2").getSceneX() > Player.menuItem(menu.mMenuScene, "1").getSceneX());
		assertTrue(Player.menuItem(menu.mMenuScene, "4").getSceneY() > Player.menuItem(menu.mMenuScene, "1").getSceneY());
	}

	@Test
	public void savedLevelOpensTheNextOneOnly() throws Exception {
		// A save of 4 unlocks level 5 and no further.
		Player.writeSave(4);
		LevelsMenu menu = Player.launch(LevelsMenu.class);
		Player.tapMenuItem(menu, menu.mMenuScene, "6");
		assertNull(shadowOf(menu).getNextStartedActivity());
		Player.tapMenuItem(menu, menu.mMenuScene, "5");
		Player.assertStarted(menu, Level5.class);
	}

	@Test
	public void saveShorterThanAnIntCountsZero() throws Exception {
		// Three bytes are too few for readInt, so the save counts as 0.
		Player.writeSave(new byte[] {0, 0, 9});
		LevelsMenu menu = Player.launch(LevelsMenu.class);
		Player.tapMenuItem(menu, menu.mMenuScene, "2");
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void backItemAndBackKeyOpenMainMenuAndNextOpensLevelsMenu2() {
		LevelsMenu menu = Player.launch(LevelsMenu.class);
		Player.tapMenuItem(menu, menu.mMenuScene, "Back");
		Player.assertStarted(menu, MainMenu.class);

		// Each check needs a fresh menu, as the previous one was finished.
		menu = Player.launch(LevelsMenu.class);
		Player.pressBack(menu);
		Player.assertStarted(menu, MainMenu.class);

		menu = Player.launch(LevelsMenu.class);
		Player.tapMenuItem(menu, menu.mMenuScene, "Next");
		Player.assertStarted(menu, LevelsMenu2.class);
	}

	@Test
	public void levelsMenu2OpensLevelsAfterTheSavedOneAndGoesBack() throws Exception {
		// A save of 10 unlocks 11 on the second page but not 12.
		Player.writeSave(10);
		LevelsMenu2 menu = Player.launch(LevelsMenu2.class);
		Player.tapMenuItem(menu, menu.mMenuScene, "12");
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(.5f, Player.menuItem(menu.mMenuScene, "12").getRed(), 0);
		Player.tapMenuItem(menu, menu.mMenuScene, "11");
		Player.assertStarted(menu, Level11.class);

		menu = Player.launch(LevelsMenu2.class);
		Player.tapMenuItem(menu, menu.mMenuScene, "Back");
		Player.assertStarted(menu, LevelsMenu.class);

		menu = Player.launch(LevelsMenu2.class);
		Player.pressBack(menu);
		Player.assertStarted(menu, LevelsMenu.class);
	}
}
