package valrilia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    private static final String USAGE = "Useage: ValriLia filename startAddr...-o outputFileName\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String output;

    // Main.main ends in System.exit, so it runs as its users start it: a java process of its own.
    private int run(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", new File("target/classes").getAbsolutePath(), "valrilia.Main"));
        command.addAll(Arrays.asList(args));
        // Root passes file permissions; without that right a read-only input binds it as any user.
        if (System.getProperty("user.name").equals("root"))
            command.addAll(0, Arrays.asList("setpriv", "--bounding-set=-dac_override"));
        Process process = new ProcessBuilder(command).directory(folder.getRoot())
                .redirectErrorStream(true).start();
        output = new String(process.getInputStream().readAllBytes());
        return process.waitFor();
    }

    private void write(String name, String content) throws Exception {
        Files.writeString(new File(folder.getRoot(), name).toPath(), content);
    }

    private String read(String name) throws Exception {
        return Files.readString(new File(folder.getRoot(), name).toPath());
    }

    @Test
    public void mergesInputsAtTheirOffsetsIntoARecreatedOutput() throws Exception {
        write("a", "ABCD");
        write("b", "EF");
        write("c", "G");
        write("d", "H");
        write("out.bin", "an older, longer output");

        // a from its second byte at 0; b after a gap; c overwrites a's byte at 1; d's read offset
        // lies past its end, so it copies nothing.
        assertEquals(0, run("a", "1", "0", "b", "0", "5", "c", "0", "1", "d", "5", "0", "-o", "out.bin"));

        assertEquals("BGD\0\0EF", read("out.bin"));
    }

    @Test
    public void writesMergeBinWithoutOutputNameFromAReadOnlyInput() throws Exception {
        write("a", "ABC");
        new File(folder.getRoot(), "a").setReadOnly();

        assertEquals(0, run("a", "0", "0"));

        assertEquals("ABC", read("merge.bin"));
    }

    @Test
    public void printsUsageForTooFewArgumentsOrAMissingOutputName() throws Exception {
        assertEquals(0, run("a"));
        assertEquals(USAGE, output);
        assertEquals(0, run("a", "0", "0", "-o"));
        assertEquals(USAGE, output);
    }

    @Test
    public void failsOnAMissingInput() throws Exception {
        assertEquals(1, run("missing", "0", "0"));

        assertEquals("file not exists\n", output);
    }
}
