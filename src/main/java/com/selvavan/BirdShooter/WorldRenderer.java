/*
 * Draws a World each frame in world units. The 10 by 15 camera matches the World's size, so object
 * positions map straight onto the view. render sets the projection, then draws the background in
 * its own batch pass with blending off. Birds, bullets, gun, parachutes and lady follow in one
 * blended pass. The World is only read, never changed.
 */
package com.selvavan.BirdShooter;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class WorldRenderer {

	static final float FRUSTUM_WIDTH = 10 ;
	static final float FRUSTUM_HEIGHT = 15;

	World world;
	OrthographicCamera cam;
	SpriteBatch batch;

	static int count = 0;
	/**
	 * Static, so it is shared by every renderer; when backgroundId is not 1, 2 or 3, the texture
	 * chosen last time is drawn again.
	 */
	public static Texture background ;


		public WorldRenderer(SpriteBatch batch, World world) {
			this.world = world;
			this.cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
			this.cam.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
			this.batch = batch;
			
		}

	public void render() {
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		renderBackground();
		renderObjects();

	}
	public void renderBackground() {
		
		batch.disableBlending();
		batch.begin();
		if(world.backgroundId == 1) {
			background = Assets.background1;
		}
		else if (world.backgroundId == 2) {
			background = Assets.background2;
		}
		else if (world.backgroundId == 3) {
			background = Assets.background3;
		}
		// Covers exactly the camera view: the centre minus half the frustum is (0, 0), and the
		// size is 10 by 15.
		batch.draw(background,cam.position.x - FRUSTUM_WIDTH / 2, cam.position.y - FRUSTUM_HEIGHT / 2,FRUSTUM_WIDTH,FRUSTUM_HEIGHT);
		batch.end();
		
		
	}
	public void renderObjects() {
		batch.enableBlending();
		batch.begin();
		renderBirds();
		renderBullets();
		renderGun();
		renderParachutes();
		renderLady();
		batch.end();

	}

	private void renderBirds() {
		int len = world.birds.size();
		for (int i = 0; i < len; i++) {
			Bird bird = world.birds.get(i);
			TextureRegion keyFrame;
			if (bird.type == Bird.BIRD_TYPE_RED)
				keyFrame = Assets.birdRedAnim.getKeyFrame(bird.stateTime,
						Animation.ANIMATION_LOOPING);
			else if (bird.type == Bird.BIRD_TYPE_YELLOW)
				keyFrame = Assets.birdYellowAnim.getKeyFrame(bird.stateTime,
						Animation.ANIMATION_LOOPING);
			else
				keyFrame = Assets.birdAnim.getKeyFrame(bird.stateTime,
						Animation.ANIMATION_LOOPING);
			// A bird in the hit state is drawn as the explosion image at bird size, in place of
			// its animation frame.
			if (bird.state == Bird.BIRD_STATE_HIT) {
			TextureRegion explosionFrame = Assets.explosionRegion;
			batch.draw(explosionFrame, bird.position.x, bird.position.y,
					Bird.BIRD_WIDTH, Bird.BIRD_HEIGHT);
			}
			else {
			// mirror the sprite when the bird flies to the right
			float side = bird.velocity.x > 0 ? -1 : 1;
			// A negative width draws the image from position.x leftward, flipped horizontally.
			batch.draw(keyFrame, bird.position.x, bird.position.y, side
					* Bird.BIRD_WIDTH, Bird.BIRD_HEIGHT);
			}
		}
	}

	private void renderBullets() {
		int len = world.bullets.size();
		for (int i = 0; i < len; i++) {
			Bullet bullet = world.bullets.get(i);
			TextureRegion keyFrame = Assets.bulletRegion;
			// The rotation origin (0.1, 0.3) matches the shift of the draw position, so the sprite
			// turns about the bullet's position; an angle of 90 draws it unrotated.
			batch.draw(keyFrame, bullet.position.x - 0.1f,
					bullet.position.y - 0.3f, 0.1f, 0.3f, Bullet.BULLET_WIDTH, Bullet.BULLET_HEIGHT, 1, 1,
					bullet.angle - 90);

		}
	}

	private void renderGun() {
		TextureRegion keyFrame = Assets.gun;
		// As with bullets, the offset and origin (0.5, 2) put the pivot at the gun's position, and
		// an angle of 94 draws it unrotated.
		batch.draw(keyFrame, world.gun.position.x - 0.5f,
				world.gun.position.y - 2f, 0.5f, 2f, Gun.GUN_WIDTH, Gun.GUN_HEIGHT, 1, 1,
				world.gun.angle - 94);
	}

	private void renderParachutes() {
		int len = world.parachutes.size();
		for (int i = 0; i < len; i++) {
			Parachute parachute = world.parachutes.get(i);

			TextureRegion keyFrame = Assets.parachute;
			batch.draw(keyFrame, parachute.position.x, parachute.position.y,
					Parachute.PARACHUTE_WIDTH, Parachute.PARACHUTE_HEIGHT);
		}
	}

	private void renderLady() {
		Lady lady = world.lady;
		// Only a lady of type 2 is drawn; other types draw nothing.
		if (lady.type == 2) {
			TextureRegion keyFrame = Assets.ladyAnim.getKeyFrame(lady.stateTime,Animation.ANIMATION_LOOPING);
			batch.draw(keyFrame, world.lady.position.x,world.lady.position.y, Lady.LADY_WIDTH, Lady.LADY_HEIGHT);
		}
	}
}
