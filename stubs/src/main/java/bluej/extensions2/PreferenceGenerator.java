// Stand-in for the BlueJ host's extension API: not the real one.
package bluej.extensions2;

import javafx.scene.layout.Pane;

/**
 * An extension's panel in the host's preferences.
 */
public interface PreferenceGenerator
{
    Pane getWindow();

    void loadValues();

    void saveValues();
}
