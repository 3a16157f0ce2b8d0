/*
 * Runs one play session as a per-frame state machine over six int states. render calls update,
 * then draw, and both switch on the same state. update advances a World with a capped frame time,
 * turns taps into aiming, firing or menu choices, spawns parachutes by level, and moves to a
 * result state when world.state says the level ended. The result menus replace both World and
 * WorldRenderer together and carry a running score into the new World. draw renders the world
 * first, then overlays text and buttons through a fixed 320x480 GUI camera.
 */
package com.selvavan.BirdShooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class GameScreen extends ScreenAdapter {
	/**
	 * update and draw both dispatch on these values, so a state value outside 0..5 makes a frame
	 * do nothing but draw the world.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_LEVEL_END = 3;
	static final int GAME_OVER = 4;
	static final int GAME_LEVEL_OVER = 5;

	BirdShooter game;

	int state;
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	WorldRenderer renderer;
	World.WorldListener worldListener;
	World world;
	/**
	 * Caches world.score so scoreString is rebuilt only when the score changes. On a retry it is
	 * rolled back to the pre-level score, and it becomes the starting score handed to each new
	 * World.
	 */
	int lastScore;
	String scoreString;
	String targetscoreString;
	String gameoverString;
	Rectangle resumeBounds;
	Rectangle pauseBounds;
	Rectangle changebackgroundBounds;
	Rectangle nextLevelBounds;
	Rectangle repeatLevelBounds;
	Rectangle giveupLevelBounds;
	
	Rectangle gunBounds;
	
	Random rand;
	/**
	 * Lets a parachute wave spawn only once while (int)(levelTime % 4) stays 0, which lasts about
	 * a second of frames.
	 */
	boolean toggle;

	public GameScreen(BirdShooter game) {
		this.game = game;

		state = GAME_READY;
		// Centred so that unprojected touches land in GUI pixels from (0,0) at the bottom left to
		// (320,480), the same space as every Rectangle below.
		guiCam = new OrthographicCamera(320, 480);
		guiCam.position.set(320 / 2, 480 / 2, 0);
		touchPoint = new Vector3();
		worldListener = new World.WorldListener() {
			public void hit() {
				Assets.playSound(Assets.hitSound,1.0f);
			}

			public void shoot() {
				Assets.playSound(Assets.fireSound,0.5f);
			}

			public void click() {
				Assets.playSound(Assets.clickSound,0.5f);
			}

			public void hitParachute() {
				Assets.playSound(Assets.hitParachute,0.5f);
			}
			
			public void backgroundMusic()
			{
				Assets.playMusic(Assets.music,0.5f);
			}
		};
		
		lastScore =0;

		
		world = new World(worldListener, 1,lastScore);
		renderer = new WorldRenderer(game.batcher, world);
		
		// Covers the whole screen, so any tap while paused resumes.
		resumeBounds = new Rectangle(0, 0, 320, 480);
		// Spans x 256..320 and y 352..416, enclosing the 48-pixel pause icon drawn at (264,360).
		pauseBounds = new Rectangle(320 - 64, 352, 64, 64);
		changebackgroundBounds = new Rectangle(320 - 64, 64, 48, 48);
		nextLevelBounds = new Rectangle(128, 163, 128, 66);
		repeatLevelBounds = new Rectangle(128, 89, 128, 66);
		giveupLevelBounds = new Rectangle(128, 15, 128, 66);
		
		
		scoreString="Score: 0";
		targetscoreString="Target: 100";
		gameoverString="Game Over";
		
		rand=new Random();
		toggle=true;
	}

	public void update(float delta) {
		// The frame time comes from Gdx.graphics, not the delta argument. It is capped at 0.1 s so
		// a long stall moves the world at most 0.1 s; a 0.5 s frame advances 0.1.
		float deltaTime = Gdx.graphics.getDeltaTime();
		
		if(deltaTime>0.1f)
		{
			deltaTime=0.1f;
		}
		
		switch (state) {
		case GAME_READY:
			updateReady();
			break;
		case GAME_RUNNING:
			updateRunning(deltaTime);
			break;
		case GAME_PAUSED:
			updatePaused();
			break;
		case GAME_LEVEL_END:
			updateLevelEnd();
			break;
		case GAME_OVER:
			updateGameOver();
			break;
		case GAME_LEVEL_OVER:
			updateLevelOver();
			break;
		}
	}

	private void updateReady() {
		world.lady.type = Lady.LADY_TYPE_NORMAL;
		if (Gdx.input.justTouched()) {
			state = GAME_RUNNING;
			worldListener.backgroundMusic();
		}	
	}

	private void updateRunning(float deltaTime) {
		world.lady.type = Lady.LADY_TYPE_NORMAL;
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// Dividing by 32 scales GUI pixels to the units of gun.position, so 320x480 becomes
			// 10x15. The gun angle, in degrees, points from the gun to the touch and is set before
			// the button checks, so tapping a button also turns the gun.
			Vector2 newVector = new Vector2(touchPoint.x /32f, touchPoint.y /32f);
			world.gun.angle =newVector.sub(world.gun.position).angle();
			
			// Returning early keeps a pause tap from also firing a bullet.
			if (pauseBounds.contains(touchPoint.x, touchPoint.y)) {
				worldListener.click();
				Assets.music.stop();
				state = GAME_PAUSED;
				if(game.isAndroid)game.handler.showInterstitialAds(true);
				return;
			}
			
			
			if (changebackgroundBounds.contains(touchPoint.x, touchPoint.y)) 
			{
				worldListener.click();
				// Cycles the background through 1, 2, 3; from 3 it goes to 4 and is reset to 1.
				world.backgroundId++;
				if(world.backgroundId==4)world.backgroundId=1;
				return;
			}
			
			
			// Any tap that hit neither button fires one bullet from the gun position along the new
			// angle and counts it.
			worldListener.shoot();
			Bullet bullet=new Bullet(Bullet.BULLET_TYPE_NORMAL,world.gun.position.x,world.gun.position.y,world.gun.angle);
			world.bullets.add(bullet);
			world.bulletCount++;
		}
		
		// On levels 3 and 4, each 4-second cycle opens a window at levelTime 0.0–0.99, 4.0–4.99
		// and so on. In that window one wave of level-1 parachutes spawns: two on level 3, three
		// on level 4. toggle then blocks repeats until the window has passed.
		if (((int)(world.levelTime % 4) == 0)&&world.level>=3&&world.level<=4)
		{
			float parachuteLastPositionx =((float) Math.random()*10);
			for (int i = 0; i < (world.level-1)&&toggle; i++) 
			{
			// Each parachute starts 2 units right of the previous x, with y fixed at 13. If x
			// passes 9 it is pulled left by a random 0..7; for example, 8.5 becomes 10.5 and then
			// lands between 3.5 and 10.5.
			float x = parachuteLastPositionx + 2f;
			float y = 13f;
			if(x>9f)
			{
				x -= ((float) Math.random()*7);
			}
			else if(x<2)
			{
				x += ((float) Math.random()*7);
			}
			Parachute parachute = new Parachute(Parachute.PARACHUTE_TYPE_NORMAL, x, y);
			world.parachutes.add(parachute);
			world.parachuteCount++;
			parachuteLastPositionx = x ;
			}
			toggle = false;
		}
		else
		{
			toggle = true;
		}
		// One random draw per frame drives the later spawns. Levels 5–6 spawn a single parachute
		// when it falls in (0.1, 0.11), about 1% of frames. Levels 7–8 also accept (0.8, 0.81),
		// about 2%, which is roughly 1.2 parachutes a second at 60 fps.
		float  randomNum=(float)Math.random();
		if(randomNum>0.1f&&randomNum<0.11f&&(world.level>=5&&6>=world.level))
		{
			float parachuteLastPositionx =((float) Math.random()*10);
			float x = parachuteLastPositionx + 2f;
			float y = 13f;
			if(x>9f)
			{
				x -= ((float) Math.random()*7);
			}
			else if(x<2)
			{
				x += ((float) Math.random()*7);
			}
			Parachute parachute = new Parachute(Parachute.PARACHUTE_TYPE_NORMAL, x, y);
			world.parachutes.add(parachute);
			world.parachuteCount++;
		}
		
		if(((randomNum>0.1f&&randomNum<0.11f)||(randomNum>0.8f&&randomNum<0.81f))&&(world.level>6&&8>=world.level))
		{
			float parachuteLastPositionx =((float) Math.random()*10);
			float x = parachuteLastPositionx + 2f;
			float y = 13f;
			if(x>9f)
			{
				x -= ((float) Math.random()*7);
			}
			else if(x<2)
			{
				x += ((float) Math.random()*7);
			}
			Parachute parachute = new Parachute(Parachute.PARACHUTE_TYPE_NORMAL, x, y);
			world.parachutes.add(parachute);
			world.parachuteCount++;
		}
		// levelTime is advanced before world.update, so the world sees the time including this
		// frame.
		world.levelTime += deltaTime;
		world.update(deltaTime);
		

		// Refills the birds through world.generateLevel as soon as none remain.
		if (world.birds.size()==0) 
		{
			world.generateLevel();
		}
		
		if(world.score != lastScore)
		{
			lastScore = world.score;
			scoreString = "Score:"+lastScore;
		}
		
		// The next-level state ends the level. A score at least equal to the fifth stored high score
		// counts as new, and it is saved at once.
		if (world.state == World.WORLD_STATE_NEXT_LEVEL) 
		{
			state = GAME_LEVEL_END;
			// Ties with the fifth stored score also count as new.
			if(lastScore >=Settings.highscores[4])
			{
				scoreString = "New HighScore: " + lastScore;
			}
			else
			{
			scoreString = "Score: " + lastScore;
			}
			Settings.addScore(lastScore);
			Settings.save();
		}
		if (world.state == World.WORLD_STATE_GAME_OVER) {
			state = GAME_OVER;
			// Failing drops the points earned in this level; for example, a total of 250 with 80
			// from this level shows 170.
			lastScore = world.score-world.curLevelScore;
			scoreString = "Score: " + lastScore;
		}
		if (world.state == World.WORLD_STATE_LEVEL_OVER) {
			state = GAME_LEVEL_OVER;
			// Unlike game over, the shown and stored score here keeps this level's points.
			if(lastScore >=Settings.highscores[4])
			{
				scoreString = "New HighScore: " + lastScore;
			}
			else
			{
				scoreString = "Score: " + lastScore;
			}
			Settings.addScore(lastScore);
			Settings.save();
		}
	}

	private void updatePaused() {
		world.lady.type = Lady.LADY_TYPE_NORMAL;
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			if (resumeBounds.contains(touchPoint.x, touchPoint.y)) {
				worldListener.click();
				Assets.music.play();
				state = GAME_RUNNING;

				return;
			}
		}
	}

	private void updateLevelEnd() {
		// The lady switches to the ADV type only on the result screens and is set back to normal
		// in ready, running and paused.
		world.lady.type = Lady.LADY_TYPE_ADV;
		
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			// The level is incremented on the old world before it is replaced, so the new World
			// gets level+1 and lastScore as its starting score. For example, level 2 with score
			// 230 becomes level 3 with a target of 330. The renderer is rebuilt because it was
			// built around the old world.
			if (nextLevelBounds.contains(touchPoint.x, touchPoint.y)) {
				worldListener.click();
				world.levelTime =0;
				world.level++;
				targetscoreString = "Target:"+(lastScore+100);
				world = new World(worldListener, world.level,lastScore);
				renderer = new WorldRenderer(game.batcher, world);
				Assets.music.stop();
				state = GAME_READY;
				
				
				if(game.isAndroid){
					System.out.println("game paused... in ad");
					game.handler.showInterstitialAds(true);
					}
				 
				return;
			}
			// A retry keeps the level but rolls the score back to its value before the level, then
			// rebuilds the world and renderer from that score.
			if (repeatLevelBounds.contains(touchPoint.x, touchPoint.y)) {
				worldListener.click();
				world.levelTime =0;
				lastScore = world.score-world.curLevelScore;
				scoreString = "Score:"+lastScore;
				targetscoreString = "Target:"+(lastScore+100);
				world = new World(worldListener, world.level,lastScore);
				renderer = new WorldRenderer(game.batcher, world);
				Assets.music.stop();
				state = GAME_READY;
				
				
				
				if(game.isAndroid){
					System.out.println("game paused... in ad");
					game.handler.showInterstitialAds(true);
					}
				 
				return;
			}
			
			// Giving up leaves for the main menu. The state is still reset so this screen would
			// restart from the ready prompt.
			if (giveupLevelBounds.contains(touchPoint.x, touchPoint.y)) 
			{
				worldListener.click();
				game.setScreen(new MainMenuScreen(game));
				
				Assets.music.stop();
				state = GAME_READY;
				
				
				if(game.isAndroid){
					System.out.println("game paused... in ad");
					game.handler.showInterstitialAds(true);
					}
				 
				return;
			}
		}
	}

	private void updateGameOver() {
		world.lady.type = Lady.LADY_TYPE_ADV;
		if (Gdx.input.justTouched()) 
		{
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),0));

			// A retry after failing follows the same rollback and rebuild as the repeat button on
			// the level-end menu.
			if (repeatLevelBounds.contains(touchPoint.x, touchPoint.y)) 
			{
				worldListener.click();
				world.levelTime =0;
				lastScore = world.score-world.curLevelScore;
				scoreString = "Score: " + lastScore;
				targetscoreString = "Target:"+(lastScore+100);
				world = new World(worldListener, world.level,lastScore);

				renderer = new WorldRenderer(game.batcher, world);

				Assets.music.stop();
				state = GAME_READY;
				
				
				if(game.isAndroid){
					System.out.println("game paused... in ad");
					game.handler.showInterstitialAds(true);
					}
				 
				return;
			}
			if (giveupLevelBounds.contains(touchPoint.x, touchPoint.y)) {
				worldListener.click();
				game.setScreen(new MainMenuScreen(game));
				Assets.music.stop();
				state = GAME_READY;
				
				
				if(game.isAndroid){
					System.out.println("game paused... in ad");
					game.handler.showInterstitialAds(true);
					}
				 
				return;
			}
		}
	}

	/**
	 * The game is over after the last level; a tap goes back to the main menu.
	 */
	private void updateLevelOver() {
		if (Gdx.input.justTouched()) {
			worldListener.click();
			game.setScreen(new MainMenuScreen(game));
			Assets.music.stop();
		}
	}

	public void draw() {
		// The world is rendered first and the GUI camera's projection is set afterwards, so the
		// overlay draws on top in screen pixels.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

	
		renderer.render();
		guiCam.update();
		game.batcher.setProjectionMatrix(guiCam.combined);
		game.batcher.enableBlending();
		game.batcher.begin();

		switch (state) {
		case GAME_READY:
			presentReady();
			break;
		case GAME_RUNNING:
			presentRunning();
			break;
		case GAME_PAUSED:
			presentPaused();
			break;
		case GAME_LEVEL_END:
			presentLevelEnd();
			break;
		case GAME_OVER:
			presentGameOver();
			break;
		case GAME_LEVEL_OVER:
			presentLevelOver();
			break;
		}

		game.batcher.end();
	}

	private void presentReady() 
	{	
		String levelText = "Level "+world.level;
		// Text width is estimated as the space advance times the character count, not from real
		// glyph widths, so centring is approximate.
		float levelWidth = Assets.arialFont.getSpaceXadvance() * levelText.length();
		Assets.arialFont.draw(game.batcher, levelText, 160 - levelWidth/2-20, 400);
		game.batcher.draw(Assets.resume, 320 / 2 - 64 / 2, 480 / 2 - 64 / 2, 48, 48);
		
		
		// Each level has its own instruction text; levels outside 1..8 show only the level label
		// and the resume icon.
		if(world.level==1)
		{
			Assets.arialFont.draw(game.batcher, "Points To Earn : "+100, 20, 316);
			Assets.arialFont.draw(game.batcher, "TIME : "+40+" sec", 70, 200);
		}
		else if(world.level==2)
		{
			Assets.arialFont.draw(game.batcher, "Points To Earn : "+100, 20, 316);
			Assets.arialFont.draw(game.batcher, "TIME : "+30+" sec", 70, 200);
		}
		else if(world.level==3||world.level==4)
		{
			Assets.arialFont.draw(game.batcher, "Points To Earn : "+100, 20, 348);
			Assets.arialFont.draw(game.batcher, "TIME : "+40+" sec", 70, 300);
			Assets.arialFont.draw(game.batcher, "LIFE : "+3, 112, 200);
			Assets.arialFont.draw(game.batcher, "Dont Hit Paracheute..", 20, 151);
		}
		else if(world.level==5||world.level==6||world.level==7||world.level==8)
		{
			Assets.arialFont.draw(game.batcher, "Points To Earn : "+100, 20, 348);
			Assets.arialFont.draw(game.batcher, "TIME : "+40+" sec", 70, 300);
			Assets.arialFont.draw(game.batcher, "LIFE : "+3, 112, 200);
			Assets.arialFont.draw(game.batcher, "Dont Hit Paracheute..", 20, 151);
		}
	}

	private void presentRunning() {
		// DRAW CHANGE BACKGROUND AND PAUSE BUTTON 
		game.batcher.draw(Assets.pause, 264, 360, 48, 48);
		game.batcher.draw(Assets.backgroundchangeButton, 320 - 64, 64, 48, 48);
		
		//DRAW SCORE
		Assets.arialFontSmall.draw(game.batcher, scoreString, 16, 30);
		Assets.arialFontSmall.draw(game.batcher, targetscoreString, 180, 30);
		
		// Remaining time is highTime minus levelTime, truncated toward zero; for example, 40 -
		// 12.7 shows "27 sec".
		Assets.arialFont.draw(game.batcher,(int)(world.highTime - world.levelTime)+" sec", 16, 426);
		
		// Lives are shown from level 3 up, where parachutes first appear.
		if(world.level>=3)
		{
			Assets.arialFont.draw(game.batcher,"Life : "+world.life, 16, 60);
		}
		
		
	}
	
	private void presentPaused() {
		// DRAW RESUME BUTTON
		game.batcher.draw(Assets.resume, 320 / 2 - 64 / 2, 480 / 2 - 64 / 2, 48, 48);
		
		Assets.arialFont.draw(game.batcher, scoreString, 16, 426);
		Assets.arialFont.draw(game.batcher, targetscoreString, 16, 396);
		Assets.arialFont.draw(game.batcher,(int)(world.highTime - world.levelTime)+" sec", 220, 30);
		
		if(world.level>=3)
		{
			Assets.arialFont.draw(game.batcher,"Life : "+world.life, 8, 30);
		}
	}

	private void presentLevelEnd() {
		//DRAW IMAGES
		game.batcher.draw(Assets.lady, 16, 94, 68, 192);
		game.batcher.draw(Assets.congrats, 99, 480-246-2, 182, 86);
		
		//DRAW BUTTONS
		game.batcher.draw(Assets.nextLevel,128, 163, 128, 66);
		game.batcher.draw(Assets.repeatLevel,128, 89, 128, 66);
		game.batcher.draw(Assets.giveupLevel,128, 15, 128, 66);
		
		//DRAW TEXT
		String topText = "You have crossed";
		String levelText = "Level "+world.level;
		float topWidth = Assets.arialFont.getSpaceXadvance() * topText.length();
		float levelWidth = Assets.arialFont.getSpaceXadvance() * levelText.length();
		float scoreWidth = Assets.arialFont.getSpaceXadvance() * scoreString.length();
		// Each line ends near x 160 because its estimated width is subtracted from the centre; the
		// score line is shifted 20 right.
		Assets.arialFont.draw(game.batcher, topText, 160 - topWidth, 436);
		Assets.arialFont.draw(game.batcher, levelText, 160 - levelWidth, 400);
		Assets.arialFont.draw(game.batcher, scoreString, 160 - scoreWidth+20, 360);
		
	}

	private void presentGameOver() {
		//DRAW BUTTONS
		game.batcher.draw(Assets.repeatLevel,128, 89, 128, 66);
		game.batcher.draw(Assets.giveupLevel,128, 15, 128, 66);
		
		//DRAW TEXT
		String topText = "You have Failed";
		String levelText = "Level "+world.level;
		float topWidth = Assets.arialFont.getSpaceXadvance() * topText.length();
		float levelWidth = Assets.arialFont.getSpaceXadvance() * levelText.length();
		float scoreWidth = Assets.arialFont.getSpaceXadvance() * scoreString.length();
		Assets.arialFont.draw(game.batcher, topText, 160 - topWidth, 416);
		Assets.arialFont.draw(game.batcher, levelText, 160 - levelWidth, 380);
		Assets.arialFont.draw(game.batcher, scoreString, 160 - scoreWidth, 340);
	}
	
	private void presentLevelOver() {
		Assets.arialFont.draw(game.batcher, scoreString, 16, 416);
		Assets.arialFont.draw(game.batcher, "GAME OVER", 50, 250);
	}

	@Override
	public void render(float delta) {	
		update(delta);
		draw();
	}

	@Override
	public void pause() {
		// A system pause freezes a running game and stops music in any state.
		if (state == GAME_RUNNING) {
			state = GAME_PAUSED;
		}
		Assets.music.stop();
	}

	@Override
	public void resume() {
		// A system resume returns to the ready prompt rather than running, so the next tap
		// restarts play and the music.
		if (state == GAME_PAUSED) {
			state = GAME_READY;
		}
	}

	@Override
	public void dispose() {

	}

}
