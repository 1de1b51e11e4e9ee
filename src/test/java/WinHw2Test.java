import static org.junit.Assert.assertEquals;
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
		WinHw2 applet=new WinHw2();
		applet.init();
		assertSame(applet.mainPanel,applet.getComponent(0));
		MyPanelTest.enter(applet.mainPanel,"sqrt(9)+2x");
		assertEquals("3.0",applet.mainPanel.textField[MyPanel.ANSWER].getText());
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
			frame.dispose();
		}
	}
}
