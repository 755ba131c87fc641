/*
 * Unchecked exception that records no stack trace, which makes each throw cheap.
 */
package miko.nova.mikoend.api.utils.java;

public class ForEachAbort extends RuntimeException {

    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
