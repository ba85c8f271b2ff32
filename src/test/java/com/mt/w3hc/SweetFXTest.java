/*
 * Drives the program window through Game's helpers to check its SweetFX features. These cover the
 * tab built from an installed settings file, install and uninstall between BASE/SweetFX and
 * bin/x64, the Auto-Download flow against the local Servers, zip extraction bounds, and the error
 * log written and uploaded when a start fails. Each test calls reset first, and close() disposes
 * the windows and stops any started Servers afterwards, so nothing leaks into the next test.
 * Queued answer() values are used in order by the dialogs each action opens, and SEEN records
 * their texts.
 */
package com.mt.w3hc;

import static com.mt.w3hc.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.mt.windows.Explorer;

import stubs.Servers;

class SweetFXTest {
	/**
	 * The servers' folder comes from the trust store path given as a system property, so that
	 * property must be set before this class loads.
	 */
	private static final File SERVERS = new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile();
	private static final File X64 = new File(FOLDER, "bin/x64");
	/**
	 * Files an installation must place under bin/x64, subfolder paths included.
	 */
	private static final String[] FILES = { "dxgi.dll", "ReShade.fx", "Sweet.fx", "SweetFX/SweetFX_settings.txt" };
	/**
	 * Set only by serversUp(); it stays null in tests that run without servers, which close()
	 * checks before stopping.
	 */
	private Servers servers;

	/** The stand-in's keys and the trust store exist before the first HTTPS call of this Java */
	@BeforeAll
	static void keys() throws Exception {
		Servers.start(SERVERS, new File(STUBS, "SweetFX")).stop();
	}

	@AfterEach
	void close() {
		closeWindows();
		if (servers != null) servers.stop();
	}

	private void serversUp() throws Exception {
		servers = Servers.start(SERVERS, new File(STUBS, "SweetFX"));
	}

	private static boolean hasSweetFXTab() {
		return !all(window(), java.awt.Container.class, c -> "SweetFX".equals(c.getName())).isEmpty();
	}

	@Test
	void sweetFXTabShowsTheSettingsFileAndSaveWritesItsChanges() throws Exception {
		reset(true);
		FileUtils.copyDirectory(new File(STUBS, "SweetFX"), X64);
		File settings = new File(X64, "SweetFX/SweetFX_settings.txt");
		// Turning USE_FXAA on in the copied file makes the checkbox state come from the file, not
		// from a default.
		write(settings, read(settings).replace("#define USE_FXAA 0", "#define USE_FXAA 1"));
		start();

		JTabbedPane tabs = find(window(), JTabbedPane.class, t -> true);
		assertEquals("SweetFX", tabs.getTitleAt(tabs.getTabCount() - 1));
		// The SweetFX tab comes last, and its title component uses a bold font.
		assertTrue(tabs.getTabComponentAt(tabs.getTabCount() - 1).getFont().isBold());
		assertTrue(checkbox(tab("SweetFX"), "Use FXAA").isSelected());
		assertFalse(checkbox(tab("SweetFX"), "Use Curves").isSelected());
		onScreen(() -> {
			checkbox(tab("SweetFX"), "Use FXAA").setSelected(false);
			checkbox(tab("SweetFX"), "Use Curves").setSelected(true);
		});
		// The expected lines keep their column padding, as in USE_CURVES, so Save rewrites only
		// the values; USE_VIBRANCE, left alone, stays 0.
		onScreen(() -> button("Save").doClick());
		assertTrue(read(settings).contains("#define USE_FXAA 0\n"));
		assertTrue(read(settings).contains("#define USE_CURVES            1\n"));
		assertTrue(read(settings).contains("#define USE_VIBRANCE          0\n"));
	}

	@Test
	void installCopiesSweetFXIntoTheGameAndUninstallDeletesIt() throws Exception {
		reset(true);
		// Only the BASE copy exists, so the program starts without the tab and offers Install.
		FileUtils.copyDirectory(new File(STUBS, "SweetFX"), new File(BASE, "SweetFX"));
		start();
		assertFalse(hasSweetFXTab());

		onScreen(() -> button("Install SweetFX").doClick());
		for (String file : FILES) assertTrue(new File(X64, file).exists(), file);
		assertTrue(hasSweetFXTab());

		// The answer is queued before the click because the confirm dialog blocks inside doClick
		// on the event thread; the answering thread takes it from the queue meanwhile.
		answer(JOptionPane.YES_OPTION);
		onScreen(() -> button("Uninstall SweetFX").doClick());
		assertEquals(List.of("Do you really want to uninstall SweetFX?"), SEEN);
		// Uninstall empties bin/x64 completely but keeps the folder itself.
		assertArrayEquals(new String[0], X64.list());
		assertFalse(hasSweetFXTab());
		assertTrue(button("Install SweetFX").isShowing());
	}

	@Test
	void autoDownloadFetchesUnpacksAndInstallsSweetFX() throws Exception {
		reset(true);
		serversUp();
		start();
		List<W3HCSweetFXDownloader> dialogs = new ArrayList<>();
		// A window-event listener records the downloader dialog as it opens, since the dialog
		// disposes itself before doClick returns.
		AWTEventListener opened = event -> {
			if (event.getSource() instanceof W3HCSweetFXDownloader && !dialogs.contains(event.getSource())) dialogs.add((W3HCSweetFXDownloader) event.getSource());
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(opened, AWTEvent.WINDOW_EVENT_MASK);
		answer(JOptionPane.YES_OPTION);
		onScreen(() -> button("Auto-Download").doClick());
		Toolkit.getDefaultToolkit().removeAWTEventListener(opened);

		assertEquals("Download SweetFX", dialogs.get(0).getTitle());
		assertEquals("Downloading... Please wait...", find(dialogs.get(0), JLabel.class, l -> true).getText());
		assertFalse(dialogs.get(0).isDisplayable(), "closed by itself");
		assertEquals(List.of("Do want to install SweetFX?"), SEEN);
		for (String file : FILES) {
			assertEquals(read(new File(STUBS, "SweetFX/" + file)), read(new File(BASE, "SweetFX/" + file)), file);
			assertTrue(new File(X64, file).exists(), file);
		}
		// Three files plus the inner SweetFX folder at the top and one settings file inside make 5
		// entries; a kept archive would raise the count.
		assertEquals(5, new File(BASE, "SweetFX").list().length + new File(BASE, "SweetFX/SweetFX").list().length, "no download left");
		assertTrue(hasSweetFXTab());
	}

	@Test
	@Timeout(60)
	void aFailedDownloadEndsTheDialogAndInstallsNothing() throws Exception {
		reset(true);
		start();
		answer(JOptionPane.NO_OPTION);
		onScreen(() -> button("Auto-Download").doClick());
		assertEquals(List.of("Do want to install SweetFX?"), SEEN);
		assertArrayEquals(new String[0], new File(BASE, "SweetFX").list());
		assertFalse(X64.exists());
		assertTrue(window().isShowing());
	}

	@Test
	void aZipEntryOutsideTheTargetFolderIsRefused() throws Exception {
		reset(true);
		File zip = new File(FOLDER, "bad.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// The only entry climbs out of the target with '../', and the archive is passed as a
			// file URI, so no server is involved.
			out.putNextEntry(new ZipEntry("../outside.txt"));
			out.write("outside".getBytes());
			out.closeEntry();
		}
		File target = new File(BASE, "SweetFX");
		target.mkdirs();
		// downloadZIP returns false, writes nothing one level up, and removes the archive from the
		// target folder.
		assertFalse(Explorer.downloadZIP(zip.toURI().toString(), target.getPath()));
		assertFalse(new File(BASE, "outside.txt").exists());
		assertArrayEquals(new String[0], target.list(), "the download is deleted");
	}

	@Test
	void aStartThatFailsWritesTheErrorLogAndUploadsItIfTheServerIsThere() throws Exception {
		reset(true);
		set(new File(BASE, "gc.ini"), "NumThreads", "abc");
		File uploads = new File(SERVERS, "uploads");
		// Emptying uploads first means exactly one stored file counts as this run's upload.
		FileUtils.deleteDirectory(uploads);
		serversUp();
		answer(JOptionPane.YES_OPTION);
		// main, not start(), is called because the test expects it to turn the failed start into
		// the log file and the two dialogs.
		Witcher3HuntersConfig.main(new String[0]);

		String log = read(new File(FOLDER, "W3HC-Error.log"));
		assertTrue(log.startsWith("java.lang.NumberFormatException: For input string: \"abc\""), log);
		assertTrue(SEEN.get(0).contains("send me your <b>W3HC-Error.log!</b>"), SEEN.get(0));
		assertEquals("Thank you, looking forward for an update ;-)", SEEN.get(1));
		File[] stored = uploads.listFiles();
		assertEquals(1, stored.length);
		// The uploaded name is a fixed prefix followed by a time stamp from four-digit year down
		// to seconds.
		assertTrue(stored[0].getName().matches("w3hc-Documents---\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.log"), stored[0].getName());
		assertEquals(log, read(stored[0]));

		servers.stop();
		servers = null;
		answer(JOptionPane.YES_OPTION);
		Witcher3HuntersConfig.main(new String[0]);
		// SEEN still holds the first run's two texts, so index 2 is the second error dialog and
		// index 3 the upload failure.
		assertEquals("Could not upload <b>W3HC-Error.log</b> :-(", SEEN.get(3));
		// Still one stored file: nothing reached the stopped servers.
		assertEquals(1, uploads.list().length);
	}
}
