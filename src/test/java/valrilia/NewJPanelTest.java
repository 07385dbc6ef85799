/*
 * Builds a NewJPanel with its no-argument constructor and checks its starting state: a
 * BorderLayout manager and no child components.
 */
package valrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import org.junit.Test;

public class NewJPanelTest {

    @Test
    public void hasABorderLayoutAndNoChildren() {
        NewJPanel panel = new NewJPanel();

        assertTrue(panel.getLayout() instanceof BorderLayout);
        assertEquals(0, panel.getComponentCount());
    }
}
