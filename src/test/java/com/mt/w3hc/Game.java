package com.mt.w3hc;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

/**
 * Test helper: the stand-in game folder the tests run in (the working directory and user.home that the
 * build gives them), the open windows, and a user who answers the program's message dialogs.
 */
public class Game {
	/**
	 * The tests must run with the game folder as working directory. reset checks its name before
	 * emptying it.
	 */
	public static final File FOLDER = new File("").getAbsoluteFile();
	public static final File DOCUMENTS = new File(System.getProperty("user.home"), "The Witcher 3");
	public static final File BASE = new File(FOLDER, "bin/config/base");
	/**
	 * The stubs folder comes from the "stubs" system property, else from "stubs" under the working
	 * directory.
	 */
	public static final File STUBS = new File(System.getProperty("stubs", "stubs"));

	/** Texts of the dialogs shown so far */
	public static final List<String> SEEN = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Queued dialog answers, taken in order by the answer thread.
	 */
	private static final LinkedBlockingQueue<Integer> ANSWERS = new LinkedBlockingQueue<>();
	/**
	 * Set by main and read by the answer thread, hence volatile.
	 */
	private static volatile boolean print;
	/**
	 * Keyed by identity, each pane once: false once seen, true once answered.
	 */
	private static final Map<JOptionPane, Boolean> ANSWERED = Collections.synchronizedMap(new IdentityHashMap<>());

	static {
		// A daemon thread, so it never keeps the JVM alive after the tests.
		Thread user = new Thread(Game::answerDialogs, "dialog answers");
		user.setDaemon(true);
		user.start();
	}

	/**
	 * A fresh copy of the stand-in game folder and Documents; with backups, the first-start backup is
	 * taken as done (empty Backup folders), so the program starts without a message.
	 */
	public static void reset(boolean withBackups) throws IOException {
		// Without this guard, cleanDirectory would empty whatever folder the tests were started
		// in.
		if (!FOLDER.getName().equals("The Witcher 3 Wild Hunt")) throw new IllegalStateException("not in the test game folder: " + FOLDER);
		closeWindows();
		FileUtils.cleanDirectory(FOLDER);
		FileUtils.copyDirectory(new File(STUBS, "The Witcher 3 Wild Hunt"), FOLDER);
		FileUtils.deleteDirectory(DOCUMENTS);
		FileUtils.copyDirectory(new File(STUBS, "Documents/The Witcher 3"), DOCUMENTS);
		if (withBackups) {
			new File(BASE, "Backup").mkdir();
			new File(DOCUMENTS, "Backup").mkdir();
		}
		SEEN.clear();
		// Answers left over from an earlier test would otherwise answer this test's dialogs.
		ANSWERS.clear();
	}

	public static String read(File file) throws IOException {
		return Files.readString(file.toPath(), StandardCharsets.UTF_8);
	}

	public static void write(File file, String text) throws IOException {
		Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
	}

	/** Replaces a whole "key=value" line of the file */
	public static void set(File file, String key, String value) throws IOException {
		// (?m) lets ^ and $ match at each line, so every whole line starting with key= is
		// replaced. The key is used as a regex.
		write(file, read(file).replaceAll("(?m)^" + key + "=.*$", key + "=" + value));
	}

	/** Starts the program's window as main() does */
	public static Witcher3HuntersConfig start() {
		Witcher3HuntersConfig window = new Witcher3HuntersConfig();
		window.run();
		return window;
	}

	/** The program's window on screen */
	public static Witcher3HuntersConfig window() {
		for (Frame frame : Frame.getFrames()) {
			// Disposed windows of earlier tests stay in getFrames, so only a showing one counts.
			if (frame instanceof Witcher3HuntersConfig && frame.isShowing()) return (Witcher3HuntersConfig) frame;
		}
		return null;
	}

	public static void closeWindows() {
		onScreen(() -> {
			for (Window window : Window.getWindows()) window.dispose();
		});
	}

	/** Answers for the next questions, in order: JOptionPane.YES_OPTION, NO_OPTION, CANCEL_OPTION */
	public static void answer(Integer... answers) {
		Collections.addAll(ANSWERS, answers);
	}

	/** Runs the action as the user's click does, in the event thread, and waits for it */
	public static void onScreen(Runnable action) {
		try {
			// invokeAndWait throws when called from the event thread itself, so the action runs
			// directly there.
			if (SwingUtilities.isEventDispatchThread()) action.run();
			else SwingUtilities.invokeAndWait(action);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/** All components of that type below the container, in order, that pass the test */
	public static <T> List<T> all(Container container, Class<T> type, Predicate<T> test) {
		List<T> result = new ArrayList<>();
		for (Component component : container.getComponents()) {
			// A component comes before its children, depth first. Tests pick controls by index in
			// this order.
			if (type.isInstance(component) && test.test(type.cast(component))) result.add(type.cast(component));
			if (component instanceof Container) result.addAll(all((Container) component, type, test));
		}
		return result;
	}

	public static <T> T find(Container container, Class<T> type, Predicate<T> test) {
		List<T> result = all(container, type, test);
		// An AssertionError makes a missing control fail the test like an assertion.
		if (result.isEmpty()) throw new AssertionError("no " + type.getSimpleName() + " found");
		return result.get(0);
	}

	/** The tab's panel, by the name the program gives it */
	public static Container tab(String name) {
		return find(window(), Container.class, c -> name.equals(c.getName()));
	}

	public static javax.swing.JButton button(String text) {
		return find(window(), javax.swing.JButton.class, b -> b.getText().contains(text));
	}

	public static javax.swing.JCheckBox checkbox(Container tab, String text) {
		return find(tab, javax.swing.JCheckBox.class, b -> b.getText().equals(text));
	}

	/** The entries of the Restore menu, opened as a click on Restore opens it */
	public static List<JMenuItem> restoreMenu() {
		javax.swing.JButton restore = button("Restore");
		// A mouse release at 5,5 inside the button, with one click.
		onScreen(() -> restore.dispatchEvent(new MouseEvent(restore, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false)));
		List<JMenuItem> result = new ArrayList<>();
		for (Window window : Window.getWindows()) {
			// Only items of a showing popup, so hidden menus opened earlier are left out.
			if (window.isShowing()) result.addAll(all(window, JMenuItem.class, item -> item.getParent() instanceof JPopupMenu && item.getParent().isShowing()));
		}
		return result;
	}

	/** Chooses the Restore menu's entry with that text */
	public static void restore(String text) {
		JMenuItem item = restoreMenu().stream().filter(i -> i.getText().contains(text)).findFirst().orElseThrow();
		onScreen(item::doClick);
	}

	/** Answers each message dialog that shows: with the next queued answer, else by closing it */
	private static void answerDialogs() {
		while (true) {
			for (Window window : Window.getWindows()) {
				if (!(window instanceof JDialog) || !window.isShowing()) continue;
				for (JOptionPane pane : all((JDialog) window, JOptionPane.class, p -> true)) {
					// first seen: answered in the next round, after the dialog's own "shown" event that resets its value
					if (ANSWERED.putIfAbsent(pane, false) == null || ANSWERED.put(pane, true)) continue;
					// Reached once per pane: putIfAbsent gives null in the first round, put gives
					// false in the second and true after that.
					SEEN.add(String.valueOf(pane.getMessage()));
					if (print) System.out.println(pane.getMessage());
					Integer answer = ANSWERS.poll();
					// The value is set in the event thread. With no queued answer, CLOSED_OPTION
					// closes the dialog as the user would.
					SwingUtilities.invokeLater(() -> pane.setValue(answer == null ? JOptionPane.CLOSED_OPTION : answer));
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException ex) {
				// An interrupt ends the thread.
				return;
			}
		}
	}

	/**
	 * Runs the program in its own Java in the folder, with that user.home, as a user starts it and answers
	 * its dialogs with OK; returns what it printed, its dialogs' texts included.
	 */
	public static String runProgram(File folder, File home) throws Exception {
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + "/bin/java");
		// The child JVM gets this JVM's arguments, except user.home, which is replaced.
		for (String argument : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
			if (!argument.startsWith("-Duser.home=")) command.add(argument);
		}
		Collections.addAll(command, "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), Game.class.getName());
		Process process = new ProcessBuilder(command).directory(folder).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child never blocks on a full pipe.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		// The exit code is appended so tests can check the end, such as "exit 0".
		return output + "exit " + process.exitValue();
	}

	/** The program's start for runProgram: its dialogs' texts go to standard output */
	public static void main(String[] args) {
		// Dialog texts are echoed so runProgram captures them. Its queue is empty, so each dialog
		// is closed.
		print = true;
		Witcher3HuntersConfig.main(args);
	}
}
