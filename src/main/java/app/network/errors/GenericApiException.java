/*
 * Adds nothing to ApiException beyond the implicit no-argument constructor.
 */
package app.network.errors;

public class GenericApiException extends ApiException {
}
