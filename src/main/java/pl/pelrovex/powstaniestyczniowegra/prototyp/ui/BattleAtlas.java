/*
 * Loads one of two battle icon texture atlases into a single static atlas, choosing by
 * UiStyle.isHighRes, and hands out scene2d drawables cut from its named regions. initialise has to
 * run before any getter, because every getter reads the static atlas field, which is null until
 * then. dispose releases the atlas textures afterwards. Most getters wrap a region in a new
 * SpriteDrawable through createSpriteDrawable. getMark and getTextureRegion return a
 * TextureRegionDrawable instead, and getFormationPressIcon reuses the "empty" region.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BattleAtlas
{
    /**
     * Shared by every getter. It stays null until initialise assigns it and is reassigned each
     * time initialise runs.
     */
    private static TextureAtlas atlas;

    /**
     * The getters use the same region names whichever file is loaded, so both atlas files need
     * matching region names for every icon in either resolution.
     */
    public static void initialise()
    {
        if (UiStyle.isHighRes())
            atlas = new TextureAtlas("screens/battle_icons_textura_high.atlas");
        else
            atlas = new TextureAtlas("screens/battle_icons_textura.atlas");

        // Linear min and mag filtering blends neighbouring texels, so icons stay smooth instead of
        // blocky when the UI draws them larger or smaller than their size in the atlas.
        for (Texture texture : atlas.getTextures())
        {
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * Each call wraps the region in its own new Sprite, so callers get a separate drawable every
     * time rather than one shared instance.
     */
    private static Drawable createSpriteDrawable(String name)
    {
        return new SpriteDrawable(new Sprite(atlas.findRegion(name)));
    }

    /**
     * Public so callers can fetch any region by name. Unlike createSpriteDrawable, it wraps the
     * atlas region directly without building a Sprite.
     */
    public static TextureRegionDrawable getTextureRegion(String name)
    {
        return new TextureRegionDrawable(atlas.findRegion(name));
    }

    public static Drawable getEmptyIcon()
    {
        return createSpriteDrawable("empty");
    }

    /**
     * This is the only fixed icon getter that goes through getTextureRegion and returns a
     * TextureRegionDrawable rather than a SpriteDrawable.
     */
    public static Drawable getMark()
    {
        return getTextureRegion("mark");
    }

    public static Drawable getFireAtWillIcon()
    {
        return createSpriteDrawable("fire_at_will");
    }

    public static Drawable getFireAtWillPressIcon()
    {
        return createSpriteDrawable("fire_at_will_press");
    }


    public static Drawable getHoldFiredIcon()
    {
        return createSpriteDrawable("hold_fire");
    }

    public static Drawable getCloseCombatIcon()
    {
        return createSpriteDrawable("close_combat");
    }
    
    public static Drawable getCombatModePressIcon()
    {
        return createSpriteDrawable("combat_mode_press");
    }

    public static Drawable getDistanceCombatIcon()
    {
        return createSpriteDrawable("distance_combat");
    }


    public static Drawable getHideIcon()
    {
        return createSpriteDrawable("hide");
    }

    public static Drawable getHidePressIcon()
    {
        return createSpriteDrawable("hide_press");
    }

    public static Drawable getShowIcon()
    {
        return createSpriteDrawable("show");
    }

    public static Drawable getCannonBallIcon()
    {
        return createSpriteDrawable("cannonball");
    }

    public static Drawable getCannonBallPressIcon()
    {
        return createSpriteDrawable("canonball_press");
    }

    public static Drawable getGrapeShotIcon()
    {
        return createSpriteDrawable("grapeshot");
    }

    public static Drawable getRetreatIcon()
    {
        return createSpriteDrawable("retreat");
    }

    public static Drawable getRetreatPressIcon()
    {
        return createSpriteDrawable("retreat_press");
    }

    public static Drawable getStayIcon()
    {
        return createSpriteDrawable("stay");
    }

    public static Drawable getStayPressIcon()
    {
        return createSpriteDrawable("stay_press");
    }

    public static Drawable getObjectiveslIcon()
    {
        return createSpriteDrawable("objectives");
    }

    public static Drawable getObjectiveslPressIcon()
    {
        return createSpriteDrawable("objectives_press");
    }

    /**
     * Reuses getEmptyIcon, so the pressed state of formation buttons draws the same "empty" region
     * instead of a dedicated image.
     */
    public static Drawable getFormationPressIcon()
    {
        return getEmptyIcon();
    }

    public static Drawable getLooseFormationIcon()
    {
        return createSpriteDrawable("formation_loose");
    }

    public static Drawable getLineFormationIcon()
    {
        return createSpriteDrawable("formation_line");
    }

    public static Drawable getSquareFormation()
    {
        return createSpriteDrawable("formation_square");
    }

    public static Drawable getColumnFormationIcon()
    {
        return createSpriteDrawable("formation_column");
    }

    public static Drawable getSkirmishFormationIcon()
    {
        return createSpriteDrawable("formation_skirmish_line");
    }

    public static Drawable getSelectAllIcon()
    {
        return createSpriteDrawable("select_all");
    }

    public static Drawable getSelectAllActiveIcon()
    {
        return createSpriteDrawable("select_all_active");
    }

    public static Drawable getReselectIcon() {
        return createSpriteDrawable("last_select");
    }

    public static Drawable getReselectIconPress()
    {
        return createSpriteDrawable("last_select_press");
    }

    public static Drawable getPauseIcon()
    {
        return createSpriteDrawable("pause");
    }

    public static Drawable getSpeed1Icon()
    {
        return createSpriteDrawable("speed_one");
    }

    public static Drawable getSpeed2Icon()
    {
        return createSpriteDrawable("speed_two");
    }

    public static Drawable getSpeed3Icon()
    {
        return createSpriteDrawable("speed_three");
    }

    public static Drawable getShowVisibilityIcon()
    {
        return createSpriteDrawable("show_visibility");
    }

    public static Drawable getHideVisibilityIcon()
    {
        return createSpriteDrawable("hide_visibility");
    }

    public static Drawable getPauseIconPress()
    {
        return createSpriteDrawable("pause_press");
    }

    public static Drawable getResumeIcon()
    {
        return createSpriteDrawable("play");
    }

    public static Drawable getSettingsIcon()
    {
        return createSpriteDrawable("settings");
    }


    /**
     * Frees the textures of the atlas loaded last; drawables handed out earlier are cut from those
     * textures.
     */
    public static void dispose()
    {
        atlas.dispose();
    }
}
