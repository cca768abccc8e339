/*
 * Supplies HelpCommand's own description from the HelpCommandDescription XML resource bundle:
 * code, usage, short and verbose texts, and shortcuts. It takes no arguments and returns null
 * availabilities, so the help table lists it under the Admin Plus name in every context.
 */
package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Descriptor for {@link HelpCommand}
 * 
 */
public class HelpCommandDescription implements CommandDescription {

	@Override
	public String getUserMessage(int argumentIndex) {
		return null;
	}

	@Override
	public int getArgumentsCount() {
		return 0;
	}

	@Override
	public String[] getShortCuts() {
		// Whitespace is stripped before splitting on commas, so "help, h" yields {"help","h"}, and
		// the first entry becomes the primary name.
		return resources.getString("shortcuts").replaceAll("\\s", "").split(","); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public String getCommandCode() {
		return resources.getString("code"); //$NON-NLS-1$
	}

	@Override
	public String getUsage() {
		return resources.getString("usage"); //$NON-NLS-1$
	}

	@Override
	public String[] getDescription(boolean verbose) {
		if (verbose) {
			// The verbose form gives two entries, the long description and then the see-also text,
			// in the order HelpCommand reads them.
			return new String[] { resources.getString("description"), resources.getString("see.also") }; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			return new String[] { resources.getString("short.description") }; //$NON-NLS-1$
		}
	}

	@Override
	public List<Availability> getAvailabilities() {
		return null;
	}

	/**
	 * The bundle is loaded for the default locale at class initialisation, and a missing key makes
	 * getString throw MissingResourceException.
	 */
	private static ResourceBundle resources = ResourceBundle
	                                                        .getBundle(
	                                                                   "com.cydatro.admin.plus.resources.HelpCommandDescription",
	                                                                   Locale.getDefault(),
	                                                                   new XMLResourceBundleControl());
}
