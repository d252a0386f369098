/*
 * Checks each resource id listed in target/R.txt against the field of the same type and name in
 * the compiled R class, so the committed R.java must match what aapt packaged.
 */
package lib.cuhk.edu.mlibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/** Every resource aapt packaged keeps the id the committed R.java gives it. */
public class ResourceIdsTest {

    @Test
    public void everyPackagedIdMatchesCommittedR() throws Exception {
        Path rTxt = Paths.get("target", "R.txt");
        assertTrue("aapt wrote no R.txt", Files.exists(rTxt));
        List<String> lines = Files.readAllLines(rTxt);
        assertTrue(lines.size() > 100);
        for (String line : lines) {
            String[] part = line.split(" ");
            // For a line of the form int id listView followed by a hex value, part[1] picks R$id
            // and part[2] the field, and Integer.decode reads part[3] as hex.
            int committed = Class.forName("lib.cuhk.edu.mlibraries.R$" + part[1]).getField(part[2]).getInt(null);
            assertEquals(line, Integer.decode(part[3]).intValue(), committed);
        }
    }
}
