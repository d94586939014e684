/*
 * Orders CredentialEntry objects by the time stored for their id in the selector's lastUsed map,
 * oldest first; an id with no time counts as 0, so never-used entries sort ahead of used ones.
 */
package app.transport;

import java.util.Comparator;

import user.CredentialEntry;

public final class LeastRecentlyUsedComparator implements Comparator {
    public final LruCreditsSelector selector;

    public LeastRecentlyUsedComparator(LruCreditsSelector selector) {
        this.selector = selector;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        CredentialEntry first = (CredentialEntry) o1;
        CredentialEntry second = (CredentialEntry) o2;
        Long firstStamp = selector.lastUsed.get(first.getId());
        long firstUsed = firstStamp == null ? 0L : firstStamp.longValue();
        Long secondStamp = selector.lastUsed.get(second.getId());

        return Long.compare(firstUsed, secondStamp != null ? secondStamp.longValue() : 0L);
    }
}
