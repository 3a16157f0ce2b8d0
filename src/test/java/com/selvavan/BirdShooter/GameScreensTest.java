/*
 * Drives the screens through their render calls with faked taps. The tests cover the menu buttons,
 * firing and scoring, winning and losing levels, pause and resume, background switching, the high
 * score and help back buttons, sound, and the wav asset. One game instance is made for the whole
 * class and shared by every test. So each test first reaches its starting screen itself, and
 * freshScores resets the scores, the Android flag and the ad calls recorded on the shared handler
 * mock.
 */
package com.selvavan.BirdShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.audio.Wav;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.io.IOException;
import java.nio.IntBuffer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.invocation.Invocation;

/**
 * The game's screens as BirdShooter joins them, on libGDX's headless backend with a GL that
 * draws nothing, a 320x480 screen and taps given by the test.
 */
public class GameScreensTest {
	static BirdShooter game;
	static Input input;

	@BeforeClass
	public static void startGame() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate stops the headless loop from calling render on its own, so only the
		// tests' render calls move the game.
		config.updatesPerSecond = -1;
		// The empty application only sets up Gdx's headless services; the game itself is made
		// below and driven by hand.
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// shaders compile and link
		Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
			String name = invocation.getMethod().getName();
			// Creation calls return handle 1, so shader and program ids are nonzero.
			if (name.equals("glCreateShader") || name.equals("glCreateProgram"))
				return 1;
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = invocation.getArgument(1);
				// The queried parameter is argument 1, and the IntBuffer that receives the status
				// is argument 2.
				if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS)
					invocation.<IntBuffer>getArgument(2).put(0, 1);
			}
			// Every other GL call gets Mockito's defaults, such as 0, false or null.
			return RETURNS_DEFAULTS.answer(invocation);
		});
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(320);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		// Every frame reports 0.05 s, the same step the tests pass to render.
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.05f);
		Gdx.input = input = mock(Input.class);
		// The handler is a mock so tests can verify ad requests; create() is called by hand
		// because no backend runs the game's lifecycle.
		game = new BirdShooter(mock(BirdShooter.IActivityRequestHandler.class));
		game.create();
	}

	@Before
	public void freshScores() {
		Settings.highscores = new int[] {0, 0, 0, 0, 0};
		// Tests that expect ad requests set isAndroid to true themselves; clearing the invocations
		// drops calls left by earlier tests on the shared mock.
		game.isAndroid = false;
		clearInvocations(game.handler);
	}

	/** A tap at (x, y), y counted up from the bottom as the screens' cameras do. */
	static void tap(Screen screen, int x, int y) {
		when(input.justTouched()).thenReturn(true);
		when(input.getX()).thenReturn(x);
		// Input reports y in pixels down from the top, so a y of 300 up from the bottom becomes
		// 180.
		when(input.getY()).thenReturn(480 - y);
		screen.render(0.05f);
		// justTouched is turned off again, so later frames do not see the same tap.
		when(input.justTouched()).thenReturn(false);
	}

	/** Shows a screen for a frame, as a player sees it before tapping. */
	static <T extends Screen> T show(T screen) {
		game.setScreen(screen);
		// The screen has one frame of its own before any tap arrives.
		screen.render(0.05f);
		return screen;
	}

	static GameScreen runningLevel() {
		// The menu tap at (160, 320) opens a level; the level then waits until a tap starts it
		// running.
		tap(show(new MainMenuScreen(game)), 160, 320);
		GameScreen screen = (GameScreen) game.getScreen();
		tap(screen, 160, 300);
		assertEquals(GameScreen.GAME_RUNNING, screen.state);
		return screen;
	}

	/** Lets the level's time run out with the given score. */
	static void timeOut(GameScreen screen, int score) {
		screen.world.score = score;
		// 41 s is past level 1's time, as GameRulesTest shows.
		screen.world.levelTime = 41;
		screen.render(0.05f);
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		tap(show(new MainMenuScreen(game)), 160, 320);
		assertTrue(game.getScreen() instanceof GameScreen);
		tap(show(new MainMenuScreen(game)), 160, 240);
		assertTrue(game.getScreen() instanceof HighScoresScreen);
		tap(show(new MainMenuScreen(game)), 160, 160);
		assertTrue(game.getScreen() instanceof HelpScreen);
	}

	@Test
	public void tapInRunningLevelFiresAndAHitScores() {
		GameScreen screen = runningLevel();
		World world = screen.world;
		world.birds.clear();
		// a bird that stays still across the gun's line, its hit box x 4.8..6.0, y 8.55..9.65
		Bird bird = new Bird(Bird.BIRD_TYPE_RED, 4.5f, 8);
		// A bird with zero speed stays on the gun's straight-up line until the bullet arrives.
		bird.velocity.x = 0;
		world.birds.add(bird);

		tap(screen, 160, 300);
		// A tap straight above the gun turns it to 90 degrees and counts one bullet.
		assertEquals(90, world.gun.angle, 0.01f);
		assertEquals(1, world.bulletCount);
		// At most 40 frames of 0.05 s, that is 2 s, for the bullet to arrive; the loop stops at
		// the first score.
		for (int frame = 0; frame < 40 && world.score == 0; frame++)
			screen.render(0.05f);
		assertEquals(10, world.score);
		// One more frame lets the world refill its birds and the screen refresh its score text.
		screen.render(0.05f);
		assertEquals("all birds shot brings three new ones", 3, world.birds.size());
		assertEquals("Score:10", screen.scoreString);
	}

	@Test
	public void wonLevelIsSavedAndOffersTheNextLevel() {
		GameScreen screen = runningLevel();
		// 100 points reaches level 1's target; the score also goes to the top of the high scores.
		timeOut(screen, 100);
		assertEquals(GameScreen.GAME_LEVEL_END, screen.state);
		assertEquals("New HighScore: 100", screen.scoreString);
		assertEquals(100, Settings.highscores[0]);

		game.isAndroid = true;
		// (192, 196) is the next-level button; with isAndroid set, it also asks for an
		// interstitial.
		tap(screen, 192, 196);
		assertEquals(GameScreen.GAME_READY, screen.state);
		assertEquals(2, screen.world.level);
		assertEquals(100, screen.world.score);
		// The target is 100 over the score carried in: 100 + 100 = 200.
		assertEquals("Target:200", screen.targetscoreString);
		verify(game.handler).showInterstitialAds(true);
	}

	@Test
	public void lostLevelOffersRepeatAndGiveUp() {
		GameScreen screen = runningLevel();
		// 90 points is under the 100 target, so the level is lost.
		timeOut(screen, 90);
		assertEquals(GameScreen.GAME_OVER, screen.state);
		assertEquals("Score: 0", screen.scoreString);

		// (192, 132) repeats the level from where it began: level 1 with 0 points.
		tap(screen, 192, 132);
		assertEquals(GameScreen.GAME_READY, screen.state);
		assertEquals(1, screen.world.level);
		assertEquals(0, screen.world.score);

		tap(screen, 160, 300);
		timeOut(screen, 0);
		// After the level is started and lost again, (192, 58) gives up and returns to the menu.
		tap(screen, 192, 58);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void parachutesFallFromLevelThree() {
		GameScreen screen = runningLevel();
		// The level is replaced with a level 3 world; one frame of it already holds two
		// parachutes.
		screen.world = new World(screen.worldListener, 3, 0);
		screen.render(0.05f);
		assertEquals(2, screen.world.parachutes.size());
	}

	@Test
	public void pauseButtonAndAppPauseStopTheLevelUntilResumed() {
		GameScreen screen = runningLevel();
		game.isAndroid = true;
		// (288, 384) is the pause button in the top right; with isAndroid set, pausing also asks
		// for an interstitial.
		tap(screen, 288, 384);
		assertEquals(GameScreen.GAME_PAUSED, screen.state);
		verify(game.handler).showInterstitialAds(true);
		float levelTime = screen.world.levelTime;
		// A paused frame leaves the level's time unchanged.
		screen.render(0.05f);
		assertEquals(levelTime, screen.world.levelTime, 0);
		tap(screen, 160, 240);
		assertEquals(GameScreen.GAME_RUNNING, screen.state);

		// An app pause stops a running level, and resuming the app leaves it ready instead of
		// running, so a tap is needed to go on.
		game.pause();
		assertEquals(GameScreen.GAME_PAUSED, screen.state);
		game.resume();
		assertEquals(GameScreen.GAME_READY, screen.state);
	}

	@Test
	public void backgroundButtonCyclesTheBackgrounds() {
		GameScreen screen = runningLevel();
		int[] expected = {3, 1, 2};
		for (int id : expected) {
			// Three taps at the bottom right give ids 3, 1, 2, wrapping from 3 back to 1; these
			// taps fire no bullet.
			tap(screen, 280, 88);
			assertEquals(id, screen.world.backgroundId);
		}
		assertEquals(0, screen.world.bulletCount);
	}

	@Test
	public void levelEightWonEndsTheGameAndATapGoesToTheMenu() {
		GameScreen screen = runningLevel();
		// A level 8 world entered with 700 reaches its target at 800; a tap on the final screen
		// returns to the menu.
		screen.world = new World(screen.worldListener, 8, 700);
		timeOut(screen, 800);
		assertEquals(GameScreen.GAME_LEVEL_OVER, screen.state);
		assertEquals("New HighScore: 800", screen.scoreString);
		tap(screen, 160, 240);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void highScoresScreenListsTheBestAndGoesBack() {
		Settings.highscores = new int[] {500, 400, 300, 200, 100};
		HighScoresScreen screen = show(new HighScoresScreen(game));
		// Each row reads rank, a dot, a space, then the score.
		assertEquals("1. 500", screen.highScores[0]);
		assertEquals("5. 100", screen.highScores[4]);
		// (48, 48) is the centre of the back box in the bottom left.
		tap(screen, 48, 48);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void helpGoesBackToTheMenu() {
		HelpScreen screen = show(new HelpScreen(game));
		tap(screen, 48, 48);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void soundsPlayOnlyWhenEnabled() {
		Sound sound = mock(Sound.class);
		Settings.soundEnabled = false;
		// playSound plays only while Settings.soundEnabled is true, and it passes the volume on.
		Assets.playSound(sound, 1);
		verify(sound, never()).play(anyFloat());
		Settings.soundEnabled = true;
		Assets.playSound(sound, 1);
		verify(sound).play(1);
	}

	@Test
	public void eachWavSoundReadsWithTheDesktopReader() throws IOException {
		Audio audio = Gdx.audio;
		// The spy records each audio call Assets.load makes, so the test learns which sound files
		// it loads.
		Gdx.audio = spy(audio);
		Assets.load();
		int wavs = 0;
		for (Invocation call : mockingDetails(Gdx.audio).getInvocations()) {
			// The first argument of each recorded audio call is the loaded file's handle.
			FileHandle file = call.getArgument(0);
			if (!file.extension().equals("wav"))
				continue;
			// The file is read to its end with the desktop backend's wav reader; a dataRemaining
			// of 0 means the whole data chunk was read.
			try (Wav.WavInputStream wav = new Wav.WavInputStream(file)) {
				while (wav.read(new byte[4096]) > 0)
					;
				assertEquals(file.name(), 0, wav.dataRemaining);
			}
			wavs++;
		}
		// The real audio is put back before the count is checked, so a failed check cannot leave
		// the spy in place.
		Gdx.audio = audio;
		assertEquals(1, wavs);
	}
}
