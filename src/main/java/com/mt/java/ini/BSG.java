/*
 * Reads a text file of named sections into an array of Object entries and writes an edited copy
 * back. In the file, each header line is followed by one line of '|'-separated values, one value
 * per object. load takes prefab IDs, positions and rotations from their sections, and sort
 * reorders the entries by compareTo. save then writes IDs and positions in the new order and
 * copies every section from ROTATIONS onward, reordering each line that holds one value per object
 * to match.
 */
package com.mt.java.ini;

import com.mt.java.Array;
import com.mt.java.Text;
import com.mt.java.component.JFrame;
import com.mt.windows.Explorer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.File;
import java.util.Arrays;

public class BSG {

	/**
	 * One placed entry; Euler is derived from Rotation at load, and the center and priority
	 * getters feed compareTo.
	 */
	public class Object implements Comparable<Object> {

		public int PrefabID = 0;
		public float[] Position = new float[]{0, 0, 0};
		public float[] Rotation = new float[]{0, 0, 0};
		public float[] Euler = new float[]{0, 0, 0};
		public int ExtraInt = 0;
		public float[] ExtraVector1 = new float[]{0, 0, 0};
		public float[] ExtraVector2 = new float[]{0, 0, 0};
		public char KeyMap1 = 'a';
		public char KeyMap2 = 'b';
		public float ExtraFloat = 0;
		public boolean ExtraBoolean = false;

		/**
		 * Each orientation test compares Euler to one exact triple, so only those axis-aligned
		 * rotations shift a center or set a priority.
		 */
		public boolean isEulerAtNegativeX() {
			return Array.equals(Euler, -90, 0, 0);
		}

		public boolean isEulerAtPositiveX() {
			return Array.equals(Euler, 90, 0, 0);
		}

		public boolean isEulerAtNegativeY() {
			return Array.equals(Euler, 0, 0, 0);
		}

		public boolean isEulerAtPositiveY() {
			return Array.equals(Euler, 0, 0, 180);
		}

		public boolean isEulerAtNegativeZ() {
			return Array.equals(Euler, 0, 0, 90);
		}

		public boolean isEulerAtPositiveZ() {
			return Array.equals(Euler, 0, 0, -90);
		}

		/**
		 * Starts from Position[0] passed through com.mt.java.Math.round with 2; for any non-zero
		 * prefab facing along X, it then moves the center half a unit.
		 */
		public float getCenterX() {
			float x = com.mt.java.Math.round(Position[0], 2);
			if (PrefabID != 0) {
				if (this.isEulerAtNegativeX()) x -= 0.5f;
				if (this.isEulerAtPositiveX()) x += 0.5f;
			}
			return x;
		}

		/**
		 * Uses Position[2] negated as the Y axis, while getCenterZ takes Position[1].
		 */
		public float getCenterY() {
			float y = -com.mt.java.Math.round(Position[2], 2);
			if (PrefabID != 0) {
				if (this.isEulerAtNegativeY()) y -= 0.5f;
				if (this.isEulerAtPositiveY()) y += 0.5f;
			}
			return y;
		}

		public float getCenterZ() {
			float z = com.mt.java.Math.round(Position[1], 2);
			if (PrefabID != 0) {
				if (this.isEulerAtNegativeZ()) z -= 0.5f;
				if (this.isEulerAtPositiveZ()) z += 0.5f;
			}
			return z;
		}

		/**
		 * Only prefab 1 gets a tie-breaking nudge of -1 or 1 along an axis it faces; all others
		 * return 0.
		 */
		public float getPriorityX() {
			if (PrefabID == 1) {
				if (this.isEulerAtNegativeX()) return -1f;
				if (this.isEulerAtPositiveX()) return 1f;
			}
			return 0;
		}

		public float getPriorityY() {
			if (PrefabID == 1) {
				if (this.isEulerAtNegativeY()) return -1f;
				if (this.isEulerAtPositiveY()) return 1f;
			}
			return 0;
		}

		public float getPriorityZ() {
			if (PrefabID == 1) {
				if (this.isEulerAtNegativeZ()) return -1f;
				if (this.isEulerAtPositiveZ()) return 1f;
			}
			return 0;
		}

		/**
		 * Projects the cell (x, y, z) to an isometric screen point centered on the frame, then
		 * draws three faces, each filled at its own brightness and outlined darker.
		 */
		public void drawCube(Graphics2D g, JFrame frame, int size, Color color, int x, int y, int z) {
			float factor = com.mt.java.Math.sq(size * size / 2) / size;
			x *= factor;
			y *= factor;
			z *= factor;
			size *= factor;

			// The updated x feeds the y step: x=2, y=1, z=0 gives x=1, then y=1+0-0=1.
			x -= y;
			y += x / 2 - z;

			x += frame.width() / 2;
			y += frame.height() / 2;

			g.setColor(com.mt.java.Color.brightness(color, 25));
			g.fillPolygon(new int[]{x, x + size, x + size, x}, new int[]{y, y - size / 2, y + size / 2, y + size}, 4);
			g.setColor(com.mt.java.Color.brightness(color, -75));
			g.drawPolygon(new int[]{x, x + size, x + size, x}, new int[]{y, y - size / 2, y + size / 2, y + size}, 4);

			g.setColor(com.mt.java.Color.brightness(color, -15));
			g.fillPolygon(new int[]{x, x - size, x, x + size}, new int[]{y, y - size / 2, y - size, y - size / 2}, 4);
			g.setColor(com.mt.java.Color.brightness(color, -115));
			g.drawPolygon(new int[]{x, x - size, x, x + size}, new int[]{y, y - size / 2, y - size, y - size / 2}, 4);

			g.setColor(com.mt.java.Color.brightness(color, -65));
			g.fillPolygon(new int[]{x, x - size, x - size, x}, new int[]{y, y - size / 2, y + size / 2, y + size}, 4);
			g.setColor(com.mt.java.Color.brightness(color, -165));
			g.drawPolygon(new int[]{x, x - size, x - size, x}, new int[]{y, y - size / 2, y + size / 2, y + size}, 4);
		}

		/**
		 * Orders by Z, then Y, then X, each center plus its priority, and returns 0 only if all
		 * three match; equal Z centers of 1.0 with priorities 1 and 0 give 2.0 against 1.0, so the
		 * first sorts after.
		 */
		@Override
		public int compareTo(Object other) {
			float a = getCenterZ() + getPriorityZ();
			float b = other.getCenterZ() + other.getPriorityZ();
			if (a < b) return -1;
			if (a > b) return 1;

			a = getCenterY() + getPriorityY();
			b = other.getCenterY() + other.getPriorityY();
			if (a < b) return -1;
			if (a > b) return 1;

			a = getCenterX() + getPriorityX();
			b = other.getCenterX() + other.getPriorityX();
			if (a < b) return -1;
			if (a > b) return 1;

			return 0;
		}
	}

	private final String PREFAB_IDS = "PREFAB IDS";
	private final String POSITIONS = "POSITIONS";
	private final String ROTATIONS = "ROTATIONS";
	private final String EXTRA_INT = "EXTRA INT";
	private final String EXTRA_VECTOR3_1 = "EXTRA VECTOR3 1";
	private final String EXTRA_VECTOR3_2 = "EXTRA VECTOR3 2";
	private final String WORLD_POSITION = "WORLD POSITION";
	private final String WORLD_ROTATION = "WORLD ROTATION";
	private final String KEY_MAP_1 = "KEY MAP 1";
	private final String KEY_MAP_2 = "KEY MAP 2";
	private final String EXTRA_FLOAT = "EXTRA FLOAT";
	private final String EXTRA_BOOLEAN = "EXTRA BOOLEAN";

	private String path;
	/**
	 * Full text of the last load; save copies sections from it, so it must stay in step with
	 * objects.
	 */
	private String raw;
	private Object[] objects;
	/** The objects in the order of the loaded file */
	private Object[] loaded;

	public BSG(String path) {
		this.path = path;
		load();
	}

	public String getPath() {
		return new File(path).getAbsolutePath();
	}

	/**
	 * Expects the three sections with equally many values; without a header its getter returns
	 * null and the loop throws.
	 */
	public void load() {
		raw = Explorer.read(path);
		int[] prefabIDs = getInts(PREFAB_IDS);
		float[][] positions = getFloatArray(POSITIONS, 3);
		float[][] rotations = getFloatArray(ROTATIONS, 4);
		objects = new Object[prefabIDs.length];
		for (int i = 0; i < objects.length; i++) {
			objects[i] = new Object();
			objects[i].PrefabID = prefabIDs[i];
			objects[i].Position = positions[i];
			objects[i].Rotation = rotations[i];
			objects[i].Euler = com.mt.java.Math.euler(rotations[i]);
		}
		// This shallow copy keeps the load order while sort rearranges objects; save uses it to
		// map each entry back to its original column.
		loaded = objects.clone();
	}

	public Object get(int index) {
		return objects[index];
	}

	public void sort() {
		Arrays.sort(objects);
	}

	public int size() {
		return objects.length;
	}

	/**
	 * Matches the exact header after empty lines are dropped and parses the next line; returns
	 * null when the header is absent.
	 */
	private int[] getInts(String value) {
		String[] lines = Array.removeEmpty(Text.lines(raw));
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].equals(value)) return Array.toInt(Text.split(lines[i + 1], "|"));
		}
		return null;
	}

	/**
	 * Each '|'-separated value is one comma-separated vector; only its first three components pass
	 * through the rounding, so a fourth rotation component stays as read.
	 */
	private float[][] getFloatArray(String value, int size) {
		String[] lines = Array.removeEmpty(Text.lines(raw));
		String[] values = null;
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].equals(value)) {
				values = Text.split(lines[i + 1], "|");
				break;
			}
		}
		if (values == null) return null;

		float[][] result = new float[values.length][size];
		for (int i = 0; i < result.length; i++) {
			result[i] = Array.toFloat(Text.split(values[i], ","));
			result[i][0] = com.mt.java.Math.round(result[i][0], 4);
			result[i][1] = com.mt.java.Math.round(result[i][1], 4);
			result[i][2] = com.mt.java.Math.round(result[i][2], 4);
		}
		return result;
	}

	/**
	 * Builds the whole file in memory with CRLF line ends and writes it to the path with '-edited'
	 * appended, leaving the loaded file unchanged.
	 */
	public void save() {
		String result = "";

		//PREFAB IDS
		result += PREFAB_IDS + "\r\n";
		String temp = "";
		for (int i = 0; i < objects.length; i++) {
			if (!temp.isEmpty()) temp += "|";
			temp += objects[i].PrefabID;
		}
		result += temp + "\r\n";

		//POSITIONS
		result += POSITIONS + "\r\n";
		temp = "";
		for (int i = 0; i < objects.length; i++) {
			if (!temp.isEmpty()) temp += "|";
			temp += Array.toString(objects[i].Position, ",");
		}
		result += temp + "\r\n";

		//remaining sections are copied from the loaded file, those with a value per object in the objects' order
		boolean write = false;
		String[] lines = Array.removeEmpty(Text.lines(raw));
		int[] order = new int[objects.length]; // where each object stood in the loaded file
		// indexOf matches by identity, as Object does not override equals; loaded [A,B,C] sorted
		// to [C,A,B] gives order [2,0,1].
		for (int j = 0; j < objects.length; j++) order[j] = Arrays.asList(loaded).indexOf(objects[j]);
		for (int i = 0; i < lines.length; i++) {
			if (!write && lines[i].equals(ROTATIONS)) write = true;
			// The -1 limit keeps trailing empty values, so the count still matches the object
			// count.
			String[] values = lines[i].trim().split("\\|", -1);
			// A line with exactly one value per object is reordered, so with order [2,0,1]
			// 'r0|r1|r2' becomes 'r2|r0|r1'; other lines are copied unchanged.
			if (write && values.length == objects.length) {
				lines[i] = "";
				for (int j = 0; j < objects.length; j++) lines[i] += (j > 0 ? "|" : "") + values[order[j]];
			}
			if (write) result += lines[i] + "\r\n";
		}

		Explorer.write(path + "-edited", result);
	}
}
