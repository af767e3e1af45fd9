package com.telrotro.pata;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	/** Main builds the GameView with its renderer, and the launch reaches the title screen. */
	@Test
	public void mainStartsTheGameViewAndOpensTheTitle() throws Exception {
		Host host = Host.launch();
		assertNotNull(host.view);
		assertNotNull(host.renderer);
		host.run(6000);
		assertTrue(host.show().toString(), host.shows("ui/Scene_Title.jpg"));
	}
}
