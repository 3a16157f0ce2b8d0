/*
 * A bullet fired at an angle; update() moves it in a straight line until hitBird() or
 * hitParachute() switches it to the hit state. That state stops both its motion and its timer.
 */
package com.selvavan.BirdShooter;

public class Bullet extends DynamicGameObject {

    public static final int BULLET_TYPE_NORMAL = 0;
    public static final int BULLET_TYPE_ADVANCE = 1;

    public static final int BULLET_STATE_SHOOT = 0;
    public static final int BULLET_STATE_HIT = 1;

    public static final float BULLET_WIDTH = 0.2f;
    public static final float BULLET_HEIGHT = 0.6f;
    public static final int BULLET_VELOCITY = 10;

    int type;
    int state;
    float angle;

    float stateTime;


    public Bullet(int type, float x, float y, float angle) {
        super(x, y, BULLET_WIDTH, BULLET_HEIGHT);
        this.type = type;
        this.state = BULLET_STATE_SHOOT;
        this.angle = angle;
        this.stateTime = 0;

        velocity.y  = BULLET_VELOCITY;

        bounds.height = bounds.height - 0.2f;
    }

    /**
     * Movement uses BULLET_VELOCITY and the angle in degrees, not the velocity field. At 90
     * degrees cos is about 0 and sin is 1, so with deltaTime 0.016 the bullet rises 0.16 units.
     * Its 0.2 by 0.4 hit box stays centred on position.
     */
    public void update(float deltaTime) {

        if(state == BULLET_STATE_SHOOT) {
            float TO_RADIANS = 1 / 180.0f * 3.141592653589f;
            float Radian_Angle = angle * TO_RADIANS;

            position.add((float)Math.cos(Radian_Angle) * BULLET_VELOCITY * deltaTime,
                         (float)Math.sin(Radian_Angle) * BULLET_VELOCITY * deltaTime);
            bounds.x = position.x - bounds.width/2;
            bounds.y = position.y - bounds.height/2;

            if (position.y > 14.7f) {
                velocity.y = 0;
            }

            stateTime += deltaTime;
        }
    }

    public void hitBird() {

        velocity.set(0,0);
        state = BULLET_STATE_HIT;
        stateTime = 0;
    }

    public void hitParachute() {

        velocity.set(0,0);
        state = BULLET_STATE_HIT;
        stateTime = 0;
    }

}
