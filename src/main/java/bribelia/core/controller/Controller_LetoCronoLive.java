package bribelia.core.controller;

/**
 * Controller LetoCrono Alive: gira fino all'arresto.
 */
public class Controller_LetoCronoLive extends ThreadCiclico {
}
