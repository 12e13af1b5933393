// Stand-in for the util.ClassToDB library: stores a bean's getter values (String, numbers, boolean,
// java.awt.Dimension, java.awt.Point) in table class_to_db(classe, proprieta, valore), created if
// missing, and sets them back through the setters. The flag of SaveObjectFieldToDB: true overwrites
// stored values, false keeps them and adds only the missing ones.
package util;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ClassToDB {
    private static final ClassToDB istanza = new ClassToDB();
    private Connection cnn;

    public static void Initialize(Connection cnn) {
        istanza.cnn = cnn;
        try (Statement st = cnn.createStatement()) {
            st.execute("CREATE TABLE IF NOT EXISTS class_to_db (classe VARCHAR NOT NULL, proprieta VARCHAR NOT NULL, valore VARCHAR, PRIMARY KEY (classe, proprieta))");
        } catch (SQLException ex) {
            Logger.getLogger(ClassToDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static ClassToDB getIstance() {
        return istanza;
    }

    private static PropertyDescriptor[] proprieta(Object bean) {
        try {
            BeanInfo bi = Introspector.getBeanInfo(bean.getClass(), Object.class);
            return bi.getPropertyDescriptors();
        } catch (IntrospectionException ex) {
            Logger.getLogger(ClassToDB.class.getName()).log(Level.SEVERE, null, ex);
            return new PropertyDescriptor[0];
        }
    }

    private static String testo(Object v) {
        if (v instanceof Dimension d) {
            return d.width + "," + d.height;
        }
        if (v instanceof Point p) {
            return p.x + "," + p.y;
        }
        return String.valueOf(v);
    }

    private static Object valore(Class<?> t, String s) {
        String[] xy = s.split(",");
        return t == String.class ? s
                : t == int.class || t == Integer.class ? Integer.valueOf(s)
                : t == long.class || t == Long.class ? Long.valueOf(s)
                : t == double.class || t == Double.class ? Double.valueOf(s)
                : t == float.class || t == Float.class ? Float.valueOf(s)
                : t == boolean.class || t == Boolean.class ? Boolean.valueOf(s)
                : t == Dimension.class ? new Dimension(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]))
                : t == Point.class ? new Point(Integer.parseInt(xy[0]), Integer.parseInt(xy[1])) : null;
    }

    private static boolean gestito(Class<?> t) {
        return t != null && (t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class
                || t == Dimension.class || t == Point.class);
    }

    public void SaveObjectFieldToDB(Object bean, boolean sovrascrivi) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        String sql = (sovrascrivi ? "INSERT OR REPLACE" : "INSERT OR IGNORE") + " INTO class_to_db (classe, proprieta, valore) VALUES (?, ?, ?)";
        try (PreparedStatement ps = cnn.prepareStatement(sql)) {
            for (PropertyDescriptor pd : proprieta(bean)) {
                if (pd.getReadMethod() == null || !gestito(pd.getPropertyType())) {
                    continue;
                }
                Object v = pd.getReadMethod().invoke(bean);
                if (v != null) {
                    ps.setString(1, bean.getClass().getName());
                    ps.setString(2, pd.getName());
                    ps.setString(3, testo(v));
                    ps.executeUpdate();
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(ClassToDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /** Rimette nel bean i valori salvati; ritorna il numero di proprietà impostate. */
    public int LoadObjectFieldFromDB(Object bean) {
        int n = 0;
        try (PreparedStatement ps = cnn.prepareStatement("SELECT valore FROM class_to_db WHERE classe = ? AND proprieta = ?")) {
            for (PropertyDescriptor pd : proprieta(bean)) {
                if (pd.getWriteMethod() == null || !gestito(pd.getPropertyType())) {
                    continue;
                }
                ps.setString(1, bean.getClass().getName());
                ps.setString(2, pd.getName());
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next() && rs.getString(1) != null) {
                        pd.getWriteMethod().invoke(bean, valore(pd.getPropertyType(), rs.getString(1)));
                        n++;
                    }
                } catch (ReflectiveOperationException | RuntimeException ex) {
                    Logger.getLogger(ClassToDB.class.getName()).log(Level.WARNING, pd.getName(), ex);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(ClassToDB.class.getName()).log(Level.SEVERE, null, ex);
        }
        return n;
    }
}
