// Stand-in for the BlueJ host, not the real one: a launcher for one extension.
package bluej;

import bluej.extensions2.BClass;
import bluej.extensions2.BPackage;
import bluej.extensions2.BProject;
import bluej.extensions2.BlueJ;
import bluej.extensions2.Extension;
import bluej.extensions2.MenuGenerator;
import bluej.extensions2.PreferenceGenerator;
import bluej.extensions2.ProjectNotOpenException;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.jar.JarFile;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/**
 * Loads the extension in a jar and opens one window with its menus for the projects given.
 */
public class Main
{
    /**
     * @param args an extension jar, then project folders
     */
    public static void main(String[] args) throws Exception
    {
        // Unlike the BlueJ host, which looks for extension jars in its extension folders, this
        // stub loads a single extension: the Main-Class named in the manifest of the jar given as
        // the first argument, through a class loader of its own.
        Extension extension;
        try (JarFile jar = new JarFile(args[0])) {
            String name = jar.getManifest().getMainAttributes().getValue("Main-Class");
            URL[] urls = {new File(args[0]).toURI().toURL()};
            ClassLoader loader = new URLClassLoader(urls, Main.class.getClassLoader());
            extension = (Extension) loader.loadClass(name).getConstructor().newInstance();
        }
        if (!extension.isCompatible()) {
            System.err.println(extension.getName() + " is refused: not compatible");
            return;
        }
        System.out.println(extension.getName() + " " + extension.getVersion() + ": "
            + extension.getDescription() + " " + extension.getURL());
        BProject[] projects = Arrays.stream(args).skip(1).map(dir -> new BProject(new File(dir)))
            .toArray(BProject[]::new);
        BlueJ bluej = new BlueJ(projects);
        Platform.startup(() -> {
            extension.startup(bluej);
            try {
                show(extension.getName(), bluej, projects);
            }
            catch (ProjectNotOpenException ex) {
                System.err.println(ex.getMessage());
                Platform.exit();
            }
        });
    }

    private static void show(String title, BlueJ bluej, BProject[] projects)
        throws ProjectNotOpenException
    {
        MenuGenerator menus = bluej.getMenuGenerator();
        Menu tools = new Menu("Tools");
        MenuItem toolsItem = menus.getToolsMenuItem(projects.length == 0 ? null : new BPackage(projects[0]));
        if (toolsItem != null) {
            tools.getItems().add(toolsItem);
        }
        PreferenceGenerator preferences = bluej.getPreferenceGenerator();
        if (preferences != null) {
            MenuItem item = new MenuItem("Preferences");
            item.setOnAction(event -> {
                preferences.loadValues();
                Dialog<ButtonType> dialog = new Dialog<>();
                dialog.setTitle("Preferences");
                dialog.getDialogPane().setContent(preferences.getWindow());
                dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
                if (dialog.showAndWait().orElse(ButtonType.CANCEL) == ButtonType.OK) {
                    preferences.saveValues();
                }
            });
            tools.getItems().add(item);
        }

        // Each class has a context menu, built afresh every time it opens.
        VBox classes = new VBox(4);
        classes.setPadding(new Insets(8));
        for (BProject project : projects) {
            classes.getChildren().add(new Label("Project " + project.getName() + ":"));
            for (BClass aClass : new BPackage(project).getClasses()) {
                Label label = new Label("    " + aClass.getName());
                label.setOnContextMenuRequested(event -> {
                    ContextMenu menu = new ContextMenu();
                    MenuItem item = menus.getClassMenuItem(aClass);
                    if (item != null) {
                        menu.getItems().add(item);
                        menus.notifyPostClassMenu(aClass, item);
                    }
                    menu.show(label, event.getScreenX(), event.getScreenY());
                });
                classes.getChildren().add(label);
            }
        }

        Stage stage = new Stage();
        stage.setTitle(title);
        stage.setScene(new Scene(new BorderPane(classes, new MenuBar(tools), null, null, null), 480, 320));
        stage.show();
    }
}
