// Stand-in for the BlueJ host's extension API: not the real one.
package bluej.extensions2;

import java.io.File;
import java.util.Arrays;

/**
 * The default package of a project: the .java files in its folder.
 */
public class BPackage
{
    private final BProject project;

    public BPackage(BProject project)
    {
        this.project = project;
    }

    public BClass[] getClasses() throws ProjectNotOpenException
    {
        File[] sources = project.getDir().listFiles((dir, name) -> name.endsWith(".java"));
        Arrays.sort(sources);
        return Arrays.stream(sources).map(BClass::new).toArray(BClass[]::new);
    }
}
