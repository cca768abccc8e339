/*
 * With fewer than two arguments, returns a table of every command the controller describes;
 * otherwise it looks up args[1] and renders sections for the command, its shortcuts, usage,
 * description and see-also text. The command table is cached in a buffer and rebuilt only when the
 * controller reports modified descriptions. The nested table model filters descriptions by the
 * current instance type and feeds name, availability and short-description columns to TextTable.
 * Multi-line texts pass through formatMessage, which indents each line with a tab.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.InstanceType;
import com.cydatro.hci.internal.Availability;
import com.cydatro.logging.ILocation;
import com.cydatro.logging.Logger;
import com.cydatro.util.Utilities;
import com.cydatro.util.XMLResourceBundleControl;
import com.cydatro.util.texttable.ITextTableModel;
import com.cydatro.util.texttable.TextCellRenderer;
import com.cydatro.util.texttable.TextTable;
import com.cydatro.util.texttable.TextTableRenderer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Command to display help message.
 * 
 **/
public class HelpCommand implements Command {

	/**
	 * Cached command-table text, kept across calls and rebuilt only when ctrl.isModified() is
	 * true.
	 */
	private StringBuffer commandList;

	/**
	 * Buffer reused for each single-command help; it is cleared with setLength(0) before each
	 * build.
	 */
	private StringBuffer helpMsg;

	private CommandDescriptionCtrl ctrl;

	public HelpCommand(CommandDescriptionCtrl ctrl) {
		this.ctrl = ctrl;
		commandList = new StringBuffer();
		helpMsg = new StringBuffer(128);
	}

	@Override
	public CommandResult execute(String[] args, Context context)
	                                                            throws InvalidCommandArgumentsException {

		// Only args[1] is read as the command to describe, so with fewer than two elements the
		// full list is returned.
		if (args.length < 2) {
			if (ctrl.isModified()) {

				// Checks if the command descriptions were changed, and updates help
				commandList.setLength(0);
				commandList.append("\n").append(HelpCommand.resources.getString("command.list")).append("\n");
				final CommandHelpTextTableModel table = new CommandHelpTextTableModel(this.ctrl, context);
				// The description column gets width 60, while the name and availability columns
				// pass -1.
				commandList.append(new TextTable(table, new TextCellRenderer(new int[] { -1, -1, 60 }),
						                         new TextTableRenderer()));
			}
			final String help = commandList.toString();
			// The same help string is given as both the result value and the printed message.
			return new CommandResultImpl(help, help);
		}

		final CommandDescription desc = ctrl.getDescription(args[1]);
		if (desc != null) {

			helpMsg.setLength(0);
			helpMsg.append("\n").append(HelpCommand.resources.getString("command")).append("\n\t");
			printShortDescription(desc, helpMsg);
			helpMsg.append("\n\n").append(HelpCommand.resources.getString("shortcuts")).append("\n\t");
			// Shortcuts after the first are listed comma-separated, and the trailing ", " is
			// removed only when at least one was appended. For example, {"help","h","?"} lists "h,
			// ?" with primary name "help", while {"help"} lists nothing after the header.
			final String[] shortCutNames = desc.getShortCuts();
			String primaryName = null;
			if (shortCutNames != null && shortCutNames.length > 0) {
				for (int i = 1; i < shortCutNames.length; i++) {
					helpMsg.append(shortCutNames[i]).append(", ");
				}
				if (shortCutNames.length > 1) {
					helpMsg.delete(helpMsg.length() - 2, helpMsg.length());
				}
				primaryName = shortCutNames[0];
			} else {
				helpMsg.append(desc.getCommandCode());
				primaryName = desc.getCommandCode();
			}
			helpMsg.append("\n\n").append(HelpCommand.resources.getString("usage")).append("\n");
			// Without a usage text, the primary name is shown as the usage.
			if (desc.getUsage() != null) {
				formatMessage(desc.getUsage(), helpMsg);
			} else {
				helpMsg.append("\t").append(primaryName);
			}
			helpMsg.append("\n\n");
			// Index 0 is read without a check, so getDescription(false) must return a non-empty
			// array.
			String[] description = desc.getDescription(false);
			helpMsg.append(HelpCommand.resources.getString("description")).append("\n");

			formatMessage(description[0], helpMsg);

			// In the verbose form, index 0 holds the long description and index 1 the see-also
			// text. Each section is printed only when it is present and non-empty.
			description = desc.getDescription(true);
			if (description != null && !"".equals(description[0])) {
				helpMsg.append("\n\n");
				formatMessage(description[0], helpMsg);
			}
			if (description != null && description.length > 1 && description[1] != null
			    && !"".equals(description[1])) {
				helpMsg.append("\n\n").append(HelpCommand.resources.getString("see.also")).append("\n");
				formatMessage(description[1], helpMsg);
			}
			helpMsg.append("\n");
			final String text = helpMsg.toString();
			return new CommandResultImpl(text, text);
		} else {
			// For an unknown name, the result carries a new Exception and the desc.not.found
			// message formatted with args[1].
			final String msg = MessageFormat.format(HelpCommand.resources.getString("desc.not.found"),
			                                        new Object[] { args[1] });
			return new CommandResultImpl(new Exception(), msg);
		}
	}

	/**
	 * The primary name is the first shortcut, or the command code when there is no shortcut.
	 */
	private void printShortDescription(CommandDescription desc, StringBuffer buf) {
		final String[] shortCutNames = desc.getShortCuts();
		if (shortCutNames != null && shortCutNames.length != 0) {
			buf.append(shortCutNames[0]);
		} else {
			buf.append(desc.getCommandCode());
		}
		buf.append("\t-\t");
		buf.append(desc.getDescription(false)[0]);
		return;
	}

	/**
	 * Lines are joined with newlines and each is prefixed by a tab, with no newline after the
	 * last. An empty msg appends nothing.
	 */
	private void formatMessage(String msg, StringBuffer buf) {
		try {
			final BufferedReader reader = new BufferedReader(new StringReader(msg));
			String line = reader.readLine();
			while (line != null) {
				buf.append("\t").append(line);
				line = reader.readLine();
				if (line != null) {
					buf.append("\n");
				}
			}
		} catch (IOException e) {
			// The exception is logged only when PATH severity is writable, and the buffer keeps
			// whatever was appended before it.
			if (HelpCommand.location.isWritable(ILocation.LocationSeverity.PATH)) {
				HelpCommand.location.catching("Unexpected Exception", e); //$NON-NLS-1$
			}
		}
		return;
	}

	private static final ILocation location = Logger.getLogger().getLocation(HelpCommand.class);

	private static ResourceBundle resources = ResourceBundle
	                                                        .getBundle(
	                                                                   "com.cydatro.admin.plus.resources.HelpCommand",
	                                                                   Locale.getDefault(),
	                                                                   new XMLResourceBundleControl());
	/**
	 * These headers are indexed 0–2 to match getValue's columns. They are declared after
	 * resources, so the static initialiser runs with the bundle already loaded.
	 */
	private static final String[] HEADERS = new String[] {
	        HelpCommand.resources.getString("name.header"),
	        HelpCommand.resources.getString("availability.header"),
	        HelpCommand.resources.getString("description.header") };

	/**
	 * Table model listing the available commands.
	 */
	public static final class CommandHelpTextTableModel implements ITextTableModel {

		/**
		 * Constructor.
		 * 
		 * @param ctrl
		 *            The Admin Plus command controller.
		 * @param context
		 *            The Admin Plus context.
		 */
		public CommandHelpTextTableModel(final CommandDescriptionCtrl ctrl, final Context context) {

			// This stays null when there is no current instance info or id, and null is then
			// compared against each availability's instance type below.
			InstanceType currentInstanceType = null;
			if (context.getCurrentInstanceInfo() != null && context.getCurrentInstanceInfo().getInstanceId() != null) {
				currentInstanceType = context.getCurrentInstanceInfo().getInstanceId().getInstanceType();
			}

			for (final CommandDescription desc : ctrl.getDescriptions()) {

				// Descriptions without an availability list are always shown, labelled with the
				// Admin Plus name.
				if (desc.getAvailabilities() == null) {
					this.descriptions.add(desc);
					this.availabilities.add(context.getAdminPlusName());
				} else {
					// Verifies if the description's availabilities match the current context.
					for (final Availability availability : desc.getAvailabilities()) {
						// A description is added once per matching availability, so two matching
						// entries give two rows.
						if (Utilities.equalsObject(currentInstanceType, availability.getInstanceType())) {
							this.descriptions.add(desc);
							this.availabilities.add(currentInstanceType == null ? " " : currentInstanceType.name());
						}
					}
				}
			}
		}

		public int getColumnCount() {
			return HelpCommand.HEADERS.length;
		}

		@Override
		public String getColumnName(int index) {
			return HelpCommand.HEADERS[index];
		}

		/**
		 * The limit is 80 for every column, whatever col is.
		 */
		public int getMaxColumnLenght(final int col) {
			return 80;
		}

		public int getRowCount() {
			return this.descriptions.size();
		}

		@Override
		public String getValue(final int row, final int col) {

			final CommandDescription desc = this.descriptions.get(row);

			switch (col) {
			case 0:
				// This uses the same primary-name rule as printShortDescription: the first
				// shortcut, else the command code.
				return desc.getShortCuts() != null && desc.getShortCuts().length > 0 ? desc.getShortCuts()[0] : desc.getCommandCode();
			case 1:
				return this.availabilities.get(row);
			case 2:
				// replace every new line char with blanks for table display
				return desc.getDescription(false)[0].replaceAll("\\s", " ").trim();
			default:
				return null;
			}
		}

		public boolean hasNamedColumn() {
			return true;
		}

		/**
		 * descriptions and availabilities are parallel lists that the constructor appends
		 * together, so index i of each describes the same row.
		 */
		private final List<CommandDescription> descriptions = new ArrayList<CommandDescription>();

		private final List<String> availabilities = new ArrayList<String>();

	}

}
