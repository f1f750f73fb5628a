package app.ui;

/**
 * Background effect of the pause menu, made once when the menu is first drawn.
 */
public class ParticleField
{
}
