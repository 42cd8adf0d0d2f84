package abt;

import bluej.extensions2.BlueJ;
import bluej.extensions2.PreferenceGenerator;

import javafx.scene.layout.Pane;

/**
 * Controls BlueJ preferences for the About extension.
 */
class Preferences implements PreferenceGenerator {

    private Pane myPane;
    private BlueJ bluej;

    public Preferences(BlueJ bluej) {
        this.bluej = bluej;
        // Nothing is stored, so the panel stays empty.
        myPane = new Pane();
    }
    
    @Override
    public Pane getWindow() {
        return myPane;
    }

    /**
     * saveValues and loadValues do nothing, so this extension stores no preference values.
     */
    public void saveValues() {
    }


    public final void loadValues() {
    }

}
