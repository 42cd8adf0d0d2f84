// Stand-in for the BlueJ host's extension API: not the real one.
package bluej.extensions2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A method of a compiled class, which the host can call.
 */
public class BMethod
{
    private static final Pattern LITERAL = Pattern.compile("\\s*\"([^\"\\\\]*)\"\\s*(,|$)");

    private final Method method;

    BMethod(Method method)
    {
        this.method = method;
    }

    public Class<?> getReturnType()
    {
        return method.getReturnType();
    }

    public int getModifiers()
    {
        return method.getModifiers();
    }

    /**
     * Calls the method; the stand-in has no objects, so only static methods, with a null object.
     * An argument that is not of its parameter's type is read by its string form as a Java
     * expression: an array initializer of string literals without escapes, such as {} or {"a", "b"}.
     * What the method throws, this throws.
     */
    public Object invoke(BObject onThis, Object[] params) throws Exception
    {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = params.clone();
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null && !types[i].isInstance(args[i])) {
                args[i] = strings(args[i].toString());
            }
        }
        method.setAccessible(true);
        try {
            return method.invoke(null, args);
        }
        catch (InvocationTargetException ex) {
            throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex;
        }
    }

    private static String[] strings(String expression)
    {
        String text = expression.trim();
        if (!text.startsWith("{") || !text.endsWith("}")) {
            throw new IllegalArgumentException("Not an array initializer: " + expression);
        }
        String inner = text.substring(1, text.length() - 1).trim();
        Matcher literal = LITERAL.matcher(inner);
        List<String> values = new ArrayList<>();
        for (int at = 0; at < inner.length(); at = literal.end()) {
            if (!literal.region(at, inner.length()).lookingAt()) {
                throw new IllegalArgumentException("Not string literals: " + expression);
            }
            values.add(literal.group(1));
        }
        return values.toArray(new String[0]);
    }
}
