/*
 * Checks that File > Exit disposes every window, and that the close boxes of the main window and
 * the Editor ask about unsaved changes, stay open on No, and close without asking once the list
 * has been saved with Save As.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** File > Exit and the close boxes of the main window and the Editor. */
class ClosingTest extends ProgramTest {

    @Test
    void exit_leaves_no_window() {
        Match m = start();
        menu(m, "Exit");
        // A hidden window stays displayable until it is disposed, so this check also catches
        // windows that were only hidden.
        assertFalse(Arrays.stream(Window.getWindows()).anyMatch(Window::isDisplayable));
    }

    @Test
    void close_boxes_close_again_once_saved_after_a_no() {
        Match m = start();
        add_and_apply(m, "Sun");
        confirm("No");
        close_box(m);
        assertTrue(m.isShowing());
        choose("Save As", new File(dir, "a.txt"));
        menu(m, "Save As...");
        // The close box would now end the program, so only its listener runs here.
        edt(() -> m.windowClosing(new WindowEvent(m, WindowEvent.WINDOW_CLOSING)));
        assertEquals(JFrame.EXIT_ON_CLOSE, m.getDefaultCloseOperation());

        answer(Editor.class, "", e -> {
            EditorTest.add(e, "Moon", "");
            confirm("No");
            close_box(e);
            assertTrue(e.isShowing());
            choose("Save As", new File(dir, "b.txt"));
            menu(e, "Save As...");
            // No confirm() is queued for this close box, so it must close the Editor without
            // asking, which lets menu(m, "Editor") below return.
            close_box(e);
        });
        menu(m, "Editor");
    }
}
