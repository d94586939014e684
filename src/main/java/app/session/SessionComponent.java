package app.session;

/**
 * What a login is started with (the login method and its token); AuthMethod is the one kind.
 */
public interface SessionComponent {
}
