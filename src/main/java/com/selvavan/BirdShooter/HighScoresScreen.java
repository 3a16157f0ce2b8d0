/*
 * Shows the five stored high scores over a background, with a back icon at the lower left whose
 * tap returns to the main menu. The constructor formats the entries once from Settings.highscores,
 * so a score saved later appears only in a new instance. Each frame render checks input first,
 * then draws.
 */
package com.selvavan.BirdShooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class HighScoresScreen extends ScreenAdapter {
	BirdShooter game;
	OrthographicCamera guiCam;
	Rectangle backBounds;
	Vector3 touchPoint;
	float xOffset=0;
	
	String[] highScores;

	public HighScoresScreen(BirdShooter game) {
		this.game = game;
		guiCam = new OrthographicCamera(320,480);
		guiCam.position.set(320 / 2, 480 / 2, 0);
		backBounds = new Rectangle(16, 16, 64, 64);
		touchPoint = new Vector3();
		highScores = new String[5];
		for (int i = 0; i < 5; i++) {
			highScores[i] = (i + 1) + ". " + Settings.highscores[i];
			xOffset=Math.max(highScores[i].length() * Assets.arialFont.getSpaceXadvance(), xOffset);
		}
		// xOffset first holds the widest entry's estimated width, then becomes the left edge that
		// centres it on x 160; a width of 120 gives 100.
		xOffset = 160 - xOffset/2;
	}

	public void update() {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			if (backBounds.contains(touchPoint.x, touchPoint.y)) {
				
				game.setScreen(new MainMenuScreen(game));
				return;
			}
		}
	}

	public void draw() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		game.batcher.setProjectionMatrix(guiCam.combined);
		game.batcher.disableBlending();

		game.batcher.begin();
		game.batcher.draw(Assets.background1Region, 0,0, 320,480);
		game.batcher.end();
		game.batcher.enableBlending();
		game.batcher.begin();
		float y = 160f;
		// Entries are drawn from the fifth upward, starting at y 160, so the top score ends
		// highest on screen.
		for (int i = 4; i >= 0; i--) {
			Assets.arialFont.draw(game.batcher, highScores[i], xOffset, y);
			y += Assets.arialFont.getLineHeight() + 15;
		}
		// A negative width mirrors the icon across x = 80, so it covers 16..80, matching
		// backBounds.
		game.batcher.draw(Assets.resume, 80, 16,
				-64, 64);
		game.batcher.end();
	}

	@Override
	public void render(float delta) {
		update();
		draw();
	}
}
