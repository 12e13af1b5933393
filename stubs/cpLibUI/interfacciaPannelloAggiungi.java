// Stand-in for the cpLibUI library (interfacciaPannelloAggiungi), written from its callers.
package cpLibUI;

/** Pannello dell'elemento di controllo: riceve il suo contenitore da setPanelPerElementoDiControllo. */
public interface interfacciaPannelloAggiungi {

    void setContenitoreElementi(ContenitoreElementiGrafici con_elementi);
}
