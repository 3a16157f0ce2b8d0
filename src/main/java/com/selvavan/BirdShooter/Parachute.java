/*
 * A falling parachute. It starts in the fly state, moving down 2 units per second, with a
 * collision box smaller than its 0.6 by 0.6 drawn size. update moves it only while it is flying.
 * hitBullet stops it and sets the bullet-hit state, and World then removes it from its list.
 */
package com.selvavan.BirdShooter;

public class Parachute extends DynamicGameObject {

	public static final float PARACHUTE_WIDTH = 0.6f;
	public static final float PARACHUTE_HEIGHT = 0.6f;
	public static final int PARACHUTE_VELOCITY = 2;
	public static final int PARACHUTE_TYPE_NORMAL = 0;
	public static final int PARACHUTE_TYPE_ADVANCE = 1;
	public static final int PARACHUTE_STATE_FLY = 0;
	public static final int PARACHUTE_STATE_HIT_BULLET = 1;
	public static final int PARACHUTE_STATE_HIT_BIRD = 2;
	public static final int PARACHUTE_STATE_LAND = 3;
	
	int type;
	int state;
	float stateTime;

	public Parachute(int type, float x, float y) {
		super(x, y, PARACHUTE_WIDTH, PARACHUTE_HEIGHT);
		this.type = type;
		this.state = PARACHUTE_STATE_FLY;
		this.stateTime = 0;
		velocity.y = PARACHUTE_VELOCITY;
		// The box becomes 0.4 wide and 0.3 high; update offsets bounds.x by 0.1, which keeps the
		// narrower box centred (0.1 + 0.4 + 0.1 = 0.6).
		bounds.width -=0.2f;
		bounds.height -= 0.3f;
	}

	public void update(float deltaTime) {
		if (state == PARACHUTE_STATE_FLY) {
			// velocity.y is positive but subtracted, so the parachute moves down.
			position.add(0, -velocity.y * deltaTime);
			bounds.x = position.x +0.1f;
			bounds.y = position.y;
			// Below y = 1 its speed drops to 0, but World removes any parachute at y <= 1 in the
			// same update.
			if (position.y < 1)
				velocity.y = 0;
			stateTime += deltaTime;
		} 
	}
	
	public void hitBullet() {
		velocity.set(0,0);
		state = PARACHUTE_STATE_HIT_BULLET;
		stateTime = 0;
	}
	
}
