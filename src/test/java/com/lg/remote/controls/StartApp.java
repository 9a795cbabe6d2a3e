package com.lg.remote.controls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * The start command (not a test: its name does not end in Test). It starts the app and carries
 * out the commands of the file that the system property "commands" names, one a line:
 * tap ID [N] | type ID TEXT | rate ID STARS | back | wait MS | print | offline. It prints each new screen as it shows, and
 * each command that reaches the TV or the ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** What reached the TV stand-in and the ads stand-in, printed as it happens. */
    private static final String[] LOGS = {"StandInTv", "MobileAds"};
    /**
     * Per tag, the number of log items already printed, so that each flush prints only new ones.
     */
    private final int[] logged = new int[LOGS.length];

    @Test
    public void run() throws Exception {
        String file = System.getProperty("commands");
        // With no property, or an empty one, there are no commands: the app only starts and prints
        // its first screen.
        List<String> commands = file == null || file.isEmpty() ? Collections.emptyList()
                : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        AppDriver driver = new AppDriver(out);
        driver.settle(3000);
        flush(out);
        for (String line : commands) {
            // Splits into at most three words, so the text of "type" keeps its spaces: "type
            // textInput Hello TV" gives textInput and "Hello TV".
            String[] words = line.trim().split("\\s+", 3);
            // A blank line trims to "" and splits to [""]. Blank lines and lines starting with #
            // are skipped.
            if (words[0].isEmpty() || words[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                run(driver, words, line, out);
            } catch (IllegalArgumentException e) {
                out.append(e.getMessage()).append('\n');
            }
            flush(out);
            // Stops once no activity is left, for instance after Exit.
            if (driver.activity() == null) break;
        }
    }

    private static void run(AppDriver driver, String[] words, String line, StringBuilder out) {
        switch (words[0]) {
            // With no N given, the first view with that id is tapped.
            case "tap": driver.tap(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0); break;
            case "rate": driver.rate(words[1], Integer.parseInt(words[2])); break;
            case "type": driver.type(words[1], words.length > 2 ? words[2] : ""); break;
            case "back": driver.back(); break;
            case "wait": driver.settle(Long.parseLong(words[1])); break;
            case "print": driver.print(); break;
            case "offline": driver.offline(); break;
            default: out.append("unknown command: ").append(line).append('\n');
        }
    }

    private void flush(StringBuilder out) {
        for (int i = 0; i < LOGS.length; i++) {
            List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(LOGS[i]);
            for (; logged[i] < items.size(); logged[i]++) out.append('[').append(LOGS[i]).append("] ").append(items.get(logged[i]).msg).append('\n');
        }
        // Prints the buffer and empties it, so nothing is printed twice.
        System.out.print(out);
        System.out.flush();
        out.setLength(0);
    }
}
