/*
 * Base for on-map markers: each supplies an integer world origin and draws itself, and the camera
 * field is visible to subclasses in this package.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks;

import com.badlogic.gdx.graphics.OrthographicCamera;

public abstract class Mark {
    OrthographicCamera camera;
    /**
     * Czy znacznik ma znajdowac się zawsze na krawedzi ekranu
     */
    private boolean edgeMark = true;


    public void setCamera(OrthographicCamera camera) {
        this.camera = camera;
    }

    public abstract int getOrginX();
    public abstract int getOrginY();
    public abstract void draw();


}
