/*
 * Names the map's tile layers and finds them in a Tiled map by name, either as the layer object or
 * as its index; toString yields that layer name.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.utils.GdxRuntimeException;

public enum Layers {

    LOCKS("locks"),
    TERRAIN("terrain"),
    HIDDEN("hidden"),
    ROADS("roads"),
    WATER("water"),
    OBJECTS("objects"),
    BUILDINGS("buildings");

    private final String name;

    private Layers(String s) {
        name = s;
    }

    public String toString(){
        return name;
    }

    /**
     * Casts whatever layer carries that name, so the named layer must be a tile layer.
     */
    public static TiledMapTileLayer getRealLayer(TiledMap map, Layers layerEnum) {
        return (TiledMapTileLayer) map.getLayers().get(layerEnum.name);
    }

    /**
     * @return Tablica indeksów
     */
    public static int[] getRealLayerIndexForRendering(TiledMap map, Layers layerEnum) {
        // Scans layers in map order and returns the first match wrapped in a one-element array,
        // the form that index-based layer rendering takes. A map without the layer throws instead
        // of returning.
        for (int i = 0, n = map.getLayers().getCount(); i < n; i++) {
            TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(i);
            if (layerEnum.name.equals(layer.getName())) {
                return new int[] {i};
            }
        }
        throw new GdxRuntimeException("Brak warstwy o podanej nazwie: " + layerEnum.name);
    }


}
