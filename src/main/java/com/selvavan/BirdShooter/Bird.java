/*
 * Models one target bird; update(deltaTime) advances its position, velocity and hit bounds each
 * frame according to its state. In the plain flying state it moves only horizontally, bouncing
 * between x 0.85 and 9.15. In the random flying state it also jitters vertically inside the band
 * from 8.45 to 14.05. After hitBullet() it stops moving, and only its state timer keeps running.
 */
package com.selvavan.BirdShooter;

import java.util.Random;

public class Bird extends DynamicGameObject {

    public static final int BIRD_TYPE_NORMAL = 0;
    public static final int BIRD_TYPE_RED = 1;
    public static final int BIRD_TYPE_YELLOW = 2;

    public static final int BIRD_STATE_FLY = 0;
    public static final int BIRD_STATE_HIT = 1;
    public static final int BIRD_STATE_RAND_FLY = 2;

    public static final float BIRD_WIDTH = 1.7f;
    public static final float BIRD_HEIGHT = 1.9f;
    public static final int BIRD_VELOCITY = 2;
    public static final int BIRD_SCORE = 10;

    public static final float BIRD_FALL_TIME = 0.8f;
    public static final int BIRD_Y_VELOCITY = 1;

    int type;
    int state;

    float stateTime;
    public final Random rand;


    public Bird(int type, float x, float y) {
        super(x, y, BIRD_WIDTH, BIRD_HEIGHT);
        this.type = type;
        this.state = BIRD_STATE_FLY;
        this.stateTime = 0;

        // Picks the starting direction with even odds: a draw above 0.5 flies left at 2 units per
        // second, anything else flies right.
        float random = (float) Math.random();
        if(random > 0.5){
            velocity.x = -BIRD_VELOCITY;
        }else
            velocity.x  = BIRD_VELOCITY;

        // Shrinks the collision rectangle to 1.2 by 1.1 units, smaller than the 1.7 by 1.9 drawn
        // size.
        bounds.width = bounds.width - 0.5f;
        bounds.height = bounds.height - 0.8f;

        rand = new Random();
    }

    public void update(float deltaTime) {

        if(state == BIRD_STATE_FLY) {
            position.add(velocity.x * deltaTime, 0);

            // bounce off the horizontal edges
            if (position.x < 0.85f) {
                // Reflects and clamps the bird. For example, at x 0.80 moving left, velocity
                // becomes +2 and x snaps back to 0.85, so a long frame cannot carry it past the
                // edge.
                velocity.x = -velocity.x;
                position.x = 0.85f;
            }
            if (position.x > 9.15f) {
                velocity.x = -velocity.x;
                position.x = 9.15f;
            }

            // The box sits behind the facing side: moving right it spans x-1.5 to x-0.3, moving
            // left x+0.3 to x+1.5, and in both cases it sits 0.55 above position.y.
            if(velocity.x > 0) {
                bounds.x = position.x - bounds.width - 0.3f;
                bounds.y = position.y + bounds.height / 2;
            }
            else {
                bounds.x = position.x + 0.3f;
                bounds.y = position.y + bounds.height / 2;
            }
        }
        else if(state == BIRD_STATE_RAND_FLY) {

            // The vertical direction is redrawn each frame with even odds. The position clamps
            // below are what keep the bird in its band, because the velocity they set is replaced
            // on the next call.
            if (rand.nextFloat() > 0.5) {
                velocity.y = -BIRD_Y_VELOCITY;
            }
            else {
                velocity.y = BIRD_Y_VELOCITY;
            }

            position.add(velocity.x * deltaTime, velocity.y * deltaTime);

            if (position.x < 0.85f) {
                velocity.x = -velocity.x;
                position.x = 0.85f;
            }
            if (position.x > 9.15f) {
                velocity.x = -velocity.x;
                position.x = 9.15f;
            }

            // keep the bird inside its vertical band
            if (position.y < 8.45f) {
                velocity.y = BIRD_Y_VELOCITY;
                position.y = 8.45f;
            }
            if (position.y > 14.05f) {
                velocity.y = -BIRD_Y_VELOCITY;
                position.y = 14.05f;
            }

            if(velocity.x > 0) {
                bounds.x = position.x - bounds.width - 0.3f;
                bounds.y = position.y + bounds.height / 2;
            }
            else {
                bounds.x = position.x + 0.3f;
                bounds.y = position.y + bounds.height / 2;
            }
        }

        // This runs in every state, including hit, so after hitBullet() it measures the time since
        // the hit.
        stateTime += deltaTime;
    }

    /**
     * Freezes the bird and restarts its timer; update() then skips both movement branches.
     */
    public void hitBullet() {

        velocity.set(0,0);
        state = BIRD_STATE_HIT;
        stateTime = 0;
    }

}
