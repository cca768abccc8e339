package com.cydatro.admin.plus;

/**
 * Interface to be implemented if a command prompt is required.
 */
public interface Prompt {

    /**
     * Implementations provide the prompt text through toString.
     */
    public String toString();
}
