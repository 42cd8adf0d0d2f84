// Stand-in for the BlueJ host's extension API: not the real one.
package bluej.extensions2;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * One class of a project: a .java file in its folder, compiled to a .class file beside it.
 */
public class BClass
{
    private final File source;

    public BClass(File source)
    {
        this.source = source;
    }

    public String getName()
    {
        return source.getName().replaceFirst("\\.java$", "");
    }

    /**
     * Compiled when the class file is there and not older than its source.
     */
    public boolean isCompiled()
    {
        File compiled = new File(source.getParentFile(), getName() + ".class");
        return compiled.exists() && compiled.lastModified() >= source.lastModified();
    }

    /**
     * The method that the class itself declares with these parameter types, or null. The class
     * is loaded afresh from the project folder, so a recompiled class is seen.
     */
    public BMethod getDeclaredMethod(String name, Class<?>[] params)
        throws ClassNotFoundException, MalformedURLException
    {
        URL folder = source.getParentFile().toURI().toURL();
        ClassLoader loader = new URLClassLoader(new URL[] {folder}, BClass.class.getClassLoader());
        try {
            return new BMethod(loader.loadClass(getName()).getDeclaredMethod(name, params));
        }
        catch (NoSuchMethodException ex) {
            return null;
        }
    }
}
