/*
 * Entry class of the game. create() detects the platform, builds the shared SpriteBatch, loads
 * settings and then assets, and opens the main menu. render() passes each frame to the current
 * screen.
 */
package com.selvavan.BirdShooter;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BirdShooter extends Game {
	
	public SpriteBatch batcher;
    public boolean isAndroid = false;

	public BirdShooter(IActivityRequestHandler handler) {
		this.handler = handler;
	}

	/**
	 * The host platform code supplies this callback to show or hide banner and interstitial ads.
	 */
	public interface IActivityRequestHandler {
		public void showAds(boolean show);

        public void showInterstitialAds(boolean show);
	}

	public IActivityRequestHandler handler;
	
	@Override
	public void create() {

		switch(Gdx.app.getType()) {
            case Android:
                isAndroid = true;
                break;
            default:
                break;
        }

		batcher = new SpriteBatch();
        Settings.load();
		Assets.load();
        setScreen(new MainMenuScreen(this));
	}

	@Override
	public void render() {
        super.render();
    }
}
