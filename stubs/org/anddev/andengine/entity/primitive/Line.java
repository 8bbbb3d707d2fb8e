/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;

/** A line from (x1, y1) to (x2, y2); its position is its first point. Its width only matters to a renderer. */
public class Line extends Entity {
	private final float mX2;
	private final float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth) {
		super(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}
}
