// Stand-in (stubs/): blank placeholder for SweetFX's Sweet.fx
