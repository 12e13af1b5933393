package lcelement25.actions;

import bribelia.core.controller.ThreadCiclico;

/**
 * Thread delle richieste di eventi: gira fino all'arresto.
 */
public class ControllerRichiesteEventiAction extends ThreadCiclico {
}
