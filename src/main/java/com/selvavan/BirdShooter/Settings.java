package com.selvavan.BirdShooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * The sound switch and the five best scores, highest first, kept in a local file.
 */
public class Settings {
	public static boolean soundEnabled = true;
	public static int[] highscores = new int[] {0, 0, 0, 0, 0};
	public static final String file = ".birdshooter";

	public static void load() {
		FileHandle handle = Gdx.files.local(file);
		if (!handle.exists())
			return;
		String[] lines = handle.readString().split("\n");
		soundEnabled = Boolean.parseBoolean(lines[0]);
		for (int i = 0; i < 5; i++)
			highscores[i] = Integer.parseInt(lines[i + 1]);
	}

	public static void save() {
		StringBuilder text = new StringBuilder().append(soundEnabled).append('\n');
		for (int i = 0; i < 5; i++)
			text.append(highscores[i]).append('\n');
		Gdx.files.local(file).writeString(text.toString(), false);
	}

	/**
	 * Puts score in its place among the five best; the lowest falls off.
	 */
	public static void addScore(int score) {
		for (int i = 0; i < 5; i++) {
			if (highscores[i] < score) {
				for (int j = 4; j > i; j--)
					highscores[j] = highscores[j - 1];
				highscores[i] = score;
				break;
			}
		}
	}
}
