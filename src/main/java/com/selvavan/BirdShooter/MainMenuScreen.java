/*
 * Main menu screen. Each frame it maps a new touch into a fixed 320 by 480 menu space, tests the
 * point against the button rectangles and switches the game to the chosen screen. It then draws
 * the background and three buttons through the game's shared sprite batch. render runs update
 * before draw, so the frame that changes screen still draws the menu once. The click sound goes
 * through a WorldListener built in the constructor, which passes each event to Assets.
 */
package com.selvavan.BirdShooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class MainMenuScreen extends ScreenAdapter {
	
	BirdShooter game;
	
	OrthographicCamera guiCam;
	Rectangle playBounds;
	Rectangle highScoreBounds;
	Rectangle helpBounds;
	Rectangle quitBounds;
	Rectangle soundBounds;
	Vector3 touchPoint;
	World.WorldListener listener;

	
	
	public MainMenuScreen (BirdShooter game) {
		this.game = game;
		
		// The camera is 320 by 480 units centred at (160, 240), so the visible area runs from (0,
		// 0) to (320, 480) whatever the window size.
		guiCam = new OrthographicCamera(320, 480);
		guiCam.position.set(320 / 2, 480 / 2, 0);
		// Buttons are 128 wide and centred on x = 160 (from 96 to 224); draw uses the same numbers
		// for the button images, so change both together.
		playBounds = new Rectangle(320 / 2 - 64, 286, 128, 72);
		highScoreBounds = new Rectangle(320 / 2 - 64, 204, 128, 72);
		helpBounds = new Rectangle(320 / 2 - 64, 124, 128, 72);
		quitBounds = new Rectangle(320 / 2 - 64, 124, 128, 72);
		soundBounds = new Rectangle(4, 7, 56, 50);
		touchPoint = new Vector3();
		
		listener = new World.WorldListener() {
			
			@Override
			public void hit() {
				Assets.playSound(Assets.hitSound, 1);
				
			}
			
			@Override
			public void shoot() {
				Assets.playSound(Assets.fireSound, 0.5f);
			}
			
			@Override
			public void click() {
				Assets.playSound(Assets.clickSound, 0.5f);
				
			}
			@Override
			public void hitParachute() {
				Assets.playSound(Assets.hitParachute, 0.5f);
				
			}

			@Override
			public void backgroundMusic() {
				Assets.playMusic(Assets.music, 0.4f);
				
			}
		};
		

	}
	
	public void update () {
		if (Gdx.input.justTouched()) {
			// unproject turns window pixels, with the origin at the top left, into camera units
			// with the origin at the bottom left; the one touchPoint is reused for every touch.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			// Only the first rectangle that contains the point acts, and its click sound plays
			// before the screen switch.
			if (playBounds.contains(touchPoint.x, touchPoint.y)) {
				listener.click();
				game.setScreen(new GameScreen(game));
			} else if (highScoreBounds.contains(touchPoint.x, touchPoint.y)) {
				listener.click();
				game.setScreen(new HighScoresScreen(game));
			} else if (helpBounds.contains(touchPoint.x, touchPoint.y)) {
				listener.click();
				game.setScreen(new HelpScreen(game));
			} else if (quitBounds.contains(touchPoint.x, touchPoint.y)) {
				listener.click();
			}
		}
	}
	
	public void draw () {
		GL20 gl = Gdx.gl;
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		game.batcher.setProjectionMatrix(guiCam.combined);
		
		// The full-screen background is drawn with blending off, then blending is turned back on
		// for the buttons drawn over it.
		game.batcher.disableBlending();
		game.batcher.begin();
		game.batcher.draw(Assets.background1Region, 0, 0, 320, 480);
		game.batcher.end();
		
		game.batcher.enableBlending();
		game.batcher.begin();
		game.batcher.draw(Assets.playButtonRegion, 320 / 2 - 64, 286, 128, 72);
		game.batcher.draw(Assets.highscoreButtonRegion, 320 / 2 - 64, 204, 128, 72);
		game.batcher.draw(Assets.helpButtonRegion, 320 / 2 - 64, 124, 128, 72);
		game.batcher.end();
	}

	@Override
	public void render (float delta) {
		update();
		draw();
	}

	@Override
	public void pause () {
		Settings.save();
	}
}
