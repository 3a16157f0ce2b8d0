/*
 * Shows the rules as lines of text over the first background on a 320x480 camera. A tap inside the
 * back button's box in the bottom left corner replaces this screen with the main menu. Each render
 * call handles input first and draws afterwards.
 */
package com.selvavan.BirdShooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class HelpScreen extends ScreenAdapter {
	static final String[] HELP_LINES = {
		"How to play",
		"",
		"Tap the screen to turn the",
		"gun and fire a bullet.",
		"Each bird you hit: 10 points.",
		"Earn 100 points within the",
		"level's time to cross it.",
		"From level 3, parachutes fall:",
		"each one you shoot costs",
		"a life.",
		"Pause: top right button.",
		"Background: bottom right." };

	BirdShooter game;
	OrthographicCamera guiCam;
	Rectangle backBounds;
	Vector3 touchPoint;

	public HelpScreen(BirdShooter game) {
		this.game = game;
		// The view is 320x480 world units centred at (160, 240), so touch points run 0..320 across
		// and 0..480 up from the bottom.
		guiCam = new OrthographicCamera(320, 480);
		guiCam.position.set(320 / 2, 480 / 2, 0);
		backBounds = new Rectangle(16, 16, 64, 64);
		touchPoint = new Vector3();
	}

	public void update() {
		if (Gdx.input.justTouched()) {
			// unproject turns window pixels, counted down from the top, into camera units counted
			// up from the bottom, and writes them back into touchPoint.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (backBounds.contains(touchPoint.x, touchPoint.y)) {
				game.setScreen(new MainMenuScreen(game));
			}
		}
	}

	public void draw() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		game.batcher.setProjectionMatrix(guiCam.combined);
		// The background fills the whole view, so it is drawn without blending; blending is turned
		// back on for the text and the button.
		game.batcher.disableBlending();
		game.batcher.begin();
		game.batcher.draw(Assets.background1Region, 0, 0, 320, 480);
		game.batcher.end();
		game.batcher.enableBlending();
		game.batcher.begin();
		float y = 440f;
		for (String line : HELP_LINES) {
			Assets.arialFont.draw(game.batcher, line, 16, y);
			// Lines start at y 440 and step down by the font's line height plus 8 units each.
			y -= Assets.arialFont.getLineHeight() + 8;
		}
		// A width of -64 from x 80 mirrors the image and covers x 16..80, the same span as
		// backBounds, so the button sits over its touch box.
		game.batcher.draw(Assets.resume, 80, 16, -64, 64);
		game.batcher.end();
	}

	@Override
	public void render(float delta) {
		update();
		draw();
	}
}
