package com.mt.w3hc;

import com.mt.java.JCheckBox;
import com.mt.java.Text;
import com.mt.java.Theme;
import com.mt.java.component.JComboBox;
import com.mt.java.component.JFrame;
import com.mt.java.component.JLabel;
import com.mt.java.component.JPanel;
import com.mt.java.component.JSlider;
import com.mt.w3hc.ini.Base;

import java.awt.Color;
import java.util.ArrayList;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class Witcher3HuntersConfig extends JFrame {
	
	private Base base;
	
	private JTabbedPane baseTabs;
	private JPanel baseRenderingTab;
	private JPanel baseResourcesTab;
	private JPanel baseVisualsTab;
	private JPanel baseViewportTab;
	
	int y = 0;
	
	private ArrayList<JCheckBox> postProcessBoxes;
	private ArrayList<Base.RenderingPostProcess> postProcessSettings;
	
	private void postProcessChanged() {
		for(int i = 0; i < postProcessBoxes.size(); i++) {
			base.setBoolean(postProcessSettings.get(i), postProcessBoxes.get(i).isSelected());
		}
	}
	
	private void setupBaseResourcesTab() {
		baseResourcesTab = new JPanel() {
			@Override
			public Color backgroundColor() {
				return null;
			}
		};
		
		baseResourcesTab.setName("Resources");
		
		{
			y = 10;
			new JLabel("Memory/Unloading", 10, y, 200, 30, baseResourcesTab).setFont(Theme.DEFAULT_BOLD_FONT);
			y += 30;
			
			new JLabel("Unloading", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Unloading</b><br>Master flag - enable the resource runtime unloading system<br>This system is using refcounting instead of the Garbage Collector (GC)");
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<Integer> unloadingBox = new JComboBox(210, y, 250, 30, baseResourcesTab) {
				public void change() {
					if(getSelected() != null) {
						base.setInteger(Base.ResourcesMemoryUnloading.EnableUnloading, ((Integer) getSelected()).intValue());
					}
				}
			};
			unloadingBox.add("Disabled (Default)", 0);
			unloadingBox.add("<html><b>Enabled </b>(...disables the GC)</html>", 1);
			unloadingBox.setSelected(fixIntegerValue(baseResourcesTab.getName(), "Unloading", 0, 1, base.getInteger(Base.ResourcesMemoryUnloading.EnableUnloading)));
			y += 40;
			
			final JSlider c01 = createSlider("Max Cleanup Iterations", 0, y, 200, 250, 90, 30, 10, baseResourcesTab, "10", 0, 10, 10, base.getInteger(Base.ResourcesMemoryUnloading.MaxCleanupIterations), 1, "<b>Title</b><br>How many cleanup iterations we should do in one purge<br>• To few - we may risk delaying destruction of resources to much<br>• To much - stalls. Should not be bigger than<br>the biggest dependency chain any way (which is around 10)", true, true);
			c01.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesMemoryUnloading.MaxCleanupIterations, c01.getValue());
				}
			});
			y += 40;
			
			new JLabel("Auto Purge Delay", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Auto Purge Delay</b><br>Minimal amount of frames between each resource purge");
			final JSpinner c02 = createSpinner(0, 100, 210, y, 90, 30, baseResourcesTab, base.getInteger(Base.ResourcesMemoryUnloading.AutoPurgeDelay), 10);
			c02.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesMemoryUnloading.AutoPurgeDelay, (int) ((Double) c02.getValue()).doubleValue());
				}
			});
			y += 40;
	
			new JLabel("Grace Period", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Grace Period</b><br>Resource grace period - resource will not be released even<br>if it has no references for this amount of frames");
			final JSpinner c03 = createSpinner(0, 100, 210, y, 90, 30, baseResourcesTab, base.getInteger(Base.ResourcesMemoryUnloading.GracePeriod), 10);
			c03.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesMemoryUnloading.GracePeriod, (int) ((Double) c03.getValue()).doubleValue());
				}
			});
			y += 40;
			
			new JLabel("Validation", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Validation</b><br>Validation that the resources we thing we can free we can really free<br>This is done by dependency scannig (kind of like in the GC) - VERY SLOW");
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<Integer> validationBox = new JComboBox(210, y, 250, 30, baseResourcesTab) {
				public void change() {
					if(getSelected() != null) {
						base.setInteger(Base.ResourcesMemoryUnloading.EnableValidation, ((Integer) getSelected()).intValue());
					}
				}
			};
			validationBox.add("Disabled (Default)", 0);
			validationBox.add("<html><b>Enabled (SLOW!)</b></html>", 1);
			validationBox.setSelected(fixIntegerValue(baseResourcesTab.getName(), "Validation", 0, 1, base.getInteger(Base.ResourcesMemoryUnloading.EnableValidation)));
			y += 40;
			
			new JLabel("Leak Check", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Leak Check</b><br>Report potential memory leaks - objects that were referenced from<br>the resources that we freed but did not get deleted");
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<Integer> leakCheckBox = new JComboBox(210, y, 250, 30, baseResourcesTab) {
				public void change() {
					if(getSelected() != null) {
						base.setInteger(Base.ResourcesMemoryUnloading.EnableLeakCheck, ((Integer) getSelected()).intValue());
					}
				}
			};
			leakCheckBox.add("Disabled (Default)", 0);
			leakCheckBox.add("<html><b>Enabled (???)</b></html>", 1);
			leakCheckBox.setSelected(fixIntegerValue(baseResourcesTab.getName(), "Leak Check", 0, 1, base.getInteger(Base.ResourcesMemoryUnloading.EnableLeakCheck)));
			y += 40;
		}
		
		{
			new JLabel("Resource Loading", 10, y, 200, 30, baseResourcesTab).setFont(Theme.DEFAULT_BOLD_FONT);
			y += 30;
			
			new JLabel("File Queue Size Game", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>File Queue Size Game</b><br>Size of the file queue during game (when loading screen is not there)<br>The bigger, the better");
			final JSpinner c04 = createSpinner(20, 400, 210, y, 90, 30, baseResourcesTab, base.getInteger(Base.ResourcesResourceLoading.FileQueueSizeGame), 10);
			c04.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoading.FileQueueSizeGame, (int) ((Double) c04.getValue()).doubleValue());
				}
			});
			y += 40;
			
			new JLabel("File Queue Size Loadng", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>File Queue Size Loadng</b><br>Size of the file queue during loading perios (when loading screen is there)<br>The bigger, the better");
			final JSpinner c05 = createSpinner(50, 2000, 210, y, 90, 30, baseResourcesTab, base.getInteger(Base.ResourcesResourceLoading.FileQueueSizeLoading), 10);
			c05.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoading.FileQueueSizeLoading, (int) ((Double) c05.getValue()).doubleValue());
				}
			});
			y += 40;
			
			new JLabel("Use Async Loading", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Use Async Loading</b><br>Do we allow async loading to be used");
			final JCheckBox c06 = createCheckbox("Enabled", 210, y, 200, 30, baseResourcesTab, base.getBoolean(Base.ResourcesResourceLoading.UseAsyncLoading));
			c06.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setBoolean(Base.ResourcesResourceLoading.UseAsyncLoading, c06.isSelected());
				}
			});
			y += 40;
			
			new JLabel("Use Dependency Cache", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Use Dependency Cache</b><br>Should we use dependency cache");
			final JCheckBox c07 = createCheckbox("Enabled", 210, y, 200, 30, baseResourcesTab, base.getBoolean(Base.ResourcesResourceLoading.UseDependencyCache));
			c07.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setBoolean(Base.ResourcesResourceLoading.UseDependencyCache, c07.isSelected());
				}
			});
			y += 40;
		}
		
		{
			new JLabel("ResourceLoading/Decompression", 10, y, 400, 30, baseResourcesTab).setFont(Theme.DEFAULT_BOLD_FONT);
			y += 30;
			
			final JSlider c08 = createSlider("Max Requests", 0, y, 200, 250, 90, 30, 10, baseResourcesTab, "32", 0, 40, 40, base.getInteger(Base.ResourcesResourceLoadingDecompression.MaxRequests), 1, "<b>Max Requests</b><br>Maximum number of AsyncIO requests that can be in flight from the resource loading system<br>• Note that anything more than 50 has a HIGH CHANCE of crashing/freezing the game<br>• The internal maximum number of pending async requests is 64 and<br>we need to leave some slots available for other systems (caches)", true, true);
			c08.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoadingDecompression.MaxRequests, c08.getValue());
				}
			});
			y += 40;
			
			final JSlider c09 = createSlider("Requests Priority Reserve", 0, y, 200, 250, 90, 30, 10, baseResourcesTab, "4", 0, 16, 16, base.getInteger(Base.ResourcesResourceLoadingDecompression.RequestsPriorityReserve), 1, "<b>Requests Priority Reserve</b><br>Reserved number of AsyncIO requests per priority<br>Non zero value guarantees that there'll always be some free slots<br>to service high priority trafic", true, true);
			c09.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoadingDecompression.RequestsPriorityReserve, c09.getValue());
				}
			});
			y += 40;
			
			new JLabel("Max Compressed Budget", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Max Compressed Budget</b><br>Maximum memory budget for compressed data<br>• The bigger, the faster the loading<br>• The memory is not pre allocated, it's just tracked and limited");
			final JSpinner c10 = createSpinner(0, 120, 210, y, 90, 30, baseResourcesTab, base.getInteger(Base.ResourcesResourceLoadingDecompression.MaxCompressedBudget), 10);
			c10.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoadingDecompression.MaxCompressedBudget, (int) ((Double) c10.getValue()).doubleValue());
				}
			});
			y += 40;
			
			new JLabel("Max Uncompressed Budget", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Max Uncompressed Budget</b><br>Maximum memory budget for uncompressed data<br>• The bigger, the faster the loading<br>• The memory is not pre allocated, it's just tracked and limited<br>• This should always be bigger than MaxCompressedBudget value (2.5x)");
			final JSpinner c11 = createSpinner(0, 300, 210, y, 90, 30, baseResourcesTab, base.getInteger(Base.ResourcesResourceLoadingDecompression.MaxUncmpressedBudget), 10);
			c11.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoadingDecompression.MaxUncmpressedBudget, (int) ((Double) c11.getValue()).doubleValue());
				}
			});
			y += 40;
			
			final JSlider c12 = createSlider("Max Compressed Blocks", 0, y, 200, 250, 90, 30, 10, baseResourcesTab, "4096", 1024, 7168, 16, base.getInteger(Base.ResourcesResourceLoadingDecompression.MaxCompressedBlocks), 1, "<b>Max Compressed Blocks</b><br>Maximum number of compressed blocks that are in-flight<br>In general does not matter that much, do not make it to small", true, true);
			c12.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoadingDecompression.MaxCompressedBlocks, c12.getValue());
				}
			});
			y += 40;
			
			final JSlider c13 = createSlider("Max Uncompressed Blocks", 0, y, 200, 250, 90, 30, 10, baseResourcesTab, "4096", 1024, 7168, 16, base.getInteger(Base.ResourcesResourceLoadingDecompression.MaxUncompressedBlocks), 1, "<b>Max Uncompressed Blocks</b><br>Maximum number of uncompressed blocks that are in-flight<br>In general does not matter that much, do not make it to small", true, true);
			c13.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoadingDecompression.MaxUncompressedBlocks, c13.getValue());
				}
			});
			y += 40;
		}
		
		add("Resources", baseResourcesTab, baseTabs);
	}
	
	private void setupBaseVisualsTab() {
		baseVisualsTab = new JPanel() {
			@Override
			public Color backgroundColor() {
				return null;
			}
		};
		
		baseVisualsTab.setName(Base.Category.Visuals.name());
		
		
		{
			y = 10;
			new JLabel("Visuals", 10, y, 200, 30, baseVisualsTab).setFont(Theme.DEFAULT_BOLD_FONT);
			y += 30;
			
			new JLabel("Gamma", 0, y, 200, 30, baseVisualsTab).right().setToolTipText("<b>Alpha, Beta, GAMMA</b><br>I recommend to calibrate this in-game");
			final JLabel gammeLabel = new JLabel("100%", 470, y, 90, 30, baseVisualsTab);
			new JSlider(0, 40, 210, y, 250, 30, baseVisualsTab, 40, true) {
				public void change() {
					gammeLabel.setText(getValue() * 5 + "%");
					base.setFloat(Base.Visuals.Gamma, (float)getValue() / 20.0f);
				}
			}.setValue( (int)Witcher3HuntersConfig.this.fixSliderValue(baseRenderingTab.getName(), "Gamma", 0, 40, base.getFloat(Base.Visuals.Gamma), 20) * 20);
			y += 40;
			
			new JLabel("Movie Framerate", 0, y, 200, 30, baseVisualsTab).right().setToolTipText("<b>Movie Framerate</b><br>Default is 30, other values will be used for custom movieclips");
			final JLabel movieFramerateLabel = new JLabel("30 FPS", 470, y, 90, 30, baseVisualsTab);
			new JSlider(0, 60, 210, y, 250, 30, baseVisualsTab, 20, true) {
				public void change() {
					movieFramerateLabel.setText(getValue() + " FPS");
					base.setFloat(Base.Visuals.MovieFramerate, getValue());
				}
			}.setValue((int)Witcher3HuntersConfig.this.fixSliderValue(baseRenderingTab.getName(), "Movie Framerate", 0, 60, base.getFloat(Base.Visuals.MovieFramerate), 1));
			y += 40;
			
			new JLabel("Movie Ubersampling", 0, y, 200, 30, baseVisualsTab).right().setToolTipText("<b>Movie Ubersamping</b><br>Maximate smoothness of movies");
			final JCheckBox b = createCheckbox("Enabled", 210, y, 200, 30, baseVisualsTab, base.getBoolean(Base.Visuals.MovieUbersampling));
			b.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setBoolean(Base.Visuals.MovieUbersampling, b.isSelected());
				}
			});
			y += 40;
		}
		
		add("Visuals", baseVisualsTab, baseTabs);
	}
	
	private void setupBaseViewportTab() {
		baseViewportTab = new JPanel() {
			@Override
			public Color backgroundColor() {
				return null;
			}
		};
		baseViewportTab.setName(Base.Category.Viewport.name());
		
		{
			y = 10;
			new JLabel("Viewport", 10, y, 200, 30, baseViewportTab).setFont(Theme.DEFAULT_BOLD_FONT);
			y += 30;
			
			new JLabel("VSync", 0, y, 200, 30, baseViewportTab).right().setToolTipText("<b>Vertical Synchronisation</b><br>No informations... (Stay tuned)");
			JCheckBox box = createCheckbox("Enabled", 210, y, 200, 30, baseViewportTab, base.getBoolean(Base.Viewport.VSync));
			box.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setBoolean(Base.Viewport.VSync, box.isSelected());
				}
			});
			y += 40;
			
			new JLabel("Resolution", 0, y, 200, 30, baseViewportTab).right().setToolTipText("<b>Resolution</b><br>No informations... (Stay tuned)");
			// The resolution is stored as a quoted "WIDTHxHEIGHT" string
			long[] resXY = new long[]{1920, 1080};
			String raw = base.getString(Base.Viewport.Resolution);
			raw = Text.trim(raw, "\"");
			String[] res = Text.split(raw, "x");
			if(res.length >= 2) {
				resXY = new long[]{Long.parseLong(res[0]), Long.parseLong(res[1])};
			}
			final JSpinner spinnerW = createSpinner(0, 19200, 210, y, 90, 30, baseViewportTab, resXY[0], 16);
			final JSpinner spinnerH = createSpinner(0, 10800, 310, y, 90, 30, baseViewportTab, resXY[1], 16);
			spinnerW.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setString(Base.Viewport.Resolution, "\"" + (long)((Double) spinnerW.getValue()).doubleValue() + "x" + (long)((Double) spinnerH.getValue()).doubleValue() + "\"");
				}
			});
			spinnerH.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setString(Base.Viewport.Resolution, "\"" + (long)((Double) spinnerW.getValue()).doubleValue() + "x" + (long)((Double) spinnerH.getValue()).doubleValue() + "\"");
				}
			});
			y += 40;
			
			new JLabel("Fullscreen Mode", 0, y, 200, 30, baseViewportTab).right().setToolTipText("<b>Fullscreen Mode</b><br>No informations... (Stay tuned)");
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<Integer> fsmBox = new JComboBox(210, y, 250, 30, baseViewportTab) {
				public void change() {
					if(getSelected() != null) {
						base.setInteger(Base.Viewport.FullScreenMode, ((Integer) getSelected()).intValue());
					}
				}
			};
			fsmBox.add("Window", 0);
			fsmBox.add("Borderless Window", 1);
			fsmBox.add("Fullscreen", 2);
			fsmBox.setSelected(fixIntegerValue(baseViewportTab.getName(), "Fullscreen Mode", 0, 2, base.getInteger(Base.Viewport.FullScreenMode)));
			y += 40;
			
			new JLabel("Output Monitor", 0, y, 200, 30, baseViewportTab).right().setToolTipText("<b>Output Monitor</b><br>No informations... (Stay tuned)");
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<Integer> monBox = new JComboBox(210, y, 250, 30, baseViewportTab) {
				public void change() {
					if(getSelected() != null) {
						base.setInteger(Base.Viewport.OutputMonitor, ((Integer) getSelected()).intValue());
					}
				}
			};
			monBox.add("(Main Monitor)", -1);
			monBox.add("Monitor 1", 0);
			monBox.add("Monitor 2", 1);
			monBox.add("Monitor 3", 2);
			monBox.add("Monitor 4", 3);
			monBox.add("Monitor 5", 4);
			monBox.add("Monitor 6", 5);
			monBox.setSelected(fixIntegerValue(baseViewportTab.getName(), "Output Monitor", -1, 5, base.getInteger(Base.Viewport.OutputMonitor)));
			y += 40;
		}
		
		add("Viewport", baseViewportTab, baseTabs);
	}
}
