/*
 * Checks how LicenseView derives the license type, edition name, status suffix and display title,
 * first for each type with forged licenses and no evaluation, then with an evaluation set on the
 * manager, which takes precedence over the license's own type. Only the license fields and
 * manager.evaluation feed the view here, so the signature failing does not matter.
 */
package talvatra;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class LicenseViewTest {
    @TempDir
    Path dir;

    @Test
    void titleEditionAndStatusForEachTypeAndDuringEvaluation() {
        LicenseManager manager = new LicenseManager(ProductNames.getProductName(), new LicenseValidator(dir), LicenseManagerTest.PRODUCT);
        // Each row holds a license type, its expected edition and license name, and the status
        // suffix it appends.
        Object[][] cases = {
                {LicenseType.professional, "Professional", ""},
                {LicenseType.nonCommercial, "Standard", " Non-Commercial"},
                {LicenseType.hobby, "Hobby", " Non-Commercial Hobby-Use"},
                {LicenseType.evaluation, "Evaluation", ""},
        };
        for (Object[] c : cases) {
            LicenseType type = (LicenseType) c[0];
            LicenseView view = new LicenseView(manager, LicenseManagerTest.forged(type, "Licensed to %s for %d users", null));
            assertEquals(type, view.getLicenseType());
            assertEquals(c[1], view.getEditionName());
            assertEquals(c[1], view.getLicenseName());
            StringBuilder status = new StringBuilder();
            view.appendStatus(status);
            assertEquals(c[2], status.toString());
            // The title format receives the licensee and the count from the forged license.
            assertEquals("Licensed to ACME for 5 users", view.getDisplayTitle().text);
            // Without a title format the text is "Unlicensed" followed by the same status suffix.
            assertEquals("Unlicensed" + c[2], new LicenseView(manager, LicenseManagerTest.forged(type, null, null)).getDisplayTitle().text);
        }

        Date start = new Date(1_700_000_000_000L);
        // The evaluation ends seven days after it starts: 7 × 24 × 3,600,000 ms is 604,800,000 ms.
        Date end = new Date(start.getTime() + 7 * 24 * 3600_000L);
        manager.evaluation = new EvaluationInfo(new EvaluationData() {
            public Date getTimestamp() {
                return start;
            }

            public byte[] getContent() {
                return new byte[0];
            }
        });
        LicenseView view = new LicenseView(manager, LicenseManagerTest.forged(LicenseType.hobby, null, null));
        // The running evaluation replaces the hobby type, and the license name becomes lower-case
        // "evaluation".
        assertEquals(LicenseType.evaluation, view.getLicenseType());
        assertEquals("evaluation", view.getLicenseName());
        StringBuilder status = new StringBuilder();
        view.appendStatus(status);
        // The status shows the end day in short US month-and-day form, while the title uses
        // Decoration.DATE_FORMAT.
        assertEquals(" Evaluation until " + new SimpleDateFormat("MMM d", Locale.US).format(end), status.toString());
        LicenseTitle title = view.getDisplayTitle();
        assertEquals("Unlicensed Evaluation until " + Decoration.DATE_FORMAT.format(end), title.text);
        // The title also carries the manager's machine ids.
        assertEquals(manager.getMachineIds(), title.machineIds);
    }
}
