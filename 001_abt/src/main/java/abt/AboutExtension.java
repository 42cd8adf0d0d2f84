package abt;

import bluej.extensions2.BlueJ;
import bluej.extensions2.Extension;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Provides information about project.
 */
public class AboutExtension extends Extension
{
 
  public AboutExtension() {
      
  }
    
    /**
     * Registers the menu and preference generators.
     */
    @Override
    public void startup(final BlueJ bluej)
    {
          
          // Add sub-menu to the Tools menu
          AboutMenu myMenus = new AboutMenu(bluej);
          
          // Initialise the new menu generator here  
          bluej.setMenuGenerator(myMenus);
          
          // Set up the generator for a new pref panel here
          Preferences myPrefs = new Preferences(bluej);
          
          // Both generators are built once at startup and kept by BlueJ, so each holds its own
          // reference to the BlueJ instance.
          bluej.setPreferenceGenerator(myPrefs);
    }
    
  

    /**
     * Indicates compatibility with extensions API major version 3 and later. 
     * 
     */
    @Override
    public boolean isCompatible()
    {
          // Major versions below 3 are rejected; version 3 and every later major version are
          // accepted.
          return getExtensionsAPIVersionMajor() >=3;
    }
  
    /**
     * Provide the version of your extension.
     * @return a String with the version of this Extension.
     */
    @Override
    public String getVersion()
    {
        //Your Extension version.
        return "1.0";
    }

    /**
     * Provide a reasonable name for your extension.
     * @return a String with the name of this Extension.
     */
    @Override
    public String getName() {      
        return "About...";
    }
    
    /**
     * Provide a useful description for your extension
     * @return a String with a short description of this Extension.
     */
    @Override
    public String getDescription() {
         return "Provide information about open projects in BlueJ";        
    }

    
    /**
     * Provide a URL
     * @return a URL to a webpage about your extension. 
     */
    @Override
    public URL getURL() {
        try {
            return new URL("http://www.university.example/people/about");
        } catch (MalformedURLException e) {
            System.out.println("About extension: getURL: Exception=" + e.getMessage());
        }
        // Reached only if the URL literal fails to parse; callers then get null, not an exception.
        return null;
    }

}
