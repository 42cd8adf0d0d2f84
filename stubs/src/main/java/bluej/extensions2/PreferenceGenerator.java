// Stand-in for the BlueJ host's extension API: not the real one.
package bluej.extensions2;

import javafx.scene.layout.Pane;

public interface PreferenceGenerator
{
    Pane getWindow();

    void loadValues();

    void saveValues();
}
