package com.selvavan.BirdShooter;

import com.badlogic.gdx.math.Vector2;

/**
 * A game object that moves: velocity is in world units per second.
 */
public class DynamicGameObject extends GameObject {
	public final Vector2 velocity;

	public DynamicGameObject(float x, float y, float width, float height) {
		super(x, y, width, height);
		velocity = new Vector2();
	}
}
