/*
 * Orders errors by the core's priority, highest first. For example, priorities 5 and 2 give 2 − 5
 * = −3, which places the priority-5 error first.
 */
package app.transfer;

import java.util.Comparator;

import errors.ApiError;

public final class ErrorPriorityComparator implements Comparator<ApiError> {
    public final VpnCore core;

    public ErrorPriorityComparator(VpnCore core) {
        this.core = core;
    }

    @Override
    public int compare(ApiError left, ApiError right) {
        return core.priority(right) - core.priority(left);
    }
}
