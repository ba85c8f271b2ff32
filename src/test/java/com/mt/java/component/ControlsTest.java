/*
 * Drives the custom controls of com.mt.java.component directly and checks their state. It covers
 * buttons, text fields with a folder-name filter, lists that carry data values, sliders with tags,
 * painted panels, a tristate check box and the browse fields. It also covers the LineLayout form
 * builder, a dialog closed while it opens, and a log frame that follows its root window. Work that
 * needs real windows goes through Game.onScreen, and closeWindows is called after every test. File
 * choosers are answered by a separate thread that acts like a user.
 */
package com.mt.java.component;

import static com.mt.w3hc.Game.all;
import static com.mt.w3hc.Game.closeWindows;
import static com.mt.w3hc.Game.onScreen;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ControlsTest {
	/**
	 * JUnit creates a new temporary folder for each test and deletes it afterwards.
	 */
	@TempDir
	File folder;

	@AfterEach
	void close() {
		// Called after every test, whether it passed or failed.
		closeWindows();
	}

	/** Clicks, and chooses the file in the file chooser that the click opens */
	private static void choose(File file, Runnable click) {
		// Polls from its own thread, because the click may not return while the chooser it opened
		// is still showing.
		Thread user = new Thread(() -> {
			while (true) {
				for (Window window : Window.getWindows()) {
					// Only showing windows are searched, so a hidden window left by an earlier
					// chooser is skipped.
					List<JFileChooser> choosers = window.isShowing() ? all(window, JFileChooser.class, c -> true) : List.of();
					if (!choosers.isEmpty()) {
						// Selecting and approving run on the event thread; the answering thread
						// ends after the first chooser it finds.
						SwingUtilities.invokeLater(() -> {
							choosers.get(0).setSelectedFile(file);
							choosers.get(0).approveSelection();
						});
						return;
					}
				}
				try {
					// Retries every 50 ms with no time limit; as a daemon thread it does not keep
					// the JVM running.
					Thread.sleep(50);
				} catch (InterruptedException ex) {
					return;
				}
			}
		});
		user.setDaemon(true);
		user.start();
		onScreen(click);
	}

	@Test
	void aButtonRunsItsAction() {
		int[] actions = { 0 };
		JPanel panel = new JPanel();
		// HTML text: getPlainText is expected to return it without the tags.
		JButton button = new JButton("<html><b>Save</b></html>", 10, 20, 80, 30, panel) {
			@Override
			public void action() {
				actions[0]++;
			}
		};
		// doClick calls the action listeners synchronously, so the count is already 1 on the next
		// line.
		button.doClick();
		assertEquals(1, actions[0]);
		assertSame(panel, button.getParent());
		assertEquals(new Rectangle(10, 20, 80, 30), button.getBounds());
		assertEquals("Save", button.getPlainText());
	}

	@Test
	void aTextFieldReportsChangesAndTheFolderFilterDropsOtherCharacters() {
		int[] changes = { 0 };
		JTextField field = new JTextField("old", 0, 0, 100, 30) {
			@Override
			public void change() {
				changes[0]++;
			}
		};
		// Replacing non-empty text fires one remove event and one insert event, and each of them
		// calls change().
		field.setText("new");
		assertEquals(2, changes[0], "removed and inserted");
		field.useFolderFilter();
		// The folder filter drops ':' and '/' whether the text is set or inserted; later '*' and
		// '?' are dropped too, while spaces and parentheses are kept.
		field.setText("My:Saves/1");
		assertEquals("MySaves1", field.getText());
		field.setCaretPosition(8);
		field.replaceSelection(" (copy)*?");
		assertEquals("MySaves1 (copy)", field.getText());
		// With the original filter back, '*' is accepted again.
		field.useOriginalFilter();
		field.setCaretPosition(15);
		field.replaceSelection("*");
		assertEquals("MySaves1 (copy)*", field.getText());
	}

	@Test
	void aListKeepsADataValueForEachLabelAndMovesTheSelection() {
		JList<Integer> list = new JList<>(0, 0, 100, 100, new JPanel());
		list.add(new String[] { "one", "two", "three" }, new Integer[] { 1, 2, 3 });
		// getSelected returns the data value stored for the selected label, not its index or its
		// text.
		list.setSelectedIndex(2);
		assertEquals(3, list.getSelected());
		// Moving swaps both the label and its data value, so 3 follows the selection to index 1.
		list.moveSelectedUp();
		assertEquals(1, list.getSelectedIndex());
		assertEquals(3, list.getSelected());
		assertEquals("three", list.getValue(1));
		assertEquals(2, list.get(2));
		list.moveSelectedDown();
		// Trace: the first move down restores one, two, three with index 2 selected; the second
		// move, from the last index, changes nothing.
		list.moveSelectedDown();
		assertEquals(2, list.getSelectedIndex());
		assertEquals(3, list.get(2));
		list.remove(0);
		assertEquals(2, list.count());
		assertEquals("two", list.getValue(0));
		// An index past the end gives null instead of an exception.
		assertNull(list.get(5));
	}

	@Test
	void aSliderReportsChangesAndKeepsTags() {
		int[] changes = { 0 };
		JSlider slider = new JSlider(0, 40, 0, 0, 100, 30, (JComponent) null, 40f) {
			@Override
			public void change() {
				changes[0]++;
			}
		};
		// A single setValue call leads to exactly one change() call.
		slider.setValue(25);
		assertEquals(1, changes[0]);
		assertEquals(5, slider.getMajorTickSpacing());
		assertNull(slider.getTag());
		slider.setTag("a");
		slider.addTag("b");
		// setTag overwrites the first tag while addTag appends, so a, then b, then c over a gives
		// c, b.
		slider.setTag("c");
		assertArrayEquals(new Object[] { "c", "b" }, slider.getTags());
		// Removing index 0 moves b to the front.
		slider.removeTag(0);
		assertEquals("b", slider.getTag(0));
	}

	@Test
	void aPanelPaintsItsBackgroundColorThenWhatItRenders() {
		JPanel panel = new JPanel(0, 0, 20, 20) {
			@Override
			public Color backgroundColor() {
				return Color.red;
			}

			@Override
			public void render(Graphics2D g) {
				g.setColor(Color.blue);
				g.fillRect(10, 10, 10, 10);
			}
		};
		// The preferred size follows the bounds given to the constructor.
		assertEquals(new java.awt.Dimension(20, 20), panel.getPreferredSize());
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		// Painting into an image needs no visible window: (5,5) should hold the red background,
		// and (15,15) the blue square drawn by render().
		panel.paint(image.createGraphics());
		assertEquals(Color.red, new Color(image.getRGB(5, 5)));
		assertEquals(Color.blue, new Color(image.getRGB(15, 15)));
	}

	@Test
	void aTristateCheckBoxHasThreeStates() {
		// Three separate icons, so that assertSame can tell which one is shown.
		ImageIcon[] icons = { new ImageIcon(new BufferedImage(1, 1, 1)), new ImageIcon(new BufferedImage(1, 1, 1)), new ImageIcon(new BufferedImage(1, 1, 1)) };
		JTristateCheckBox box = new JTristateCheckBox(icons[0], icons[1], icons[2]);
		assertTrue(box.isUnselected());
		box.setHalfSelected(true);
		assertTrue(box.isHalfSelected());
		assertFalse(box.isSelected());
		box.setSelected(true);
		assertTrue(box.isSelected());
		assertFalse(box.isHalfSelected());
		box.setHalfSelected(false);
		// Clearing the half state while fully selected leaves the full selection in place.
		assertTrue(box.isSelected(), "unsetting half selection leaves a full one");
		box.setSize(20, 20);
		box.paint(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB).createGraphics());
		// After painting in the fully selected state, the third icon passed in is the one shown.
		assertSame(icons[2], box.getIcon());
		box.setUnselected(true);
		assertTrue(box.isUnselected());
		box.setUnselected(false);
		assertTrue(box.isSelected());
	}

	@Test
	void theBrowseFieldsChooseAFolderOrAnArchive() throws Exception {
		String[] chosen = new String[2];
		JBrowseFolderField folderField = new JBrowseFolderField(null, 200, 30, "no folder", "Choose a folder") {
			@Override
			public void action(String path) {
				chosen[0] = path;
			}
		};
		JBrowseArchiveField archiveField = new JBrowseArchiveField(null, 200, 30, "no file", "Choose a ZIP", "Archive", "zip") {
			@Override
			public void action(String path) {
				chosen[1] = path;
			}
		};
		File zip = new File(folder, "mods.zip");
		zip.createNewFile();
		// Before any choice, the label shows the placeholder in parentheses after a leading space.
		assertEquals(" (no folder)", all(folderField, JLabel.class, l -> true).get(0).getText());

		// Each choose call starts its own answering thread and then clicks that field's button.
		choose(folder, () -> all(folderField, JButton.class, b -> true).get(0).doClick());
		choose(zip, () -> all(archiveField, JButton.class, b -> true).get(0).doClick());
		assertEquals(folder.getPath(), folderField.getPath());
		assertEquals(folder.getPath(), chosen[0]);
		// After a choice the label shows only the folder's name, not the full path.
		assertEquals(" " + folder.getName(), all(folderField, JLabel.class, l -> true).get(0).getText());
		assertEquals(zip.getPath(), archiveField.getPath());
		assertEquals(zip.getPath(), chosen[1]);
		// reset clears the path and puts the placeholder back.
		archiveField.reset();
		assertNull(archiveField.getPath());
		assertEquals(" (no file)", all(archiveField, JLabel.class, l -> true).get(0).getText());
	}

	@Test
	void aLineLayoutBuildsAFormLineByLineWithABottomBar() {
		// Traced from the expected bounds below: the label starts at 10,10; the field starts 10
		// after the label's end (10 + 80 + 10 = 100); next() moves down by the line height of 30
		// plus 5 (10 + 30 + 5 = 45).
		LineLayout form = new LineLayout(300, 200, 10, 10, 30, 5);
		JLabel label = form.addLabel("Name", 80);
		JTextField field = form.addField("name", "Geralt", 150);
		form.next();
		JCheckBox box = form.addBox("agree", "Agree", 100);
		// After bottom(), items go into a bar 45 high at the foot of the 300 by 200 container (y
		// 155 = 200 - 45).
		form.bottom();
		JButton ok = form.addButton("ok", "OK", 80);
		JButton cancel = form.addButton("cancel", "Cancel", 80);
		JLabel status = new JLabel("Ready");
		status.setSize(60, 30);
		form.add("status", status);

		Container container = form.getContainer();
		assertEquals(new Rectangle(0, 0, 300, 200), container.getBounds());
		assertEquals(new Rectangle(10, 10, 80, 30), label.getBounds());
		assertEquals(SwingConstants.RIGHT, label.getHorizontalAlignment());
		assertEquals(new Rectangle(100, 10, 150, 30), field.getBounds());
		assertEquals(new Rectangle(10, 45, 100, 30), box.getBounds());
		// The bar fills from the right: OK ends 10 before the right edge (210 + 80 = 290), Cancel
		// ends 5 before OK (125 + 80 = 205), and the status label ends 5 before Cancel (60 + 60 =
		// 120); y 8 puts the 30-high items near the middle of the 45-high bar.
		assertEquals(new Rectangle(210, 8, 80, 30), ok.getBounds());
		assertEquals(new Rectangle(125, 8, 80, 30), cancel.getBounds());
		assertEquals(new Rectangle(60, 8, 60, 30), status.getBounds(), "its own width, left of the others");
		assertEquals(new Rectangle(0, 155, 300, 45), ok.getParent().getBounds());
		assertSame(container, ok.getParent().getParent());
		// Items are stored under the key given when they were added; the class form of get returns
		// the item already typed.
		assertSame(field, form.get("name"));
		form.disable();
		// disable() also reaches the buttons in the bottom bar.
		assertFalse(form.get(JButton.class, "cancel").isEnabled());
	}

	@Test
	void aDialogClosedWhileItOpensRunsNoUpdates() throws Exception {
		int[] updates = { 0 };
		// open() disposes the dialog at once, so run() must neither start the timer nor show the
		// dialog.
		JDialog dialog = new JDialog(new JLogFrame()) {
			@Override protected String title() { return "Closed"; }
			@Override public int width() { return 100; }
			@Override public int height() { return 50; }
			@Override protected void setup() { }
			@Override protected void open() { dispose(); }
			@Override protected void update() { updates[0]++; }
			@Override protected int updateInterval() { return 10; }
			@Override protected int packExtraSize() { return 0; }
			@Override protected boolean close() { return true; }
			@Override protected ImageIcon icon() { return null; }
			@Override protected Position position() { return Position.Center; }
			@Override protected int positionOffsetX() { return 0; }
			@Override protected int positionOffsetY() { return 0; }
		};
		// If run() showed the dialog or started the 10 ms timer, the 200 ms wait below would allow
		// about twenty updates.
		onScreen(dialog::run);
		Thread.sleep(200);
		// The count is read through onScreen, the same way run() was called.
		onScreen(() -> assertEquals(0, updates[0]));
	}

	@Test
	void aLogFrameStaysBesideItsRootWindow() throws Exception {
		// A plain, non-resizable JFrame serves as the root window that the log frame follows.
		javax.swing.JFrame root = new javax.swing.JFrame();
		root.setResizable(false);
		root.setBounds(100, 100, 300, 200);
		onScreen(() -> root.setVisible(true));
		JLogFrame log = new JLogFrame(root, "started\n");
		onScreen(log::run);
		log.log("saved");
		// log() without arguments returns all text so far, with each entry ending in a newline.
		assertEquals("started\nsaved\n", log.log());
		// The log frame sits 10 pixels to the right of the root's 300-wide frame, with the same
		// top.
		assertEquals(root.getX() + 300 + 10, log.getX());
		assertEquals(root.getY(), log.getY());
		assertEquals(320, log.getContentPane().getWidth());
		assertEquals(root.getContentPane().getHeight(), log.getContentPane().getHeight());

		onScreen(() -> root.setLocation(20, 40));
		// The move is followed asynchronously, so the check polls up to 40 times 50 ms, that is 2
		// s, until x reaches 20 + 310.
		for (int wait = 0; wait < 40 && log.getX() != 20 + 310; wait++) Thread.sleep(50);
		assertEquals(20 + 310, log.getX());
		assertEquals(40, log.getY());
	}
}
