/*
 * Empty marker interface with no methods of its own.
 */
package app.voice;

public interface EffectMarker {
}
