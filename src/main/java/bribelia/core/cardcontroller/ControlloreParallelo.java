package bribelia.core.cardcontroller;

import bribelia.core.controller.ThreadCiclico;

/**
 * Controllore parallelo: gira fino all'arresto.
 */
public class ControlloreParallelo extends ThreadCiclico {
}
