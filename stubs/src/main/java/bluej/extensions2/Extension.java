// Stand-in for the BlueJ host's extension API: not the real one.
package bluej.extensions2;

import java.net.URL;

public abstract class Extension
{
    public abstract void startup(BlueJ bluej);

    public abstract boolean isCompatible();

    public abstract String getVersion();

    public abstract String getName();

    public String getDescription()
    {
        return null;
    }

    public URL getURL()
    {
        return null;
    }

    /**
     * The major version of the extension API this stand-in offers.
     */
    protected static int getExtensionsAPIVersionMajor()
    {
        return 3;
    }
}
