/*
 * Empty Swing panel whose children are placed by a BorderLayout.
 */
package valrilia;

public class NewJPanel extends javax.swing.JPanel {
    public NewJPanel() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new java.awt.BorderLayout());
    }
}
