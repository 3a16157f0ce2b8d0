/*
 * Tests World's rules directly, with no screen involved. The cases are a bullet meeting a bird, a
 * level ending on time, a shot parachute costing a life, and the last level ending the game.
 * Animation's looping and Settings' high score list and file round trip are also checked. Each
 * world test removes the starting birds and advances in tiny steps, so objects barely move between
 * checks.
 */
package com.selvavan.BirdShooter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

public class GameRulesTest {
	/**
	 * JUnit makes a new test instance for each test, so this mock's recorded hit() calls start
	 * empty in every test.
	 */
	World.WorldListener listener = mock(World.WorldListener.class);

	/** A world of the given level with no birds, so that each test places its own. */
	World emptyWorld(int level, int score) {
		World world = new World(listener, level, score);
		// The birds the constructor placed are removed, so only the test's own bird can meet a
		// bullet.
		world.birds.clear();
		return world;
	}

	@Test
	public void bulletThatMeetsBirdScoresTenAndBothStop() {
		World world = emptyWorld(1, 0);
		Bird bird = new Bird(Bird.BIRD_TYPE_NORMAL, 5, 10);
		bird.velocity.x = Bird.BIRD_VELOCITY;
		world.birds.add(bird);
		// flying right, the bird's hit box spans x 3.5..4.7 and y 10.55..11.65
		Bullet bullet = new Bullet(Bullet.BULLET_TYPE_NORMAL, 4.1f, 11.1f, 90);
		world.bullets.add(bullet);

		// A step of 0.001 s leaves the bullet inside the bird's box, so the hit is found in this
		// single frame.
		world.update(0.001f);

		assertEquals(10, world.score);
		assertEquals(Bird.BIRD_STATE_HIT, bird.state);
		assertEquals(Bullet.BULLET_STATE_HIT, bullet.state);
		assertEquals(0, bird.velocity.len(), 0);
		verify(listener).hit();
		// Hit objects stay in the lists for one frame and are removed on the next update.
		world.update(0.001f);
		assertTrue(world.birds.isEmpty());
		assertTrue(world.bullets.isEmpty());
	}

	/** Runs a frame at levelTime with the given score. */
	static void runAt(World world, float levelTime, int score) {
		// The score and the elapsed level time are set directly; one 0.01 s frame then lets World
		// decide whether the level is over.
		world.score = score;
		world.levelTime = levelTime;
		world.update(0.01f);
	}

	@Test
	public void levelEndsWhenItsTimeRunsOut() {
		World won = emptyWorld(1, 0);
		// With 100 points the level still runs at 39 s and moves on at 41 s, so level 1's time
		// lies between the two.
		runAt(won, 39, 100);
		assertEquals("levels 1 and 2 run to their time", World.WORLD_STATE_RUNNING, won.state);
		runAt(won, 41, 100);
		assertEquals(World.WORLD_STATE_NEXT_LEVEL, won.state);

		// Level 2 entered with 50 needs 100 more; 140 falls short, and at 31 s its time is already
		// over, so the level is lost.
		World lost = emptyWorld(2, 50);
		runAt(lost, 31, 140);
		assertEquals(World.WORLD_STATE_GAME_OVER, lost.state);
	}

	void shootParachute(World world) {
		Parachute parachute = new Parachute(Parachute.PARACHUTE_TYPE_NORMAL, 5, 8);
		world.parachutes.add(parachute);
		// the parachute's hit box spans x 5.1..5.5 and y 8..8.3
		world.bullets.add(new Bullet(Bullet.BULLET_TYPE_NORMAL, 5.3f, 8.15f, 90));
		world.update(0.001f);
		assertEquals(Parachute.PARACHUTE_STATE_HIT_BULLET, parachute.state);
	}

	@Test
	public void shotParachuteCostsALifeAndLivesLostEndTheLevel() {
		World world = emptyWorld(3, 0);
		shootParachute(world);
		// One shot parachute takes one life, leaving 2 of the level's 3.
		assertEquals(2, world.life);
		world.update(0.001f);
		assertTrue(world.parachutes.isEmpty());

		// With no lives left, the next hit ends the level at once; the score then decides the
		// outcome, and here 0 points loses.
		world.life = 0;
		shootParachute(world);
		assertEquals("under 100 points the level is lost", World.WORLD_STATE_GAME_OVER, world.state);

		// Level 4 entered with 0 reaches its 100 target, so losing the last life moves on instead.
		World scored = emptyWorld(4, 0);
		scored.score = 100;
		scored.life = 0;
		shootParachute(scored);
		assertEquals("with 100 points the level is won early", World.WORLD_STATE_NEXT_LEVEL, scored.state);
	}

	@Test
	public void wonLevelEightEndsTheGame() {
		// Level 8 entered with 700 reaches its target at 800; as the last level, it ends the game
		// in LEVEL_OVER instead of NEXT_LEVEL.
		World world = emptyWorld(8, 700);
		runAt(world, 41, 800);
		assertEquals(World.WORLD_STATE_LEVEL_OVER, world.state);
	}

	@Test
	public void animationLoops() {
		TextureRegion first = new TextureRegion(), second = new TextureRegion();
		Animation animation = new Animation(0.2f, first, second);
		// With 0.2 s frames, 0.1 s gives frame 0 and 0.3 s gives frame 1. At 0.5 s the count is 2,
		// and 2 % 2 wraps back to frame 0.
		assertSame(first, animation.getKeyFrame(0.1f, 0));
		assertSame(second, animation.getKeyFrame(0.3f, 0));
		assertSame(first, animation.getKeyFrame(0.5f, 0));
	}

	@Test
	public void settingsKeepTheFiveBestAndReadBackWhatWasSaved() {
		// Settings reads and writes through Gdx.files, so headless file access must be in place
		// before save and load.
		Gdx.files = new HeadlessFiles();
		Settings.highscores = new int[] {0, 0, 0, 0, 0};
		for (int score : new int[] {30, 70, 10, 50, 90, 20, 60})
			Settings.addScore(score);
		// The first five scores give 90,70,50,30,10. Then 20 replaces 10, and 60 goes in at index
		// 2, pushing 50 and 30 down and dropping 20.
		assertArrayEquals(new int[] {90, 70, 60, 50, 30}, Settings.highscores);

		Settings.soundEnabled = false;
		Settings.save();
		// Both fields are set to other values, so only load can bring the saved ones back.
		Settings.highscores = new int[] {0, 0, 0, 0, 0};
		Settings.soundEnabled = true;
		Settings.load();
		assertArrayEquals(new int[] {90, 70, 60, 50, 30}, Settings.highscores);
		assertFalse(Settings.soundEnabled);
		// Settings' fields are static and shared with other tests, so sound is set back to on.
		Settings.soundEnabled = true;
	}
}
