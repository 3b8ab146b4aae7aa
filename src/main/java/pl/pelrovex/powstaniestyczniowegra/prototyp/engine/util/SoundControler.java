/*
 * Drives battle audio through static state on libGDX: initialise reads the SoundOn and MusicOn
 * preferences, loads each effect into sounds and each voice clip into the map for its command, and
 * loads CLOSE_COMBAT as a looping Music stream. The killed and hiden counters, moved by the battle
 * through addKilled, desreasKilled, increasHidden and decreasHidden, choose among the normal,
 * hidden and hard background tracks, which play(GameMusic) swaps only when the track changes. A
 * shared soundInAction flag lets one effect or voice start until desreasKilled, battleBegin, or
 * the dead and panic voice methods clear it. Voice methods pick a random clip from their map and
 * can show its translated line as a HUD hint.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.RandomizeHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

public class SoundControler {

    /**
     * Each killed unit adds this many points to killed, and the track thresholds are multiples of
     * it: above 20 points switches to the hard track, and at most 15 points lets decreasHidden
     * return to the normal track.
     */
    private static int KILLED_MULIPLER = 5;

    /**
     * Track currently loaded into music; a request for the same track is ignored until stopMusic
     * sets this back to null.
     */
    private static GameMusic currentMusic = null;
    /**
     * Effect clips keyed by their enum; CLOSE_COMBAT lives in combatSound instead and NONE is
     * never stored, so neither has an entry here.
     */
    private static HashMap<GameSound, Sound> sounds = new HashMap<GameSound, Sound>(10);
    
    //troopps
    private static HashMap<GameVoice, Sound> deathVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> gotoVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> atackVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> holdFireVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> formFormationVoices = new HashMap<GameVoice, Sound>(3);

    private static HashMap<GameVoice, Sound> fireAtWillVoice = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> tendCloseCombatVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> noPathVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> withdrawVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> goBackVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> holdVoices = new HashMap<GameVoice, Sound>(3);

    private static HashMap<GameVoice, Sound> hideVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> theyWathingUsVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> prepareVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> panicVoices = new HashMap<GameVoice, Sound>(3);

    private static HashMap<GameVoice, Sound> loadCannonBallsVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> loadGrapeshotsVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> cannotDoThatVoices = new HashMap<GameVoice, Sound>(3);

    
    /**
     * Muscovite voice maps; the attack and forward ones are additionally throttled by
     * russianCounter.
     */
    private static HashMap<GameVoice, Sound> musAtackVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> musForwardVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> musPanicVoices = new HashMap<GameVoice, Sound>(3);
    private static HashMap<GameVoice, Sound> musDeadVoices = new HashMap<GameVoice, Sound>(3);

    /**
     * One looping stream shared by every ongoing close combat; it is null until initialise runs,
     * so initialise must precede startCloseCombat.
     */
    private static Music combatSound = null;
    private static Music music = null;
    /**
     * Combat intensity in points: addKilled raises it in steps of KILLED_MULIPLER and each
     * desreasKilled call lowers it by one.
     */
    private static int killed = 0;
    /**
     * Number of hidden units reported through increasHidden and decreasHidden; it never goes below
     * zero.
     */
    private static int hiden = 0;
    /**
     * Set when an effect or voice starts; while set, play(GameSound) and every random voice are
     * skipped.
     */
    private static boolean soundInAction = false;

    /**
     * Count of close combats that started while sound was on and a battle was running; the shared
     * loop runs while it is above zero.
     */
    private static int closeCombatIndex = 0;
    
    /**
     * Cooldown for Muscovite attack and forward voices: set to 5 when one plays, and while above
     * zero both are skipped.
     */
    private static int russianCounter = 0;

    /**
     * One cooldown step; there is no floor, so the counter can go negative, which only means the
     * next attack or forward voice is allowed.
     */
    public static void updateRussianCounter(){
        russianCounter--;
    }

    /**
     * The fourth concurrent hidden unit switches to the hidden track, and every further one
     * requests it again, which play ignores while that track is current.
     */
    public static void increasHidden() {
        hiden++;
        if (hiden > 3) {
            play(GameMusic.BATTLE_HIDDEN);
        }
    }

    public static void decreasHidden() {
        if (hiden > 0) {
            hiden--;
        }

        // Falls back to normal only when nothing is hidden and intensity is at most 15 points, so
        // a hard track is not interrupted while killed is still high.
        if (hiden < 1 && killed <= KILLED_MULIPLER * 3) {
            play(GameMusic.BATTLE_NORMAL);
        }
    }

    public static void addKilled(int q) {
        // Example: addKilled(1) four times with no decay gives 20, which is not above 20, and a
        // fifth call gives 25, which switches to the hard track.
        killed += q * KILLED_MULIPLER;
        if (killed > KILLED_MULIPLER * 4) {
            play(GameMusic.BATTLE_HARD);
        }
    }

    /**
     * Clears the shared sound flag on every call, even when killed is already zero, so regular
     * calls to it are what let the next effect or voice play.
     */
    public static void desreasKilled() {
        soundInAction = false;
        if (killed == 0) {
            return;
        }
        if (killed > 0) {
            killed--;
        }

        // When intensity decays to zero, the track is chosen by the hidden count: more than 3
        // hidden units keeps the hidden track, otherwise normal; from 25 points this takes 25
        // calls.
        if (killed < 1) {
            if (hiden > 3) {
                play(GameMusic.BATTLE_HIDDEN);
            } else {
                play(GameMusic.BATTLE_NORMAL);
            }
        }

    }

    /**
     * Resets only the counters and the sound flag; music, the close-combat loop and russianCounter
     * keep their state.
     */
    public static void battleBegin() {
        killed = 0;
        hiden = 0;
        soundInAction = false;
    }

    public static void battleEnd() {
        battleBegin();
    }

    /**
     * Preferences default to true when the keys are missing; the voice maps are not cleared, but
     * put overwrites existing keys, so a second call refills them with the same keys.
     */
    public static void initialise() {
        sounds.clear();
        battleEnd();
        GamePrototype.SoundOn = Gdx.app.getPreferences("Powstanie").getBoolean("SoundOn", true);
        GamePrototype.MusicOn = Gdx.app.getPreferences("Powstanie").getBoolean("MusicOn", true);

        for (GameSound sound : GameSound.values()) {
            switch (sound) {
                case CLOSE_COMBAT:
                    combatSound = Gdx.audio.newMusic(Gdx.files.internal(sound.getFileName()));
                    break;
                case NONE:
                    break;
                default:
                    sounds.put(sound, Gdx.audio.newSound(Gdx.files.internal(sound.getFileName())));
            }
        }
        // Voices in the first group are skipped and never loaded; any constant not listed in some
        // case reaches the default and throws, so each new GameVoice constant needs a case here.
        for (GameVoice voice : GameVoice.values()) {
            switch (voice) {
                case NONE:
                case FIRE_1:
                case FIRE_2:
                case FIRE_3:
                case THEY_SEE_US_1:
                case THEY_SEE_US_2:
                case THEY_SEE_US_3:
                case WEE_SEE_THEM_1:
                case WEE_SEE_THEM_2:
                case WEE_SEE_THEM_3:
                case KEEP_CALM_WEE_SEE_THEM_1:
                case KEEP_CALM_WEE_SEE_THEM_2:
                case KEEP_CALM_WEE_SEE_THEM_3:
                case DO_IT_1:
                case DO_IT_2:
                case DO_IT_3:
                case GOING_FEMALE_1:
                case GOING_FEMALE_2:
                case TARGET_AT_RANGE_1:
                case TARGET_AT_RANGE_2:
                case TARGET_AT_RANGE_3:
                case M_INSUREGNTS_1:
                case M_INSUREGNTS_2:
                case M_INSUREGNTS_3:
                case M_LOST_THEM_1:
                case M_LOST_THEM_2:
                case M_LOST_THEM_3:
                    break;
                case DEAD_1:
                case DEAD_2:                    
                case DEAD_3:
                case DEAD_4:
                case DEAD_5:
                case DEAD_6:
                    deathVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case GOTO_1:
                case GOTO_2:
                case GOTO_3:
                    gotoVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case ATACK_1:
                case ATACK_2:                    
                case ATACK_3:
                case ATACK_4:
                case ATACK_5:
                case ATACK_6:
                    atackVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;

                case HOLD_FIRE_1:
                case HOLD_FIRE_2:
                case HOLD_FIRE_3:
                    holdFireVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;                    
                case FIRE_AT_WILL_1:
                case FIRE_AT_WILL_2:
                case FIRE_AT_WILL_3:
                    fireAtWillVoice.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case FORMATION_1:
                case FORMATION_2:
                case FORMATION_3:
                    formFormationVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case TEND_CLOSE_COMBAT_1:
                case TEND_CLOSE_COMBAT_2:
                    tendCloseCombatVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case NO_PATH_1:
                case NO_PATH_2:
                case NO_PATH_3:
                    noPathVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case WITHDRAW_1:
                case WITHDRAW_2:
                case WITHDRAW_3:
                    withdrawVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case GO_BACK_COWARDS_1:
                case GO_BACK_COWARDS_2:
                case GO_BACK_COWARDS_3:
                    goBackVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case HOLD_1:
                case HOLD_2:
                case HOLD_3:
                    holdVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case HIDE_YOURSELF_1:
                case HIDE_YOURSELF_2:
                case HIDE_YOURSELF_3:
                    hideVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case THEY_WATCHING_US_1:                    
                case THEY_WATCHING_US_2:
                    theyWathingUsVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case PREPARE_YOURSELF_1:
                case PREPARE_YOURSELF_2:
                case PREPARE_YOURSELF_3:
                    prepareVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case PANIC_1:
                case PANIC_2:
                case PANIC_3:
                    panicVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case LOAD_CANNONBALLS_1:
                case LOAD_CANNONBALLS_2:
                    loadCannonBallsVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case LOAD_GRAPESHOTS_1:
                case LOAD_GRAPESHOTS_2:
                    loadGrapeshotsVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case CANNOT_DO_THAT_1:
                case CANNOT_DO_THAT_2:
                case CANNOT_DO_THAT_3:
                    cannotDoThatVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case M_ATACK_1:
                case M_ATACK_2:
                case M_ATACK_3:
                    musAtackVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case M_FORWARD_1:
                case M_FORWARD_2:
                case M_FORWARD_3:
                    musForwardVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case M_PANIC_1:
                case M_PANIC_2:
                case M_PANIC_3:
                    musPanicVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                case M_DEAD_1:
                case M_DEAD_2:
                case M_DEAD_3:
                    musDeadVoices.put(voice, Gdx.audio.newSound(Gdx.files.internal(voice.getFileName())));
                    break;
                default:
                    throw new Error("Nie znany głos do załadowania: " + voice.toString());
            }
        }
    }

    /**
     * Starts the loop only for the first combat; when sound is off or no battle is in progress the
     * counter is not raised, so the matching stopCloseCombat finds nothing to decrement.
     */
    public static void startCloseCombat() {
        if (DebugHelper.SOUND_OFF || !GamePrototype.SoundOn) {
            return;
        }
        if (!BattleStage.isBattleInProgress()) {
            return;
        }
        if (closeCombatIndex == 0) {
            combatSound.setLooping(true);
            combatSound.play();
        }
        closeCombatIndex++;
    }

    /**
     * Checks only the debug switch, not SoundOn, so combats counted before sound was turned off
     * can still be released.
     */
    public static void stopCloseCombat() {
        if (DebugHelper.SOUND_OFF) {
            return;
        }
        if (closeCombatIndex > 0) {
            closeCombatIndex--;
            // the looped sound is shared by all ongoing close combats
            if (closeCombatIndex == 0) {
                combatSound.stop();
            }
        }
    }

    /**
     * Releases every counted close combat one at a time so the last step stops the shared loop;
     * other effects and the music are left running.
     */
    public static void stopAllSounds() {
    	while (closeCombatIndex > 0)
    		stopCloseCombat();
    }

    /**
     * NONE is ignored, and a busy sound slot drops the request rather than queueing it.
     */
    public static void play(GameSound sound) {
        if (DebugHelper.SOUND_OFF || !GamePrototype.SoundOn) {
            return;
        }
        if (sound == GameSound.NONE) {
            return;
        }
        if (soundInAction) {
            return;
        }
        // The flag is set before play so any effect or voice requested afterwards is dropped until
        // one of the resetting methods runs.
        soundInAction = true;
        sounds.get(sound).play();
    }

    public static void play(GameMusic theMusic) {
        play(theMusic, true);
    }

    /**
     * Only the track is compared, so asking for the current track with a different looping flag
     * changes nothing; when music is off the current stream keeps playing.
     */
    public static void play(GameMusic theMusic, boolean looped) {
        if (DebugHelper.MUSIC_OFF || !GamePrototype.MusicOn) {
            return;
        }

        if (currentMusic == theMusic) {
            return;
        }
        // The previous stream is disposed before a new one is created, so only one background
        // stream exists at a time.
        if (music != null) {
            music.dispose();
            music = null;
        }
        currentMusic = theMusic;
        music = Gdx.audio.newMusic(Gdx.files.internal(theMusic.getFileName()));
        music.setLooping(looped);
        music.play();
        // The volume is set right after play starts, so every track plays at 0.4.
        music.setVolume(0.4f);
    }

    /**
     * Clearing currentMusic lets a later request for the same track reload and restart it.
     */
    public static void stopMusic() {
        if (music == null) {
            return;
        }
        if (music.isPlaying()) {
            music.stop();
        }
        music.dispose();
        music = null;
        currentMusic = null;
    }
    
    /**
     * Clears the flag first so a death cry always plays, even if another effect or voice has taken
     * the slot.
     */
    public static void playDeadSound(String hint){
        soundInAction = false;
        playRandomSound(deathVoices, hint);
    }
    
    public static void playAtackSound(String hint){
        playRandomSound(atackVoices, hint);
    }
    
    public static void playGotoSound(String hint){
        playRandomSound(gotoVoices, hint);
    } 
    
    public static void playFormFormationSound(String hint){
        playRandomSound(formFormationVoices, hint);
    }
    
    public static void playTendCloseCombat(String hint){
        playRandomSound(tendCloseCombatVoices, hint);
    } 
    
    /**
     * Uses the same fire-at-will clips as playFireAtWill.
     */
    public static void playRangedCombat(String hint){
        playRandomSound(fireAtWillVoice, hint);
    }
    public static void playFireAtWill(String hint){
        playRandomSound(fireAtWillVoice, hint);
    }
    public static void playFireSound(String hint){
    }
    
    public static void playHoldFire(String hint){
        playRandomSound(holdFireVoices, hint);
    }
    
    public static void playPathNotFound(String hint){
        playRandomSound(noPathVoices, hint);
    }
    
    public static void playWithdrawSound(String hint){
        playRandomSound(withdrawVoices, hint);
    }
    
    public static void playGoBackSound(String hint){
        playRandomSound(goBackVoices, hint);
    } 
    
    public static void playHoldSound(String hint){
        playRandomSound(holdVoices, hint);
    }
    
    
    
    public static void playHideSound(String hint){
        playRandomSound(hideVoices, hint);
    }
    
    public static void playTheyWathingUsSound(String hint){
        playRandomSound(theyWathingUsVoices, hint);
    }    
    
    public static void playCannotDoThatSound(String hint){
        playRandomSound(cannotDoThatVoices, hint);
    }
    
    public static void playPrepareSound(String hint){
        playRandomSound(prepareVoices, hint);
    }    
    
    /**
     * Like the death cry, panic clears the flag first so it cannot be blocked.
     */
    public static void playPanicSound(String hint){
        soundInAction = false;
        playRandomSound(panicVoices, hint);
    }
    
    public static void playLoadCannonBallsSound(String hint){
        playRandomSound(loadCannonBallsVoices, hint);
    }
    
    public static void playLoadGrapeshotesSound(String hint){
        playRandomSound(loadGrapeshotsVoices, hint);
    }
    
    /**
     * Example: after an attack voice sets the cooldown to 5, five updateRussianCounter calls bring
     * it to 0, and only then can the next attack or forward voice play.
     */
    public static void playMuscovitsAtackSound(String hint){
        if (russianCounter > 0) return;
        russianCounter = 5;
        playRandomSound(musAtackVoices, hint);
    }
    
    public static void playMuscovitsForwardSound(String hint){     
        if (russianCounter > 0) return;
        russianCounter = 5;
        playRandomSound(musForwardVoices, hint);
    }
    
    public static void playMuscovitsDeadSound(String hint){
        playRandomSound(musDeadVoices, hint);
    } 
    
    public static void playMuscovitsPanicSound(String hint){        
        soundInAction = false;
        playRandomSound(musPanicVoices, hint);
    }
    private static void whatToPlay(){
    }
    
    
    /**
     * Releases each effect clip in sounds; the voice maps, combatSound and music are not touched
     * here.
     */
    public static void dispose() {
        for (Sound sound : sounds.values()) {
            sound.dispose();
        }
    }

    /**
     * Gives up on a busy slot; otherwise it sets the flag even when the map is empty and nothing
     * ends up playing.
     */
    private static void playRandomSound(HashMap<GameVoice, Sound> voices, String hint) {
        if (DebugHelper.SOUND_OFF || !GamePrototype.SoundOn) {
            return;
        }
        if (soundInAction) {
            return;
        }
        soundInAction = true;

        // The random value plus one is compared with a 1-based position counter; for example, a
        // random value of 1 gives rInt 2, so the second key visited in the HashMap's iteration
        // order plays, which need not match enum order.
        int rInt = RandomizeHelper.getRandomNumber(voices.size()) + 1;
        int current = 0;
        for (GameVoice key : voices.keySet()) {
            current++;
            if (rInt == current) {
                voices.get(key).play();
                // The hint is shown only when the caller passes one and the voice has a
                // translation key, formatted as the caller's text, a colon and the translated
                // line.
                if (hint != null && key.getTranslation() != null) {
                    HUD.setHint(hint + ": " + LangManager.getString(key.getTranslation()));
                }
            }
        }
    }

    
    
    /**
     * Creates, plays and then disposes one stream for each GameMusic value at the same moment,
     * bypassing the sound and music switches and leaving music and currentMusic untouched; the
     * outer loops each run once.
     */
    public static void tryToCrashSound() {
    	Array<Music> errors = new Array<Music>(100);
    	for (int i = 0; i < 1; i++) {
    		for (int j = 0; j < 1; j++) {
    			for (GameMusic gm : GameMusic.values()) {
    				Music m = Gdx.audio.newMusic(Gdx.files.internal(gm.getFileName()));
    				m.play();
    				errors.add(m);
    			}
    			
    			for (Music m : errors) {
    				m.dispose();
    			}
    			errors.clear();
    		}
    	}
    	
    }
    
}
