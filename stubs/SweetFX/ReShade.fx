// Stand-in (stubs/): blank placeholder for SweetFX's ReShade.fx
