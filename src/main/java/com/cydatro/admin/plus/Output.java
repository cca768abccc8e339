package com.cydatro.admin.plus;

import com.cydatro.logging.ILocation;
import com.cydatro.logging.Logger;
import com.cydatro.util.Utilities;

import java.io.BufferedWriter;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Singleton representing the standard output of the CLI-plus. It is responsible
 * for the prompt display and messages writing. There can be four modes:<br>
 * - MUTE : no display<br>
 * - TERMINAL : write on the standard output<br>
 * - FILE : write on a file<br>
 * - BOTH : write on the output and a file<br>
 */
public class Output {
	/**
	 * both the file and terminal will be used.
	 */
	public static final int BOTH = 0;
	/**
	 * only terminal will be used.
	 */
	public static final int TERMINAL = 1;
	/**
	 * only file will be used.
	 */
	public static final int FILE = 2;
	/**
	 * can not be used.
	 */
	public static final int MUTE = 3;


	public Prompt getPrompt() {
		return this.prompt;
	}

	public void setPrompt(Prompt promptP) {
		this.prompt = promptP;
	}

	/**
	 * Write a line with a carriage return at the beginning and display the
	 * prompt. The output is <b>not</b> printed on the standard output if it is
	 * muted and printed on <b>both</b> if a file is connected.
	 */
	public void newLine() {
		this.newLine(true);
	}

	/**
	 * Write a line with a carriage return at the beginning and display the
	 * prompt. The fact that the carriage return will be written or not
	 * depends on the parameter.
	 * The output is <b>not</b> printed on the standard output if it is
	 * muted and printed on <b>both</b> if a file is connected.
	 *
	 * @param carriageReturn if true then an extra carriage return will be
	 *            appended
	 */
	public void newLine(boolean carriageReturn) {
		// The prompt is read before the mode check, so a prompt never set through setPrompt fails
		// here even in MUTE mode.
		final String promptString = prompt.toString();
		if (this.mode != MUTE) {
			// The prompt always goes to the terminal writer, never to the file, in every mode
			// except MUTE.
			write(
				carriageReturn ? "\n" + promptString : promptString,
				standart);
		}
	}

	/**
	 * Write a line on the output. The output is <b>not</b> printed on the
	 * standard output if it is muted and printed on <b>both</b> if a file is
	 * connected.
	 */
	public void writeln(String line) {
		write(line);
		write("\n");
	}

	/**
	 * Write a line on the output. The output is <b>not</b> printed on the
	 * standard output if it is muted and printed on <b>both</b> if a file is
	 * connected.
	 */
	public void write(String line) {
		// BOTH and TERMINAL write to the terminal. BOTH and FILE fall through to the file. MUTE
		// writes nothing.
		if (this.mode == BOTH || this.mode == TERMINAL) {
			write(line, standart);
			if (this.mode == TERMINAL) {
				return;
			}
		}
		// For BOTH or FILE
		if (secondOut != null) {
			try {
				write(line, secondOut);
				// Each call adds a line separator in the file, after the flush done inside write,
				// so the separator stays buffered until the next write.
				secondOut.newLine();
			} catch (IOException e) {
				// Write failures are only logged, and only if PATH severity is enabled. Callers
				// never see the exception.
				if (location.isWritable(ILocation.LocationSeverity.PATH)) {
					location.catching("Unexpected Exception", e);
				}
			}
		}
	}


	/**
	 * Write an input stream on the output. The output is <b>not</b> printed on
	 * the standard output if it is muted and printed on <b>both</b> if a file
	 * is connected.
	 *
	 * @param in the input stream to be written in.
	 */
	public void writeln(Reader in) {
		write(in);
		write("\n");
	}

	/**
	 * Write an input stream on the output. The output is <b>not</b> printed on
	 * the standard output if it is muted and printed on <b>both</b> if a file
	 * is connected.
	 *
	 * @param in the input stream to be written in.
	 */
	public void write(Reader in) {
		if (mode == BOTH && secondOut != null) {
			// A reader is read only once: its text is kept so that the file gets it too.
			CharArrayWriter text = new CharArrayWriter();
			write(in, new BufferedWriter(text));
			in = new CharArrayReader(text.toCharArray());
			write(new CharArrayReader(text.toCharArray()), standart);
		} else if (mode == BOTH || mode == TERMINAL) {
			write(in, standart);
			if (mode == TERMINAL) {
				return;
			}
		}
		// For BOTH or FILE
		if (secondOut != null) {
			write(in, secondOut);
		}
	}

	/**
	 * @param modeP Will set the mode between <b>TERMINAL</b>
	 *            <b>XOR- FILE</b>.
	 */
	public void setMode(int modeP) {
		// Setting the current mode again returns early, with no writer check and no close.
		if (mode == modeP) {
			return;
		}

		// The mode is stored after the check, so it stays unchanged when the exception below is
		// thrown.
		switch (modeP) {
			// FILE and BOTH require a writer already set through setOutput.
			case FILE:
			case BOTH :
			if (this.secondOut == null) {
				IllegalArgumentException iae =
					new IllegalArgumentException("A filename is needed.");
				if (location.isWritable(ILocation.LocationSeverity.PATH)) {
					location.throwing("A filename is needed.", iae);
				}
				throw iae;
			}
			break;
			case TERMINAL :
			if (this.secondOut != null) {
				try {
					// Switching to TERMINAL closes the file writer. MUTE leaves it open.
					this.secondOut.close();
				} catch (IOException e) {
					if (location.isWritable(ILocation.LocationSeverity.PATH)) {
						location.catching("Unexpected Exception", e);
					}
				}
				this.secondOut = null;
			}
		}
		this.mode = modeP;
	}

	/**
	 * @return the current mode.
	 */
	public int getMode() {
		return this.mode;
	}

	/**
	 * Set the destination file for the writing (changing the mode). Set a
	 * writer indicates that we are in <b>FILE</b> mode (except if the parameter is
	 * null). A null parameter set the mode to <b>TERMINAL</b>.
	 */
	public void setOutput(Writer writer) {
		if (writer != null) {
			// File
			if (this.mode == TERMINAL) {
				this.mode = FILE;
			}
			// The previous file writer is closed before it is replaced.
			if (secondOut != null) {
				try {
					secondOut.close();
				} catch (IOException e) {
					if (location.isWritable(ILocation.LocationSeverity.PATH)) {
						location.catching("Unexpected Exception", e);
					}
				}
			}
			secondOut = new BufferedWriter(writer);
		} else {
			// FILE or BOTH -> TERMINAL
			if (mode == FILE || mode == BOTH) {
				mode = TERMINAL;
			}
			if (secondOut != null) {
				try {
					secondOut.close();
				} catch (IOException e) {
					if (location.isWritable(ILocation.LocationSeverity.PATH)) {
						location.catching("Unexpected Exception", e);
					}
				}
				secondOut = null;
			}
		}
	}

	/**
	 * @return the actual output. Null if in <b>TERMINAL</b> mode or if the
	 *         output is not initialized.
	 */
	public Writer getOutput() {
		return this.secondOut;
	}

	/**
	 * @return the singleton instance.
	 */
	public static Output getInstance() {
		return out;
	}

	/*
	 * Private methods.
	 */

	/*
	 * Write a String on a Writer. The writers uses an internal buffer flushed
	 * at each write.
	 */
	private void write(String line, BufferedWriter out) {
		/*
		 * Mask passwords
		 */
		line = line.replaceAll("password=\"[^\"]*\"", "password=\"*****\"");
		// Masking runs before every terminal or file write. An auth element loses its body and
		// keeps its tags: <auth a="x">s</auth> becomes <auth a="x"></auth>.
		Pattern pattern = Pattern.compile("(<auth\\s+[^>]*>).*(</auth>)",
											Pattern.MULTILINE);
		Matcher matcher = pattern.matcher(line);
		line = matcher.replaceAll("$1$2");

		try {
			out.write(line);
			out.flush();
		} catch (IOException e) {
			if (location.isWritable(ILocation.LocationSeverity.PATH)) {
				location.catching("Unexpected Exception", e);
			}
		}
	}

	private void write(Reader in, BufferedWriter out) {
		try {
			// The reader is copied in 512-char chunks until end of stream, then flushed once.
			final char[] buffer = new char[512];
			int c = -1;
			do {
				c = in.read(buffer);
				if (c != -1) {
					out.write(buffer, 0, c);
				}
			} while (c != -1);

			out.flush();
		} catch (IOException e) {
			if (location.isWritable(ILocation.LocationSeverity.PATH)) {
				location.catching("Unexpected Exception", e);
			}
		}
	}

	/**
	 * The private constructor means the only instance is the one from getInstance.
	 */
	private Output() {
		// Nothing to do here
	}

	private int mode = TERMINAL;
	// null if in mode TERMINAL
	private BufferedWriter secondOut;
	private Prompt prompt;

	/**
	 * The single UTF-8 writer on System.out is shared by every write to the terminal.
	 */
	private static BufferedWriter standart =
		Utilities.getUtf8BufferedWriter(System.out);

	// Singleton
	private static Output out = new Output();

	private static final ILocation location = Logger.getLogger()
			.getLocation(Output.class);
}
