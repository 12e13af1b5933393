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

    public record Utente(long id_user, String name, String password) {
    }

    public record ElementoUtente(long id_user, long id_element) {
    }

    private final ArrayList<Utente> utenti = new ArrayList<>();
    private final ArrayList<ElementoUtente> elementiUtenti = new ArrayList<>();

    public void load(Connection cnn) {
        utenti.clear();
        elementiUtenti.clear();
        try (Statement st = cnn.createStatement()) {
            ResultSet rs = st.executeQuery("select id_user, name, password from user order by id_user");
            while (rs.next()) {
                utenti.add(new Utente(rs.getLong("id_user"), rs.getString("name"), rs.getString("password")));
            }
            rs = st.executeQuery("select id_user, id_element from user_element");
            while (rs.next()) {
                elementiUtenti.add(new ElementoUtente(rs.getLong("id_user"), rs.getLong("id_element")));
            }
        } catch (SQLException | NullPointerException ex) {
            Logger.getLogger(UserContainer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
