package abt;

import bluej.extensions2.BPackage;
import bluej.extensions2.BProject;
import bluej.extensions2.BlueJ;
import bluej.extensions2.MenuGenerator;
import bluej.extensions2.ProjectNotOpenException;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.StageStyle;

/**
 * Creates the sub-menu in the Tools Menu for the About Extension.
 */
class AboutMenu extends MenuGenerator {

  private BlueJ bluej;

  public AboutMenu(BlueJ bluej) {
    this.bluej = bluej;
  }

  /**
   * Provides the menu item in the main Tools menu.
   * @return The labels, listeners, etc.
   */
  @Override
  public MenuItem getToolsMenuItem(BPackage pkg) {
    MenuItem mi = new MenuItem();
    mi.setText("About open projects");
    mi.setId("Tools menu:");

    // link the action listeners
    mi.setOnAction(aboutAction());

    return mi;

  }

  /**
   * Returns a string with the date and time stamp DateModified
   * @param f
   * @return String "DateModified"
   */
  public String dateModified(File f) {
    Date lastModified = new Date(f.lastModified());
    // Two-digit year and 24-hour clock; the month abbreviation follows the default locale.
    SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd-yy HH:mm:ss");
    return "Modified: " + sdf.format(lastModified);
  }
  
  /**
   * Looks the most recent date of all the Java files on the folder, 
   * ignores folders and any file beginning with underscore.
   * If no matching file it returns folder
   * @param f
   * @return Path
   */
  public static Path lastModifiedFile(File f)  {
    Path dir = f.toPath();
    if(Files.isDirectory(dir)) {
     
      try (Stream<Path> files = Files.list(dir)) {
        // Newest .java file first by modification time; the suffix check ignores case and names
        // starting with an underscore are skipped.
        Optional<Path> opPath = files
                .filter(p -> !Files.isDirectory(p)) // Only files
                .filter(p -> p.getFileName().toString().toLowerCase().endsWith(".java")) // Java files
                .filter(p -> !p.getFileName().toString().startsWith("_")) // Not invisible
                .sorted((p1, p2) -> Long.valueOf(p2.toFile().lastModified()).compareTo(p1.toFile().lastModified())) // Newest first
                .findFirst(); // First
        
        // With no matching file the folder itself is returned, so the dialog shows the folder's
        // own modification time.
        if(!opPath.isPresent() ) {            
            return dir;
        } else {
            return opPath.get();
        }
      } catch (IOException ex) {
        System.err.println("Sorry... no last mod file "+ex);
        // A listing error also falls back to the folder, so callers always get a path back.
        return dir;
      } 
        
    }
    else {
      return dir;
    }
  }
  
  /**
   * Provides information about the projects open in the BlueJ session
   */
  public EventHandler<ActionEvent> aboutAction() {

    // Reads the open projects afresh each time the menu item is chosen.
    return aboutEvent -> {
      try {
        List<Node> texts = new ArrayList<>();
        BProject[] opened = bluej.getOpenProjects();
        
        if (opened.length == 0) {
          alert("No projects are open.");
          
        } else {
            
          for (BProject bp : opened) {    
              
                Text pname = new Text();
                
                // Add button to open folder location
                String butText = bp.getDir().toString();

                Button but = new Button(butText);
                but.setTooltip(new Tooltip("Click to open the project location"));

                // The handler reuses the path shown on the button label to open the project
                // folder, off the JavaFX thread: the desktop call blocks there on GTK.
                but.setOnAction(event -> new Thread(() -> {

                    try {
                        Desktop.getDesktop().open(new File(butText));
                    } catch (IOException ex) {
                        Platform.runLater(() -> alert("Sorry... not able to open folder "+ex.getMessage()));
                    }
                }).start());

                pname.setFont(Font.font("Arial", FontWeight.NORMAL, 12));
                
                pname.setText("Project: "+bp.getName());
                texts.add(pname);
                
                texts.add(but);     
                
                // Add date last modified
                File dir = bp.getDir();
                Path lastMod = lastModifiedFile(dir);
                texts.add(new Label(dateModified(lastMod.toFile())));
                // The empty label leaves a blank line between one project's block and the next.
                texts.add(new Label(""));
            
          }
          // One dialog for all projects, shown only after the loop has collected every node.
          showProjects(texts);
         }
      } catch (ProjectNotOpenException exc) {
        // If a project closes while the list is built, no project dialog is shown, only the
        // message.
        alert(exc.getMessage());
      }
    };
  }
  
  /**
   * Shows a dialog listing the open projects.
   * @param ts nodes to display.
   */
  public void showProjects(List<Node> ts) {
    VBox vb = new VBox();
    
    ts.forEach(t -> vb.getChildren().add(t));

    Alert dlg = new Alert(Alert.AlertType.NONE);
    dlg.setResizable(true);
    // AlertType.NONE supplies no buttons, so OK is added for the dialog to be closable.
    dlg.getButtonTypes().add(ButtonType.OK);
    dlg.getDialogPane().setContent(vb);
    dlg.setTitle("Open projects");
    dlg.initStyle(StageStyle.UTILITY);
    // Lets the pane grow to its content's preferred height so long lists are not cut off.
    dlg.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);    
    dlg.showAndWait();
   
  }
  
  /**
   * Provide generic way of showing alerts.
   * @param msg
   */ 
  public void alert(String msg) {
    Alert dlg = new Alert(Alert.AlertType.NONE, msg, ButtonType.OK);
    dlg.setTitle("Open projects");
    
    dlg.initStyle(StageStyle.UTILITY);
    dlg.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
    dlg.showAndWait();
  }
   
}
