/*
 * Throws IllegalArgumentException for a null parameter, naming the class and method read from a
 * frame of the current thread's stack, and trims the exception's trace so it starts just below the
 * last frame of this class.
 */
package app.intrinsics;

import java.util.Arrays;

public class NullChecks {

    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        String className = NullChecks.class.getName();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;

        // With no frame of this class, lastIntrinsic stays -1 and the whole trace is kept; if
        // frames 0 and 2 match, start is 3.
        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }

        // drop every frame up to and including the last one of this class
        int start = lastIntrinsic + 1;
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, start, size));
        return throwable;
    }

    public static void throwParameterNull(String parameterName) {
        // frame of the method that received the null parameter
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        String methodName = caller.getMethodName();

        String message = "Parameter specified as non-null is null: method " + className + "." +
                methodName + ", parameter " + parameterName;

        throw NullChecks.sanitizeStackTrace(new IllegalArgumentException(message));
    }

}
