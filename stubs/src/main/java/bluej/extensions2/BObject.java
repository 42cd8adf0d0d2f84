// Stand-in for the BlueJ host's extension API: not the real one.
package bluej.extensions2;

/**
 * An object on the host's object bench; the stand-in has none.
 */
public class BObject
{
}
