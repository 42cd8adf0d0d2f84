// Stand-in for the BlueJ host's extension API: not the real one.
package bluej.extensions2;

import java.io.File;

/**
 * One project folder; it counts as open while the folder is there.
 */
public class BProject
{
    private final File dir;

    public BProject(File dir)
    {
        this.dir = dir;
    }

    public String getName() throws ProjectNotOpenException
    {
        return getDir().getName();
    }

    public File getDir() throws ProjectNotOpenException
    {
        if (!dir.isDirectory()) {
            throw new ProjectNotOpenException("Project " + dir.getName() + " is not open");
        }
        return dir;
    }
}
