/*
 * Builds the text shown before each command: a settable prefix, then a tag for the Context
 * execution mode, then a marker for the Output mode, all recomputed on every toString call.
 */
package com.cydatro.admin.plus;

public class DefaultPrompt implements Prompt {

    private String prefix;

    public DefaultPrompt(String aPrefix) {
        changePrompt(aPrefix);
    }

    public void changePrompt(String aPrefix) {
        // A null prefix becomes empty, so toString never passes null to the StringBuffer
        // constructor, which would throw.
        if (aPrefix == null) {
            prefix = "";
        } else {
            prefix = aPrefix;
        }
    }

    /**
     * For example, prefix "a+ " in DEBUG mode with TERMINAL output gives "a+ [Debug] > ".
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(prefix);
        
        if(Context.getInstance().getMode() == Context.DEBUG) {
            buf.append("[Debug] ");
        } else if(Context.getInstance().getMode() == Context.VERBOSE) {
            buf.append("[Verbose] ");
        }

        Output out = Output.getInstance();
        // Output modes other than BOTH, TERMINAL and FILE add no suffix.
        switch (out.getMode()) {
        case Output.BOTH:
            buf.append("f<> ");
            break;
        case Output.TERMINAL:
            buf.append("> ");
            break;
        case Output.FILE:
            buf.append("f< ");
            break;
        }
        return buf.toString();
    }

}
