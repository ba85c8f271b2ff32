package com.mt.w3hc;
import com.mt.java.JCheckBox;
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
	
	/*** RENDERING SETTINGS ***/
	
	int y = 0;
	
	private ArrayList<JCheckBox> postProcessBoxes;
	private ArrayList<Base.RenderingPostProcess> postProcessSettings;
	
	/**
	 * Builds the rendering settings tab: the post-process toggles, then the
	 * texture, shadow, LOD and budget controls, each wired to the backing
	 * Base settings.
	 */
	private void setupBaseRenderingTab() {
		baseRenderingTab = new JPanel() {
			@Override
			public Color backgroundColor() {
				return null;
			}
		};
		baseRenderingTab.setName(Base.Category.Rendering.name());
		y = 10;
		
		new JLabel("Post Process", 10, y, 200, 30, baseRenderingTab)
			.setFont(Theme.DEFAULT_BOLD_FONT);
		
		ChangeListener postProcessListener = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				postProcessChanged();
			}
		};
		
		postProcessBoxes = new ArrayList<JCheckBox>();
		postProcessSettings = new ArrayList<Base.RenderingPostProcess>();
		
		int x = 20;
		postProcessBoxes.add(createCheckbox("Bloom", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowBloom)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowBloom);
		postProcessBoxes.get(0).setToolTipText(pictip("Bloom", "ppBloom"));
		postProcessBoxes.add(createCheckbox("Shafts", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowShafts)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowShafts);
		postProcessBoxes.get(1).setToolTipText(pictip("Light Shafts (Sunshafts)", "ppShafts"));
		postProcessBoxes.add(createCheckbox("Antialias", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowAntialias)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowAntialias);
		postProcessBoxes.get(2).setToolTipText(pictip("Simple Antialiasing (similar to FXAA)", "ppAA"));
		postProcessBoxes.add(createCheckbox("MSAA", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowMSAA)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowMSAA);
		postProcessBoxes.get(3).setToolTipText(pictip("Multisample Anti-Aliasing", "ppMSAA"));
		postProcessBoxes.add(createCheckbox("Blur", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowBlur)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowBlur);
		postProcessBoxes.get(4).setToolTipText(pictip("Blur / Motion Blur", "ppBlur"));
		postProcessBoxes.add(createCheckbox("DOF", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowDOF)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowDOF);
		postProcessBoxes.get(5).setToolTipText(pictip("Depth Of Field", "ppDOF"));
		
		x += 210;
		y = 10;
		
		postProcessBoxes.add(createCheckbox("Vignette", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowVignette)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowVignette);
		postProcessBoxes.get(6).setToolTipText(pictip("Vignette (Darker screen corners)", "ppVignette"));
		postProcessBoxes.add(createCheckbox("Sharpen", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowSharpen)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowSharpen);
		postProcessBoxes.get(7).setToolTipText(pictip("Sharpening", "ppSharpen"));
		postProcessBoxes.add(createCheckbox("Rain", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowRain)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowRain);
		postProcessBoxes.get(8).setToolTipText(pictip("Rain, Rain, Rain", "ppRain"));
		postProcessBoxes.add(createCheckbox("SSAO", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowSSAO)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowSSAO);
		postProcessBoxes.add(createCheckbox("Cutscene DOF", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowCutsceneDOF)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowCutsceneDOF);
		
		x += 210;
		y = 10;
		
		postProcessBoxes.add(createCheckbox("Billboards", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowBillboards)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowBillboards);
		postProcessBoxes.get(11).setToolTipText(pictip("Billboards (for plants/leaves)", "ppBillboards"));
		postProcessBoxes.add(createCheckbox("Soft Light", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowSoftLight)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowSoftLight);
		postProcessBoxes.get(12).setToolTipText(pictip("Soft Light", "ppSoftLight"));
		postProcessBoxes.add(createCheckbox("Fog", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowFog)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowFog);
		postProcessBoxes.get(13).setToolTipText(pictip("Oh, glory Fog", "ppFog"));
		postProcessBoxes.add(createCheckbox("Underwater", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowUnderwater)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowUnderwater);
		postProcessBoxes.get(14).setToolTipText(pictip("Underwater (Atmospheric)", "ppUnderwater", true));
		postProcessBoxes.add(createCheckbox("Chromatic Aberration", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowChromaticAberration)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowChromaticAberration);
		postProcessBoxes.get(15).setToolTipText(pictip("Let's go 3D", "ppCA"));
		
		for (JCheckBox box : postProcessBoxes) {
			box.addChangeListener(postProcessListener);
		}
		
		y += 70;
		
		new JLabel("Sharpen Amount", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Sharpen Amount</b><br>No informations... (Stay tuned)");
		JComboBox<Integer> sharpenAmountBox = new JComboBox<Integer>(210, y, 250, 30, baseRenderingTab) {
			@Override
			public void change() {
				if (getSelected() != null)
					base.setInteger(Base.RenderingPostProcess.SharpenAmount, (int) getSelected());
			}
		};
		sharpenAmountBox.add("Off", 0);
		sharpenAmountBox.add("Level 1", 1);
		sharpenAmountBox.add("Level 2 (Strong)", 2);
		sharpenAmountBox.setSelected(fixIntegerValue(baseRenderingTab.getName(),
				"Sharpen Amount", 0, 2, base.getInteger(Base.RenderingPostProcess.SharpenAmount)));

		
		y += 50;
		
		new JLabel("Foliage", 10, y, 200, 30, baseRenderingTab)
			.setFont(Theme.DEFAULT_BOLD_FONT);	
		y += 40;
		final JSlider c00 = createSlider("Max Visibility Depth", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"12", 0, 24, 24, base.getInteger(Base.Foliage.MaxVisibilityDepth), 1.0f,
				"<b>Max Visibility Depth</b><br>Increase the number of <span style='color: yellow; '>trees</span> visible on the horizon<br><br>Default: 12<br>Ultra: 24",
				true, true, false);
		c00.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setInteger(Base.Foliage.MaxVisibilityDepth, c00.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Rendering", 10, y, 200, 30, baseRenderingTab)
			.setFont(Theme.DEFAULT_BOLD_FONT);
		
		y += 40;
		
		new JLabel("Max Texture Size", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Texture Size</b><br><i>We all love hi-res textures :)</i><br><br>Default: 2K (2048)<br>Low: 1K (1024) - 0.5K (512)<br>Ultra: 4K (4096)");
		final JSpinner c01 = createSpinner(64, 8192, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.MaxTextureSize), 64);
		c01.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.MaxTextureSize, (long) (double) c01.getValue());
			}
		});
		new JLabel("Texture Downscale", 310, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Texture Downscale</b><br>Raise the slider value for lower texture scaling<br><br>Default: 0");
		new JSlider(0, 4, 520, y, 125, 30, baseRenderingTab, 4.0f) {
			@Override
			public void change() {
				base.setInteger(Base.Rendering.TextureDownscale, getValue());
			}
		}.setValue((int) fixSliderValue(baseRenderingTab.getName(), "Texture Downscale", 0, 4,
				base.getInteger(Base.Rendering.TextureDownscale), 1.0f));
		
		y += 40;
		
		new JLabel("Max Atlas Texture Size", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Atlas Texture Size</b><br><br>Default: 2K (2048)<br>Low: 1K (1024) - 0.5K (512)<br>Ultra: 4K (4096)");
		final JSpinner c02 = createSpinner(64, 8192, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.MaxAtlasTextureSize), 64);
		c02.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.MaxAtlasTextureSize, (long) (double) c02.getValue());
			}
		});
		new JLabel("Atlas Texture Downscale", 310, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Atlas Texture Downscale</b><br>Raise the slider value for lower texture scaling<br><br>Default: 0");
		new JSlider(0, 4, 520, y, 125, 30, baseRenderingTab, 4.0f) {
			@Override
			public void change() {
				base.setInteger(Base.Rendering.AtlasTextureDownscale, getValue());
			}
		}.setValue((int) fixSliderValue(baseRenderingTab.getName(), "Atlas Texture Downscale", 0, 4,
				base.getInteger(Base.Rendering.AtlasTextureDownscale), 1.0f));
		
		y += 40;
		
		new JLabel("Max Cube Shadow Size", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Cube Shadow Size</b><br>Simply the shadow resolution for cube lights (enviroment lightning)<br><br>Default: 512<br>Low: 128 - 256<br>Ultra: 1024 - 2048");
		final JSpinner c03 = createSpinner(16, 2048, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.MaxCubeShadowSize), 16);
		c03.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.MaxCubeShadowSize, (long) (double) c03.getValue());
			}
		});
		
		y += 40;
		
		new JLabel("Max Spot Shadow Size", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Spot Shadow Size</b><br>Simply the shadow resolution for spot lights<br><br>Default: 512<br>Low: 128 - 256<br>Ultra: 1024 - 2048");
		final JSpinner c04 = createSpinner(16, 2048, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.MaxSpotShadowSize), 16);
		c04.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.MaxSpotShadowSize, (long) (double) c04.getValue());
			}
		});
		
		y += 50;
		
		new JLabel("Texture Memory Budget", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Texture Memory Budget</b><br>Minimizing the \"texture is loading in front of you\"-effect<br><br>Default: 500<br>Ultra: 800");
		final JSpinner c05 = createSpinner(0, 2000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.TextureMemoryBudget), 10);
		c05.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.TextureMemoryBudget, (long) (double) c05.getValue());
			}
		});
		
		y += 40;
		
		new JLabel("Texture Memory GUI Budget", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Texture Memory GUI Budget</b><br>The same as above, but this time only for GUI textures<br><br>Default: 80");
		final JSpinner c06 = createSpinner(0, 1000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.TextureMemoryGUIBudget), 10);
		c06.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.TextureMemoryGUIBudget, (long) (double) c06.getValue());
			}
		});
		
		y += 40;
		
		new JLabel("Texture Time Budget", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Texture Time Budget</b><br>Sorry, I don't know what this does...");
		final JSpinner c07 = createSpinner(0, 100, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.TextureTimeBudget), 1);
		c07.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.TextureTimeBudget, (long) (double) c07.getValue());
			}
		});

		y += 40;
		
		new JLabel("Texture InFlight Budget", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Texture InFlight Budget</b><br>Sorry, again, I don't know what it does!!");
		final JSpinner c08 = createSpinner(0, 1024, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.TextureInFlightBudget), 16);
		c08.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.TextureInFlightBudget, (long) (double) c08.getValue());
			}
		});
		
		y += 50;
		
		final JSlider c09 = createSlider("Decals Chance", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"1.0", 0, 200, 50, base.getFloat(Base.Rendering.DecalsChance), 100.0f,
				"<b>Decals Chance</b><br>Here we go again: Raise the value<br>for showing up more decals in distance<br><br>Default: 1.0");
		c09.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.DecalsChance, c09.getValue() / 100.0f);
			}
		});
		
		y += 40;
		
		final JSlider c10 = createSlider("Decals Spawn Distance Cutoff", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"10.0", 0, 200, 50, base.getFloat(Base.Rendering.DecalsSpawnDistanceCutoff), 10.0f,
				"<b>Decals Spawn Distance Cutoff</b><br>Use it in combination with the \"Decals Chance\"-entry<br><br>Default: 10.0");
		c10.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.DecalsSpawnDistanceCutoff, c10.getValue() / 10.0f);
			}
		});
		
		y += 40;
		
		final JSlider c11 = createSlider("Texture Streaming Distance Limit", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"40000.0", 10000, 70000, 50, base.getFloat(Base.Rendering.TextureStreamingDistanceLimit), 1.0f,
				"<b>Texture Streaming Distance Limit</b><br>Raise the value for more transparency on loading textures<br><br>Default: 40.000");
		c11.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.TextureStreamingDistanceLimit, (float) c11.getValue());
			}
		});
		
		y += 40;
		
		final JSlider c12 = createSlider("Texture Streaming Character Distance Limit", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"50.0", 0, 1000, 50, base.getFloat(Base.Rendering.TextureStreamingCharacterDistanceLimit), 10.0f,
				"<b>Texture Streaming Character Distance Limit</b><br>Same as above, but this time:<br>Raise this value for more transparency on loading characters<br>MUHAAHAHAAA!<br><br>Default: 50");
		c12.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.TextureStreamingCharacterDistanceLimit, c12.getValue() / 10.0f);
			}
		});
		
		y += 40;
		
		final JSlider c13 = createSlider("Texture Streaming Heads Distance Limit", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"10.0", 0, 200, 50, base.getFloat(Base.Rendering.TextureStreamingHeadsDistanceLimit), 10.0f,
				"<b>Texture Streaming Heads Distance Limit</b><br>Raise the value for more transparency on loading detail heads/faces<br><br>Default: 10.0");
		c13.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.TextureStreamingHeadsDistanceLimit, c13.getValue() / 10.0f);
			}
		});
		
		y += 40;
		
		new JLabel("Texture Streaming Reduce Gameplay LOD", 0, y, 260, 30, baseRenderingTab).right()
			.setToolTipText("<b>Texture Streaming Reduce Gameplay LOD</b><br>If you disable it, then you have LOD in the mid-range,<br>nobody wants that :D<br><br>Default: \"Yes, we can!\"");
		final JCheckBox c14 = createCheckbox("Enabled", 270, y, 200, 30, baseRenderingTab,
				base.getBoolean(Base.Rendering.TextureStreamingReduceGameplayLOD));
		c14.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setBoolean(Base.Rendering.TextureStreamingReduceGameplayLOD, c14.isSelected());
			}
		});
		
		y += 70;
		
		new JLabel("Uber Sampling", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Uber Sampling</b><br>Additional rendering pass to make the frame less edgy");
		JComboBox<Integer> uberSamplingBox = new JComboBox<Integer>(210, y, 250, 30, baseRenderingTab) {
			@Override
			public void change() {
				if (getSelected() != null)
					base.setInteger(Base.Rendering.UberSampling, (int) getSelected());
			}
		};
		uberSamplingBox.add("Disabled (Default)", 0);
		uberSamplingBox.add("Enabled", 1);
		uberSamplingBox.setSelected(fixIntegerValue(baseRenderingTab.getName(),
				"Uber Sampling", 0, 1, base.getInteger(Base.Rendering.UberSampling)));
		
		y += 40;
		
		final JSlider c15 = createSlider("Texture Mip Bias", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab, "0", 0, 16, 16,
				base.getInteger(Base.Rendering.TextureMipBias), 1.0f, "Unknown", true, false);
		c15.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setInteger(Base.Rendering.TextureMipBias, c15.getValue());
			}
		});
		
		y += 40;
		
		new JLabel("MSAA Level", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>MSAA Level</b><br>True Anti-Aliasing, wonderful, but needs a very high performance!");
		JComboBox<Integer> msaaLevelBox = new JComboBox<Integer>(210, y, 270, 30, baseRenderingTab) {
			@Override
			public void change() {
				if (getSelected() != null)
					base.setInteger(Base.Rendering.MsaaLevel, (int) getSelected());
			}
		};
		msaaLevelBox.add("None", 0);
		msaaLevelBox.add("2x MSAA", 2);
		msaaLevelBox.add("4x MSAA", 4);
		msaaLevelBox.add("8x MSAA", 8);
		// Snap unlisted values to a supported level
		int msaa = base.getInteger(Base.Rendering.MsaaLevel);
		if (msaa == 1)
			msaa = 2;
		if (msaa == 3)
			msaa = 4;
		if (msaa == 5)
			msaa = 4;
		if (msaa == 6)
			msaa = 4;
		if (msaa == 7)
			msaa = 8;
		msaaLevelBox.setSelected(fixIntegerValue(baseRenderingTab.getName(), "MSAA Level", 0, 8, msaa));
		
		y += 40;
		
		new JLabel("Dynamic Decals Limit", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Dynamic Decals Limit</b><br>Hell yeah! Maximal count of all decals like blood, footsteps, etc.<br><br>Default: 30<br>Ultra: 60");
		final JSpinner c16 = createSpinner(0, 3000, 210, y, 90, 30, baseRenderingTab, base.getLong(Base.Rendering.DynamicDecalsLimit), 10);
		c16.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.DynamicDecalsLimit, (long) (double) c16.getValue());
			}
		});
		
		y += 70;
		
		final JSlider c17 = createSlider("Mesh Rendering Distance Scale", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"1.0", 0, 20, 20, base.getFloat(Base.Rendering.MeshRenderingDistanceScale), 10.0f,
				"<b>Mesh Rendering Distance Scale</b><br>Raise the value for more transparency on loading meshes<br><br>Default: 1.0");
		c17.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.MeshRenderingDistanceScale, c17.getValue() / 10.0f);
			}
		});
		
		y += 40;
		
		final JSlider c18 = createSlider("Mesh LOD Distance Scale", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"1.0", 0, 20, 20, base.getFloat(Base.Rendering.MeshLODDistanceScale), 10.0f,
				"<b>Mesh LOD Distance Scale</b><br>Raise the value for more transparency on loading LOD meshes<br><br>Default: 1.0");
		c18.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.MeshLODDistanceScale, c18.getValue() / 10.0f);
			}
		});
		
		y += 60;
		
		final JSlider c19 = createSlider("Terrain Screen Space Error Threshold", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"2.0", 0, 40, 40, base.getFloat(Base.Rendering.TerrainScreenSpaceErrorThreshold), 10.0f, "WTF?!");
		c19.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.TerrainScreenSpaceErrorThreshold, c19.getValue() / 10.0f);
			}
		});
		
		y += 40;
		
		final JSlider c20 = createSlider("Terrain Error Metric Multiplier", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"10", 0, 20, 20, base.getLong(Base.Rendering.TerrainErrorMetricMultiplier), 1.0f, "ERROR?!", true, true);
		c20.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.TerrainErrorMetricMultiplier, c20.getValue());
			}
		});
		
		y += 60;
		
		new JLabel("Instant Adaptation", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Force Instant Adaptation</b><br>Adaptation is a simple technique to simulate eyes become accustomed to the light.<br>With forcing it, the brightness/light changes instantly!");
		JCheckBox c21 = createCheckbox("Force", 210, y, 200, 30, baseRenderingTab,
				base.getBoolean(Base.Rendering.ForceInstantAdaptation));
		c21.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setBoolean(Base.Rendering.ForceInstantAdaptation, c21.isSelected());
			}
		});
		
		y += 40;
		
		new JLabel("Instant Env Probe Update", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Instant Env Probe Update</b><br>With forcing the \"Environment Probe Update\" you get a \"faster\" result<br>of shading influences to the environment.");
		JCheckBox c22 = createCheckbox("Force", 210, y, 200, 30, baseRenderingTab,
				base.getBoolean(Base.Rendering.ForceInstantEnvProbeUpdate));
		c22.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setBoolean(Base.Rendering.ForceInstantEnvProbeUpdate, c22.isSelected());
			}
		});	
		
		y += 60;
		
		new JLabel("Temporal AA", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Temporal AA</b><br>By default this value is TRUE, but I don't know what comes out if it is unchecked...");
		JCheckBox c23 = createCheckbox("Enabled", 210, y, 200, 30, baseRenderingTab,
				base.getBoolean(Base.Rendering.EnableTemporalAA));
		c23.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setBoolean(Base.Rendering.EnableTemporalAA, c23.isSelected());
			}
		});	
		
		y += 60;
		
		final JSlider c24 = createSlider("Cascade Shadow Fade Treshold", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"1.0", 0, 100, 20, base.getFloat(Base.Rendering.CascadeShadowFadeTreshold), 100.0f,
				"<b>Cascade Shadow Fade Treshold</b><br>Decrease the value to improve the maximum view distance of shadows<br><br>Default: 1.0");
		c24.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.CascadeShadowFadeTreshold, c24.getValue() / 100.0f);
			}
		});
		
		y += 40;
		
		new JLabel("Cascade Shadowmap Size", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Cascade Shadowmap Size</b><br>Increase the value to slightly improve the fidelity of shadows<br><br>Default: 1024<br>Ultra: 3072");
		final JSpinner c25 = createSpinner(32, 4096, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.CascadeShadowmapSize), 32);
		c25.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.CascadeShadowmapSize, (long) (double) c25.getValue());
			}
		});
		
		y += 40;
		
		new JLabel("Cascade Shadow Quality", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Cascade Shadow Quality</b><br>Change the value to set the fidelity of shadows");
		JComboBox<Integer> cascadeShadowQualityBox = new JComboBox<Integer>(210, y, 250, 30, baseRenderingTab) {
			@Override
			public void change() {
				if (getSelected() != null)
					base.setInteger(Base.Rendering.CascadeShadowQuality, (int) getSelected());
			}
		};
		cascadeShadowQualityBox.add("Default", 0);
		cascadeShadowQualityBox.add("Ultra", 1);
		cascadeShadowQualityBox.setSelected(fixIntegerValue(baseRenderingTab.getName(), "Cascade Shadow Quality",
				0, 1, base.getInteger(Base.Rendering.CascadeShadowQuality)));
		
		y += 40;
		
		new JLabel("Max Cascade Count", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Cascade Count</b><br>Increase the value to potentially improve the quality of shadows<br><br>Default: 4");
		final JSpinner c26 = createSpinner(0, 16, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.MaxCascadeCount), 1);
		c26.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.MaxCascadeCount, (long) (double) c26.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Max Terrain Shadow Atlas Count", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Terrain Shadow Atlas Count</b><br>Increase the value to potentially improve the quality of terrain shadows<br><br>Default: 3<br>Ultra: 4");
		final JSpinner c27 = createSpinner(0, 16, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.MaxTerrainShadowAtlasCount), 1);
		c27.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.MaxTerrainShadowAtlasCount, (long) (double) c27.getValue());
			}
		});
			
		y += 60;
		
		final JSlider c28 = createSlider("Global Ocean Tesselation Factor", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"10", 0, 20, 20, base.getLong(Base.Rendering.GlobalOceanTesselationFactor), 1.0f,
				"<b>Global Ocean Tesselation Factor</b><br>How perfect the water should be?", true, true);
		c28.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.GlobalOceanTesselationFactor, c28.getValue());
			}
		});	
		
		y += 60;
		
		new JLabel("Hair Works", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Hair Works</b><br>Be warned: This is SPARTA!!!<br>Activating this will drop your performance in a black hole :P");
		JCheckBox c29 = createCheckbox("<html><b>Activate</b></html>", 210, y, 200, 30, baseRenderingTab,
				base.getBoolean(Base.Rendering.UseHairWorks));
		c29.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setBoolean(Base.Rendering.UseHairWorks, c29.isSelected());
			}
		});	
		
		y += 40;
		
		new JLabel("Hair Works AA Level", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Hair Works AA Level</b><br>Ok... by default the value is 8x<br>Tweaking for the win - Try a lower value");
		JComboBox<Integer> hairWorksAALevelBox = new JComboBox<Integer>(210, y, 270, 30, baseRenderingTab) {
			@Override
			public void change() {
				if (getSelected() != null)
					base.setInteger(Base.Rendering.HairWorksAALevel, (int) getSelected());
			}
		};
		hairWorksAALevelBox.add("None", 0);
		hairWorksAALevelBox.add("2x", 2);
		hairWorksAALevelBox.add("4x", 4);
		hairWorksAALevelBox.add("8x", 8);
		hairWorksAALevelBox.add("16x", 16);
		// Snap unlisted values to a supported level
		int hwaa = base.getInteger(Base.Rendering.HairWorksAALevel);
		if (hwaa == 1)
			hwaa = 2;
		if (hwaa == 3)
			hwaa = 4;
		if (hwaa == 5)
			hwaa = 4;
		if (hwaa == 6)
			hwaa = 4;
		if (hwaa == 7)
			hwaa = 8;
		if (hwaa > 8 && hwaa <= 12)
			hwaa = 8;
		if (hwaa > 12 && hwaa <= 16)
			hwaa = 16;
		hairWorksAALevelBox.setSelected(fixIntegerValue(baseRenderingTab.getName(), "Uber Sampling", 0, 16, hwaa));
		
		y += 60;
		
		final JSlider c30 = createSlider("Terrain Read Ahead Distance", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"200.0", 0, 1000, 50, base.getFloat(Base.Rendering.TerrainReadAheadDistance), 1.0f,
				"<b>Terrain Read Ahead Distance</b><br>Another value... I think it has to do with loading terrain INFRONT of you.<br>The result of increasing this value could be a \"wider\" view");
		c30.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.TerrainReadAheadDistance, (float) c30.getValue());
			}
		});
		
		y += 70;
		
		new JLabel("Texture Streaming", 10, y, 200, 30, baseRenderingTab)
			.setFont(Theme.DEFAULT_BOLD_FONT);
		
		y += 40;
		
		new JLabel("Max Resident MipMap", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Resident MipMap</b><br>More informations on the minimap? Who knows...");
		final JSpinner c31 = createSpinner(0, 16, 210, y, 90, 30, baseRenderingTab,
				base.getInteger(Base.RenderingTextureStreaming.MaxResidentMipMap), 1);
		c31.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setInteger(Base.RenderingTextureStreaming.MaxResidentMipMap, (int)(double) c31.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Level Of Detail", 10, y, 200, 30, baseRenderingTab)
			.setFont(Theme.DEFAULT_BOLD_FONT);
		
		y += 40;
		
		new JLabel("Mesh Lod Gameplay Downscale", 0, y, 240, 30, baseRenderingTab).right()
			.setToolTipText("<b>Mesh Lod Gameplay Downscale</b><br>Downscaling factor for general LOD meshes");
		new JSlider(0, 4, 250, y, 125, 30, baseRenderingTab, 4.0f) {
			@Override
			public void change() {
				base.setInteger(Base.RenderingLevelOfDetail.MeshLodGameplayDownscale, getValue());
			}
		}.setValue((int) fixSliderValue(baseRenderingTab.getName(), "Mesh Lod Gameplay Downscale", 0, 4,
				base.getInteger(Base.RenderingLevelOfDetail.MeshLodGameplayDownscale), 1.0f));
		
		y += 40;
		
		new JLabel("Character Lod Gameplay Downscale", 0, y, 240, 30, baseRenderingTab).right()
			.setToolTipText("<b>Character Lod Gameplay Downscale</b><br>Downscaling factor for LOD characters");
		new JSlider(0, 4, 250, y, 125, 30, baseRenderingTab, 4.0f) {
			@Override
			public void change() {
				base.setInteger(Base.RenderingLevelOfDetail.CharacterLodGameplayDownscale, getValue());
			}
		}.setValue((int) fixSliderValue(baseRenderingTab.getName(), "Character Lod Gameplay Downscale", 0, 4,
				base.getInteger(Base.RenderingLevelOfDetail.CharacterLodGameplayDownscale), 1.0f));
		
		y += 40;
		
		new JLabel("Decals Hide Distance", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Decals Hide Distance</b><br>Decals max distance");
		JComboBox<Integer> decalsHideDistanceBox = new JComboBox<Integer>(210, y, 250, 30, baseRenderingTab) {
			@Override
			public void change() {
				if (getSelected() != null)
					base.setInteger(Base.RenderingLevelOfDetail.DecalsHideDistance, (int) getSelected());
			}
		};
		decalsHideDistanceBox.add("Default", 30);
		decalsHideDistanceBox.add("Low", 20);
		decalsHideDistanceBox.add("High", 50);
		decalsHideDistanceBox.add("Ultra", 80);
		// Snap the stored distance down to one of the listed distances
		int dhd = base.getInteger(Base.RenderingLevelOfDetail.DecalsHideDistance);
		if (dhd < 20)
			dhd = 20;
		else if (dhd < 30)
			dhd = 20;
		else if (dhd < 50)
			dhd = 30;
		else if (dhd < 80)
			dhd = 50;
		else if (dhd > 80)
			dhd = 80;
		decalsHideDistanceBox.setSelected(dhd);
		
		y += 40;
		
		final JSlider c32 = createSlider("Stripe Hide Distance", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"60", 0, 300, 30, base.getInteger(Base.RenderingLevelOfDetail.StripeHideDistance), 1.0f,
				"<b>Stripe Hide Distance</b><br>Accuracy of color complexity (LOD)<br>Default: 60", true, true);
		c32.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setInteger(Base.RenderingLevelOfDetail.StripeHideDistance, c32.getValue());
			}
		});	
		
		y += 40;
		
		final JSlider c33 = createSlider("Swarm Hide Distance", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"200", 0, 300, 30, base.getInteger(Base.RenderingLevelOfDetail.SwarmHideDistance), 1.0f,
				"<b>Swarm Hide Distance</b><br>Accuracy of object complexity (LOD)<br>Default: 200", true, true);
		c33.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setInteger(Base.RenderingLevelOfDetail.SwarmHideDistance, c33.getValue());
			}
		});	
		
		y += 40;
		
		final JSlider c34 = createSlider("Dimmer Hide Distance", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"60", 0, 300, 30, base.getInteger(Base.RenderingLevelOfDetail.DimmerHideDistance), 1.0f,
				"<b>Dimmer Hide Distance</b><br>Accuracy of lighting conditions (LOD)<br>Default: 60", true, true);
		c34.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setInteger(Base.RenderingLevelOfDetail.DimmerHideDistance, c34.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Budget", 10, y, 200, 30, baseRenderingTab)
			.setFont(Theme.DEFAULT_BOLD_FONT);
		
		y += 40;
		
		final JSlider c35 = createSlider("Decal Budget", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"100", 0, 400, 40, base.getLong(Base.RenderingBudget.DecalBudget), 1.0f,
				"<b>Decal Budget</b><br>Memory placeholder when using decals in the LOD", true, true);
		c35.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.DecalBudget, c35.getValue());
			}
		});	
		
		y += 40;
		
		createCWMax("Max Allowed Apex Ticked", "...", Base.RenderingBudget.cvMaxAllowedApexTicked, 0, 100,
				Base.RenderingBudget.cvMaxAllowedApexTickedTime, 0.0f, 1.0f);	
		createCWMax("Max Allowed Apex Destro Ticked", "...", Base.RenderingBudget.cvMaxAllowedApexDestroTicked, 0, 100,
				Base.RenderingBudget.cvMaxAllowedApexDestroTickedTime, 0.0f, 1.0f);	
		createCWMax("Max Allowed Chunks Static", "...", Base.RenderingBudget.cvMaxAllowedChunksStatic, 0, 4000,
				Base.RenderingBudget.cvMaxAllowedChunksStaticTime, 0.0f, 3.0f);
		createCWMax("Max Allowed Chunks Skinned", "...", Base.RenderingBudget.cvMaxAllowedChunksSkinned, 0, 1000,
				Base.RenderingBudget.cvMaxAllowedChunksSkinnedTime, 0.0f, 5.0f);	
		createCWMax("Max Allowed Decals Dynamic", "...", Base.RenderingBudget.cvMaxAllowedDecalsDynamic, 0, 100,
				Base.RenderingBudget.cvMaxAllowedDecalsDynamicTime, 0.0f, 1.0f);	
		createCWMax("Max Allowed DecalsSS", "...", Base.RenderingBudget.cvMaxAllowedDecalsSS, 0, 1000,
				Base.RenderingBudget.cvMaxAllowedDecalsSSTime, 0.0f, 1.0f);
		createCWMax("Max Allowed Grass", "...", Base.RenderingBudget.cvMaxAllowedGrass, 0, 100000,
				Base.RenderingBudget.cvMaxAllowedGrassTime, 0.0f, 4.0f);	
		createCWMax("Max Allowed Hires Chunks", "...", Base.RenderingBudget.cvMaxAllowedHiresChunks, 0, 100,
				Base.RenderingBudget.cvMaxAllowedHiresChunksTime, 0.0f, 1.0f);	
		createCWMax("Max Allowed Lights Shadow", "...", Base.RenderingBudget.cvMaxAllowedLightsShadow, 0, 10,
				Base.RenderingBudget.cvMaxAllowedLightsShadowTime, 0.0f, 4.0f);	
		createCWMax("Max AllowedLights NonShadows", "...", Base.RenderingBudget.cvMaxAllowedLightsNonShadows, 0, 100,
				Base.RenderingBudget.cvMaxAllowedLightsNonShadowsTime, 0.0f, 1.0f);
		createCWMax("Max Allowed Particles Count", "...", Base.RenderingBudget.cvMaxAllowedParticlesCount, 0, 10000,
				Base.RenderingBudget.cvMaxAllowedParticlesCountTime, 0.0f, 1.0f);	
		createCWMax("Max Allowed SpeedTree", "...", Base.RenderingBudget.cvMaxAllowedSpeedTree, 0, 10000,
				Base.RenderingBudget.cvMaxAllowedSpeedTreeTime, 0.0f, 10.0f);
		
		y += 20;
		
		new JLabel("Max Allowed Stat Meshes", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Allowed Stat Meshes</b><br>...");
		final JSpinner s1 = createSpinner(0, 1000000000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.RenderingBudget.cvMaxAllowedStatMeshes), 1000);
		s1.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.cvMaxAllowedStatMeshes, (long) (double) s1.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Max Allowed Stat Textures", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Allowed Stat Textures</b><br>...");
		final JSpinner s2 = createSpinner(0, 1000000000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.RenderingBudget.cvMaxAllowedStatTextures), 1000);
		s2.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.cvMaxAllowedStatTextures, (long) (double) s2.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Max Allowed Char Textures", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Allowed Char Textures</b><br>...");
		final JSpinner s3 = createSpinner(0, 1000000000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.RenderingBudget.cvMaxAllowedCharTextures), 1000);
		s3.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.cvMaxAllowedCharTextures, (long) (double) s3.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Max Allowed Dyn Meshes", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Allowed Dyn Meshes</b><br>...");
		final JSpinner s4 = createSpinner(0, 1000000000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.RenderingBudget.cvMaxAllowedDynMeshes), 1000);
		s4.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.cvMaxAllowedDynMeshes, (long) (double) s4.getValue());
			}
		});	
		
		y += 60;
		
		new JLabel("Max Allowed Triangles Static", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Allowed Triangles Static</b><br>...");
		final JSpinner s5 = createSpinner(0, 1000000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.RenderingBudget.cvMaxAllowedTrianglesStatic), 1000);
		s5.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.cvMaxAllowedTrianglesStatic, (long) (double) s5.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Max Allowed Triangles Skinned", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Allowed Triangles Skinned</b><br>...");
		final JSpinner s6 = createSpinner(0, 1000000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.RenderingBudget.cvMaxAllowedTrianglesSkinned), 1000);
		s6.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.cvMaxAllowedTrianglesSkinned, (long) (double) s6.getValue());
			}
		});
		
		y += 60;
		
		add("Rendering", baseRenderingTab, baseTabs);
	}

}
