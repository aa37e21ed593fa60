/*
 * Drives the list Editor opened from the main window: adding, modifying and deleting entries, New,
 * Save As and Open, and leaving by Apply, Cancel or the close box. Each test queues its Editor
 * steps with answer() before menu(m, "Editor"), which returns once the Editor has closed, and then
 * checks what the main window kept.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

/** The list Editor that Create > Editor opens. */
class EditorTest extends ProgramTest {
    static final String TITLE = "Match Maker v0.3 (29/08/2022)";

    @Test
    void add_modify_delete_then_apply_deals_from_the_new_list() {
        Match m = start();
        // A one-element array lets the Editor thread hand back the deleted entry, which is read
        // only after menu() below returns.
        String[] deleted = new String[1];
        answer(Editor.class, "", e -> {
            add(e, "Comet", "");
            add(e, "Big\nDipper", "Ursa#Major");
            assertEquals("*Editor (Items: 11)", e.getTitle());
            // This relies on added entries following the nine planets in the order added, so index
            // 9 is Comet and index 10 is Big Dipper.
            select(e, 9);
            assertEquals(Arrays.asList("Comet", ""), fields(e));
            // button() also matches the action command, so "Add" still finds the button while it
            // reads Modify for a selected entry.
            assertEquals("Modify", button(e, "Add").getText());
            type(e, "Halley", "Comet");
            press(e, "Modify");
            select(e, 0);
            deleted[0] = e.words.get(0);
            press(e, "Delete");
            select(e, e.words.size() - 1);
            assertEquals("Add", button(e, "Add").getText());
            press(e, "Apply");
        });
        menu(m, "Editor");
        List<String> expected = new ArrayList<>(Arrays.asList(PLANETS));
        expected.remove(deleted[0]);
        // In the stored form a newline in the word is written as \n and a # in the answer as \h,
        // because # separates word from answer.
        expected.addAll(Arrays.asList("Halley#Comet", "Big\\nDipper#Ursa\\hMajor"));
        assertEquals(sorted(expected), sorted(m.loaded_txt));
        assertEquals("*" + TITLE, m.getTitle());
        // Apply deals a new game, so the count is back at zero and every tile is hidden.
        assertEquals("Pairs: 0", m.info_label.getText());
        assertTrue(Arrays.stream(m.txt_label).allMatch(t -> t.getText().equals("?")));
    }

    @Test
    void new_list_needs_eight_words_ignores_an_empty_one_and_cancel_asks() {
        Match m = start();
        answer(Editor.class, "", e -> {
            menu(e, "New");
            assertEquals("Editor (Items: 0)", e.getTitle());
            for (int i = 1; i <= 8; i++) {
                assertFalse(button(e, "Apply").isEnabled());
                add(e, "w" + i, "");
            }
            assertTrue(button(e, "Apply").isEnabled());
            // An entry with an empty word is not added, so the count stays at 8.
            add(e, "", "answer");
            assertEquals("*Editor (Items: 8)", e.getTitle());
            // On No the Editor stays open; on Yes below it closes and drops the new list, so the
            // main window keeps the planets and an unstarred title.
            confirm("No");
            press(e, "Cancel");
            assertTrue(e.isShowing());
            confirm("Yes");
            press(e, "Cancel");
        });
        menu(m, "Editor");
        assertEquals(Arrays.asList(PLANETS), sorted(m.loaded_txt));
        assertEquals(TITLE, m.getTitle());
    }

    @Test
    void save_as_then_open_gives_the_entries_and_the_name_back() throws Exception {
        Match m = start();
        File f = new File(dir, "mine.txt");
        answer(Editor.class, "", e -> {
            choose("Save As", f);
            menu(e, "Save As...");
            assertEquals("mine.txt - Items: 9", e.getTitle());
            menu(e, "New");
            choose("Open File", f);
            menu(e, "Open");
            add(e, "Sun", "");
            menu(e, "Save");
            assertEquals("mine.txt - Items: 10", e.getTitle());
            press(e, "Apply");
        });
        menu(m, "Editor");
        assertEquals(sorted(lines(f)), sorted(m.loaded_txt));
        assertEquals(10, m.loaded_txt.size());
        // The main window takes the file name from the Editor and shows no star, because the
        // applied list matches the saved file.
        assertEquals("mine.txt - Match Maker", m.getTitle());
    }

    @Test
    void discarding_on_close_leaves_the_main_window_as_it_was() throws Exception {
        Match m = start();
        File other = list("other.txt", "1", "2", "3", "4", "5", "6", "7", "8#");
        answer(Editor.class, "", e -> {
            choose("Open File", other);
            menu(e, "Open");
            select(e, 7);
            assertEquals(Arrays.asList("8", ""), fields(e));
            add(e, "9", "");
            confirm("Yes");
            close_box(e);
        });
        menu(m, "Editor");
        assertEquals(TITLE, m.getTitle());
        assertEquals(Arrays.asList(PLANETS), sorted(m.loaded_txt));
    }

    /** Selects <<Add Word>>, types the entry and presses Add. */
    static void add(Editor e, String word, String answer) {
        // The last row is <<Add Word>>, so selecting it makes the button add a new entry instead
        // of modifying one.
        select(e, e.words.size() - 1);
        type(e, word, answer);
        press(e, "Add");
    }

    @SuppressWarnings("unchecked")
    static void select(Editor e, int index) {
        JList<String> list = all(e, JList.class).get(0);
        edt(() -> list.setSelectedIndex(index));
    }

    static List<String> fields(Editor e) {
        List<String> texts = new ArrayList<>();
        // The text areas come back in component order, word field first and answer field second,
        // the order in which type() fills them.
        all(e, JTextArea.class).forEach(t -> texts.add(t.getText()));
        return texts;
    }
}
