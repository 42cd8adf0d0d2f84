// Stand-in for the BlueJ host's extension API: not the real one.
package bluej.extensions2;

public class ProjectNotOpenException extends Exception
{
    public ProjectNotOpenException(String message)
    {
        super(message);
    }
}
