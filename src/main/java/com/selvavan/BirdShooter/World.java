/*
 * Model of one level. It holds the gun, the lady and lists of birds, bullets and parachutes, and
 * update advances them once per frame. Each update moves every object and drops finished ones,
 * then tests collisions. It recomputes the points earned in this level and sets state to next
 * level, level over or game over from levelTime, highTime, those points and life. Hits are
 * reported to the WorldListener passed in. The constructor places three birds for the given level
 * and carries the earlier score in.
 */
package com.selvavan.BirdShooter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class World {
	public static final float WORLD_WIDTH = 10f;
	public static final float WORLD_HEIGHT = 15f;
	public static final int WORLD_STATE_RUNNING = 0;
	public static final int WORLD_STATE_NEXT_LEVEL = 1;
	public static final int WORLD_STATE_GAME_OVER = 2;
	public static final int WORLD_STATE_LEVEL_OVER = 3;

	

	public Gun gun;
	public Lady lady;
	
	/**
	 * These lists are public, and WorldRenderer reads them directly every frame.
	 */
	public final List<Bird> birds = new ArrayList<Bird>();
	public final List<Bullet> bullets = new ArrayList<Bullet>();
	public final List<Parachute> parachutes = new ArrayList<Parachute>();
	public final WorldListener listener;
	public final Random rand;

	public int score;
	public int parachuteCount;
	public int level;
	public int state;
	public int bulletCount;
	public int birdCount;
	/**
	 * The level-end checks compare levelTime with highTime, which generateLevel sets for the
	 * level.
	 */
	public float levelTime;
	public float highTime;
	public int prevLevelScore;
	public int curLevelScore;
	/**
	 * life starts at 3 and drops by one for each parachute shot; the checks treat any value below
	 * 0 as out of lives.
	 */
	public int life;
	/**
	 * WorldRenderer picks one of three background textures from this value.
	 */
	public int backgroundId;

	/**
	 * score carries over from earlier levels. prevLevelScore starts equal to it, so curLevelScore
	 * starts at 0.
	 */
	public World(WorldListener listener,int level, int score) {
		this.listener = listener;
		rand = new Random();
		this.level = level;
		// generateLevel also sets highTime and adds to birdCount, which is reset to 0 a few lines
		// below.
		generateLevel();
		gun = new Gun(Gun.GUN_TYPE_NORMAL, 5, 0);
		gun.rotate(0);
		lady = new Lady(Lady.LADY_TYPE_NORMAL,2,6);
		this.score = score;
		this.state = WORLD_STATE_RUNNING;
		this.bulletCount = 0 ;
		this.birdCount = 0 ;
		this.levelTime = 0;
		this.prevLevelScore = score;
		this.curLevelScore  = 0;
		this.life = 3 ;
		this.backgroundId = 2 ;
	}

	/**
	 * Places three birds, each 2 units up and right of the one before, starting from a random
	 * point in [0,10) by [0,13). A coordinate past its range is redrawn at random: x over 9
	 * becomes 9 minus up to 7, x under 2 becomes 2 plus up to 7 (both within 2..9); y over 11 or
	 * under 5 lands in 5..11. For example, a start of (8.5, 10) gives x 10.5 and y 12, so both are
	 * redrawn.
	 */
	public void generateLevel() {
		int type = Bird.BIRD_TYPE_NORMAL;
		int state = Bird.BIRD_STATE_FLY;
		float birdLastPositionx = (float) Math.random() * 10f;
		float birdLastPositiony = (float) Math.random() * 13f;
		float x = 5;
		float y = 12;
		int i;
		for (i = 0; i < 3; i++) {
			// Levels differ only in bird colours, flight state and time limit. Levels 1, 3 and 5
			// mix red and yellow birds in the plain fly state; 2, 4, 6, 7 and 8 mix red and normal
			// birds in the random-fly state. highTime is 30 on level 2 and 40 on the others. For a
			// level outside 1 to 8 no branch runs: all three birds are normal, flying, at (5, 12),
			// and highTime keeps its earlier value.
			if (level == 1) {	
				if ((float) Math.random() > 0.5f)
					type = Bird.BIRD_TYPE_RED;
				else
					type = Bird.BIRD_TYPE_YELLOW;
				x = birdLastPositionx + 2;
				y = birdLastPositiony + 2;
				if (x > 9) {
					x = 9 - (float) Math.random() * 7;
				} else if (x < 2) {
					x = 2 + (float) Math.random() * 7;
				}
				if (y > 11) {
					y = 11 - (float) Math.random() * 6;
				} else if (y < 5) {
					y = 5 + (float) Math.random() * 6;
				}
				state = Bird.BIRD_STATE_FLY;
				highTime = 40;
			}

			if (level == 2) {	
				if (rand.nextFloat() > 0.5f)
					type = Bird.BIRD_TYPE_RED;
				else
					type = Bird.BIRD_TYPE_NORMAL;
				x = birdLastPositionx + 2;
				y = birdLastPositiony + 2;
				if (x > 9) {
					x = 9 - (float) Math.random() * 7;
				} else if (x < 2) {
					x = 2 + (float) Math.random() * 7;
				}
				if (y > 11) {
					y = 11 - (float) Math.random() * 6;
				} else if (y < 5) {
					y = 5 + (float) Math.random() * 6;
				}
				state = Bird.BIRD_STATE_RAND_FLY;
				highTime = 30;
			}

			if (level == 3) {	
				if (rand.nextFloat() > 0.5f)
					type = Bird.BIRD_TYPE_RED;
				else
					type = Bird.BIRD_TYPE_YELLOW;
				x = birdLastPositionx + 2;
				y = birdLastPositiony + 2;
				if (x > 9) {
					x = 9 - (float) Math.random() * 7;
				} else if (x < 2) {
					x = 2 + (float) Math.random() * 7;
				}
				if (y > 11) {
					y = 11 - (float) Math.random() * 6;
				} else if (y < 5) {
					y = 5 + (float) Math.random() * 6;
				}
				state = Bird.BIRD_STATE_FLY;
				highTime = 40;
			}

			if (level == 4) {	
				if (rand.nextFloat() > 0.5f)
					type = Bird.BIRD_TYPE_RED;
				else
					type = Bird.BIRD_TYPE_NORMAL;
				x = birdLastPositionx + 2;
				y = birdLastPositiony + 2;
				if (x > 9) {
					x = 9 - (float) Math.random() * 7;
				} else if (x < 2) {
					x = 2 + (float) Math.random() * 7;
				}
				if (y > 11) {
					y = 11 - (float) Math.random() * 6;
				} else if (y < 5) {
					y = 5 + (float) Math.random() * 6;
				}
				state = Bird.BIRD_STATE_RAND_FLY;
				highTime = 40;
			}

			if (level == 5) {	
				if (rand.nextFloat() > 0.5f)
					type = Bird.BIRD_TYPE_RED;
				else
					type = Bird.BIRD_TYPE_YELLOW;
				x = birdLastPositionx + 2;
				y = birdLastPositiony + 2;
				if (x > 9) {
					x = 9 - (float) Math.random() * 7;
				} else if (x < 2) {
					x = 2 + (float) Math.random() * 7;
				}
				if (y > 11) {
					y = 11 - (float) Math.random() * 6;
				} else if (y < 5) {
					y = 5 + (float) Math.random() * 6;
				}
				state = Bird.BIRD_STATE_FLY;
				highTime = 40;
			}

			if (level == 6) {	
				if (rand.nextFloat() > 0.5f)
					type = Bird.BIRD_TYPE_RED;
				else
					type = Bird.BIRD_TYPE_NORMAL;
				x = birdLastPositionx + 2;
				y = birdLastPositiony + 2;
				if (x > 9) {
					x = 9 - (float) Math.random() * 7;
				} else if (x < 2) {
					x = 2 + (float) Math.random() * 7;
				}
				if (y > 11) {
					y = 11 - (float) Math.random() * 6;
				} else if (y < 5) {
					y = 5 + (float) Math.random() * 6;
				}
				state = Bird.BIRD_STATE_RAND_FLY;
				highTime = 40;
			}

			if (level == 7) {	
				if (rand.nextFloat() > 0.5f)
					type = Bird.BIRD_TYPE_RED;
				else
					type = Bird.BIRD_TYPE_NORMAL;
				x = birdLastPositionx + 2;
				y = birdLastPositiony + 2;
				if (x > 9) {
					x = 9 - (float) Math.random() * 7;
				} else if (x < 2) {
					x = 2 + (float) Math.random() * 7;
				}
				if (y > 11) {
					y = 11 - (float) Math.random() * 6;
				} else if (y < 5) {
					y = 5 + (float) Math.random() * 6;
				}
				state = Bird.BIRD_STATE_RAND_FLY;
				highTime = 40;
			}

			if (level == 8) {	
				if (rand.nextFloat() > 0.5f)
					type = Bird.BIRD_TYPE_RED;
				else
					type = Bird.BIRD_TYPE_NORMAL;
				x = birdLastPositionx + 2;
				y = birdLastPositiony + 2;
				if (x > 9) {
					x = 9 - (float) Math.random() * 7;
				} else if (x < 2) {
					x = 2 + (float) Math.random() * 7;
				}
				if (y > 11) {
					y = 11 - (float) Math.random() * 6;
				} else if (y < 5) {
					y = 5 + (float) Math.random() * 6;
				}
				state = Bird.BIRD_STATE_RAND_FLY;
				highTime = 40;
			}
			// The clamped position is the base for the next bird, so the birds step diagonally
			// until one is redrawn.
			birdLastPositionx = x;
			birdLastPositiony = y;

			Bird bird = new Bird(type, x, y);
			bird.state = state;
			birds.add(bird);
			birdCount++;
		}
	}


	/**
	 * Objects move and finished ones are removed before collisions, so a bullet dropped this frame
	 * cannot score. Collisions are skipped when there are no bullets, since both checks pair
	 * objects with bullets. curLevelScore is refreshed before the level checks read it.
	 */
	public void update(float deltaTime) {
		updateBirds(deltaTime);
		updateBullets(deltaTime);
		updateGun(deltaTime);
		updateParachutes(deltaTime);
		updateLady(deltaTime);
		if (bullets.size()> 0) {
		checkCollisions();
		}
		
		// Points earned in this level. For example, score 250 with prevLevelScore 150 gives 100,
		// which meets the 100-point threshold.
		curLevelScore = score - prevLevelScore;
		checkNextLevel();
		checkGameOver();


	}
	
	private void updateBirds(float deltaTime) {
		int len = birds.size();
		for (int i = 0; i < len; i++) {
			Bird bird = birds.get(i);
			bird.update(deltaTime);
			// Hit birds are dropped from the list after their update. The size is re-read
			// after each removal.
			if (bird.state == Bird.BIRD_STATE_HIT) {
				// i-- makes the loop visit the same index again, which now holds the next bird.
				birds.remove(i--);
				len = birds.size();
			}
		}		
	
	}
	
	private void updateLady(float deltaTime) {
		lady.update(deltaTime);
	}
	private void updateBullets(float deltaTime) {
		int len = bullets.size();
		for (int i = 0; i < len; i++) {
			Bullet bullet =bullets.get(i);
			bullet.update(deltaTime);
			// A bullet is discarded once it has hit something or reached y >= 14.4, 0.6
			// below the top.
			if (bullet.state == Bullet.BULLET_STATE_HIT||bullet.position.y >= WORLD_HEIGHT - 0.6f) {
				bullets.remove(i--);
				len = bullets.size();
			}
		}
	
	}

	private void updateGun(float deltaTime) {
		gun.update(deltaTime);
	}
	
	private void updateParachutes(float deltaTime) {
		int len = parachutes.size();
		for (int i = 0; i < len; i++) {
			Parachute parachute = parachutes.get(i);
			parachute.update(deltaTime);
			// A parachute leaves the list once shot or once it reaches y <= 1; landing does not
			// change life.
			if (parachute.state == Parachute.PARACHUTE_STATE_HIT_BULLET || parachute.position.y <= 1) {
				parachutes.remove(i--);
				len = parachutes.size();
			}
		}
	}

	private void checkCollisions() {
		
		checkBirdCollisions();
		checkParachuteCollisions();
	}
	/**
	 * Tests every bird against every bullet. Each overlapping pair scores BIRD_SCORE and signals
	 * hit, so a bullet touching two birds scores twice.
	 */
	private void checkBirdCollisions () {
		int lenBird = birds.size();
		int lenBullet = bullets.size();
		for (int i = 0; i < lenBird; i++) {
			Bird bird = birds.get(i);
			for (int j = 0; j < lenBullet; j++) {
			Bullet bullet = bullets.get(j);
			if (bird.bounds.overlaps(bullet.bounds)) {
				bird.hitBullet();
				bullet.hitBird();
				listener.hit();
				score += Bird.BIRD_SCORE;
			}
			}
		}
	}
	/**
	 * Each overlapping parachute and bullet pair costs one life. With life starting at 3, the
	 * fourth hit brings it to -1, the first value the checks treat as out.
	 */
	private void checkParachuteCollisions () {
		int lenParachute = parachutes.size();
		int lenBullet = bullets.size();
		for (int i = 0; i < lenParachute; i++) {
			Parachute parachute = parachutes.get(i);
			for (int j = 0; j < lenBullet; j++) {
			Bullet bullet = bullets.get(j);
			if (parachute.bounds.overlaps(bullet.bounds)) {
				parachute.hitBullet();
				bullet.hitParachute();
				listener.hitParachute();
				life--;
			}
			}
		}
	}
	/**
	 * Levels 1 and 2 advance only when levelTime exceeds highTime with at least 100 points earned
	 * in the level. Levels 3 to 7 also advance before the limit if life is below 0 and 100 points
	 * are already earned; && binds tighter than ||, so each test has two whole alternatives.
	 * Example: level 3, highTime 40, levelTime 25, curLevelScore 120, life -1 gives next level.
	 * prevLevelScore catches up to score whenever a branch fires.
	 */
	private void checkNextLevel() {	
		if (levelTime > highTime && level == 1 && curLevelScore >= 100 ) {
			this.state = WORLD_STATE_NEXT_LEVEL;
			prevLevelScore = score;
		}
		if (levelTime > highTime && level == 2 && curLevelScore >= 100 ) {
			this.state = WORLD_STATE_NEXT_LEVEL;
			prevLevelScore = score;
		}
		if (levelTime < highTime && level == 3 && curLevelScore >= 100 && life < 0||
				levelTime > highTime && level == 3 && curLevelScore >= 100) {
			this.state = WORLD_STATE_NEXT_LEVEL;
			prevLevelScore = score;
		}
		if (levelTime < highTime && level == 4 && curLevelScore >= 100 && life < 0||
				levelTime > highTime && level == 4 && curLevelScore >= 100) {
			this.state = WORLD_STATE_NEXT_LEVEL;
			prevLevelScore = score;
		}
		if (levelTime < highTime && level == 5 && curLevelScore >= 100 && life < 0||
				levelTime > highTime && level == 5 && curLevelScore >= 100) {
			this.state = WORLD_STATE_NEXT_LEVEL;
			prevLevelScore = score;
		}
		if (levelTime < highTime && level == 6 && curLevelScore >= 100 && life < 0||
				levelTime > highTime && level == 6 && curLevelScore >= 100) {
			this.state = WORLD_STATE_NEXT_LEVEL;
			prevLevelScore = score;
		}
		if (levelTime < highTime && level == 7 && curLevelScore >= 100 && life < 0||
				levelTime > highTime && level == 7 && curLevelScore >= 100) {
			this.state = WORLD_STATE_NEXT_LEVEL;
			prevLevelScore = score;
		}
		// the last level ends the game instead of advancing
		if (levelTime < highTime && level == 8 && curLevelScore >= 100 && life < 0||
				levelTime > highTime && level == 8 && curLevelScore >= 100) {
			this.state = WORLD_STATE_LEVEL_OVER;
			prevLevelScore = score;
		}
	}

	/**
	 * Game over when time runs out with under 100 level points on levels 1 to 8, or on any level
	 * when life is below 0 with under 100 points. This runs after checkNextLevel and reads the
	 * same curLevelScore, which needs at least 100 there and under 100 here, so the two never fire
	 * in one update.
	 */
	private void checkGameOver() {
		if (levelTime > highTime && level == 1 && curLevelScore < 100) {
			state = WORLD_STATE_GAME_OVER;
			prevLevelScore = score;
		}
		if (levelTime > highTime && level == 2 && curLevelScore < 100) {
			state = WORLD_STATE_GAME_OVER;
			prevLevelScore = score;
		}
		if (life < 0 && curLevelScore < 100) {
			state = WORLD_STATE_GAME_OVER;
			prevLevelScore = score;
		}
		if (levelTime > highTime && level == 3 && curLevelScore < 100) {
			state = WORLD_STATE_GAME_OVER;
			prevLevelScore = score;
		}
		if (levelTime > highTime && level == 4 && curLevelScore < 100) {
			state = WORLD_STATE_GAME_OVER;
			prevLevelScore = score;
		}
		if (levelTime > highTime && level == 5 && curLevelScore < 100) {
			state = WORLD_STATE_GAME_OVER;
			prevLevelScore = score;
		}
		if (levelTime > highTime && level == 6 && curLevelScore < 100) {
			state = WORLD_STATE_GAME_OVER;
			prevLevelScore = score;
		}
		if (levelTime > highTime && level == 7 && curLevelScore < 100) {
			state = WORLD_STATE_GAME_OVER;
			prevLevelScore = score;
		}
		if (levelTime > highTime && level == 8 && curLevelScore < 100) {
			state = WORLD_STATE_GAME_OVER;
			prevLevelScore = score;
		}
	}
	/**
	 * Event callbacks used for sounds: World calls hit and hitParachute from its collision checks,
	 * and MainMenuScreen builds an implementation and calls click itself.
	 */
	public interface WorldListener {
		public void hit();
		public void shoot();
		public void click();
		public void hitParachute();
		public void backgroundMusic();
	
	}
}
