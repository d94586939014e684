/*
 * Empty marker interface; ContentWrapper casts it to the home activity.
 */
package app.voice;

public interface ContentSource {
}
