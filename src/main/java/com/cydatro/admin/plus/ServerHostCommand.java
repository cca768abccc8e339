package com.cydatro.admin.plus;

import com.cydatro.util.XMLResourceBundleControl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

public class ServerHostCommand implements Command {

    @Override
    public CommandResult execute(String[] args, Context context) throws InvalidCommandArgumentsException {
        // With fewer than two entries nothing is changed and only the current URL is reported.
        if (args.length >= 2) {
            String host = null;
            // When no port argument is given, -1 is passed to java.net.URL, which then leaves the
            // port out and the protocol default applies.
            int port = -1;
            if (!"".equals(args[1].trim())) {
                host = args[1];
            } else {
                host = context.getHost();
            }
            if (args.length > 2) {
                try {
                    // A blank port reuses the context's port. "8080" passes, while "0" and "70000"
                    // fail the range check. "abc" raises NumberFormatException, which is reported
                    // as invalid.port.number.
                    port = "".equals(args[2].trim())? context.getPort() : Integer.parseInt(args[2]);
                    if ((port <= 0) || (port > 65535)) {
                        throw new InvalidCommandArgumentsException(resources.getString("port.out.of.range"));
                    }
                } catch (NumberFormatException e) {
                    throw new InvalidCommandArgumentsException(resources.getString("invalid.port.number"));
                }
            }
            try {
                URL url = new URL("http", host, port, "/admin");
                context.setUrl(url.toString());
            } catch (MalformedURLException e) {
                //ignored
            }
        }
        // The message shows the URL after any change, or the unchanged URL when nothing was set.
        String msg = resources.getString("identification_url") + context.getUrl();
        return new CommandResultImpl(msg, msg);
    }

    private static ResourceBundle resources = ResourceBundle.getBundle(
            "com.cydatro.admin.plus.resources.ServerHostCommand",
            Locale.getDefault(), new XMLResourceBundleControl());
}
