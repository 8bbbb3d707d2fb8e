/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

/** A text that can be changed later; the character maximum only sizes a renderer's buffer. */
public class ChangeableText extends Text {
	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY, pFont, pText);
	}

	/**
	 * Keeps overlong text whole; AndEngine's ChangeableText truncates it.
	 */
	public void setText(final String pText) {
		this.updateText(pText);
	}
}
