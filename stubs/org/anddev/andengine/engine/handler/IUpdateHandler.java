/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
