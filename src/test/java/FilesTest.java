/*
 * Exercises the main window's file commands: Open trims lines, skips blank ones, refuses a short
 * list and asks before replacing unsaved changes; Save writes to the last opened file or asks for
 * one; the exports write one row or table per entry. Each file dialog is answered in advance with
 * choose().
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

/** The main window's word-list files: Open, Save, Save As and the two exports. */
class FilesTest extends ProgramTest {

    @Test
    void open_reads_trimmed_lines_and_asks_first_when_unsaved() throws Exception {
        Match m = start();
        File f = list("animals.txt", "  Cat#Kitten ", "", "Dog#Puppy", "Cow#Calf", "   ", "Hen#Chick", "Owl#", "Sheep#Lamb", "Horse#Foal", "Frog#Tadpole");
        choose("Open File", f);
        menu(m, "Open");
        List<String> animals = Arrays.asList("Cat#Kitten", "Cow#Calf", "Dog#Puppy", "Frog#Tadpole", "Hen#Chick", "Horse#Foal", "Owl#", "Sheep#Lamb");
        assertEquals(animals, sorted(m.loaded_txt));
        assertEquals("animals.txt - Match Maker", m.getTitle());

        // Seven entries are refused where eight were accepted above, so a warning titled Open
        // appears and the loaded list and title stay as they were.
        answer(JDialog.class, "Open", d -> press(d, "OK"));
        choose("Open File", list("short.txt", "A#1", "B#2", "C#3", "D#4", "E#5", "F#6", "G#7"));
        menu(m, "Open");
        assertEquals(animals, sorted(m.loaded_txt));
        assertEquals("animals.txt - Match Maker", m.getTitle());

        add_and_apply(m, "Bee");
        confirm("No");
        // No file dialog is answered here, so answering No must end Open before one is shown,
        // leaving the starred title and nine entries.
        menu(m, "Open");
        assertEquals("*animals.txt - Match Maker", m.getTitle());
        assertEquals(9, m.loaded_txt.size());
    }

    @Test
    void save_writes_every_entry_to_the_last_opened_file_or_asks() throws Exception {
        Match m = start();
        File first = new File(dir, "first.txt"), copy = new File(dir, "copy.txt");
        choose("Save As", first);
        menu(m, "Save");
        assertEquals(Arrays.asList(PLANETS), sorted(lines(first)));

        choose("Open File", first);
        menu(m, "Open");
        add_and_apply(m, "Sun");
        assertEquals("*first.txt - Match Maker", m.getTitle());
        // No dialog is queued this time: Save writes straight to first.txt and clears the star.
        menu(m, "Save");
        assertEquals(10, lines(first).size());
        assertEquals("first.txt - Match Maker", m.getTitle());

        choose("Save As", copy);
        menu(m, "Save As...");
        choose("Open File", copy);
        menu(m, "Open");
        assertEquals(sorted(lines(first)), sorted(m.loaded_txt));
    }

    @Test
    void export_csv_writes_every_entry_with_escapes_undone() throws Exception {
        Match m = start();
        choose("Open File", list("l.txt", "Big\\nDipper#Ursa\\hMajor", "Moon", "A#1", "B#2", "C#3", "D#4", "E#5", "F#6", "G#7"));
        menu(m, "Open");
        File csv = new File(dir, "l.csv");
        choose("Export as CSV", csv);
        menu(m, "Export As CSV");
        List<String> rows = lines(csv);
        assertEquals(9, rows.size());
        // \n in the word becomes a space and \h becomes #, and an entry with no answer repeats its
        // word in the second column.
        assertTrue(rows.containsAll(Arrays.asList("\"Big Dipper\",\"Ursa#Major\"", "\"Moon\",\"Moon\"", "\"G\",\"7\"")));
    }

    @Test
    void export_html_writes_a_table_per_entry_and_a_break_after_every_fourth() throws Exception {
        Match m = start();
        File html = new File(dir, "l.html");
        choose("Export as HTML", html);
        menu(m, "Export As HTML");
        String page = Files.readString(html.toPath());
        // Splitting with limit -1 keeps trailing empty parts, so parts minus one counts every
        // match, even one at the very end of the page.
        assertEquals(9, page.split("<table class=\"grid\">", -1).length - 1);
        // Nine tables break after the fourth and the eighth, giving two.
        assertEquals(2, page.split("page-break-after:always", -1).length - 1);
        assertEquals(2, page.split("<td>Mars</td>", -1).length - 1);
    }
}
