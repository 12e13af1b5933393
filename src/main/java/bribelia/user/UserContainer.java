/*
 * Keeps two in-memory lists, the users and the elements assigned to them, filled by load from
 * tables user and user_element of the given connection. Each call clears both lists first, so the
 * contents come only from the latest load.
 */
package bribelia.user;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utenti (tabella user) ed elementi assegnati a ciascuno (tabella user_element).
 */
public class UserContainer {

    /**
     * One row of table user, fixed once built.
     */
    public static class Utente {

        private final long id_user;
        private final String name;
        private final String password;

        public Utente(long id_user, String name, String password) {
            this.id_user = id_user;
            this.name = name;
            this.password = password;
        }
    }

    /**
     * One row of user_element, linking a user id to an element id. Duplicate rows are kept as they
     * are read.
     */
    public static class ElementoUtente {

        private final long id_user;
        private final long id_element;

        public ElementoUtente(long id_user, long id_element) {
            this.id_user = id_user;
            this.id_element = id_element;
        }
    }

    private final ArrayList<Utente> utenti = new ArrayList<>();
    private final ArrayList<ElementoUtente> elementiUtenti = new ArrayList<>();

    public void load(Connection cnn) {
        utenti.clear();
        elementiUtenti.clear();
        try {
            Statement st = cnn.createStatement();
            // Users are read in id_user order; user_element rows come in the order the database
            // returns them.
            ResultSet rs = st.executeQuery("select id_user, name, password from user order by id_user");
            while (rs.next()) {
                utenti.add(new Utente(rs.getLong("id_user"), rs.getString("name"), rs.getString("password")));
            }
            rs.close();
            // The same Statement runs the second query after the first result set is closed.
            rs = st.executeQuery("select id_user, id_element from user_element");
            while (rs.next()) {
                elementiUtenti.add(new ElementoUtente(rs.getLong("id_user"), rs.getLong("id_element")));
            }
            rs.close();
            st.close();
        } catch (SQLException | NullPointerException ex) {
            Logger.getLogger(UserContainer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
