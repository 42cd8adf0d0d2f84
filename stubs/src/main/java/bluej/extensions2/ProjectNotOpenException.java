// Stand-in for the BlueJ host's extension API: not the real one.
package bluej.extensions2;

/**
 * Thrown when a project is asked for after it was closed.
 */
public class ProjectNotOpenException extends Exception
{
    public ProjectNotOpenException(String message)
    {
        super(message);
    }
}
