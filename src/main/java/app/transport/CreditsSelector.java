/*
 * Turns a Credentials object into an ordered list of its entries.
 */
package app.transport;

import java.util.List;

import user.CredentialEntry;
import app.user.Credentials;

public interface CreditsSelector {

    List<CredentialEntry> select(Credentials credentials);
}
