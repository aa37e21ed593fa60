import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the real windows as a user would. Every click runs on the event thread and returns when
 * its action is done; a modal window that it opens is answered by answer() from another thread.
 */
abstract class ProgramTest {
    static final String[] PLANETS = {"Earth", "Jupiter", "Mars", "Mercury", "Neptune", "Pluto", "Saturn", "Uranus", "Venus"};
    static final List<Throwable> errors = new CopyOnWriteArrayList<>();

    @TempDir
    File dir;

    interface Step<T> {
        void run(T window) throws Exception;
    }

    @AfterEach
    void close_all() {
        edt(ProgramTest::dispose_all);
        List<Throwable> seen = new ArrayList<>(errors);
        errors.clear();
        seen.forEach(Throwable::printStackTrace);
        assertTrue(seen.isEmpty(), "a window was not answered as expected");
    }

    static void dispose_all() {
        Arrays.stream(Window.getWindows()).forEach(Window::dispose);
    }

    /** Starts the program as main does, and closes its welcome dialog with Thanks!. */
    static Match start() {
        answer(Intro.class, "Welcome", intro -> press(intro, "Thanks!"));
        Match.main(new String[0]);
        for (Frame f : Frame.getFrames()) {
            if (f instanceof Match && f.isDisplayable()) {
                return (Match) f;
            }
        }
        throw new AssertionError("no main window");
    }

    /** On another thread, waits for a showing window of this kind and title, then hands it to step. */
    static <T extends Window> void answer(Class<T> kind, String title, Step<T> step) {
        new Thread(() -> {
            try {
                step.run(showing(kind, title));
            } catch (Throwable e) {
                errors.add(e);
                // Closing every window lets the waiting click return, so the test fails at once.
                SwingUtilities.invokeLater(ProgramTest::dispose_all);
            }
        }).start();
    }

    static <T extends Window> T showing(Class<T> kind, String title) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : "";
                if (kind.isInstance(w) && w.isShowing() && t.startsWith(title)) {
                    Thread.sleep(100);
                    return kind.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + title);
    }

    /** Answers the next "Changes will be lost!" question with Yes or No. */
    static void confirm(String yes_no) {
        answer(Dialog.class, "Exit Confirmation", d -> press(d, yes_no));
    }

    /** Answers the next file dialog of this title with the file. */
    static void choose(String title, File file) {
        answer(FileDialog.class, title, d -> edt(() -> {
            d.setDirectory(file.getParent() + File.separator);
            d.setFile(file.getName());
            d.setVisible(false);
        }));
    }

    static void edt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Clicks the menu item with this command in the window's menu bar. */
    static void menu(RootPaneContainer w, String command) {
        JMenuBar bar = w.getRootPane().getJMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++) {
            JMenu menu = bar.getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                if (item != null && command.equals(item.getActionCommand())) {
                    edt(item::doClick);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + command);
    }

    /** Clicks the button with this text or action command. */
    static void press(Container c, String text) {
        edt(button(c, text)::doClick);
    }

    static JButton button(Container c, String text) {
        return all(c, JButton.class).stream()
            .filter(x -> text.equals(x.getText()) || text.equals(x.getActionCommand())).findFirst()
            .orElseThrow(() -> new AssertionError("no button " + text));
    }

    static <T extends Component> List<T> all(Container c, Class<T> kind) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (kind.isInstance(child)) {
                found.add(kind.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, kind));
            }
        }
        return found;
    }

    /** Clicks the window's close box. */
    static void close_box(Window w) {
        edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
    }

    /** Types into the Editor's word and answer fields. */
    static void type(Editor e, String word, String answer) {
        List<JTextArea> fields = all(e, JTextArea.class);
        edt(() -> {
            fields.get(0).setText(word);
            fields.get(1).setText(answer);
        });
    }

    /** Adds one word in the Editor and applies it, which leaves the main window's list unsaved. */
    static void add_and_apply(Match m, String word) {
        answer(Editor.class, "", e -> {
            type(e, word, "");
            press(e, "Add");
            press(e, "Apply");
        });
        menu(m, "Editor");
    }

    File list(String name, String... lines) throws IOException {
        File f = new File(dir, name);
        Files.write(f.toPath(), Arrays.asList(lines));
        return f;
    }

    static List<String> sorted(List<String> lines) {
        List<String> copy = new ArrayList<>(lines);
        Collections.sort(copy);
        return copy;
    }

    static List<String> lines(File f) throws IOException {
        return Files.readAllLines(f.toPath());
    }
}
