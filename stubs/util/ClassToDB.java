// Stand-in for the util.ClassToDB library: stores a bean's java.awt.Dimension and java.awt.Point
// properties (the only ones its callers save) in table class_to_db(classe, proprieta, valore), created
// if missing, and sets them back through the setters. The flag of SaveObjectFieldToDB: true overwrites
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
        return v instanceof Dimension d ? d.width + "," + d.height : ((Point) v).x + "," + ((Point) v).y;
    }

    private static Object valore(Class<?> t, String s) {
        String[] xy = s.split(",");
        int x = Integer.parseInt(xy[0]), y = Integer.parseInt(xy[1]);
        return t == Dimension.class ? new Dimension(x, y) : new Point(x, y);
    }

    private static boolean gestito(Class<?> t) {
        return t == Dimension.class || t == Point.class;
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

    /** Rimette nel bean i valori salvati. */
    public void LoadObjectFieldFromDB(Object bean) {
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
                    }
                } catch (ReflectiveOperationException | RuntimeException ex) {
                    Logger.getLogger(ClassToDB.class.getName()).log(Level.WARNING, pd.getName(), ex);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(ClassToDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
