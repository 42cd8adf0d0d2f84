// Stand-in for the BlueJ host's extension API: not the real one.
package bluej.extensions2;

import javafx.scene.control.MenuItem;

/**
 * Gives the host the menu items of an extension; null means no item.
 */
public abstract class MenuGenerator
{
    public MenuItem getToolsMenuItem(BPackage pkg)
    {
        return null;
    }

    public MenuItem getClassMenuItem(BClass aClass)
    {
        return null;
    }

    /**
     * Called just before the class menu holding the item shows.
     */
    public void notifyPostClassMenu(BClass aClass, MenuItem item)
    {
    }
}
