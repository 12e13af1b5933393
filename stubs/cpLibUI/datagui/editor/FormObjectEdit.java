// Stand-in for the cpLibUI library (datagui.editor.FormObjectEdit), written from its callers.
package cpLibUI.datagui.editor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.Introspector;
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
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Editor per riflessione: una riga per ogni coppia getter/setter di tipo String, int, long, double
 * o boolean. OK scrive i valori nell'oggetto stesso con i setter (un numero non valido lascia il
 * valore precedente) e chiude; Annulla chiude senza scrivere.
 */
public class FormObjectEdit extends JDialog {

    private static final List<Class<?>> TIPI = Arrays.asList(String.class, int.class, long.class, double.class, boolean.class);
    private ResourceBundle bundle;
    private final JPanel righe = new JPanel(new GridBagLayout());
    private final List<Method> setter = new ArrayList<>();
    private final List<JComponent> editor = new ArrayList<>();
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
        Arrays.sort(metodi, Comparator.comparing((Method m) -> m.getName().replaceFirst("^(get|is)", "")));
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(3, 3, 3, 3);
        gc.fill = GridBagConstraints.HORIZONTAL;
        for (Method get : metodi) {
            String n = get.getName();
            String prop = n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : "";
            Class<?> t = get.getReturnType();
            if (prop.isEmpty() || get.getParameterCount() != 0 || !TIPI.contains(t) || (n.startsWith("is") && t != boolean.class)) continue;
            Method set;
            try {
                set = o.getClass().getMethod("set" + prop, t);
            } catch (NoSuchMethodException ex) {
                continue; // solo lettura: non si modifica
            }
            Object v = get.invoke(o);
            JComponent ed = t == boolean.class ? new JCheckBox("", Boolean.TRUE.equals(v)) : new JTextField(v == null ? "" : String.valueOf(v), 25);
            setter.add(set);
            editor.add(ed);
            gc.gridy = setter.size();
            gc.gridx = 0;
            gc.weightx = 0;
            righe.add(new JLabel(etichetta(prop)), gc);
            gc.gridx = 1;
            gc.weightx = 1;
            righe.add(ed, gc);
        }
        righe.revalidate();
    }

    private String etichetta(String prop) {
        if (bundle != null) {
            for (String k : new String[]{prop, Introspector.decapitalize(prop)}) {
                if (bundle.containsKey(k)) return bundle.getString(k);
            }
        }
        return prop;
    }

    private void Salva() {
        for (int i = 0; i < setter.size(); i++) {
            Method set = setter.get(i);
            Class<?> t = set.getParameterTypes()[0];
            try {
                Object v;
                if (editor.get(i) instanceof JCheckBox) {
                    v = ((JCheckBox) editor.get(i)).isSelected();
                } else {
                    String s = ((JTextField) editor.get(i)).getText();
                    v = t == String.class ? s : t == int.class ? Integer.valueOf(s.trim())
                            : t == long.class ? Long.valueOf(s.trim()) : Double.valueOf(s.trim().replace(',', '.'));
                }
                set.invoke(oggetto, v);
            } catch (NumberFormatException ex) {
                // numero non valido: resta il valore precedente
            } catch (ReflectiveOperationException ex) {
                Logger.getLogger(FormObjectEdit.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
