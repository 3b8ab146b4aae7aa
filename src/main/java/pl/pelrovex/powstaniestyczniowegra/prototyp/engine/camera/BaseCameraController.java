/*
 * Moves and zooms an orthographic camera from touch gestures. pan shifts the camera by the drag
 * scaled by zoom and clamps it to the min/max bounds. zoom scales relative to the zoom captured in
 * touchDown. fling stores a velocity that update() decays each frame. Most gestures are then
 * passed on to an optional nested listener. MIN_ZOOM and flingLock are static and shared by every
 * instance, and update() must run each frame for flings and camera matrices to take effect.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.TouchSelectionHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

/**
 * It allows for zoom and move Game (ex. {@link com.badlogic.gdx.maps.tiled.TiledMap})
 * across the screen using touch.
 * A controller used for panning, zooming and flinging the camera. Intend to be used as the listener of a
 * {@link GestureDetector}; gestures are passed on to an optional nested listener.
 */
public class BaseCameraController implements GestureDetector.GestureListener {

    public static final float DEFAULT_CAMERA_ZOOM_SCALE = 1f;
    public static final float MAX_ZOOM = 5f;
    /**
     * Not final: each run of the no-argument constructor on a high-resolution style lowers this
     * shared value by 0.5, for all instances.
     */
    public static float MIN_ZOOM = 0.25f;
    public static final float X_VELOCITY_MULTIPLIER = 0.98f;
    public static final float Y_VELOCITY_MULTIPLIER = 0.98f;
    /**
     * When set, the next fling is swallowed: the flag is cleared, selection mode is deactivated
     * and the camera does not move.
     */
    public static boolean flingLock = false;

    public final OrthographicCamera camera;
    private float initialScale;
    private float velocityX;
    private float velocityY;
    private boolean flinging;

    private GestureDetector.GestureListener listener;

    /**
     * Bounds for the camera centre used by pan and update until setCameraLimits replaces them.
     */
    private float minX = 0;
    private float maxX = 12800;
    private float minY = -6400;
    private float maxY = 6400;


    public BaseCameraController() {
        this.camera = new OrthographicCamera();
        this.camera.zoom = DEFAULT_CAMERA_ZOOM_SCALE;
        this.initialScale = DEFAULT_CAMERA_ZOOM_SCALE;

        if (UiStyle.isHighRes()) {
            MIN_ZOOM -= 0.5f;
        }
    }

    public BaseCameraController(float width, float height) {
        this.camera = new OrthographicCamera(width, height);
        this.camera.zoom = DEFAULT_CAMERA_ZOOM_SCALE;
        this.initialScale = DEFAULT_CAMERA_ZOOM_SCALE;
    }

    public BaseCameraController(OrthographicCamera cam){
        this.camera = cam;
        this.initialScale = DEFAULT_CAMERA_ZOOM_SCALE;
    }

    public BaseCameraController(float width, float height, Vector3 position) {
        this(width, height);
        camera.translate(position);
        camera.update();
    }

    /**
     * Keeps half the screen width inside the map horizontally; the vertical range is symmetric
     * about zero, trimmed by the margin and a third of the screen height. Example: screen width
     * 1280 and map width 12800 give x in [640, 12160].
     */
    public void setCameraLimits(float mapWidth, float mapHeight, float mapMargin){
        this.minX = Gdx.graphics.getWidth()/2;
        this.maxX = mapWidth - Gdx.graphics.getWidth()/2;
        this.minY = -mapHeight + mapMargin + Gdx.graphics.getHeight()/3;
        this.maxY = mapHeight - mapMargin - Gdx.graphics.getHeight()/3;
    }

    /**
     * Here the bounds start at minX/minY and span width/height, inset by half the screen on each
     * side.
     */
    public void setCameraLimits(float minX, float minY, float width, float height){
        this.minX = Gdx.graphics.getWidth()/2 + minX;
        this.maxX = minX + width - Gdx.graphics.getWidth()/2;
        this.minY = Gdx.graphics.getHeight()/2 + minY;
        this.maxY = minY + height - Gdx.graphics.getHeight()/2;
    }

    public void setGestureListener(GestureDetector.GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        this.flinging = false;
        // Records the zoom at gesture start, so zoom() scales from it and successive zoom events
        // do not compound.
        this.initialScale = camera.zoom;
        if (listener != null) {
            return listener.touchDown(x, y, pointer, button);
        }
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        if (listener != null) {
            return listener.tap(x, y, count, button);
        }
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        if (listener != null) {
            return listener.longPress(x, y);
        }
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        // While touch selection is active, flings neither start camera motion nor reach the nested
        // listener.
        if(TouchSelectionHelper.isSelectionModeActive()) return false;
        if(flingLock) {
            flingLock = false;
            TouchSelectionHelper.deactivateSelecionMode();
            return false;
        }

        this.flinging = true;
        // Scaled by zoom so a fling covers a similar screen distance at any zoom. Example: zoom 2
        // and 1000 px/s give 1000.
        this.velocityX = camera.zoom * velocityX * 0.5f;
        this.velocityY = camera.zoom * velocityY * 0.5f;


        if (listener != null) {
            return listener.fling(velocityX, velocityY, button);
        }
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {

        if(TouchSelectionHelper.isSelectionModeActive()) return false;

        // x is negated so the content follows the finger. y is not negated because screen y grows
        // downward while world y grows upward.
        camera.position.add(-deltaX * camera.zoom, deltaY * camera.zoom, 0);

        if(camera.position.x < minX)
            camera.position.x = minX;
        if(camera.position.x > maxX)
            camera.position.x = maxX;
        if(camera.position.y < minY)
            camera.position.y = minY;
        if(camera.position.y > maxY)
            camera.position.y = maxY;


        if (listener != null) {
            return listener.pan(x, y, deltaX, deltaY);
        }
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {

        // Example: initialScale 1 and fingers moving from 200 to 400 apart give zoom 0.5 (closer
        // view), before the clamp to [MIN_ZOOM, MAX_ZOOM].
        camera.zoom = initialScale * (initialDistance / distance);
        if(camera.zoom < MIN_ZOOM) {
            camera.zoom = MIN_ZOOM;
        }
        else if(camera.zoom > MAX_ZOOM) {
            camera.zoom = MAX_ZOOM;
        }

        if (listener != null) {
            return listener.zoom(initialDistance, distance);
        }
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        if (listener != null) {
            return listener.pinch(initialPointer1, initialPointer2, pointer1, pointer2);
        }
        return false;
    }

    @Override
    public void pinchStop() {

    }

    /**
     * Stays true after the velocity reaches zero; only touchDown clears it.
     */
    public boolean isFlinging() {
        return flinging;
    }

    public void resize(int width, int height){
        // setToOrtho recentres the camera on the new viewport, so the old position is saved and
        // translated back to. Zoom is reset to 1.
        Vector3 oldPosition = this.camera.position.cpy();
        this.camera.setToOrtho(false, width, height);
        this.camera.zoom = 1f;
        this.camera.translate(oldPosition.x - this.camera.position.x,
                oldPosition.y - this.camera.position.y);
        this.camera.update();
    }

    public void update() {
        if (this.flinging) {
            // Decay is a fixed 0.98 per call, not per second, so the slowdown depends on the frame
            // rate.
            this.velocityX *= X_VELOCITY_MULTIPLIER;
            this.velocityY *= Y_VELOCITY_MULTIPLIER;

            camera.position.add(-velocityX * Gdx.graphics.getDeltaTime(), velocityY * Gdx.graphics.getDeltaTime(), 0);

            // Below 80 units per second an axis stops. Passing a bound also zeroes that axis, but
            // the position itself is not clamped here.
            if (Math.abs(velocityX) < 80) {
                velocityX = 0;
            }

            if (Math.abs(velocityY) < 80) {
                velocityY = 0;
            }
            if(camera.position.x < minX)
                velocityX = 0;
            if(camera.position.x > maxX)
                velocityX = 0;
            if(camera.position.y < minY)
                velocityY = 0;
            if(camera.position.y > maxY)
                velocityY = 0;
        }
        this.camera.update();
    }
}
