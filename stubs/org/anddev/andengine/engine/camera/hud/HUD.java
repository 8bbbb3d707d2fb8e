/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/** A scene fixed to the camera, in camera coordinates; the camera that holds it sets it up. */
public class HUD extends Scene {
	public HUD() {
		super(0);
	}
}
