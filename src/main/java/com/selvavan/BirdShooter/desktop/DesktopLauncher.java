package com.selvavan.BirdShooter.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.selvavan.BirdShooter.BirdShooter;

/**
 * Starts the game in a 320x480 desktop window. The desktop shows no ads, so it gives no handler.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("BirdShooter");
		config.setWindowedMode(320, 480);
		// the game's chances per frame are made for a 60 frames a second display
		config.setForegroundFPS(60);
		new Lwjgl3Application(new BirdShooter(null), config);
	}
}
