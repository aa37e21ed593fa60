/*
 * Plays the game window through its tiles and menu items and checks what they show. A started
 * program shows sixteen hidden tiles; a click reveals a tile in yellow, a mismatched second click
 * turns both red, and a match turns both green, each second click counting one attempt. Reset Game
 * hides the tiles again, Show All reveals them and ignores clicks, and About names the list and
 * its size.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

/** The game window: start, playing tiles, Reset Game, Show All and About. */
class MatchTest extends ProgramTest {

    @Test
    void start_shows_hidden_tiles_of_the_default_list() {
        Match m = start();
        assertEquals("Match Maker v0.3 (29/08/2022)", m.getTitle());
        assertTrue(Arrays.stream(m.txt_label).allMatch(t -> t.getText().equals("?")));
        assertEquals(Arrays.asList(PLANETS), sorted(m.loaded_txt));
        assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof Intro && w.isShowing()));
    }

    @Test
    void playing_tiles_colours_and_counts_attempts() {
        Match m = start();
        // other is a tile that is neither a nor its partner: 1, unless 1 is the partner, then 2.
        int a = 0, b = partner(m, a), other = b == 1 ? 2 : 1;
        click(m, a);
        assertEquals(Color.yellow, m.txt_label[a].getBackground());
        assertEquals(m.reveal[a], m.txt_label[a].getText());
        // Each second click counts as one attempt in Pairs, match or not.
        click(m, other);
        assertEquals(Color.red, m.txt_label[a].getBackground());
        assertEquals(Color.red, m.txt_label[other].getBackground());
        assertEquals("Pairs: 1", m.info_label.getText());
        // A third click first hides the red pair again.
        click(m, b);
        assertEquals("?", m.txt_label[a].getText());
        assertEquals("?", m.txt_label[other].getText());
        assertEquals(Color.yellow, m.txt_label[b].getBackground());
        click(m, a);
        assertEquals(Color.green, m.txt_label[a].getBackground());
        assertEquals(Color.green, m.txt_label[b].getBackground());
        assertEquals("Pairs: 2", m.info_label.getText());

        // Finishing the board opens a dialog titled Well Done, answered here in advance.
        answer(JDialog.class, "Well Done", d -> press(d, "OK"));
        // Sixteen tiles hold eight pairs; one was matched above, so seven more attempts take Pairs
        // from 2 to 9.
        for (int t = 0; t < 16; t++) {
            if (!m.correct[t]) {
                int p = partner(m, t);
                click(m, t);
                click(m, p);
            }
        }
        assertEquals("Pairs: 9", m.info_label.getText());
        assertTrue(Arrays.stream(m.txt_label).allMatch(t -> t.getBackground().equals(Color.green)));
    }

    @Test
    void reset_game_hides_every_tile() {
        Match m = start();
        click(m, 0);
        click(m, 1);
        menu(m, "Reset Game");
        assertTrue(Arrays.stream(m.txt_label).allMatch(t -> t.getText().equals("?") && t.getBackground().equals(Color.white)));
        assertEquals("Pairs: 0", m.info_label.getText());
    }

    @Test
    void show_all_reveals_every_tile_and_ignores_clicks() {
        Match m = start();
        menu(m, "Show All");
        for (int t = 0; t < 16; t++) {
            assertEquals(m.reveal[t], m.txt_label[t].getText());
        }
        click(m, 0);
        click(m, 1);
        // Clicks on a revealed board change nothing: tile 0 keeps its Show All colour and no
        // attempt is counted.
        assertEquals(Color.cyan, m.txt_label[0].getBackground());
        assertEquals("Pairs: 0", m.info_label.getText());
    }

    @Test
    void about_names_the_list_and_counts_its_items() throws Exception {
        Match m = start();
        assertTrue(about(m).contains("Default Planets word list\nItems: 9"));
        File f = list("ten.txt", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
        choose("Open File", f);
        menu(m, "Open");
        assertTrue(about(m).contains("File: " + f.getPath() + "\nItems: 10"));
    }

    static String about(Match m) {
        AtomicReference<String> text = new AtomicReference<>();
        // The About dialog's option pane carries the text; the AtomicReference passes it from the
        // answering thread back to this one, where it is read after menu() returns.
        answer(JDialog.class, "About", d -> {
            text.set(all(d, JOptionPane.class).get(0).getMessage().toString());
            press(d, "OK");
        });
        menu(m, "About");
        return text.get();
    }

    static void click(Match m, int tile) {
        edt(m.txt_label[tile]::doClick);
    }

    static int partner(Match m, int tile) {
        for (int t = 0; t < 16; t++) {
            // Partners share the same value in m.tile.
            if (t != tile && m.tile[t] == m.tile[tile]) {
                return t;
            }
        }
        throw new AssertionError();
    }
}
