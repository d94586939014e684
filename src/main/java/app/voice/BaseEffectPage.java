package app.voice;

/**
 * Base of the app's effect pages and the page event posted to the home screen.
 */
public class BaseEffectPage {
}
