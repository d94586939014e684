/*
 * Sorts a copy of the credential entries least recently used first, then stamps the first with the
 * current time, so repeated calls rotate which entry comes first.
 */
package app.transport;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import user.CredentialEntry;
import app.user.Credentials;

public class LruCreditsSelector implements CreditsSelector {

    public final Map<String, Long> lastUsed = new HashMap<>();

    @Override
    public List<CredentialEntry> select(Credentials credentials) {
        List<CredentialEntry> entries = new LinkedList<>(credentials.getEntries());
        Collections.sort(entries, new LeastRecentlyUsedComparator(this));
        // An empty entry list throws IndexOutOfBoundsException here.
        CredentialEntry first = entries.get(0);
        lastUsed.put(first.getId(), System.currentTimeMillis());

        return entries;
    }
}
