/*
 * Skin for the XHIGH tier, installed by UiStyle.initialise. It differs from its parent only in the
 * controls atlas it loads.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

public class XHightResolutionUiSkin extends HightResolutionUiSkin{

        private static String CONTROLS_ATLAS_XHIGHT_NAME = "screens/controls_atlas_xhigh.atlas";
        
        @Override
        protected String getTextureAtlasName(){
                return CONTROLS_ATLAS_XHIGHT_NAME;
        }
        
}
