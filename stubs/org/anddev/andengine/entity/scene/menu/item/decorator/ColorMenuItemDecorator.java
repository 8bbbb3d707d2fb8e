/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Holds a menu item as its child, at the decorator's position, and colours it: the selected colour
 * while selected, else the unselected one.
 */
public class ColorMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final float mSelectedRed, mSelectedGreen, mSelectedBlue;
	private final float mUnselectedRed, mUnselectedGreen, mUnselectedBlue;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedRed, final float pSelectedGreen, final float pSelectedBlue,
			final float pUnselectedRed, final float pUnselectedGreen, final float pUnselectedBlue) {
		this.mMenuItem = pMenuItem;
		this.mSelectedRed = pSelectedRed;
		this.mSelectedGreen = pSelectedGreen;
		this.mSelectedBlue = pSelectedBlue;
		this.mUnselectedRed = pUnselectedRed;
		this.mUnselectedGreen = pUnselectedGreen;
		this.mUnselectedBlue = pUnselectedBlue;
		// Unlike the engine's decorator, which hands position and the other entity calls straight
		// to the wrapped item, this stub makes the item its child, so the item's scene position
		// adds the decorator's.
		this.attachChild(pMenuItem);
		this.onUnselected();
	}

	public IMenuItem getMenuItem() {
		return this.mMenuItem;
	}

	@Override
	public int getID() {
		return this.mMenuItem.getID();
	}

	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mMenuItem.setBlendFunction(pSourceBlendFunction, pDestinationBlendFunction);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return this.mMenuItem.contains(pX, pY);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return this.mMenuItem.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public void onSelected() {
		this.mMenuItem.setColor(this.mSelectedRed, this.mSelectedGreen, this.mSelectedBlue);
		this.mMenuItem.onSelected();
	}

	@Override
	public void onUnselected() {
		this.mMenuItem.setColor(this.mUnselectedRed, this.mUnselectedGreen, this.mUnselectedBlue);
		this.mMenuItem.onUnselected();
	}
}
