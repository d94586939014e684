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
        Long lr1 = selector.lastUsed.get(first.getId());
        long lastUsed1 = lr1 == null ? 0L : lr1.longValue();
        Long lr2 = selector.lastUsed.get(second.getId());

        return Long.compare(lastUsed1, lr2 != null ? lr2.longValue() : 0L);
    }
}
