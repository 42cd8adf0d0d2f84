package abt;

import static org.junit.jupiter.api.Assertions.*;

import bluej.extensions2.BProject;
import bluej.extensions2.BlueJ;
import bluej.extensions2.ProjectNotOpenException;

import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AboutExtensionTest
{
    @TempDir
    File tmp;

    @BeforeAll
    static void startJavaFX()
    {
        // Platform.startup may run only once per JVM and throws if called again, hence once for
        // all tests.
        Platform.startup(() -> {});
        // Without this, closing the last dialog would end the JavaFX platform, and the queued work
        // of later tests would never run.
        Platform.setImplicitExit(false);
    }

    /**
     * Starts the extension as the host does, with these projects open.
     */
    private static BlueJ start(BProject... projects)
    {
        BlueJ bluej = new BlueJ(projects);
        new AboutExtension().startup(bluej);
        return bluej;
    }

    /**
     * Chooses "About open projects" and answers the dialog titled "Open projects" once closed.
     */
    private static DialogPane chooseAbout(BlueJ bluej) throws Exception
    {
        CompletableFuture<DialogPane> shown = new CompletableFuture<>();
        // The outer task runs on the JavaFX thread and queues the inner one before firing the menu
        // item, so the inner task runs only after the item has had its turn to open the dialog.
        Platform.runLater(() -> {
            Platform.runLater(() -> {
                // If no window has this title, orElseThrow throws on the JavaFX thread, the future
                // is never completed and the wait below fails with a timeout.
                Window dialog = Window.getWindows().stream()
                    .filter(window -> "Open projects".equals(((Stage) window).getTitle())).findFirst().orElseThrow();
                DialogPane pane = (DialogPane) dialog.getScene().getRoot();
                ((Button) pane.lookupButton(ButtonType.OK)).fire();
                shown.complete(pane);
            });
            bluej.getMenuGenerator().getToolsMenuItem(null).fire();
        });
        // Waits at most 10 seconds, so a dialog that never opens fails the test instead of hanging
        // it.
        return shown.get(10, TimeUnit.SECONDS);
    }

    /**
     * Makes a file or folder modified at the given time.
     */
    private static File at(File file, boolean folder, String time) throws Exception
    {
        // mkdir and createNewFile return false when the path already exists, so each test starts
        // from files it made itself.
        assertTrue(folder ? file.mkdir() : file.createNewFile());
        // The time is read as local time in the system zone, so the formatted date shows the same
        // clock time: "2024-03-05T14:07:09" is expected back as 14:07:09.
        assertTrue(file.setLastModified(LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        return file;
    }

    @Test
    void startupRegistersTheToolsMenuAndAPreferencesPane()
    {
        assertTrue(new AboutExtension().isCompatible());
        BlueJ bluej = start();
        assertTrue(bluej.getMenuGenerator() instanceof AboutMenu);
        assertNotNull(bluej.getPreferenceGenerator().getWindow());
    }

    @Test
    void aboutListsEachOpenProject() throws Exception
    {
        // The folder alpha is dated 2020 but holds a Java file dated 2024, while beta holds none,
        // so each date line shows which time was chosen.
        File alpha = at(new File(tmp, "alpha"), true, "2020-01-01T00:00:00");
        at(new File(alpha, "A.java"), false, "2024-03-05T14:07:09");
        File beta = at(new File(tmp, "beta"), true, "2023-11-20T08:30:00");

        DialogPane pane = chooseAbout(start(new BProject(alpha), new BProject(beta)));
        List<Node> nodes = ((VBox) pane.getContent()).getChildren();
        // Two projects with four nodes each: the name as Text, a Button with the path, the date
        // Label and an empty Label.
        assertEquals(8, nodes.size());
        // The date looks like month-day-year: 2024-03-05 gives "-05-24" and 2023-11-20 gives
        // "-20-23", and the month part is matched loosely by \S+.
        String[] modified = {"Modified: \\S+-05-24 14:07:09", "Modified: \\S+-20-23 08:30:00"};
        File[] dirs = {alpha, beta};
        for (int i = 0; i < 2; i++) {
            assertEquals("Project: " + dirs[i].getName(), ((Text) nodes.get(4 * i)).getText());
            Button button = (Button) nodes.get(4 * i + 1);
            assertEquals(dirs[i].toString(), button.getText());
            assertEquals("Click to open the project location", button.getTooltip().getText());
            assertTrue(((Label) nodes.get(4 * i + 2)).getText().matches(modified[i]));
            assertEquals("", ((Label) nodes.get(4 * i + 3)).getText());
        }
    }

    @Test
    void aboutWithNoProjectOpenSaysSo() throws Exception
    {
        assertEquals("No projects are open.", chooseAbout(start()).getContentText());
    }

    @Test
    void aboutWithAProjectClosedShowsOnlyWhy() throws Exception
    {
        BProject gone = new BProject(new File(tmp, "gone"));
        // The folder "gone" is never made, so the stub BProject throws, and its message is kept to
        // compare with the dialog.
        String why = assertThrows(ProjectNotOpenException.class, gone::getDir).getMessage();

        // One open project and one closed: the dialog is expected to show only the exception's
        // message, with no content node for the open one.
        DialogPane pane = chooseAbout(start(new BProject(tmp), gone));
        assertEquals(why, pane.getContentText());
        assertNull(pane.getContent());
    }

    @Test
    void newestJavaFileAndItsModifiedLine() throws Exception
    {
        // With no Java file in it, the folder itself is the answer.
        assertEquals(tmp.toPath(), AboutMenu.lastModifiedFile(tmp));
        at(new File(tmp, "Old.java"), false, "2021-01-01T00:00:00");
        // The upper-case extension still counts as Java; the three newer entries below are left
        // out: a name starting with an underscore, a .txt file and a folder named like a Java
        // file.
        File newest = at(new File(tmp, "New.JAVA"), false, "2022-06-07T23:04:05");
        at(new File(tmp, "_Hidden.java"), false, "2023-01-01T00:00:00");
        at(new File(tmp, "Notes.txt"), false, "2023-01-01T00:00:00");
        at(new File(tmp, "Folder.java"), true, "2023-01-01T00:00:00");
        assertEquals(newest.toPath(), AboutMenu.lastModifiedFile(tmp));
        // Given a file rather than a folder, the file itself comes back.
        assertEquals(newest.toPath(), AboutMenu.lastModifiedFile(newest));
        // From 2022-06-07 the expected text holds "-07-22"; a null constructor argument is enough
        // for dateModified here.
        assertTrue(new AboutMenu(null).dateModified(newest).matches("Modified: \\S+-07-22 23:04:05"));
    }
}
