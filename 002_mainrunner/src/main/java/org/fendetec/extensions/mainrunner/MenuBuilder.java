/*
 * Adds one class menu entry, shown only when hasMainMethod finds a compiled class with a public
 * static void main taking a String array; choosing it starts that main on a new Actor thread, and
 * notifyPostClassMenu repeats the same check to disable the entry when it no longer holds.
 */
package org.fendetec.extensions.mainrunner;

import bluej.extensions2.BClass;
import bluej.extensions2.BMethod;
import bluej.extensions2.MenuGenerator;

import java.lang.reflect.Modifier;

import javafx.scene.control.MenuItem;

/**
 * Build the menu - only one entry.
 */

class MenuBuilder extends MenuGenerator
{
    @Override
    public MenuItem getClassMenuItem(BClass aClass)
    {
        MenuItem mi = null;
        if(hasMainMethod(aClass)) {
            // create the menu item
            mi = new MenuItem("Run Main Method");

            // Add a listener that'll call Actor.start() method.
            mi.setOnAction(event -> new Actor(aClass).start());
        }
        // The result stays null when the class has no suitable main.
        return mi;
    }
    
    @Override
    public void notifyPostClassMenu(BClass bc, MenuItem mi)
    {
        mi.setDisable(!hasMainMethod(bc));
    }
    
    private boolean hasMainMethod(BClass aClass) {
        try {
            if(!aClass.isCompiled())
                return false;
            BMethod bm = aClass.getDeclaredMethod("main", new Class[]{String[].class});
            if(bm == null)
                return false;
            if(bm.getReturnType() != void.class)
                return false;
            int mod = bm.getModifiers();
            return Modifier.isPublic(mod) && Modifier.isStatic(mod);
        } catch (Exception ex) {}
        // An exception from any check also lands here, so it counts as no main method.
        return false;
    }
}
