/*
 * Checks WinHw2 both as an applet, where init adds a working mainPanel, and as an application,
 * where main shows a MyPanel in a MyFrame. frameNumber is compared with its value at the start of
 * each test because other tests change it too.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WinHw2Test
{
	@Test
	public void initPutsAWorkingPanelInTheApplet()
	{
		int open=MyFrame.frameNumber;
		WinHw2 applet=new WinHw2();
		applet.init();
		// The panel must be the applet's first component, the one the user sees.
		assertSame(applet.mainPanel,applet.getComponent(0));
		MyPanelTest.enter(applet.mainPanel,"sqrt(9)+2x");
		assertEquals("3.0",applet.mainPanel.textField[MyPanel.ANSWER].getText());
		
		// Closing the one window that the applet opened must not exit while the applet runs.
		List before=Arrays.asList(Frame.getFrames());
		MyPanelTest.fire(applet.mainPanel.newWindowBtn,"New window");
		MyFrame frame=MyPanelTest.openedSince(before);
		// The applet counts as one open frame and the new window as another.
		assertEquals(open+2,MyFrame.frameNumber);
		MyFrameTest.close(frame);
		assertFalse(frame.isDisplayable());
		// The count stays one above its start, so the applet's own frame is still counted after
		// the window closes.
		assertEquals(open+1,MyFrame.frameNumber);
	}
	
	@Test
	public void mainShowsThePanelInAMyFrame()
	{
		List before=Arrays.asList(Frame.getFrames());
		WinHw2.main(new String[0]);
		MyFrame frame=MyPanelTest.openedSince(before);
		try
		{
			assertEquals("[ Home Work 2 ] - "+MyFrame.frameIndex,frame.getTitle());
			assertTrue(frame.isShowing());
			assertEquals(MyPanel.class,frame.getComponent(0).getClass());
		}
		finally
		{
			// Disposed in finally so the frame opened by main does not outlive the test.
			frame.dispose();
		}
	}
}
