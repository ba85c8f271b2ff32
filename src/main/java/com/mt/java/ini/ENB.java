package com.mt.java.ini;

import com.mt.java.Array;
import com.mt.java.Text;
import com.mt.java.component.JLabel;
import com.mt.java.component.JPanel;
import com.mt.windows.Explorer;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds the whole file as one string. get reads it, set edits it in memory, and only save writes
 * it back.
 */
public class ENB {
	/**
	 * Path of this ENB file
	 */
	private String path;
	/**
	 * Raw data of this ENB file
	 */
	private String data;
	
	/**
	 * This class enables ENB config.ini manipulation. The ENB file is loaded automatically when this object is created
	 * @param path The path of ENB config file
	 */
	public ENB(String path) {
		this.path = path;
		this.load();
	}
	
	/**
	 * Returns the ENB absolute file path
	 * @return Path of ENB config file
	 */
	public String getPath() {
		return new File(path).getAbsolutePath();
	}
	
	/**
	 * Returns an {@link com.mt.java.ini.ENB.Value Value} object containing info about the specified value in the given category
	 * @param category The category that contains the value
	 * @param name The name of the value
	 * @return A {@link com.mt.java.ini.ENB.Value Value} object containing the requested info
	 */
	public Value get(String category, String name) {
		if (this.data == null) return new Value();
		String[] part;
		// An empty category searches the whole file, so the first line with this name wins
		// whatever its section.
		if (category.isEmpty()) {
			part = new String[]{data};
		}else {
			// The category is used inside a regex. Only the first matching header is used, and its
			// section body is everything after the header up to the next '[' character.
			part = Text.search("(?s)\\s*\\[\\s*" + category + "\\s*\\]\\r?\\n?([^\\[]*)", data);
		}
		if (part.length == 0) return new Value();
		// Searching for name
		String[] searchResult = Text.search("(?m)^\\s*" + name + "\\s*=\\s*(.*)", part[0]);
		if (searchResult.length == 0) return new Value();
		String result = searchResult[0];
		result = Text.trim(result);
		
		// Boolean
		if (result.equalsIgnoreCase("false") || result.equalsIgnoreCase("true")) {
			return new Value(ValueType.Boolean, name, result.equalsIgnoreCase("true"));
			
		// Float3
		}else if (Text.contains(",", result)) {
			String[] float3 = Text.split(result, ",");
			float3 = Array.trim(float3);
			return new Value(ValueType.Float3, name, Array.toFloat(float3));

		// Float	
		}else if (result.matches("-?[0-9]*\\.[0-9]+")) {
			return new Value(ValueType.Float, name, Float.parseFloat(result));
			
		// Integer	
		}else if (result.matches("-?[0-9]+")) {
			return new Value(ValueType.Integer, name, Integer.parseInt(result));
		}
		

		// Unkown values keep a null current and default, and the panel shows them only as a red
		// label.
		return new Value(ValueType.Unkown, name);
	}
	
	/**
	 * Returns all the values in this category
	 * 
	 * @param category The category with values
	 * @return An array of values from this category
	 */
	public Value[] get(String category) {
		// Unlike get(category, name), an empty category gives no values here.
		if (this.data == null || category.isEmpty()) return new Value[0];
		String[] part = Text.search("(?s)\\s*\\[\\s*" + category + "\\s*\\]\\r?\\n?([^\\[]*)", data);
		if (part.length == 0) return new Value[0];
		ArrayList<Value> result = new ArrayList<Value>();
		String[] lines = Text.lines(part[0]);
		for(int i = 0; i < lines.length; i++) {
			String line = lines[i];
			line = Text.trim(line);
			if (line.isEmpty()) continue;
			
			if (Text.contains("=", line)) {
				// Name
				String[] lineResult = Text.search("(?m)^(.*)=.*", line);
				if (lineResult.length == 0) continue;
				result.add(this.get(category, Text.trim(lineResult[0])));
			}
		}
		return result.toArray(new Value[result.size()]);
	}
	
	/**
	 * Returns all categories in this ENB config file
	 * 
	 * @return An array of all categories in this ENB config file
	 */
	public String[] getCategories() {
		if (data == null) return new String[0];
		String[] lines = Text.lines(data);
		ArrayList<String> result = new ArrayList<String>();
		for(int i = 0;i < lines.length; i++) {
			String line = lines[i];
			line = Text.trim(line);
			if (line.isEmpty()) continue;
			
			if (Text.contains("[", line) || Text.contains("}", line)) {
				// Name
				String[] lineResult = Text.search("(?m)^\\s*\\[\\s*(.*)\\s*\\]", line);
				if (lineResult.length == 0) continue;
				result.add(Text.trim(lineResult[0]));
			}
		}
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Changes the value in ENB ini file.
	 * 
	 * @param category The category that contains the desired value to be changed
	 * @param name The name of the desired value to be changed
	 * @param value The new value in String
	 */
	public void set(String category, String name, String value) {
		if (this.data == null) return;
		boolean write = false;
		String[] lines = Text.lines(this.data);
		String newData = "";
		for(String line : lines) {
			if (!write) {
				// The header text is compared to category exactly as captured, with no trim.
				String[] searchResult = Text.search("(?m)^\\s*\\[\\s*(.*)\\s*\\]", line);
				if (searchResult.length > 0) {
					if (searchResult[0].equals(category)) {
						write = true;
					}
				}
			}else {
				// Any line starting with '[' ends the section, and that line itself is not checked
				// as a header again.
				if (line.trim().startsWith("[")) {
					write = false;
				}else {
					String[] searchResult = Text.search("(?m)^(.*)=.*", line);
					if (searchResult.length > 0) {
						// Every matching key in the section is rewritten. The new line drops
						// indentation, spacing around '=' and anything after the value.
						if (searchResult[0].trim().equals(name)) {
							line = name + "=" + value;
						}
					}
				}
				
			}
			// Lines are rejoined with "\r\n", so saving turns every line ending into CRLF and adds
			// one after the last line.
			newData += line + "\r\n";
		}
		this.data = newData;
	}
	
	/**
	 * Creates {@link javax.swing.JPanel JPanel} and automatically parses the ENB file and adds JLabel, JSpinner, and JCheckBox for every value listed. It also adds a
	 * topic JLabel for every ENB category
	 * 
	 * @return {@link javax.swing.JPanel JPanel} with all the JLabel, JSpinner, and JCheckBox.
	 */
	public JPanel generatePanel() {
		// Defaults are padding 15, column padding 25, and a second column starting at the category
		// named "OBJECT".
		return this.generatePanel(15);
	}
	
	/**
	 * Creates {@link javax.swing.JPanel JPanel} and automatically parses the ENB file and adds JLabel, JSpinner, and JCheckBox for every value listed. It also adds a
	 * topic JLabel for every ENB category
	 * 
	 * @param padding The padding between components
	 * @return {@link javax.swing.JPanel JPanel} with all the JLabel, JSpinner, and JCheckBox.
	 */
	public JPanel generatePanel(int padding) {
		return this.generatePanel(padding, 25);
	}
	
	/**
	 * Creates {@link javax.swing.JPanel JPanel} and automatically parses the ENB file and adds JLabel, JSpinner, and JCheckBox for every value listed. It also adds a
	 * topic JLabel for every ENB category
	 * 
	 * @param padding The padding between components
	 * @param columnPadding The padding between columns
	 * @return {@link javax.swing.JPanel JPanel} with all the JLabel, JSpinner, and JCheckBox.
	 */
	public JPanel generatePanel(int padding, int columnPadding) {
		return this.generatePanel(padding, "OBJECT", columnPadding);
	}
	
	/**
	 * Creates {@link javax.swing.JPanel JPanel} and automatically parses the ENB file and adds JLabel, JSpinner, and JCheckBox for every value listed. It also adds a
	 * topic JLabel for every ENB category
	 * 
	 * @param padding The padding between components
	 * @param columnThreshold The number of categories is divided by this number to get the category that starts the second column
	 * @param columnPadding The padding between columns
	 * @return {@link javax.swing.JPanel JPanel} with all the JLabel, JSpinner, and JCheckBox.
	 */
	public JPanel generatePanel(int padding, float columnThreshold, int columnPadding) {
		String[] enbCategories = this.getCategories();
		
		// The rounded index must be below the category count. For example, 9 categories and a
		// threshold of 2 give round(4.5) = 5, so the sixth category opens column two. An empty
		// file or a threshold of 1 or less throws ArrayIndexOutOfBoundsException.
		return this.generatePanel(padding, enbCategories[Math.round(enbCategories.length/columnThreshold)], columnPadding);
	}
	
	/**
	 * Creates {@link javax.swing.JPanel JPanel} and automatically parses the ENB file and adds JLabel, JSpinner, and JCheckBox for every value listed. It also adds a
	 * topic JLabel for every ENB category
	 * 
	 * @param padding The padding between components
	 * @param nextColumn A new column starts at the category with this name
	 * @param columnPadding The padding between columns
	 * @return {@link javax.swing.JPanel JPanel} with all the JLabel, JSpinner, and JCheckBox.
	 */
	public JPanel generatePanel(int padding, String nextColumn, int columnPadding) {
		// Defaults are title and value height 25, value padding 5, spinner width 50 and column
		// width 360.
		return this.generatePanel(padding, 25, 25, 5, 50, new String[] {nextColumn}, 360, columnPadding);
	}
	
	/**
	 * Creates {@link javax.swing.JPanel JPanel} and automatically parses the ENB file and adds JLabel, JSpinner, and JCheckBox for every value listed. It also adds a
	 * topic JLabel for every ENB category
	 * 
	 * @param padding The padding between components
	 * @param titleHeight The height of one topic
	 * @param valueHeight The height of one value
	 * @param valuePadding The padding between values
	 * @param spinnerWidth The width of Spinners
	 * @param nextColumns A new column starts at each category with one of these names
	 * @param columnWidth The width of a column
	 * @param columnPadding The padding between columns
	 * @return {@link javax.swing.JPanel JPanel} with all the JLabel, JSpinner, and JCheckBox.
	 */
	public JPanel generatePanel(int padding, int titleHeight, int valueHeight, int valuePadding, int spinnerWidth, String[] nextColumns, int columnWidth, int columnPadding) {
		// Components are placed by absolute bounds. tempY runs down the current column, and
		// maxTempY keeps the tallest column for the panel height.
		String[] enbCategories = this.getCategories();
		JPanel result = new JPanel();
		
		int tempX = 0;
		int tempY = 0;
		int maxTempY = 0;
		
		for(int i = 0; i < enbCategories.length; i++) {
			final String category = enbCategories[i];
			
			// Setting category position
			if (i == 0) {
				tempX = padding;
				tempY += padding;
			}else if (Array.contains(nextColumns, category)) {
				// Changing column
				tempX += columnWidth + columnPadding;
				tempY = padding;
			}else {
				tempY += padding;
			}
			
			// Adding category
			JLabel titleLabel = new JLabel("<html><b>&nbsp;&nbsp;" + category + "</b></html>", tempX, tempY, columnWidth, titleHeight, result);
			titleLabel.setBorder(BorderFactory.createMatteBorder(0, 4, 0, 0, new Color(200, 205, 220)));
			titleLabel.setBackground(new Color(230, 235, 240));
			titleLabel.setOpaque(true);
			tempY += titleHeight + valuePadding;
			
			Value[] enbValues = this.get(category);

			for(int j = 0;j < enbValues.length; j++) {
				final Value value = enbValues[j];
				
				switch(enbValues[j].getType()) {
					case Float:
						
						// Label
						JLabel floatLabel = new JLabel(Text.addSpaceBetweenCapitals(value.getName()));
						tempY += valuePadding;
						floatLabel.setBounds(tempX, tempY, columnWidth - spinnerWidth - valuePadding, valueHeight);
						result.add(floatLabel);
						
						// Value
						final JSpinner floatValue = new JSpinner(new SpinnerNumberModel((float)value.getCurrent(), Math.min(value.getMin(), (float)value.getCurrent()), Math.max(value.getMax(), (float)value.getCurrent()), 0.05f));
						floatValue.setBounds(tempX + columnWidth - spinnerWidth, tempY, spinnerWidth, valueHeight);
						tempY += valueHeight;
						floatValue.addChangeListener(new ChangeListener() {
							
							@Override
							public void stateChanged(ChangeEvent event) {
								// Each change updates the in-memory data at once, and the file
								// changes only on save().
								ENB.this.set(category, value.getName(), Text.decimal(Float.parseFloat(floatValue.getValue().toString()), 1, 3));
							}
						});
						result.add(floatValue);
						
						break;
					case Float3:

						// Label
						final JLabel float3Label = new JLabel(Text.addSpaceBetweenCapitals(value.getName()));
						tempY += valuePadding;
						float3Label.setBounds(tempX, tempY, columnWidth - (spinnerWidth + valuePadding) * 3, valueHeight);
						result.add(float3Label);
						
						// Interactive spinners
						final JSpinner[] float3Value = new JSpinner[3];
						for(int k = 0;k < float3Value.length; k++) {
							// The current value is cast to float[] and indexed 0 to 2, so it needs
							// at least three numbers.
							float float3K = ((float[])value.getCurrent())[k];
							JSpinner float3SpinnerK = new JSpinner(new SpinnerNumberModel(float3K, Math.min(value.getMin(), float3K), Math.max(value.getMax(), float3K), 0.05f));
							// Spinner k sits (3 - k) spinner widths and (2 - k) paddings left of
							// the column edge. With defaults the offsets are 200, 255 and 310.
							float3SpinnerK.setBounds(tempX + columnWidth - (spinnerWidth * (Math.abs(k-3))) - (valuePadding * Math.abs(k-2)),
									tempY, spinnerWidth, valueHeight);
							float3SpinnerK.addChangeListener(new ChangeListener() {
								
								@Override
								public void stateChanged(ChangeEvent e) {
									// float3Value is filled only after each spinner is built, so a
									// change before all three exist is ignored.
									if (float3Value[0] == null || float3Value[1] == null || float3Value[2] == null) return;
									ENB.this.set(category, value.getName(), Text.decimal(Float.parseFloat(float3Value[0].getValue().toString()), 0, 2) + ", "
											+ Text.decimal(Float.parseFloat(float3Value[1].getValue().toString()), 0, 2) + ", "
											+ Text.decimal(Float.parseFloat(float3Value[2].getValue().toString()), 0, 2));
								}
							});
							result.add(float3SpinnerK);
							float3Value[k] = float3SpinnerK;
						}
						tempY += valueHeight;
						
						break;
					case Integer:
						
						// Label
						JLabel integerLabel = new JLabel(Text.addSpaceBetweenCapitals(value.getName()));
						tempY += valuePadding;
						integerLabel.setBounds(tempX, tempY, columnWidth - spinnerWidth - valuePadding, valueHeight);
						result.add(integerLabel);
						
						// Value
						final JSpinner integerValue = new JSpinner(new SpinnerNumberModel((int)value.getCurrent(), Math.min((int)value.getMin(), (int)value.getCurrent()), Math.max((int)value.getMax(), (int)value.getCurrent()), 1));
						integerValue.setBounds(tempX + columnWidth - spinnerWidth, tempY, spinnerWidth, valueHeight);
						tempY += valueHeight;
						integerValue.addChangeListener(new ChangeListener() {
							
							@Override
							public void stateChanged(ChangeEvent event) {
								ENB.this.set(category, value.getName(), integerValue.getValue().toString());
							}
						});
						result.add(integerValue);
						
						break;
					case Boolean:
						
						// Check box
						final JCheckBox checkbox = new JCheckBox(Text.addSpaceBetweenCapitals(value.getName()));
						checkbox.setOpaque(false);
						checkbox.setSelected((boolean)value.getCurrent());
						// Checkbox rows use half the padding and 5 less height, so with defaults a
						// row is 22 high instead of 30.
						tempY += valuePadding/2;
						checkbox.setBounds(tempX, tempY, columnWidth, valueHeight - 5);
						tempY += valueHeight - 5;
						// A ChangeListener on a button fires on every model change such as
						// rollover or press, so set may rewrite the same value several times.
						checkbox.addChangeListener(new ChangeListener() {
							
							@Override
							public void stateChanged(ChangeEvent event) {
								ENB.this.set(category, value.getName(), (checkbox.isSelected()? "true" : "false"));
							}
						});
						result.add(checkbox);
						
						break;
					default:
						JLabel label = new JLabel(" " + Text.addSpaceBetweenCapitals(value.getName()));
						label.setOpaque(true);
						label.setBackground(Color.red);
						label.setForeground(Color.white);
						tempY += valuePadding;
						label.setBounds(tempX, tempY, columnWidth, valueHeight);
						tempY += valueHeight;
						result.add(label);
						
						break;
				}
				
			}
			
			tempY += padding;
			maxTempY = Math.max(tempY, maxTempY);
		}
		
		// The width reserves one extra column per nextColumns entry, even if no category matches
		// it. With defaults it is 360 + 385 = 745.
		result.setAllSize(columnWidth + (columnWidth + columnPadding) * nextColumns.length, maxTempY);
		
		return result;
	}
	
	/**
	 * Reads the ENB file and updates the data in the object
	 */
	public void load() {
		// All readers and set return early while data is null.
		this.data = Explorer.read(path);
	}
	
	/**
	 * Saves any unsaved changes in the ENB file
	 */
	public void save() {
		Explorer.write(path, this.data);
	}
	
	/**
	 * This class represents one value in ENB config file
	 */
	public class Value {
		/**
		 * Type of the value
		 */
		private ValueType type;
		/**
		 * Original name of the value
		 */
		private String name;
		/**
		 * Default value of this value
		 */
		private Object defaultValue;
		/**
		 * Current value of this value
		 */
		private Object current;
		/**
		 * Minimum possible value of this value
		 */
		private float min;
		/**
		 * Maximum possible value of this value
		 */
		private float max;
		
		public Value() {
			this(ValueType.Unkown);
		}
		
		public Value(ValueType type) {
			this(type, "");
		}
		
		public Value(ValueType type, String name) {
			this(type, name, null);
		}
		
		public Value(ValueType type, String name, Object current) {
			this(type, name, current, null);
		}
		
		public Value(ValueType type, String name, Object current, Object defaultValue) {
			// This -100..100 range is what the panel uses as spinner bounds before widening them
			// to the current value.
			this(type, name, current, defaultValue, -100f, 100f);
		}
		
		public Value(ValueType type, String name, Object current, Object defaultValue, float min, float max) {
			this.type = type;
			this.name = name;
			// The default must be set first, because a null current falls back to it. For Float3,
			// both fields then share the same array.
			this.setDefaultValue(defaultValue);
			this.setCurrent(current);
			this.min = min;
			this.max = max;
		}
		
		public String getName() {
			return this.name;
		}
		
		public void setName(String value) {
			this.name = value;
		}
		
		public Object getCurrent() {
			return this.current;
		}
		
		/**
		 * Float3 and Unkown values are stored as given, without parsing.
		 */
		public void setCurrent(Object value) {
			if (value == null) {
				this.current = this.defaultValue;
			}else {
				switch(this.type) {
					case Float:
						this.current = Float.parseFloat(value.toString());
						break;
					case Integer:
						this.current = Integer.parseInt(value.toString());
						break;
					case Boolean:
						this.current = Boolean.parseBoolean(value.toString());
						break;
					default:
						this.current = value;
						break;
				}
				
			}
		}
		
		public Object getDefaultValue() {
			return this.defaultValue;
		}
		
		public void setDefaultValue(Object value) {
			if (value == null) {
				// Unkown gets null, so a null current stays null too.
				switch (this.type) {
					case Float3:
						this.defaultValue = new float[] {0, 0, 0};
						break;
					case Float:
						this.defaultValue = 0f;
						break;
					case Integer:
						this.defaultValue = 0;
						break;
					case Boolean:
						this.defaultValue = false;
						break;
					case Unkown:
						this.defaultValue = null;
						break;
				}
			}else {
				switch(this.type) {
					case Float:
						this.defaultValue = Float.parseFloat(value.toString());
						break;
					case Integer:
						this.defaultValue = Integer.parseInt(value.toString());
						break;
					case Boolean:
						this.defaultValue = Boolean.parseBoolean(value.toString());
						break;
					default:
						this.defaultValue = value;
						break;
				}
				
			}
		}

		public float getMin() {
			return min;
		}

		public void setMin(float min) {
			this.min = min;
		}

		public float getMax() {
			return max;
		}

		public void setMax(float max) {
			this.max = max;
		}
		
		public ValueType getType() {
			return this.type;
		}
	}
	
	/**
	 * <p>
	 * This enum class represents ENB Value type
	 * </p>
	 * <strong>Float:</strong> Number value<br>
	 * <strong>Float3:</strong> Three numbers with comma separation<br>
	 * <strong>Integer:</strong> Integer value<br>
	 * <strong>Boolean:</strong> Boolean value true/false<br>
	 * <strong>Unkown:</strong> Unknown type
	 */
	public enum ValueType {
		Float,
		Float3,
		Integer,
		Boolean,
		Unkown
	}
}
