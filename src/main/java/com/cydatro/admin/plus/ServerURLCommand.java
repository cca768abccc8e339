/*
 * Sets the shared context's admin URL to the second argument as given when that argument is not
 * blank, then reports the current URL in either case.
 */
package com.cydatro.admin.plus;

import com.cydatro.util.XMLResourceBundleControl;

import java.util.Locale;
import java.util.ResourceBundle;

public class ServerURLCommand implements Command {

    @Override
    public CommandResult execute(String[] args, Context context) {
        if (args.length >= 2) {
            if (!"".equals(args[1].trim())) {
                // The value is stored without validation, unlike the host command, which builds
                // its URL through java.net.URL.
                context.setUrl(args[1]);
            }
        }
        String msg = resources.getString("identification_url") + context.getUrl();
        return new CommandResultImpl(msg, msg);
    }

    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.ServerURLCommand",
            Locale.getDefault(), new XMLResourceBundleControl());
}
