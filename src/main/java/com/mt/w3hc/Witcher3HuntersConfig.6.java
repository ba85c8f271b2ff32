package com.mt.w3hc;
import com.mt.java.Component;
import com.mt.java.JCheckBox;
import com.mt.java.Message;
import com.mt.java.Resource;
import com.mt.java.Text;
import com.mt.java.Theme;
import com.mt.java.Time;
import com.mt.java.component.JFrame;
import com.mt.java.component.JLabel;
import com.mt.java.component.JPanel;
import com.mt.java.component.JSlider;
import com.mt.w3hc.ini.Base;
import com.mt.windows.Explorer;
import java.awt.Container;
import java.awt.Dimension;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Witcher3HuntersConfig extends JFrame {
	/** Current vertical layout position, used by createCWMax and add */
	int y = 0;
	private String startUpWarningLog;
	
	private Base base;
	private JTabbedPane baseTabs;
	private JPanel baseRenderingTab;
	
	private void backup() {
		Message.Result answer = Message.maybe(this, "Question", "Save before backup?");
		if (answer == Message.Result.Yes) {
			save();
		} else if (answer == Message.Result.Cancel) {
			return;
		}
		String baseBackupPath = "bin\\config\\base\\Backup\\" + Time.nowBeautiful();
		String userBackupPath = Explorer.getUserDocumentsPath() + "\\The Witcher 3\\Backup\\" + Time.nowBeautiful();
		Explorer.create(baseBackupPath);
		for (String file : Explorer.getFiles("bin\\config\\base", "ini")) {
			Explorer.copy("bin\\config\\base\\" + file, baseBackupPath);
		}
		Explorer.create(userBackupPath);
		Explorer.copy(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\user.settings", userBackupPath);
		Explorer.copy(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\input.settings", userBackupPath);
		if (!Explorer.exists(baseBackupPath)) {
			Message.information(null, "Information", "Backup created at following path:\n" + Explorer.getAbsolutePath(userBackupPath));
			Message.warning(null, "Warning", "<html>Something went wrong with creating a backup at /bin/config/base-folder!<br>Maybe no file/folder permissions?</html>");
		} else {
			Message.information(null, "Information", "Backups created at following paths:\n" + Explorer.getAbsolutePath(baseBackupPath) + "\n" + Explorer.getAbsolutePath(userBackupPath));
		}
		refreshRestoreEntries();
	}
	
	private JCheckBox createCheckbox(String text, int x, int y, int width, int height, Container target, boolean selected) {
		JCheckBox result = new JCheckBox(text);
		result.setFont(Theme.DEFAULT_FONT);
		result.setBounds(x, y, width, height);
		result.setSelected(selected);
		result.setOpaque(false);
		target.add(result);
		return result;
	}
	
	private JSpinner createSpinner(long min, long max, int x, int y, int width, int height, Container target, long value, long step) {
		//fix value
		if (max < value) max = value;
		if (min > value) min = value;
		//add spinner
		JSpinner result = new JSpinner(new SpinnerNumberModel(value, min, max, step));
		result.setBounds(x, y, width, height);
		target.add(result);
		return result;
	}
	
	private JSlider createSlider(String title, int x, int y, float labelWidth, int sliderWidth, int infoWidth, int height, int padding, JPanel tab, String defaultInfo, int min, int max, int ticks, float value, float displayFactor) {
		return createSlider(title, x, y, labelWidth, sliderWidth, infoWidth, height, padding, tab, defaultInfo, min, max, ticks, value, displayFactor, null, false, true, false);
	}
	
	private JSlider createSlider(String title, int x, int y, float labelWidth, int sliderWidth, int infoWidth, int height, int padding, JPanel tab, String defaultInfo, int min, int max, int ticks, float value, float displayFactor, String tooltip) {
		return createSlider(title, x, y, labelWidth, sliderWidth, infoWidth, height, padding, tab, defaultInfo, min, max, ticks, value, displayFactor, tooltip, false, true, false);
	}
	
	private JSlider createSlider(String title, int x, int y, float labelWidth, int sliderWidth, int infoWidth, int height, int padding, JPanel tab, String defaultInfo, int min, int max, int ticks, float value, float displayFactor, String tooltip, boolean absolute, boolean enabled) {
		return createSlider(title, x, y, labelWidth, sliderWidth, infoWidth, height, padding, tab, defaultInfo, min, max, ticks, value, displayFactor, tooltip, absolute, enabled, false);
	}
	
	private JSlider createSlider(String title, int x, int y, float labelWidth, int sliderWidth, int infoWidth, int height, int padding, JPanel tab, String defaultInfo, int min, int max, int ticks, float value, float displayFactor, String tooltip, boolean absolute, boolean enabled, boolean added) {
		value = fixSliderValue(tab.getName(), title, min, max, value, displayFactor);
		
		JLabel labelWithTooltip = new JLabel(title, x, y, (int)labelWidth, height, tab).right(added);
		labelWithTooltip.setEnabled(enabled);
		if (tooltip != null && !tooltip.isEmpty()) labelWithTooltip.setToolTipText(tooltip);
		JLabel label = new JLabel(defaultInfo, (int)labelWidth + sliderWidth + padding * 2, y, (int)labelWidth, height, tab);
		JSlider result = new JSlider(min, max, (int)labelWidth + padding, y, sliderWidth, height, tab, ticks, true) {
			@Override
			public void change() {
				if (absolute) {
					label.setText(String.valueOf((int) (getValue() / displayFactor)));
				} else {
					label.setText(String.valueOf(getValue() / displayFactor));
				}
			}
		};
		
		result.setValue((int)(value * displayFactor));
		
		if (absolute) {
			label.setText(String.valueOf((int) (result.getValue() / displayFactor)));
		} else {
			label.setText(String.valueOf(result.getValue() / displayFactor));
		}
		
		if (!enabled) {
			result.setEnabled(false);
			label.setEnabled(false);
		}
		
		return result;
	}
	
	private float fixSliderValue(String tabName, String valueName, int min, int max, float value, float displayFactor) {
		if (value > (int) Math.ceil(max / displayFactor)) {
			int oldValue = Math.round(value);
			int newValue = (int) Math.ceil(max / displayFactor);
			addToStartUpWarningLog(tabName + "[" + valueName + "] is set from " + oldValue + " to " + newValue);
			value = newValue;
		}
		if (value < (int) Math.floor(min / displayFactor)) {
			int oldValue = Math.round(value);
			int newValue = (int) Math.floor(min / displayFactor);
			addToStartUpWarningLog(tabName + "[" + valueName + "] is set from " + oldValue + " to " + newValue);
			value = newValue;
		}
		return value;
	}
	
	private void createCWMax(String title, String info, final Base.RenderingBudget budget, long min, long max, final Base.RenderingBudget budgetTime, float minT, float maxT) {
		//fix value
		long value = base.getLong(budget);
		if (max < value) max = value;
		if (min > value) min = value;
		float valueT = base.getFloat(budgetTime);
		if (maxT < valueT) maxT = valueT;
		if (minT > valueT) minT = valueT;
		//add label
		new JLabel(title, 0, y, 200, 30, baseRenderingTab).right().setToolTipText("<b>" + title + "</b><br>Still counting... Wait for a update ;)");
		//add spinner and listen
		final JSpinner c = new JSpinner(new SpinnerNumberModel(value, min, max, 1d));
		c.setBounds(210, y, 90, 30);
		baseRenderingTab.add(c);
		c.addChangeListener(new ChangeListener() { public void stateChanged(ChangeEvent e) { base.setLong(budget, (long)((Double) c.getValue()).doubleValue());  } });
		//add seconds box
		new JLabel("Max Time", 330, y, 66, 30, baseRenderingTab).right();
		final JSpinner ct = new JSpinner(new SpinnerNumberModel(valueT, minT, maxT, 0.1f));
		ct.setBounds(406, y, 60, 30);
		baseRenderingTab.add(ct);
		ct.addChangeListener(new ChangeListener() { public void stateChanged(ChangeEvent e) { base.setFloat(budgetTime, (float)((Double) ct.getValue()).doubleValue()); } });
		y += 40;
	}
	
	private javax.swing.JLabel addBold(String title, JPanel tab, JTabbedPane tabs) {
		javax.swing.JLabel result = add(title, tab, tabs);
		result.setFont(Theme.DEFAULT_BOLD_FONT);
		return result;
	}
	
	private javax.swing.JLabel add(String title, JPanel tab, JTabbedPane tabs) {
		//scrollbar
		JScrollPane scroll = new JScrollPane();
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		scroll.setViewportView(tab);
		scroll.setBorder(null);
		scroll.setOpaque(false);
		scroll.getViewport().setOpaque(false);
		//resize tab
		Component.setSize(tab, tab.getWidth(), y + 10);
		//add tab
		baseTabs.addTab(title, scroll);
		int last = tabs.getTabCount() - 1;
		//add label to tab
		javax.swing.JLabel result = new javax.swing.JLabel(tabs.getTitleAt(last));
		result.setFont(Theme.DEFAULT_FONT);
		result.setPreferredSize(new Dimension(result.getPreferredSize().width + 10, 25));
		tabs.setTabComponentAt(last, result);
		return result;
	}
	
	private void addToStartUpWarningLog(String line) {
		if (!startUpWarningLog.isEmpty()) startUpWarningLog += "<br>";
		startUpWarningLog += line;
	}
	
	private void showStartUpWarningLog() {
		if (!startUpWarningLog.isEmpty()) Message.warning(this, "Warning", "<html>" + startUpWarningLog + "</html>");
	}
	
	private void printStartUpWarningLog() {
		for (String line : Text.split(startUpWarningLog, "<br>")) System.out.println(line);
	}
	
	private int fixIntegerValue(String tabName, String valueName, int min, int max, int value) {
		if (value > max) {
			addToStartUpWarningLog(tabName + "[" + valueName + "] is set from " + value + " to " + max);
			value = max;
		}
		if (value < min) {
			addToStartUpWarningLog(tabName + "[" + valueName + "] is set from " + value + " to " + min);
			value = min;
		}
		return value;
	}
	
	@Override
	protected void open() { }
	
	@Override
	protected void update() { }
	
	@Override
	protected int updateInterval() {
		return 0;
	}
	
	@Override
	protected int packExtraSize() {
		return 0;
	}
	
	@Override
	protected boolean close() {
		Message.Result result = Message.maybe(this, "Question", "Do you want to save before quitting?");
		if (result == Message.Result.Yes) {
			save();
		} else if (result == Message.Result.Cancel) {
			return false;
		}
		return true;
	}
	
	@Override
	protected boolean center() {
		return true;
	}
	
	@Override
	protected boolean resizeable() {
		return false;
	}
	
	@Override
	protected ImageIcon icon() {
		return Resource.icon(Witcher3HuntersConfig.class, "com.mt.w3hc.res", "Icon.png");
	}
}
