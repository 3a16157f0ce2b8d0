/*
 * Holds the textures, atlas regions, fonts, sounds and music the game draws or plays, as public
 * static fields that load() fills in one pass. The fields stay null until load() assigns them, so
 * it must run before any screen reads them; the game's create() calls it right after
 * Settings.load(). Most regions come from one atlas read from the internal "item" file, while the
 * backgrounds are standalone textures. playSound and playMusic wrap playback so that both obey the
 * shared Settings.soundEnabled flag.
 */
package com.selvavan.BirdShooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

    /**
     * Each background texture is paired with a region covering 480 by 640 pixels from its top-left
     * corner, and drawing code can use that region instead of the raw texture.
     */
    public static Texture background1;
    public static TextureRegion background1Region;
    public static Texture background2;
    public static TextureRegion background2Region;
    public static Texture background3;
    public static TextureRegion background3Region;
    public static Texture backgroundchangeButton;
    public static TextureRegion explosionRegion;

    public static BitmapFont arialFont;
    public static BitmapFont arialFontSmall;

    public static Sound clickSound;
    public static Sound hitSound;
    public static Sound hitParachute;
    public static Sound fireSound;
    public static Music music;

    /**
     * Backs the button, bird, bullet, icon and result regions; those regions point into its pages
     * and have no textures of their own.
     */
    public static TextureAtlas atlas;

    // button textures
    public static TextureRegion playButtonRegion;
    public static TextureRegion highscoreButtonRegion;
    public static TextureRegion helpButtonRegion;
    public static TextureRegion quitButtonRegion;

    // bird anim Images
    public static Animation birdAnim;
    public static Animation birdRedAnim;
    public static Animation birdYellowAnim;

    // bullet and icon Images
    public static TextureRegion bulletRegion;
    public static TextureRegion soundOn;
    public static TextureRegion soundOff;
    public static TextureRegion resume;
    public static TextureRegion pause;

    // result Images
    public static TextureRegion congrats;
    public static TextureRegion nextLevel;
    public static TextureRegion repeatLevel;
    public static TextureRegion giveupLevel;
    public static TextureRegion lady;
    public static TextureRegion gun;
    public static TextureRegion parachute;

    public static TextureRegion birdsLabel;
    public static TextureRegion lifeLabel;
    public static TextureRegion level1Time;
    public static TextureRegion level2Time;
    public static TextureRegion level3Time;
    public static TextureRegion note1;
    public static TextureRegion note2;
    public static TextureRegion note3;
    public static TextureRegion pointsToEarn;



    public static Animation ladyAnim;

    public static Texture item;


    /**
     * The standalone textures come first, then the atlas, then regions looked up by name, then
     * fonts and audio. The region lookups must follow the atlas construction because each
     * findRegion call reads from it. A name that is missing from the atlas gives null, not an
     * exception.
     */
    public static void load() {


        background1 = new Texture("background.png");
        background1Region = new TextureRegion(background1, 0, 0, 480, 640);
        background2 = new Texture("background2.png");
        background2Region = new TextureRegion(background2, 0, 0, 480, 640);
        background3 = new Texture("background3.png");
        background3Region = new TextureRegion(background3, 0, 0, 480, 640);
        backgroundchangeButton = new Texture("buttonChangeBackground.png");

        atlas = new TextureAtlas(Gdx.files.internal("item"));

        playButtonRegion = atlas.findRegion("btnplay");
        highscoreButtonRegion = atlas.findRegion("btnhighscore");
        helpButtonRegion = atlas.findRegion("btnhelp");
        quitButtonRegion = atlas.findRegion("btnquit");

        birdAnim = new Animation(0.2f,
                atlas.findRegion("bird11"),
                atlas.findRegion("bird12"),
                atlas.findRegion("bird13"),
                atlas.findRegion("bird14"),
                atlas.findRegion("bird15") );
        birdRedAnim = new Animation(0.2f,
                atlas.findRegion("bird41"),
                atlas.findRegion("bird42"),
                atlas.findRegion("bird43"),
                atlas.findRegion("bird44"),
                atlas.findRegion("bird45") );
        birdYellowAnim = new Animation(0.2f,
                atlas.findRegion("bird21"),
                atlas.findRegion("bird22"),
                atlas.findRegion("bird23"),
                atlas.findRegion("bird24"),
                atlas.findRegion("bird25") );
        explosionRegion = atlas.findRegion("explosion2");
        bulletRegion = atlas.findRegion("bullet");


        soundOn = atlas.findRegion("icsoundon");
        soundOff = atlas.findRegion("icsoundoff");
        pause = atlas.findRegion("icpause");
        // The resume icon reuses the atlas's play icon.
        resume = atlas.findRegion("icplay");

        congrats = atlas.findRegion("btnwellplayed");
        lady = atlas.findRegion("winner-girl");
        gun = atlas.findRegion("gun");
        parachute = atlas.findRegion("para1");
        nextLevel = atlas.findRegion("btnnextlevel");
        giveupLevel = atlas.findRegion("btngiveup");
        repeatLevel = atlas.findRegion("btnrepeat");

        // The false flag leaves glyphs unflipped, which suits a y-up coordinate system.
        arialFont = new BitmapFont(Gdx.files.internal("arial24b.fnt"),
                Gdx.files.internal("arial24b.png"), false);
        arialFontSmall = new BitmapFont(Gdx.files.internal("arial20.fnt"),
                Gdx.files.internal("arial20.png"), false);


        // Effects are Sound objects held in memory for short repeated plays, while the looping
        // background track is Music, which streams.
        hitSound = Gdx.audio.newSound(Gdx.files.internal("explosion.mp3"));
        hitParachute = Gdx.audio.newSound(Gdx.files.internal("explosion.mp3"));
        clickSound = Gdx.audio.newSound(Gdx.files.internal("click.wav"));
        fireSound = Gdx.audio.newSound(Gdx.files.internal("fire.mp3"));
        music = Gdx.audio.newMusic(Gdx.files.internal("birdsound.mp3"));
    }

    /**
     * Plays a one-shot effect at the given volume only while Settings.soundEnabled is set;
     * otherwise it returns without touching the sound.
     */
    public static void playSound(Sound sound, float soundLevel) {
        if (Settings.soundEnabled)
            sound.play(soundLevel);
    }

    /**
     * Looping and volume are applied again on every call before playback starts. With sound
     * disabled nothing happens, and music that is already playing is not stopped.
     */
    public static void playMusic(Music music, float soundLevel) {
        if (Settings.soundEnabled) {
            music.setLooping(true);
            music.setVolume(soundLevel);
            music.play();
        }
    }
}
