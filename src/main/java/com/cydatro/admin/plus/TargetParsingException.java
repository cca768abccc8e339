/*
 * Reports a command target argument that could not be parsed, carrying the offending text and a
 * reason.
 */
package com.cydatro.admin.plus;

/**
 * Exception thrown when a command targets are not correctly parsed
 */
public class TargetParsingException extends Exception {

    public TargetParsingException(String target, Reason reason) {
        // No message is passed, so getMessage yields null; callers must read getTarget and
        // getReason instead.
        super();
        this.target = target;
        this.reason = reason;
    }

    /**
     * MALFORMED marks text that is neither an instance type nor a readable instance id; FORBIDDEN
     * marks a well-formed target of a kind the operation refuses.
     */
    public enum Reason {
        MALFORMED, FORBIDDEN
    }

    public String getTarget() {
        return target;
    }

    public TargetParsingException.Reason getReason() {
        return reason;
    }

    private String target;
    private Reason reason;

    private static final long serialVersionUID = 8570854419760697542L;

}
