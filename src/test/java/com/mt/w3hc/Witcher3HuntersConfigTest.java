/*
 * Drives the whole program window through Game's helpers. It covers start, the refusal outside a
 * game folder, first-start backups, clamping of out-of-range values, save and reopen, and the
 * close prompt. It also covers backup and restore through the Restore menu, plus Visuals and
 * SweetFX controls whose shown values differ from the file values. Each test resets the copied
 * folders, and close() disposes every window afterwards. Controls are found by tab component name
 * and by index in component order, so the indexes follow each tab's layout; dialog answers are
 * queued with answer() before the action that asks.
 */
package com.mt.w3hc;

import static com.mt.w3hc.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class Witcher3HuntersConfigTest {
	private static final File AUDIO = new File(BASE, "audio.ini");
	private static final File HUD = new File(BASE, "hud.ini");
	private static final File USER = new File(DOCUMENTS, "user.settings");
	/**
	 * Kept in sorted order because the backup listing is sorted before it is compared with this
	 * array.
	 */
	private static final String[] INI_FILES = { "audio.ini", "dlc.ini", "gameplay.ini", "gc.ini", "general.ini", "hidden.ini",
			"hud.ini", "localization.ini", "rendering.ini", "resources.ini", "visuals.ini" };

	@AfterEach
	void close() {
		closeWindows();
	}

	/**
	 * tab() looks the panel up by component name, which differs from the visible title, as Hud for
	 * HUD and MemoryGC for GC show.
	 */
	private static List<JSlider> sliders(String tab) {
		return all(tab(tab), JSlider.class, s -> true);
	}

	/**
	 * The unchecked cast is needed because all() returns a list of the raw JComboBox type.
	 */
	@SuppressWarnings("unchecked")
	private static JComboBox<String> combo(String tab, int index) {
		return all(tab(tab), JComboBox.class, c -> true).get(index);
	}

	private static JSpinner spinner(String tab, int index) {
		return all(tab(tab), JSpinner.class, c -> true).get(index);
	}

	/**
	 * Slider 1 of Audio is the one whose change the save tests expect as SoundVolume=60; it is set
	 * on the event thread, as a user's drag would be.
	 */
	private static void setSoundVolume(int value) {
		onScreen(() -> sliders("Audio").get(1).setValue(value));
	}

	@Test
	void startShowsTheTabsButtonsAndTheValuesOfTheFiles() throws Exception {
		reset(true);
		Witcher3HuntersConfig window = start();

		assertEquals("Witcher 3 - Hunter's Config", window.getTitle());
		JTabbedPane tabs = find(window, JTabbedPane.class, t -> true);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleAt(i));
		assertEquals(List.of("Audio", "DLC", "Gameplay", "GC", "General", "Hidden", "HUD", "Localization", "Rendering", "Resources", "Visuals", "Viewport"), titles);
		// Buttons are matched by substring, so SweetFX is found in whichever button text contains
		// it.
		for (String text : new String[] { "Backup", "Restore", "Save", "SweetFX" }) assertTrue(button(text).isShowing(), text);
		assertNotNull(find(window, JLabel.class, l -> l.getIcon() != null).getIcon());

		// user.settings holds MusicVolume=80, audio.ini 100: the user's value wins
		assertEquals(80, sliders("Audio").get(0).getValue());
		assertEquals(100, sliders("Audio").get(1).getValue());
		// The MemoryGC spinner holds NumThreads as a double; the save test writes 4.0 back as
		// NumThreads=4.
		assertEquals(1.0, spinner("MemoryGC", 0).getValue());
		assertEquals("Small", combo("Hud", 0).getSelectedItem());
		assertEquals("English [EN]", combo("Localization", 0).getSelectedItem());
		assertEquals(1920.0, spinner("Viewport", 0).getValue());
		assertEquals("Fullscreen", combo("Viewport", 0).getSelectedItem());
		assertTrue(checkbox(tab("Rendering"), "Bloom").isSelected());
		assertFalse(checkbox(tab("Rendering"), "MSAA").isSelected());
		// A reset with backups makes the start silent, with no dialog shown.
		assertTrue(SEEN.isEmpty(), SEEN.toString());
	}

	@Test
	void startOutsideAGameFolderOrBeforeTheGameRanWarnsAndQuits() throws Exception {
		reset(false);
		File empty = Files.createTempDirectory("w3hc").toFile();
		// runProgram starts a separate Java process, so the program's quit ends only that process;
		// its output, dialog texts included, comes back ending with the exit code. An empty
		// temporary folder is not a game folder.
		String outside = runProgram(empty, DOCUMENTS.getParentFile());
		assertTrue(outside.startsWith("Please, copy this tool to your \"The Witcher 3 Wild Hunt\"-folder!"), outside);
		assertTrue(outside.endsWith("exit 0"), outside);

		// The game folder with an empty home has no Documents folder, which the program reports as
		// the game never having run.
		String neverRan = runProgram(FOLDER, empty);
		assertTrue(neverRan.startsWith("Please run \"The Witcher 3 Wild Hunt\" at least one time,"), neverRan);
		assertTrue(neverRan.endsWith("exit 0"), neverRan);
		// reset(false) created no Backup folder, so its absence shows the quit came before any
		// backup.
		assertFalse(new File(BASE, "Backup").exists(), "quits before the first backup");
		FileUtils.deleteDirectory(empty);
	}

	@Test
	void firstStartBacksUpTheFilesAndSaysWhere() throws Exception {
		reset(false);
		start();

		File[] baseBackups = new File(BASE, "Backup").listFiles();
		File[] userBackups = new File(DOCUMENTS, "Backup").listFiles();
		assertEquals(1, baseBackups.length);
		// A single folder named by the start time, year down to seconds.
		assertTrue(baseBackups[0].getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d"), baseBackups[0].getName());
		for (String name : INI_FILES) assertEquals(read(new File(BASE, name)), read(new File(baseBackups[0], name)), name);
		assertEquals(read(USER), read(new File(userBackups[0], "user.settings")));
		assertEquals(read(new File(DOCUMENTS, "input.settings")), read(new File(userBackups[0], "input.settings")));
		// The dialog lists the base backup path first and the user one second, one per line.
		assertEquals(List.of("Backups created at following paths:\n" + baseBackups[0].getAbsolutePath() + "\n" + userBackups[0].getAbsolutePath()), SEEN);

		// the next start finds the backups and takes none
		closeWindows();
		start();
		// SEEN still holds only the first start's dialog.
		assertEquals(1, SEEN.size());
		assertEquals(1, new File(BASE, "Backup").list().length);
	}

	@Test
	void outOfRangeValuesAreClampedAndPrintedAtStart() throws Exception {
		reset(true);
		set(HUD, "HudSize", "5");
		set(new File(BASE, "gameplay.ini"), "Difficulty", "-3");
		set(USER, "MaxVisibilityDepth", "30");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream standard = System.out;
		// Output is captured only around start() and restored in finally, so a failing start
		// cannot leave it redirected.
		System.setOut(new PrintStream(out, true));
		try {
			start();
		} finally {
			System.setOut(standard);
		}
		List<String> printed = Arrays.asList(out.toString().split("\n"));
		assertTrue(printed.contains("Hud[HUD Size] is set from 5 to 1"), printed.toString());
		assertTrue(printed.contains("Gameplay[Difficulty] is set from -3 to 0"), printed.toString());
		assertTrue(printed.contains("Rendering[Max Visibility Depth] is set from 30 to 24"), printed.toString());
		// The clamped HudSize 1 shows as Big, against Small for the reset file's value.
		assertEquals("Big", combo("Hud", 0).getSelectedItem());
		assertEquals(0, sliders("Gameplay").get(0).getValue());
		assertEquals(24, sliders("Rendering").get(0).getValue());
	}

	@Test
	void saveWritesTheChangesOfSeveralTabsAndReopensWithThem() throws Exception {
		reset(true);
		Witcher3HuntersConfig window = start();
		setSoundVolume(60);
		onScreen(() -> {
			checkbox(tab("Hud"), "Time Lapse Module").setSelected(false);
			spinner("MemoryGC", 0).setValue(4.0);
			combo("Viewport", 0).setSelectedItem("Window");
		});
		// Save writes every changed file and then replaces the window with a new one loaded from
		// disk.
		onScreen(() -> button("Save").doClick());

		assertEquals(List.of("Happy saving! :D"), SEEN);
		assertTrue(read(AUDIO).contains("SoundVolume=60\n"));
		assertTrue(read(HUD).contains("TimeLapseModule=false\n"));
		assertTrue(read(new File(BASE, "gc.ini")).contains("NumThreads=4\n"));
		// Choosing Window is written as FullScreenMode=0 in user.settings.
		assertTrue(read(USER).contains("FullScreenMode=0\n"));
		// window() now finds a different frame and the old one is disposed, so the reads below
		// come from the reloaded window.
		assertNotSame(window, window());
		assertFalse(window.isDisplayable());
		assertEquals(60, sliders("Audio").get(1).getValue());
		assertFalse(checkbox(tab("Hud"), "Time Lapse Module").isSelected());
		assertEquals(4.0, spinner("MemoryGC", 0).getValue());
		assertEquals("Window", combo("Viewport", 0).getSelectedItem());
	}

	@Test
	void closingAsksToSaveFirst() throws Exception {
		reset(true);
		String audio = read(AUDIO);
		Witcher3HuntersConfig window = start();
		setSoundVolume(60);
		WindowEvent closing = new WindowEvent(window, WindowEvent.WINDOW_CLOSING);

		answer(JOptionPane.CANCEL_OPTION);
		// CANCEL keeps the window open; NO below disposes it and leaves audio.ini exactly as
		// before; YES saves and then closes.
		onScreen(() -> window.dispatchEvent(closing));
		assertEquals(List.of("Do you want to save before quitting?"), SEEN);
		assertTrue(window.isShowing());

		answer(JOptionPane.NO_OPTION);
		onScreen(() -> window.dispatchEvent(closing));
		assertFalse(window.isDisplayable());
		assertEquals(audio, read(AUDIO));

		Witcher3HuntersConfig again = start();
		setSoundVolume(60);
		answer(JOptionPane.YES_OPTION);
		onScreen(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
		assertFalse(again.isDisplayable());
		assertTrue(read(AUDIO).contains("SoundVolume=60\n"));
	}

	@Test
	void backupSavesOnRequestAndCopiesTheFilesIntoDatedFoldersThatRestoreLists() throws Exception {
		reset(true);
		start();
		setSoundVolume(60);
		answer(JOptionPane.YES_OPTION);
		// Backup asks first whether to save; with YES, the 60 set in the window reaches audio.ini
		// before the copy.
		onScreen(() -> button("Backup").doClick());

		// reset(true) left the Backup folder empty, so this is the only base backup; the user
		// backup shares its folder name.
		File baseBackup = new File(BASE, "Backup").listFiles()[0];
		File userBackup = new File(DOCUMENTS, "Backup/" + baseBackup.getName());
		assertEquals("Save before backup?", SEEN.get(0));
		assertEquals("Backups created at following paths:\n" + baseBackup.getAbsolutePath() + "\n" + userBackup.getAbsolutePath(), SEEN.get(1));
		assertEquals(Arrays.asList(INI_FILES), Arrays.stream(baseBackup.list()).sorted().collect(Collectors.toList()));
		assertTrue(read(new File(baseBackup, "audio.ini")).contains("SoundVolume=60"), "saved before the backup");
		assertEquals(List.of("input.settings", "user.settings"), Arrays.stream(userBackup.list()).sorted().collect(Collectors.toList()));
		// A backup present in both places is listed in bold as Full.
		assertTrue(restoreMenu().stream().anyMatch(item -> item.getText().equals("<html><b>" + baseBackup.getName() + " (Full)</b></html>")));
	}

	@Test
	void restoreCopiesAPresetOrABackupBackAndReopensWithIt() throws Exception {
		reset(true);
		File preset = new File(BASE, "Defaults/Vanilla");
		File baseBackup = new File(BASE, "Backup/2015-05-19_12-00-00");
		File userBackup = new File(DOCUMENTS, "Backup/2015-05-19_12-00-00");
		// Builds a dated backup from the Vanilla preset's ini files and the current user.settings,
		// then changes HudSize and MusicVolume in it so that a restore shows.
		FileUtils.copyDirectory(preset, baseBackup, file -> file.getName().endsWith(".ini"));
		FileUtils.copyFileToDirectory(USER, userBackup);
		set(new File(baseBackup, "hud.ini"), "HudSize", "1");
		set(new File(userBackup, "user.settings"), "MusicVolume", "30");
		start();

		// "No" keeps all as it is
		answer(JOptionPane.NO_OPTION);
		// Restore asks first; NO leaves the files and the window untouched, so HudSize stays
		// Small.
		restore("2015-05-19_12-00-00 (Full)");
		assertEquals("Small", combo("Hud", 0).getSelectedItem());

		answer(JOptionPane.YES_OPTION);
		restore("2015-05-19_12-00-00 (Full)");
		assertEquals(read(new File(baseBackup, "hud.ini")), read(HUD));
		assertEquals(read(new File(userBackup, "user.settings")), read(USER));
		// After YES the window is rebuilt from the copied files: HudSize 1 shows as Big and
		// MusicVolume 30 on Audio slider 0.
		assertEquals("Big", combo("Hud", 0).getSelectedItem());
		assertEquals(30, sliders("Audio").get(0).getValue());

		answer(JOptionPane.YES_OPTION);
		// The preset also carries user.settings and input.settings, and both go only to Documents.
		restore("Vanilla");
		assertEquals(read(new File(preset, "hud.ini")), read(HUD));
		assertEquals(read(new File(preset, "user.settings")), read(USER));
		assertEquals(read(new File(preset, "input.settings")), read(new File(DOCUMENTS, "input.settings")));
		assertFalse(new File(BASE, "user.settings").exists(), "the preset's settings go to Documents only");
		assertEquals("Small", combo("Hud", 0).getSelectedItem());
		// Three confirmations in all, one per restore call, and no other dialog.
		assertEquals(3, SEEN.size());
	}

	@Test
	void restoreListsThePresetsAndEachBackupWithWhereItIs() throws Exception {
		reset(true);
		new File(BASE, "Backup/2015-01-01_00-00-00").mkdirs();
		new File(DOCUMENTS, "Backup/2015-01-02_00-00-00").mkdirs();
		new File(BASE, "Backup/2015-01-03_00-00-00").mkdirs();
		// Three placements of backups: base only, user only and both, named so they sort in that
		// order after the preset.
		new File(DOCUMENTS, "Backup/2015-01-03_00-00-00").mkdirs();
		start();
		// The preset comes first, then the backups by name; only the one present in both places is
		// bold.
		assertEquals(List.of("Vanilla", "<html>2015-01-01_00-00-00 (Base-folder only)</html>", "<html>2015-01-02_00-00-00 (User-folder only)</html>",
				"<html><b>2015-01-03_00-00-00 (Full)</b></html>"), restoreMenu().stream().map(item -> item.getText()).collect(Collectors.toList()));

		closeWindows();
		FileUtils.deleteDirectory(new File(BASE, "Defaults"));
		start();
		// Without the Defaults folder, the first entry becomes a disabled notice instead of a
		// preset.
		assertFalse(restoreMenu().get(0).isEnabled());
		assertEquals("No Default-INIs found", restoreMenu().get(0).getText());
	}

	@Test
	void visualsGammaStartsAtItsValueAndIsSavedUnchanged() throws Exception {
		reset(true);
		File visuals = new File(BASE, "visuals.ini");
		set(visuals, "Gamma", "1.25");
		start();
		// Gamma 1.25 shows as slider value 25 and a 125% label, so the slider holds the hundredths
		// above 1.
		assertEquals(25, sliders("Visuals").get(0).getValue());
		assertEquals("125%", find(tab("Visuals"), JLabel.class, l -> l.getText().endsWith("%")).getText());
		onScreen(() -> button("Save").doClick());
		// Saving without touching the slider writes the same 1.25 back.
		assertTrue(read(visuals).contains("Gamma=1.25\n"), read(visuals));
	}

	@Test
	void sweetFXShadowsGammaAndHighlightsSpinnersEachChangeTheirOwnSetting() throws Exception {
		reset(true);
		FileUtils.copyDirectory(new File(STUBS, "SweetFX"), new File(FOLDER, "bin/x64"));
		start();
		onScreen(() -> {
			// By the expected lines, spinners 2, 3 and 7 are the blue part of RGB_Lift, the red
			// part of RGB_Gamma and the green part of RGB_Gain; each change leaves the other two
			// parts at 1.00.
			List<JSpinner> spinners = all(tab("SweetFX"), JSpinner.class, s -> true);
			spinners.get(2).setValue(1.2);
			spinners.get(3).setValue(1.1);
			spinners.get(7).setValue(0.9);
		});
		onScreen(() -> button("Save").doClick());
		String settings = read(new File(FOLDER, "bin/x64/SweetFX/SweetFX_settings.txt"));
		assertTrue(settings.contains("#define RGB_Lift float3(1.00, 1.00, 1.20)"), settings);
		assertTrue(settings.contains("#define RGB_Gamma float3(1.10, 1.00, 1.00)"), settings);
		assertTrue(settings.contains("#define RGB_Gain float3(1.00, 0.90, 1.00)"), settings);
	}
}
