package bribelia.core.controller;

/**
 * Controller GC: gira fino all'arresto.
 */
public class Controller_GC extends ThreadCiclico {
}
