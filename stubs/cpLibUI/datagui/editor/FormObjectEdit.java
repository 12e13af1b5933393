// Stand-in for the cpLibUI library (datagui.editor.FormObjectEdit), written from its callers.
package cpLibUI.datagui.editor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Editor per riflessione: una riga per ogni coppia getter/setter di tipo String (gli oggetti che i
 * chiamanti modificano ne hanno solo di questo tipo). OK scrive i valori nell'oggetto con i setter
 * e chiude; Annulla chiude senza scrivere.
 */
public class FormObjectEdit extends JDialog {

    private ResourceBundle bundle;
    private final JPanel righe = new JPanel(new GridBagLayout());
    private final List<Method> setter = new ArrayList<>();
    private final List<JTextField> editor = new ArrayList<>();
    private Object oggetto;

    public void setTitoloForm(String t) { setTitle(t); }

    public void setBundle(ResourceBundle b) { bundle = b; }

    public void Inizializza() {
        getContentPane().removeAll();
        setLayout(new BorderLayout());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        righe.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        JPanel alto = new JPanel(new BorderLayout());
        alto.add(righe, BorderLayout.NORTH);
        add(new JScrollPane(alto), BorderLayout.CENTER);
        JButton ok = new JButton("OK"), annulla = new JButton("Annulla");
        ok.addActionListener(e -> { Salva(); dispose(); });
        annulla.addActionListener(e -> dispose());
        JPanel tasti = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        tasti.add(ok);
        tasti.add(annulla);
        add(tasti, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
    }

    public void LoadObjectToEdit(Object o) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        oggetto = o;
        righe.removeAll();
        setter.clear();
        editor.clear();
        Method[] metodi = o.getClass().getMethods();
        Arrays.sort(metodi, Comparator.comparing(Method::getName));
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(3, 3, 3, 3);
        gc.fill = GridBagConstraints.HORIZONTAL;
        for (Method get : metodi) {
            if (!get.getName().startsWith("get") || get.getParameterCount() != 0 || get.getReturnType() != String.class) continue;
            String prop = get.getName().substring(3);
            Method set;
            try {
                set = o.getClass().getMethod("set" + prop, String.class);
            } catch (NoSuchMethodException ex) {
                continue; // solo lettura: non si modifica
            }
            String v = (String) get.invoke(o);
            JTextField ed = new JTextField(v == null ? "" : v, 25);
            setter.add(set);
            editor.add(ed);
            gc.gridy = setter.size();
            gc.gridx = 0;
            gc.weightx = 0;
            righe.add(new JLabel(bundle != null && bundle.containsKey(prop) ? bundle.getString(prop) : prop), gc);
            gc.gridx = 1;
            gc.weightx = 1;
            righe.add(ed, gc);
        }
        righe.revalidate();
    }

    private void Salva() {
        for (int i = 0; i < setter.size(); i++) {
            try {
                setter.get(i).invoke(oggetto, editor.get(i).getText());
            } catch (ReflectiveOperationException ex) {
                Logger.getLogger(FormObjectEdit.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
