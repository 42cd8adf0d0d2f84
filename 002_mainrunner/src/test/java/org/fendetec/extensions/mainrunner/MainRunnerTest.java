package org.fendetec.extensions.mainrunner;

import static org.junit.jupiter.api.Assertions.*;

import bluej.extensions2.BClass;
import bluej.extensions2.BlueJ;
import bluej.extensions2.MenuGenerator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.tools.ToolProvider;

import javafx.scene.control.MenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainRunnerTest
{
    @TempDir
    Path project;

    /**
     * Starts the extension as the host does and answers the menu generator that it registers.
     */
    private static MenuGenerator start()
    {
        BlueJ bluej = new BlueJ();
        new MainRunner().startup(bluej);
        return bluej.getMenuGenerator();
    }

    /**
     * Writes a public class into the project, compiled with javac where asked.
     */
    private BClass write(String name, String body, boolean compile) throws Exception
    {
        Path source = project.resolve(name + ".java");
        // A public class must be in a file of the same name, so the file name follows the class
        // name.
        Files.writeString(source, "public class " + name + " { " + body + " }");
        if (compile) {
            // The run returns 0 only when compiling succeeded; it needs a JDK, since
            // getSystemJavaCompiler gives null without a compiler.
            assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.toString()));
        }
        return new BClass(source.toFile());
    }

    @Test
    void startupRegistersTheMenuBuilder()
    {
        assertTrue(new MainRunner().isCompatible());
        assertTrue(start() instanceof MenuBuilder);
    }

    @Test
    void runMainMethodRunsMainOnItsOwnThreadWithNoArguments() throws Exception
    {
        Path ran = project.resolve("ran.txt");
        // The generated main writes its argument count and the simple name of its thread's class,
        // so "0 Actor" proves an empty argument array and a thread of a class named Actor.
        BClass hello = write("Hello", "public static void main(String[] args) throws Exception {"
            + " java.nio.file.Files.writeString(java.nio.file.Path.of(\"" + ran + "\"),"
            + " args.length + \" \" + Thread.currentThread().getClass().getSimpleName()); }", true);
        MenuItem item = start().getClassMenuItem(hello);
        assertEquals("Run Main Method", item.getText());
        item.fire();
        // Polls 100 times at 100 ms; the size check matters because writeString creates the file
        // before its text is in it.
        for (int i = 0; i < 100 && (!Files.exists(ran) || Files.size(ran) == 0); i++) {
            Thread.sleep(100);
        }
        assertEquals("0 Actor", Files.readString(ran));
    }

    @Test
    void noItemWithoutACompiledPublicStaticVoidMain() throws Exception
    {
        MenuGenerator menu = start();
        // Null is expected when there is no class file, no main, or a main that is not public, not
        // static or not void.
        assertNull(menu.getClassMenuItem(write("Uncompiled", "public static void main(String[] a) {}", false)));
        assertNull(menu.getClassMenuItem(write("NoMain", "", true)));
        assertNull(menu.getClassMenuItem(write("Hidden", "static void main(String[] a) {}", true)));
        assertNull(menu.getClassMenuItem(write("Instance", "public void main(String[] a) {}", true)));
        assertNull(menu.getClassMenuItem(write("Valued", "public static int main(String[] a) { return 0; }", true)));
    }

    @Test
    void itemIsDisabledOnceTheClassIsEdited() throws Exception
    {
        BClass edited = write("Edited", "public static void main(String[] a) {}", true);
        MenuGenerator menu = start();
        MenuItem item = menu.getClassMenuItem(edited);
        // Just after compiling, the class file is not older than its source, so the item stays
        // enabled.
        menu.notifyPostClassMenu(edited, item);
        assertFalse(item.isDisable());

        File source = project.resolve("Edited.java").toFile();
        // Dating the source 10 seconds ahead makes the class file older than it, which the stub
        // BClass reads as not compiled.
        assertTrue(source.setLastModified(System.currentTimeMillis() + 10_000));
        menu.notifyPostClassMenu(edited, item);
        assertTrue(item.isDisable());
    }

    @Test
    void mainThatThrowsIsReported() throws Exception
    {
        BClass boom = write("Boom", "public static void main(String[] a) { throw new IllegalStateException(\"boom\"); }", true);
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // An auto-flushing stream makes the reported line show up in the buffer as soon as it is
        // printed.
        System.setErr(new PrintStream(captured, true));
        try {
            start().getClassMenuItem(boom).fire();
            for (int i = 0; i < 100 && captured.size() == 0; i++) {
                Thread.sleep(100);
            }
        }
        finally {
            // Restoring System.err in finally keeps a failure here from leaving error output
            // captured for other tests.
            System.setErr(err);
        }
        // The stub BMethod rethrows the exception that main threw, so the report carries its
        // toString, "java.lang.IllegalStateException: boom".
        assertEquals("MainRunner: can't invoke main method: java.lang.IllegalStateException: boom",
            captured.toString().trim());
    }
}
