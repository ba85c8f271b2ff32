/*
 * Exercises SkyrimINI, which looks values up by key name across all categories and types them by
 * the key's first letter: s text, b boolean, i and u long, f float. The tests check typed reads,
 * set, remove and save against the exact file text, with carriage returns folded out before each
 * comparison. The last test checks that opening with the flag makes a read-only file writable
 * until close().
 */
package com.mt.java.ini;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SkyrimINITest {
	@TempDir
	File folder;

	private File file(String text) throws Exception {
		File file = new File(folder, "Skyrim.ini");
		Files.writeString(file.toPath(), text);
		return file;
	}

	@Test
	void valuesAreTypedByTheirNamesPrefixAndSetRemoveAndSaveWriteThem() throws Exception {
		File file = file("[General]\nsLanguage=ENGLISH\nbInvalidateOlderFiles=1\n[Display]\niPresentInterval=1\nfGamma=1.0000\nuGridsToLoad=5\nfLightLODStartFade=3500\n");
		SkyrimINI ini = new SkyrimINI(file.getPath());
		assertEquals("ENGLISH", ini.get("sLanguage"));
		assertEquals(true, ini.get("bInvalidateOlderFiles"));
		assertEquals(1L, ini.get("iPresentInterval"));
		assertEquals(1.0f, ini.get("fGamma"));
		assertEquals(5L, ini.get("uGridsToLoad"));
		// 3500 has no decimal point, yet its f prefix still makes it a Float.
		assertEquals(3500.0f, ini.get("fLightLODStartFade"), "a whole number");

		// A double set on an i key is saved as 1, so 0.6 is rounded to the nearest whole number,
		// not cut off.
		ini.set("iPresentInterval", 0.6);
		ini.set("fGamma", 1.25f);
		ini.set("bInvalidateOlderFiles", false);
		ini.remove("sLanguage");
		ini.save();
		// The removed sLanguage leaves no line; the boolean is written as 0 and the float with
		// four decimals.
		assertEquals("[General]\nbInvalidateOlderFiles=0\n[Display]\niPresentInterval=1\nfGamma=1.2500\nuGridsToLoad=5\nfLightLODStartFade=3500\n",
				Files.readString(file.toPath()).replaceAll("\r+\n", "\n"));
		assertEquals(1.25f, new SkyrimINI(file.getPath()).get("fGamma"));
	}

	@Test
	void missingValuesGetTheDefaultOfTheirTypeAndAreAddedToTheirCategory() throws Exception {
		File file = file("[General]\nsLanguage=ENGLISH\n\n[Display]\niPresentInterval=1\n");
		SkyrimINI ini = new SkyrimINI(file.getPath());
		assertEquals(false, ini.get("bMissing"));
		assertEquals(0L, ini.get("iMissing"));
		assertEquals(0L, ini.get("uMissing"));
		assertEquals(0.0f, ini.get("fMissing"));
		assertEquals("", ini.get("sMissing"));
		// A name without a known prefix has no type default and reads as null.
		assertNull(ini.get("Missing"));

		ini.set("General", "bBorderless", true);
		ini.set("Display", "fShadowDistance", 8000f);
		// A category absent from the file gets nothing: the expected text holds no Missing section
		// and no iSize line.
		ini.set("Missing", "iSize", 1);
		ini.save();
		// New keys are appended after the last line of their category, blank line included, as
		// bBorderless shows.
		assertEquals("[General]\nsLanguage=ENGLISH\n\nbBorderless=1\n[Display]\niPresentInterval=1\nfShadowDistance=8000.0000\n",
				Files.readString(file.toPath()).replaceAll("\r+\n", "\n"));
	}

	@Test
	void aReadOnlyFileIsWritableBetweenOpenAndClose() throws Exception {
		File file = file("[Display]\niPresentInterval=1\n");
		file.setWritable(false);
		// With true, the constructor lifts the read-only flag, and close() restores it; the POSIX
		// permission checks need a file system that supports them.
		SkyrimINI ini = new SkyrimINI(file.getPath(), true);
		assertTrue(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OWNER_WRITE));
		ini.set("iPresentInterval", 0);
		ini.save();
		ini.close();
		assertFalse(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OWNER_WRITE));
		assertEquals(0L, new SkyrimINI(file.getPath()).get("iPresentInterval"));
	}
}
