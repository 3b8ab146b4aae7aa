package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Direction;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitSize;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitStats;

/**
 * Handy map's maker of texture region frames into the {@link com.badlogic.gdx.graphics.g2d.Animation}.
 */
public class UnitAnimations extends Animations<AnimType> {

    /**
     * Invoke {@link UnitAnimations#load(Texture, UnitStats, int, int, Unit)} method using {@link UnitSize}.
     * @param texture   Sprite sheet with the unit's frames.
     * @param unitStats Parameters of the unit, including the number of frames of every animation.
     * @param unitSize  Size is important - used to {@link TextureRegion#split(Texture, int, int)}.
     * @param unit      Unit providing the frame rate of every animation.
     * @return {@link UnitAnimations} fulfills map of animation for every animation-state (ex. {@link AnimType#DEAD}, {@link AnimType#HIT}, etc.)
     */
    public static UnitAnimations loadAnimation(Texture texture, UnitStats unitStats, UnitSize unitSize, final Unit unit) {
        return load(texture, unitStats, unitSize.getWidth(), unitSize.getHeight(), unit);
    }
    /**
     * Splits the {@link Texture} into frames and builds an animation for every direction and animation-state.
     * Left directions reuse the frames of the right ones, flipped horizontally.
     * @param texture   Sprite sheet with the unit's frames.
     * @param unitStats Parameters of the unit, including the number of frames of every animation.
     * @param width     Width of a single frame of the unit's sprite.
     * @param height    Height of a single frame of the unit's sprite.
     * @param unit      Unit providing the frame rate of every animation.
     * @return {@link UnitAnimations} fulfills map of animation for every animation-state (ex. {@link AnimType#DEAD}, {@link AnimType#HIT}, etc.)
     */
    protected static UnitAnimations load(Texture texture, UnitStats unitStats, int width, int height, final Unit unit) {
        // Frames are consumed consecutively, by Direction order and then AnimType order, skipping
        // zero-frame types. With STANDS 4 and WALKS 6, the second direction starts at frame 10.
        UnitAnimations an = new UnitAnimations();

        TextureRegion[][] tmp = TextureRegion.split(texture, width, height);

        int startFrameIndex = 0;
        int numberOfFrames;
        boolean flipX = false;

        for(Direction direction : Direction.values()) {

            // Left directions restart at frame 0 and reuse the right-facing frames mirrored. The
            // sheet therefore holds only the directions before FRONT_LEFT.
            if(direction == Direction.FRONT_LEFT) {
                startFrameIndex = 0;
                flipX = true;
            }

            for(int i = 0; i < AnimType.values().length; i++) {
                AnimType animType = AnimType.values()[i];
                numberOfFrames = unitStats.getFramesOfAnimation(animType);
                if(numberOfFrames == 0) {    // Animation 'method' is not performed by this unit.
                    continue;        // Do not adding null animation.
                }
                else {
                    DebugHelper.debugAnimations("UnitAnimations", unitStats.getName() + " " + direction.toString() + " " + AnimType.values()[i].toString()
                            + " startFrameIndex:" + startFrameIndex + " numberOfFrames:" + numberOfFrames);
                    Animation animation = new Animation(unit.getFrameRate(animType), getTextureRegionInRange(tmp, startFrameIndex, numberOfFrames, flipX));
                    // HIT, FIRE and DEAD play once and hold their last frame. Every other state
                    // loops.
                    switch(animType) {
                        case HIT:
                        case FIRE:
                        case DEAD:
                            animation.setPlayMode(Animation.PlayMode.NORMAL);
                            break;
                        default:
                            animation.setPlayMode(Animation.PlayMode.LOOP);
                            break;
                    }
                    an.addAnimation(direction, AnimType.values()[i], animation);
                    // Advances only for animations actually added, so skipped types take no sheet
                    // space.
                    startFrameIndex += numberOfFrames;
                }
            }
        }

        an.states.size();

        return an;
    }


    private static TextureRegion[] getTextureRegionInRange(TextureRegion[][] frames, int startFrameIndex, int numberOfFrames, boolean flipX) {

        TextureRegion[] region = new TextureRegion[numberOfFrames];
        int col;
        // Converts a linear frame index to a grid cell. With 8 columns, index 10 is row 1, column
        // 2.
        int row = startFrameIndex / frames[0].length;
        int colStart = startFrameIndex % frames[0].length;

        for(col = 0; col < region.length; col++) {

            if(flipX) {
                // Flipped frames are copies, so mirroring never alters the right-facing regions
                // held in the split array.
                region[col] = new TextureRegion(frames[row][colStart]);
                region[col].flip(true, false);
            }
            else {
                region[col] = frames[row][colStart];
            }

            colStart++;

            // A run of frames may continue onto the next sheet row.
            if(colStart >= frames[0].length) {
                row++;
                colStart = 0;
            }

        }

        return region;
    }
}
