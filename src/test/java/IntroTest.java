/*
 * Starts the program, follows both links on the welcome dialog and checks that each address
 * reached the browser stub, whose log file BROWSER_LOG names.
 */
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The welcome dialog's two web links, opened in stubs/browser (run the tests through stubs/with-browser). */
class IntroTest extends ProgramTest {

    @Test
    void both_links_open_in_the_browser() throws Exception {
        String log = System.getenv("BROWSER_LOG");
        assertNotNull(log, "BROWSER_LOG is unset: run the tests through stubs/with-browser");
        answer(Intro.class, "Welcome", intro -> {
            press(intro, "Visit http://homepage.example");
            press(intro, "playasia");
            press(intro, "Thanks!");
        });
        Match.main(new String[0]);
        List<String> opened = List.of();
        // Polls the log every 100 ms for up to about 10 seconds, stopping once two lines are read;
        // until the file exists the previous empty list is kept.
        for (int i = 0; i < 100 && opened.size() < 2; i++) {
            Thread.sleep(100);
            opened = Files.exists(Path.of(log)) ? Files.readAllLines(Path.of(log)) : opened;
        }
        assertTrue(opened.contains("http://homepage.example"), opened.toString());
        assertTrue(opened.contains("https://www.play-asia.com/23/?affiliate_id=AFFILIATE_ID"), opened.toString());
    }
}
