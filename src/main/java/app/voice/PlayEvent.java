/*
 * Event type that adds nothing to BaseEffectPage and carries no fields.
 */
package app.voice;

public class PlayEvent extends BaseEffectPage {
}
