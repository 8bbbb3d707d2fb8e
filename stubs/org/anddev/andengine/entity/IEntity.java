/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	/** The position in the coordinates of the scene that holds the entity. */
	float getSceneX();

	float getSceneY();

	void setPosition(float pX, float pY);

	void setColor(float pRed, float pGreen, float pBlue);

	float getRed();

	float getGreen();

	float getBlue();

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);

	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	int getChildCount();

	IEntity getChild(int pIndex);

	IEntity getLastChild();
}
