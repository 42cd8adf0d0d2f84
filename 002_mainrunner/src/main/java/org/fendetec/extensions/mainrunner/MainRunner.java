package org.fendetec.extensions.mainrunner;

import bluej.extensions2.BlueJ;
import bluej.extensions2.Extension;

import java.net.URL;

/**
 * This extension enables the execution of the public static void main() method in the program.
 */

public class MainRunner extends Extension
{
    public MainRunner()
    {
    }

    /**
     * Every class menu entry this extension offers comes from this generator.
     */
    public void startup(final BlueJ bluej)
    {
        bluej.setMenuGenerator(new MenuBuilder());
    }
    
    /**
     * Checks for API compatibility. This extension will only work with API
     * major version 2 and newer.
     */ 
    @Override
    public boolean isCompatible()
    {
        // Versions below major 2 are refused because the code depends on the extensions2 API.
        if (this.getExtensionsAPIVersionMajor() < 2) {
            return false;
        }
        else {
            return true;
        }
    }
    
    @Override
    public String getVersion()
    {
        return "2.0.0";
    }

    @Override
    public String getName()
    {
        return "Main Program Runner";
    }

    @Override
    public String getDescription()
    {
        return "Run an application via its main method.";
    }
    
    @Override
    public URL getURL()
    {
        // No web page is offered for this extension.
        return null;
    }
}
